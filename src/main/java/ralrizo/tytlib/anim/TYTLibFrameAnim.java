/*
 * Plays a sequence of drawable resources in a TYTLibImageView, showing one frame every duration
 * milliseconds. start() shows the first frame through startDraw, which advances position. When
 * duration is above TYTLIB_ANIMATION_DURATION_NONE, startDraw also calls draw to schedule the next
 * frame. draw starts a background thread that sleeps, then posts back to the activity's UI thread;
 * there the sequence wraps or ends, and startDraw runs again. pause() halts the chain at the next
 * tick, reStart() resumes from the current position, and stop() is final for the object because
 * start never clears isStop.
 */
package ralrizo.tytlib.anim;

import android.graphics.PorterDuff;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.utils.TYTLibContants;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTLibFrameAnim implements TYTLibContants {
	private int[] drawableId;
	private int duration = TYTLIB_ANIMATION_DURATION_NONE;
	/**
	 * Colour applied with PorterDuff MULTIPLY to each frame, unless it equals
	 * TYTLIB_ANIMATION_THEME_NULL.
	 */
	private int theme = TYTLIB_ANIMATION_THEME_NULL;
	private TYTLibImageView view;
	private boolean isloop;
	private TYTLibActivity activity;
	private int position;
	private boolean isPause;
	private boolean isStop;
	private boolean isFillAfterEnd;
	/**
	 * Each draw call bumps this value. A scheduled tick advances the animation only if its
	 * captured version is still the latest, so an extra draw (from reStart while a tick is
	 * pending, for example) does not make frames advance twice.
	 */
	private int processVersion;

	public TYTLibFrameAnim(TYTLibActivity activity, TYTLibImageView view) {
		this.activity = activity;
		this.view = view;
	}

	public TYTLibFrameAnim(TYTLibActivity activity, TYTLibImageView view,
			int[] drawableId, int duration, int theme, boolean isloop) {
		this.activity = activity;
		this.view = view;
		this.drawableId = drawableId;
		this.duration = duration;
		this.theme = theme;
		this.isloop = isloop;
	}

	public TYTLibFrameAnim(TYTLibActivity activity, TYTLibImageView view,
			int[] drawableId, int duration, int theme, boolean isloop,
			boolean isFillAfterEnd) {
		this.activity = activity;
		this.view = view;
		this.drawableId = drawableId;
		this.duration = duration;
		this.theme = theme;
		this.isloop = isloop;
		setFillAfterEnd(isFillAfterEnd);
	}

	public void resetInfo(int[] drawableId, int duration, int theme,
			boolean isloop) {
		this.drawableId = drawableId;
		this.duration = duration;
		this.theme = theme;
		this.isloop = isloop;
		// Rewinds to the first frame but leaves isPause and isStop unchanged, so a stopped
		// animation stays stopped.
		this.position = 0;
	}

	public final void start() {
		if (view != null && drawableId != null) {
			if (!isStop) {
				isPause = false;
				position = 0;
				isStop = false;
				startDraw();
			}
		}
	}

	public final void stop() {
		isStop = true;
		// With isFillAfterEnd set, the last frame stays on screen and the view reference is kept.
		if (!isFillAfterEnd) {
			if (view != null) {
				view.setImageDrawable(null);
				view = null;
			}
		}
		if (drawableId != null) {
			drawableId = null;
		}
	}

	public final void pause() {
		isPause = true;
	}

	public final void reStart() {
		if (!isStop) {
			isPause = false;
			draw();
		}
	}

	public final void draw() {
		if (!isPause && !isStop) {
			if (drawableId == null || view == null) {
				stop();
			} else
				new Thread(new Runnable() {
					private int version = ++processVersion;

					@Override
					public void run() {
						try {
							Thread.sleep(duration);
						} catch (InterruptedException e) {
						}
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (drawableId != null && view != null) {
									// Example with three frames and no loop: after frame index 2
									// is shown, position is 3. This tick then clears the image
									// (unless isFillAfterEnd is set), pauses, and rewinds to 0.
									// With looping, it only rewinds, and frame 0 is shown again.
									if (position >= drawableId.length) {
										if (!isloop) {
											if (!isFillAfterEnd) {
												if (view != null) {
													view.setImageDrawable(null);
												}
											}
											pause();
											position = 0;
											return;
										} else {
											position = 0;
										}
									}
									if (!isPause && !isStop
											&& version == processVersion) {
										startDraw();
									}
								} else {
									stop();
								}
							}
						});
					}

				}).start();
		}
	}

	private void startDraw() {
		// position is post-incremented, so after this call it names the frame to show next.
		view.setImageResource(drawableId[position++]);
		if (theme != TYTLIB_ANIMATION_THEME_NULL) {
			view.setColorFilter(theme, PorterDuff.Mode.MULTIPLY);
		}
		view.invalidate();
		// When duration is not above TYTLIB_ANIMATION_DURATION_NONE, only this frame is shown and
		// nothing is scheduled.
		if (duration > TYTLIB_ANIMATION_DURATION_NONE) {
			draw();
		}
	}

	public void setFillAfterEnd(boolean isFillAfterEnd) {
		this.isFillAfterEnd = isFillAfterEnd;
	}
}
