/*
 * Draws a string as a row of glyph images in a horizontal LinearLayout, reusing child views across
 * setText calls. Each character maps through charList to a drawable and a source width, scaled by
 * charHeight/inputTextHeight. An optional leading image always sits at child 0. setText stops
 * adding glyphs at viewWidth, hides surplus children and creates missing ones. A colour set
 * through setColorFilter only takes effect on the next setText or addDrawableFirst.
 */
package ralrizo.tytlib.view;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.model.TYTLibTextModel;
import ralrizo.tytlib.utils.TYTLibContants;

public class TYTLibTextView implements TYTLibContants {

	/**
	 * Indexed in step with charList and inputViewWidthList; the last entry also serves unknown
	 * characters.
	 */
	private int[] drawableList;
	/**
	 * Scaled width of the leading image; it stays 0 until addDrawableFirst runs and seeds the
	 * width sum in setText.
	 */
	private int drawableScale;
	private char[] charList;
	private int viewWidth;
	private int charHeight;
	private int inputTextHeight;
	private int[] inputViewWidthList;
	private LinearLayout layoutView;
	private ArrayList<TYTLibTextModel> charListView;
	private int textLength;
	private TYTLibActivity activity;
	private int color;
	public TYTLibTextView(
			TYTLibActivity activity,
			int[] drawableList,
			int inputHeight,
			int viewWidth,
			int inputTextHeight,
			int[] inputViewWidthList,
			char[] charList)
	{
		this.activity = activity;
		this.drawableList = drawableList;
		this.charHeight = inputHeight;
		this.viewWidth = viewWidth;
		this.layoutView = new LinearLayout(activity);
		this.charListView = new ArrayList<TYTLibTextModel>();
		// -1 means no tint.
		this.color = -1;
		this.inputTextHeight = inputTextHeight;
		this.inputViewWidthList = inputViewWidthList;
		this.charList = charList;
	}
	
	public void setColorFilter(int color)
	{
		this.color = color;
	}
	public LinearLayout getLayout()
	{
		return layoutView;
	}
	
	private TYTLibTextModel drawableFirst = null;
	public void setText(String text)
	{
		int calculatorWidth = drawableScale;
		ArrayList<Integer> indexs = new ArrayList<Integer>();
		
		if(drawableFirst != null)
		{
			// Placeholder so list positions match child positions; the reset loop skips slot 0.
			indexs.add(0);
		}
		
		int i;
		for(i = 0; i < text.length(); ++i)
		{
			int index = getCharIndex(text.charAt(i));
			indexs.add(index);
			
			// Example: source width 40 at inputTextHeight 80 with charHeight 40 gives 20 px;
			// integer division truncates.
			calculatorWidth += (inputViewWidthList[index] * charHeight) / inputTextHeight;
			if(viewWidth < calculatorWidth)
			{
				// 去掉最后一个, 绕了一圈, 因为有了新字符宽度会在总宽度外
				// 所以需要去掉, 再绕过了, 不然, 字符串会放不下.
				if(indexs.size() > 0)
				{
					// Drops the glyph that overflowed, so the row holds only the characters that
					// fit.
					indexs.remove(indexs.size() -1);
				}
				break;
			}
		}
		// 先隐藏不用的字符
		if(indexs.size() < textLength)
		{
			// Surplus children are hidden, not removed, so a longer text can reuse them.
			for(i = indexs.size(); i < layoutView.getChildCount(); ++i)
			{
				layoutView.getChildAt(i).setVisibility(View.GONE);
			}
		}
		// 创建剩余字符
		else
		{
			// Creates only the missing views; when the counts are equal, the loop does not run.
			for(i = textLength; i < indexs.size(); ++i)
			{
				TYTLibTextModel charModel = new TYTLibTextModel(activity);
				charListView.add(charModel);
				layoutView.addView(charModel.getCharView());
			}
		}
		
		// 跳过前置图片, 不重置.
		if(drawableFirst != null)
		{
			i = 1;
		}
		else
		{
			i = 0;
		}
		// 重置字符
		for(; i < indexs.size(); ++i)
		{
			// Children and charListView share indices because both are only appended to, with the
			// leading image inserted at 0 in each.
			layoutView.getChildAt(i).setVisibility(View.VISIBLE);
			int width = (inputViewWidthList[indexs.get(i)] * charHeight) / inputTextHeight;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, charHeight);
			charListView.get(i).setData(drawableList[indexs.get(i)], lp, color);
		}
		
		// The number of children made so far, leading image included, hidden ones too, which the
		// next call compares against.
		textLength = layoutView.getChildCount();
	}
	
	public void addDrawableFirst(int drawable, int width)
	{
		// Recomputed on every call, so a new width counts from the next setText.
		drawableScale = (width * charHeight) / inputTextHeight;
		if(drawableFirst == null)
		{
			drawableFirst = new TYTLibTextModel(activity);
			charListView.add(0, drawableFirst);
			layoutView.addView(drawableFirst.getCharView(), 0);
			// Counts the leading view only when it is made, so textLength stays the child count.
			++textLength;
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(drawableScale, charHeight);
		drawableFirst.setData(drawable, lp, color);
	}
	
	private int getCharIndex(char ch)
	{
		// Characters not found in charList fall back to the last drawable; for example, with ten
		// digits and eleven drawables, ':' maps to 10.
		int idx = drawableList.length -1;
		int i;
		for(i = 0; i < charList.length; ++i)
		{
			if(ch == charList[i])
			{
				idx = i;
				break;
			}
		}
		
		return idx;
	}
}
