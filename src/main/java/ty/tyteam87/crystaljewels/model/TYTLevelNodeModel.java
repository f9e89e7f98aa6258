/*
 * Describes one node on a level map: its position plus resource ids for a left and a right image.
 * The views themselves are built later by the setters. Each setter creates a fresh TYTLibImageView
 * with the given layout params and FIT_XY scaling, and until it runs, the matching getter returns
 * null. Calling a setter again replaces the stored view with a new one.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLevelNodeModel {
	private PointF position;
	private int drawableIdLeft;
	private int drawableIdRight;
	private TYTLibImageView levelViewLeft;
	private TYTLibImageView levelViewRight;
	private TYTLibImageView statusView;

	public TYTLevelNodeModel(PointF location, int leftImage, int rightImage) {
		setPosition(location);
		drawableIdLeft = leftImage;
		drawableIdRight = rightImage;
	}
	public int getDrawableIdLeft() {
		return drawableIdLeft;
	}
	public int getDrawableIdRight() {
		return drawableIdRight;
	}
	public PointF getPosition() {
		return position;
	}
	public void setPosition(PointF position) {
		this.position = position;
	}
	public View getLevelViewRight() {
		return levelViewRight;
	}
	public View getLevelViewLeft() {
		return levelViewLeft;
	}
	/**
	 * The imageDrawable argument is used as passed; the stored drawableIdLeft is not read here, so
	 * callers supply the id themselves.
	 */
	public void setLevelViewLeft(TYTLibActivity activity, int imageDrawable, RelativeLayout.LayoutParams params) {
		levelViewLeft = new TYTLibImageView(activity);
		levelViewLeft.setLayoutParams(params);
		levelViewLeft.setImageResource(imageDrawable);
		levelViewLeft.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	public void setLevelViewRight(TYTLibActivity activity, int imageDrawable, RelativeLayout.LayoutParams params) {
		levelViewRight = new TYTLibImageView(activity);
		levelViewRight.setLayoutParams(params);
		levelViewRight.setImageResource(imageDrawable);
		levelViewRight.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	public TYTLibImageView getStatusView() {
		return statusView;
	}
	/**
	 * Works like the level-view setters: a new view is created each call and replaces any earlier
	 * status view in this field.
	 */
	public void setStatusView(TYTLibActivity activity, int statusSource, RelativeLayout.LayoutParams params) {
		statusView = new TYTLibImageView(activity);
		statusView.setLayoutParams(params);
		statusView.setImageResource(statusSource);
		statusView.setScaleType(ImageView.ScaleType.FIT_XY);
	}
	

}
