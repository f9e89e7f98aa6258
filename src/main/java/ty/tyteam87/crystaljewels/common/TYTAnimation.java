/*
 * Static factories that build Android view animations for the game's screens, pieces and effects.
 * Each call returns a new Animation or AnimationSet that the caller starts on its own view;
 * nothing is shared between calls. Most timings come from duration constants, while sizes come
 * from the pixel or scale arguments. Scale and rotate animations pivot on the view's own centre.
 * Sets built with true share one interpolator across their children, and sets built with false let
 * each child keep its own.
 */
package ty.tyteam87.crystaljewels.common;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import ralrizo.tytlib.activity.TYTLibActivity;

public class TYTAnimation implements TYTContanst{

	/**
	 * Grows the view from nothing to full size around its centre. Without fillAfter, the view
	 * returns to its normal state when the animation ends.
	 */
	public static final Animation zoomOut(TYTLibActivity activity) {
		Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(TYT_DURATION_ANIMATION_SHOWING);
		return animation;
	}

	/**
	 * Shrinks the view to nothing around its centre, and fillAfter keeps it at zero size once
	 * finished.
	 */
	public static final Animation zoomIn(TYTLibActivity activity) {
		Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(TYT_DURATION_ANIMATION_SHOWING);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Falls from height px above into place over 700 ms, then makes six 50 ms jolts starting at
	 * 700, 750, 800, 850, 900 and 950 ms, so the whole set lasts 1000 ms. With height 600, the
	 * jolts start 30, -30, 20, -20, -15 and 15 px away from the resting spot.
	 */
	public static final Animation drop(TYTLibActivity activity, int height) {
		AnimationSet animationSet = new AnimationSet(true);

		TranslateAnimation t = new TranslateAnimation(0, 0, -height, 0);
		t.setDuration(700);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0, height / 20, 0);
		t.setStartOffset(700);
		t.setDuration(50);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0, -height / 20, 0);
		t.setStartOffset(750);
		t.setDuration(50);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0, height / 30, 0);
		t.setStartOffset(800);
		t.setDuration(50);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0, -height / 30, 0);
		t.setStartOffset(850);
		t.setDuration(50);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0, -height / 40, 0);
		t.setStartOffset(900);
		t.setDuration(50);
		animationSet.addAnimation(t);

		t = new TranslateAnimation(0, 0,  height / 40, 0);
		t.setStartOffset(950);
		t.setDuration(50);
		animationSet.addAnimation(t);
		return animationSet;
	}

	/**
	 * Drops a piece by step rows of size px, then bounces it. With step 2 and size 90, it starts
	 * 180 px above and takes twice the per-row duration. It then moves up 30 px, down 30 px, up 18
	 * px and down 18 px, 100 ms each, so the bounces add 400 ms. The start offset on the whole set
	 * lets pieces drop one after another.
	 */
	public static Animation createDropAnimation(int step, int size, int offset) {
		AnimationSet animationSet = new AnimationSet(false);
		TranslateAnimation t = new TranslateAnimation(0, 0, step * -size, 0);
		t.setDuration(TYT_DURATION_TRANSLATE_DROP_ROW * step);
		animationSet.addAnimation(t);

		int time = TYT_DURATION_TRANSLATE_DROP_ROW * step;
		// Each bounce starts where the view rests and moves away by the given amount, beginning
		// when the step before it ends.
		t = new TranslateAnimation(0, 0, 0, -size / 3);
		t.setStartOffset(time);
		t.setDuration(100);
		animationSet.addAnimation(t);

		time += 100;
		t = new TranslateAnimation(0, 0, 0, size / 3);
		t.setStartOffset(time);
		t.setDuration(100);
		animationSet.addAnimation(t);

		time += 100;
		t = new TranslateAnimation(0, 0, 0, -size / 5);
		t.setStartOffset(time);
		t.setDuration(100);
		animationSet.addAnimation(t);

		time += 100;
		t = new TranslateAnimation(0, 0, 0, size / 5);
		t.setStartOffset(time);
		t.setDuration(100);
		animationSet.addAnimation(t);

		animationSet.setStartOffset(offset);
		return animationSet;
	}

	/**
	 * Moves the view up by height px and holds it there.
	 */
	public static final Animation fly(TYTLibActivity activity, int height) {
		Animation animation = new TranslateAnimation(0f, 0, 0, -height);
		animation.setDuration(TYT_DURATION_ANIMATION_SHOWING);
		animation.setFillAfter(true);
		return animation;
	}

	/**
	 * Slides the view by width px in the given direction and holds it there. For a type outside
	 * the four handled cases, it returns null.
	 */
	public static final Animation switchSucess(TYT_CHANGE_VIEW_TYPE type,
			int width) {
		Animation translate = null;
		switch (type) {
		case TOP:
			translate = new TranslateAnimation(0, 0, 0, -width);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			break;
		case BOTTOM:
			translate = new TranslateAnimation(0, 0, 0, width);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			break;
		case LEFT:
			translate = new TranslateAnimation(0, -width, 0, 0);
			translate.setFillAfter(true);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			break;
		case RIGHT:
			translate = new TranslateAnimation(0, width, 0, 0);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			break;
		}
		return translate;
	}

	/**
	 * Slides by width px in the given direction, then back by the same amount, starting once the
	 * first move ends. The set therefore lasts twice the item-switch duration. For an unhandled
	 * type, the returned set is empty.
	 */
	public static final Animation switchFail(TYT_CHANGE_VIEW_TYPE type, int width) {
		AnimationSet animationSet = new AnimationSet(true);
		Animation translate;
		switch (type) {
		case LEFT:

			translate = new TranslateAnimation(0, -width, 0, 0);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);

			translate = new TranslateAnimation(0, width, 0, 0);
			translate.setStartOffset(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);
			break;
		case RIGHT:

			translate = new TranslateAnimation(0, width, 0, 0);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);

			translate = new TranslateAnimation(0, -width, 0, 0);
			translate.setStartOffset(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);
			break;
		case TOP:
			translate = new TranslateAnimation(0, 0, 0, -width);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);

			translate = new TranslateAnimation(0, 0, 0, width);
			translate.setStartOffset(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);
			break;
		case BOTTOM:
			translate = new TranslateAnimation(0, 0, 0, width);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);

			translate = new TranslateAnimation(0, 0, 0, -width);
			translate.setStartOffset(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			translate.setFillAfter(true);
			translate.setDuration(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
			animationSet.addAnimation(translate);
			break;
		}
		return animationSet;
	}
	
	/**
	 * Slides in from 7 widths to the left over 1 s, waits, then slides 7 widths to the right
	 * starting at 2 s. With width 100, it starts 700 px left and leaves 700 px right. Meanwhile it
	 * doubles in size around its centre.
	 */
	public static Animation levelShower(int width){
        AnimationSet animationSet = new AnimationSet(true);
		
		TranslateAnimation t = new TranslateAnimation(-width * 7, 0, 0, 0);
		t.setDuration(1000);
		animationSet.addAnimation(t);
		
		t = new TranslateAnimation(0, width * 7, 0, 0);
		t.setDuration(1000);
		t.setStartOffset(2000);
		animationSet.addAnimation(t);
		
		ScaleAnimation sa = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(TYT_DURATION_POINT_LEVEL_SHOWER);
		animationSet.addAnimation(sa);
		return animationSet;
	}
	
	/**
	 * Moves down from width px above into place while doubling in size. Both steps use the same
	 * duration.
	 */
	public static Animation pointShower(int width){
		AnimationSet animationSet = new AnimationSet(false);
		
		TranslateAnimation t = new TranslateAnimation(0, 0, - width, 0);
		t.setDuration(TYT_DURATION_POINT_SHOWER);
		animationSet.addAnimation(t);
		
		ScaleAnimation sa = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(TYT_DURATION_POINT_SHOWER);
		animationSet.addAnimation(sa);
	  return animationSet;	
	}
	
	/**
	 * If go is true, the view grows from 1x to 10x; otherwise it shrinks from 10x to 1x. Either
	 * way it makes one full turn in the same time.
	 */
	public static Animation heartShower(int x, int y, int width , boolean go){
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation sa;
		if (go) {
			sa = new ScaleAnimation(1.0f, 10.0f, 1.0f, 10.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			sa.setDuration(TYT_DURATION_SHOW_JEWEL_HEART);
		} else {
			sa = new ScaleAnimation(10.0f, 1.0f, 10.0f, 1.0f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			sa.setDuration(TYT_DURATION_SHOW_JEWEL_HEART);
		}
		animationSet.addAnimation(sa);

		RotateAnimation ra = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(TYT_DURATION_SHOW_JEWEL_HEART);
		animationSet.addAnimation(ra);
		return animationSet;
	}
	
	/**
	 * Shrinks the view to nothing and fillAfter keeps it hidden.
	 */
	public static Animation burnNomal(){
		Animation animation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(TYT_DURATION_BURN_ITEM);
		animation.setFillAfter(true);
		return animation;
	}
	
	/**
	 * Scales from 2x to 3x and shifts by width px over 100 ms. The shared CycleInterpolator(5)
	 * feeds both steps sin(10π·t), so they swing back and forth five times rather than moving
	 * once.
	 */
	public static Animation boomBurnEvent(int width){
		AnimationSet animationSet = new AnimationSet(true);

		ScaleAnimation sa = new ScaleAnimation(2.0f, 3.0f, 2.0f, 3.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		sa.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		animationSet.addAnimation(sa);
		
		Animation translate = new TranslateAnimation(0, width, 0, 0);
		translate.setDuration(100);
		animationSet.addAnimation(translate);
		
		animationSet.setInterpolator(new CycleInterpolator(5f));
		return animationSet;
	}
	
	public static Animation boomBurnEventEffect(){
		AnimationSet animationSet = new AnimationSet(true);

		Animation a = new AlphaAnimation(0.80f, 0.0f);
		a.setDuration(250);
		animationSet.addAnimation(a);
		
		a = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		a.setDuration(250);
		animationSet.addAnimation(a);
		return a;
	}
	
	/**
	 * Stretches only the height, to 20 times, around the centre.
	 */
	public static Animation lightColBurnEvent(){
		Animation animation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 20.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		return animation;
	}
	
	/**
	 * Stretches only the width, to 20 times, around the centre.
	 */
	public static Animation lightRowBurnEvent(){
		Animation animation = new ScaleAnimation(1.0f, 20.0f, 1.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		return animation;
	}
	
	public static Animation bonusBurnEvent(){
		Animation rotate = new RotateAnimation(0.0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		return rotate;
	}
	
	/**
	 * Turns the view and scales it between 1.5x and 2x. The shared CycleInterpolator(5) makes both
	 * oscillate five times over the duration.
	 */
	public static Animation destroyBurnEvent(int width){
		AnimationSet rotateSet = new AnimationSet(true);
		Animation rotate = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		rotateSet.addAnimation(rotate);
		
		Animation translate = new ScaleAnimation(1.5f, 2.0f, 1.5f, 2.0f,
                  Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                  0.5f);
		translate.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		rotateSet.addAnimation(translate);
		
		rotateSet.setInterpolator(new CycleInterpolator(5f));
		return rotateSet;
	}
	
	public static Animation timeBurnEvent(){
		AnimationSet animationSet = new AnimationSet(true);
		Animation rotate = new RotateAnimation(0.0f, 3600f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		animationSet.addAnimation(rotate);
		
		Animation translate = new ScaleAnimation(1.0f, 3.0f, 1.0f, 3.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		translate.setDuration(TYT_DURATION_BURN_ITEM_EVENT);
		animationSet.addAnimation(translate);
		return translate;
	}
	
	public static Animation braekRockBurnEvent(){
		AnimationSet animationSet = new AnimationSet(true);
		Animation rotate = new RotateAnimation(0.0f, 3600f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(250);
		animationSet.addAnimation(rotate);
		
		Animation scale = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(250);
		animationSet.addAnimation(scale);
		return scale;
	}
	
	/**
	 * Grows from nothing to full size while making one full turn.
	 */
	public static Animation createRateStarAnimation(){
		AnimationSet animationSet = new AnimationSet(true);
		Animation scale = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(TYT_DURATION_RATE_STAR);
		animationSet.addAnimation(scale);
		
		Animation rotate = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(TYT_DURATION_RATE_STAR);
		animationSet.addAnimation(rotate);
		return animationSet;
	}
	
	public static Animation createCellPointShowerAnimation(){
		Animation scale = new ScaleAnimation(1.0f, 2.0f, 1.0f, 2.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(TYT_DURATION_CELL_POINT_SHOWER);
		return scale;
	}
	
	/**
	 * The end scale is width itself, so it is a scale factor, not pixels: width 3 grows the view
	 * from 0 to 3 times its size over timecount ms.
	 */
	public static Animation createFireWorksAnimation(int width, int timecount){
		Animation scale = new ScaleAnimation(0.0f, width, 0.0f, width,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(timecount);
		return scale;
	}
	
	/**
	 * Same growth as createFireWorksAnimation, but wrapped in a set.
	 */
	public static Animation createNewScoreAnimation(int width, int timecount){
		AnimationSet animationSet = new AnimationSet(true);
		Animation scale = new ScaleAnimation(0.0f, width, 0.0f, width,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(timecount);
		animationSet.addAnimation(scale);
		return animationSet;
	}
	
	/**
	 * Grows from nothing to width times the view's size over timecount ms.
	 */
	public static Animation createNewKeyAnimation(int width, int timecount){
		Animation scale = new ScaleAnimation(0.0f, width, 0.0f, width,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scale.setDuration(timecount);
		return scale;
	}

}
