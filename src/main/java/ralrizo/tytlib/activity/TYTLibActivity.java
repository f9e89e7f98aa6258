/*
 * Base activity that creates a blank RelativeLayout as the content root, records the screen size,
 * and then calls the TYTLibCreateActivity hook that subclasses override. Every setContentView
 * variant records the root view in mainGroup, so onDestroy can walk that tree and drop its
 * drawables. Background music is driven by broadcast: onResume asks to play, and onPause to pause,
 * the media whose index is rawBackgroundId. A TYTLibMediaList holding that index must be
 * registered for this to take effect. Key presses go through the default handling first, then
 * through TYTLibUtils for volume.
 */
package ralrizo.tytlib.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.model.TYTLibMediaModel;
import ralrizo.tytlib.utils.TYTLibContants;
import ralrizo.tytlib.utils.TYTLibUtils;
import ralrizo.tytlib.view.TYTLibImageView;

public abstract class TYTLibActivity extends Activity implements
		TYTLibContants {
	/**
	 * Root of the current content tree. Each setContentView call replaces it, and onDestroy clears
	 * it after releasing its drawables.
	 */
	private ViewGroup mainGroup = null;
	private RelativeLayout mainLayout = null; // for create view from context
	private Point screenSize = null;
	/**
	 * Index into a TYTLibMediaList. The value -1 means the activity has no background sound, and
	 * TYTLibPlayBGSound then does nothing.
	 */
	private int rawBackgroundId = -1;

	/**
	 * Set true at the start of teardown in onDestroy, so subclasses can check through
	 * TYTLibGetIsDestroy whether the activity is gone.
	 */
	private boolean isDestroy = false;

	// Get and set region
	protected RelativeLayout TYTLibGetMainLayout() {
		return mainLayout;
	}

	protected void TYTLibSetMainLayout(RelativeLayout mainLayout) {
		this.mainLayout = mainLayout;
	}

	protected Point TYTLibGetScreenSize() {
		return screenSize;
	}

	protected int TYTLibGetRawBackgroundId() {
		return rawBackgroundId;
	}

	protected void TYTLibSetRawBackgroundId(int rawBackgroundId) {
		this.rawBackgroundId = rawBackgroundId;
	}

	protected boolean TYTLibGetIsDestroy() {
		return isDestroy;
	}

	protected void TYTLibSetIsDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}
	
	// Common function
	protected void TYTLibInit() {
		screenSize = TYTLibUtils.getScreenSize(this);
	}

	/**
	 * onPause : continue = false, onResume : continue = true
	 * @param isContinue
	 */
	protected void TYTLibPlayBGSound(boolean isContinue) {
		// When isContinue is true but the stored BACKGROUND setting is off, the else branch sends
		// a pause instead of a play, so a disabled track stays silent on resume.
		if (rawBackgroundId != -1) {
			if (isContinue
					&& TYTLibMediaList.getSoundStatus(this,
							TYTLibMediaModel.TYTLIB_MEDIA_TYPE.BACKGROUND)) {
				TYTLibMediaList.startMediaFromBroadcast(this, rawBackgroundId);
			} else {
				TYTLibMediaList.pauseMediaFromBroadcast(this, rawBackgroundId);
			}
		}
	}

	@SuppressLint("NewApi")
	private void TYTLibNullViewDrawablesRecursive(final View view) {
		if (view != null) {
			try {
				// A view that is not a ViewGroup makes this cast throw. The empty catch then skips
				// the child loop, and the leaf falls straight through to clearing its own
				// drawables.
				final ViewGroup viewGroup = ((ViewGroup) view);
				final int childCount = viewGroup.getChildCount();
				for (int index = 0; index < childCount; index++) {
					final View child = viewGroup.getChildAt(index);
					TYTLibNullViewDrawablesRecursive(child);
				}
			} catch (final Exception e) {
			}
			// This runs after the children have been handled, so the tree is cleared bottom-up.
			TYTLibNullViewDrawable(view);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	private void TYTLibNullViewDrawable(View view) {
		// Each clear sits in its own try, so a view that fails one cast still gets the other
		// clears.
		try {
			view.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		try {
			ImageView img = ((ImageView) view);
			img.setImageDrawable(null);
			img.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
		try {
			TYTLibImageView img = ((TYTLibImageView) view);
			img.setImageDrawable(null);
			img.setBackgroundDrawable(null);
		} catch (Exception e) {
		}
	}

	protected void setContentView(View view, RelativeLayout.LayoutParams params) {
		super.setContentView(view, params);
		mainGroup = (ViewGroup) view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = super.onKeyDown(keyCode, event);
		// The final consume decision is left to TYTLibUtils.audioManagerCustomVolume, which
		// receives the key code and the superclass's answer.
		return TYTLibUtils.audioManagerCustomVolume(this, keyCode, consume);
	}

	// Main function region
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The flag is raised before the tree walk, so anything that checks it during teardown
		// already sees the activity as finished.
		isDestroy = true;
		TYTLibNullViewDrawablesRecursive(mainGroup);
		mainGroup = null;

		// Marks the launching intent with FLAG_ACTIVITY_NO_HISTORY, then requests a garbage
		// collection now that the drawable references are dropped.
		getIntent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		System.gc();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content root must exist before TYTLibInit and the subclass hook run, because
		// subclasses fetch it with TYTLibGetMainLayout to add their views.
		mainLayout = new RelativeLayout(this);
		setContentView(mainLayout);
		TYTLibInit();
		TYTLibCreateActivity();
	}

	@Override
	protected void onResume() {
		System.gc();
		super.onResume();
		TYTLibPlayBGSound(true);
	}

	@Override
	protected void onPause() {
		// The pause is sent before super.onPause, mirroring onResume, where the play request is
		// sent after super.onResume.
		TYTLibPlayBGSound(false);
		super.onPause();
		System.gc();
	}

	@Override
	public void setContentView(int layoutResID) {
		// The view is inflated with no parent, then passed to setContentView(View), which sets
		// mainGroup again.
		View view = LayoutInflater.from(this).inflate(layoutResID, null);
		mainGroup = (ViewGroup) view;
		this.setContentView(mainGroup);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		mainGroup = (ViewGroup) view;
	}

	/**
	 * Optional Function Create main objects etc
	 */
	protected void TYTLibCreateActivity() {

	}
}
