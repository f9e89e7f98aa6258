/*
 * ImageView that drops its drawable on detach and before loading a new resource, letting the old
 * bitmap be freed first. An OutOfMemoryError while loading is swallowed, so the view simply stays
 * empty.
 */
package ralrizo.tytlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TYTLibImageView extends ImageView {

	public TYTLibImageView(Context context) {
		super(context);
	}
	
	public TYTLibImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDetachedFromWindow()
	{
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void setImageResource(int resId)
	{
		try
		{
			setImageDrawable(null);
			super.setImageResource(resId);
		}
		catch(OutOfMemoryError e)
		{
			
		}
		
	}
}
