/*
 * Static helpers for the activities: volume keys mapped to the music stream, screen size readings,
 * and typed get and set calls over one private SharedPreferences file. Also provides a splash
 * image that hides itself after a fixed delay and a point-in-polygon test. Every preference write
 * uses commit, so it is written before the method returns.
 */
package ralrizo.tytlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLibUtils implements TYTLibContants
{
	// ///////////////////////////////////////////////////////////////////////////
	// 
	// System
	// 
	// ///////////////////////////////////////////////////////////////////////// 
	public static boolean audioManagerCustomVolume(TYTLibActivity activity, int keyCode, boolean defaultRet)
	{
		// 获取多媒体通道
		AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
		// 拦截音量控制键
		if(audioManager != null)
		{
			// Only the two volume keys are consumed and reported as handled; any other key, or a
			// missing AudioManager, returns defaultRet so the caller decides.
			switch(keyCode)
			{
				case KeyEvent.KEYCODE_VOLUME_UP:
					// 增加一个单位的音量(获得媒体音量, 方向是由正反一个值, 动画, 显示当前音量值)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
					return true;
					
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					// 减少一个单位的音量(获得媒体音量, 方向是由正反一个值, 动画, 显示当前音量值)
					audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
					return true;
			}
		}
		
		return defaultRet;
	}
	public static int calculatorScreenMinWidth(TYTLibActivity activity)
	{
		DisplayMetrics metric = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric); 
		// Shorter side in pixels, so 1080x1920 gives 1080 in either orientation.
		return (metric.heightPixels < metric.widthPixels ? metric.heightPixels : metric.widthPixels); 
	}
	
	public static int calculatorScreenMaxWidth(TYTLibActivity activity)
	{
		DisplayMetrics metric = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric); 
		// Longer side, so 1080x1920 gives 1920 in either orientation.
		return (metric.heightPixels > metric.widthPixels ? metric.heightPixels : metric.widthPixels); 
	}
	
	public static Point getScreenSize(TYTLibActivity activity)
	{
		DisplayMetrics metric = new DisplayMetrics(); 
		activity.getWindowManager().getDefaultDisplay().getMetrics(metric); 
		return new Point(metric.widthPixels, metric.heightPixels);
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	// 
	// SharedPreferences
	// 
	// ///////////////////////////////////////////////////////////////////////////
	private static SharedPreferences getShareDataPre(Context context)
	{
		// Every getter and setter below goes through this one file, so shareDataPreClean wipes all
		// of their values.
		return context.getSharedPreferences(TYTLIB_PRE_DEFAULT_KEY, Context.MODE_PRIVATE);
	}
	
	public static void shareDataPreClean(Context context)
	{
		getShareDataPre(context).edit().clear().commit();
	}
	
	public static String getDataPre(Context context, String name, String defValue)
	{
		return getShareDataPre(context).getString(name, defValue);
	}
	
	public static void setDataPre(Context context, String name, String value)
	{
		getShareDataPre(context).edit().putString(name, value).commit();
	}
	
	/**
	 * SharedPreferences throws ClassCastException when a key was stored with another type, so each
	 * key must keep one type across these overloads.
	 */
	public static int getDataPre(Context context, String name, int defValue)
	{
		return getShareDataPre(context).getInt(name, defValue);
	}
	
	public static void setDataPre(Context context, String name, int value)
	{
		getShareDataPre(context).edit().putInt(name, value).commit();
	}
	
	public static boolean getDataPre(Context context, String name, boolean defValue)
	{
		return getShareDataPre(context).getBoolean(name, defValue);
	}
	
	public static void setDataPre(Context context, String name, boolean value)
	{
		getShareDataPre(context).edit().putBoolean(name, value).commit();
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	// 
	// Logo View
	// 
	// ///////////////////////////////////////////////////////////////////////////
	public static View showFlashView(final TYTLibActivity activity, Point screen, int drawable, final Runnable callback)
	{
		// Sized to the given point in pixels; the view is returned unattached, and the caller adds
		// it to its own layout.
		RelativeLayout.LayoutParams flashViewParams = new RelativeLayout.LayoutParams(screen.x, screen.y);
		final TYTLibImageView flash = new TYTLibImageView(activity);
		flash.setLayoutParams(flashViewParams);
		flash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		flash.setImageResource(drawable);
		
		// 创建子线程, 等待显示时间结束
		// 然后更新主线程UI
		new Thread(new Runnable(){
			@Override
			public void run() {
				
				try {
					// An interrupt is swallowed and only ends the wait early; the hide and the
					// callback still run.
					Thread.sleep(TYTLIB_DURATION_FLASH_SHOWER);
				} catch (InterruptedException e) {
					
				}
				
				// Both posts go to the UI thread in order, so the image is cleared and hidden
				// before the callback runs.
				activity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						if(flash != null)
						{
							flash.setImageDrawable(null);
							flash.setVisibility(View.GONE);
						}
					}
				});
				
				activity.runOnUiThread(callback);
			}
		}).start();
		
		return flash;
	}
	

	/**
	 * @name pnpoly
	 * 
	 * @category Algorithm API.
	 * @description 判断在点击是否在选择区域.
	 */
	public final static boolean pnpoly(float[] vertx, float[] verty, float testx, float testy)
	{
		// Ray casting: each polygon edge crossed by a rightward ray from the test point flips c,
		// so an odd count means inside. j trails i, which pairs each vertex with the previous one
		// and closes the last edge back to the first. The y test guarantees the edge endpoints
		// differ in y before the division runs. For the unit square and point (0.5,0.5), only the
		// edge at x=1 gives 0.5<1, so the result is true.
		int i, j;
		boolean c = false;
		for (i = 0, j = vertx.length - 1; i < vertx.length; j = i++) {
			if (((verty[i] > testy) != (verty[j] > testy)) && 
				 (testx < (vertx[j] - vertx[i]) * (testy - verty[i]) / (verty[j] - verty[i]) + vertx[i])
			   )
			   c = !c;
		}
		return c;
	}
}
