/*
 * Holds one image view that shows a single glyph drawable, plus an index slot for callers. setData
 * repoints the reused view at a new drawable and size each time, tinting it by multiplication
 * unless color is -1.
 */
package ralrizo.tytlib.model;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLibTextModel {

	private TYTLibImageView charView;
	private int index;
	public TYTLibTextModel(TYTLibActivity activity)
	{
		charView = new TYTLibImageView(activity);
		charView.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	public void setData(int drawable, LinearLayout.LayoutParams lp, int color)
	{
		charView.setImageDrawable(null);
		charView.setImageResource(drawable);
		charView.setLayoutParams(lp);
		// -1 means no tint; clearing the filter stops a reused view from keeping an earlier tint.
		if(color != -1)
		{
			charView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
		}
		else
		{
			charView.clearColorFilter();
		}
	}
	
	public TYTLibImageView getCharView()
	{
		return charView;
	}
	
	public int getIndex()
	{
		return index;
	}
	public void setIndex(int val)
	{
		index = val;
	}
	
}
