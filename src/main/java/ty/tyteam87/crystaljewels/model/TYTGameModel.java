/*
 * Runs one board of a match-three jewel game on Android. It builds stacked grids of image views
 * inside the given RelativeLayout and keeps per-cell state in parallel arrays, then drives swaps,
 * matching, special-jewel effects, refills, scoring, hints, the countdown and the pause menu. Each
 * delayed step sleeps on a helper thread, returns if isDestroy is set, then posts its next step
 * with runOnUiThread. A swap runs startTouchProcess, then checkGameFunction, checkBurnToAllItem
 * and requestBurnForAllItem, and after the drop animation checkGameFunction runs again until a
 * pass burns nothing. setgameInfo must run before the start animation, and initPauseLayout before
 * the timer or pause menu is used.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTAnimation;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.anim.TYTLibFrameAnim;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;
import ralrizo.tytlib.view.TYTLibTextView;

public class TYTGameModel implements TYTContanst {
	/**
	 * Edge length in pixels of one square cell; every grid view is cellSize by cellSize, and all
	 * grid positions are multiples of it.
	 */
	protected int cellSize;
	/**
	 * ml is added to every left margin and mt to every top margin when a grid view is placed, so
	 * cell (k, p) sits at left ml + cellSize * p, top mt + cellSize * k; with cellSize 60, ml 10
	 * and mt 100, cell (2, 3) sits at 190, 220.
	 */
	private int ml, mt;
	/**
	 * Second-stage thread started by the combo countdown to show the move hint later;
	 * setNewComboThread and destroyComboThread interrupt it so a new burn cancels a pending hint.
	 */
	private Thread resetSupportThread;
	/**
	 * Read by the adsCallBack runnable to pick where to go next; every path sets it just before
	 * posting that runnable.
	 */
	public int adsCallBackStatus;
	private Runnable adsCallBack;
	/**
	 * Set once when the heart reaches the bottom or time runs out; after that the combo threads
	 * are neither restarted nor allowed to post, and the end sequence cannot start a second time.
	 */
	protected boolean isLevelCompleted;
	protected int mapIndex;
	/**
	 * These three counters belong to the three centred text views; showScoreDisplayView bumps one
	 * per message and later hides the view only if that counter has not moved since.
	 */
	private int proccessMessageDisplayTextVersion;
	private int proccessFinalMessageDisplayTextVersion;
	private int proccessScoreDisplayTextVersion;
	/**
	 * Token for the current chain of board processing: newProcessAccept increments it, and a
	 * delayed checkGameFunction or hint acts only when the version it captured still equals this
	 * value, so a newer swap, a no-move state or the end of the game drops stale callbacks.
	 */
	private int proccessVersion;
	private Thread timer = null;
	/**
	 * Once true, every sleeping helper thread returns without posting to the UI; it is set at the
	 * end of endGame and by the reset and menu buttons of the pause view.
	 */
	protected boolean isDestroy;
	/**
	 * Four parallel grids indexed [row][column], added to the layout in this order so later ones
	 * draw over earlier ones: background tiles, jewels, effect overlays and point flashes. Each
	 * model's Point holds the row in x and the column in y.
	 */
	protected TYTCellModel[][] cellBG;
	protected TYTCellModel[][] cell;
	private TYTCellModel[][] event;
	private TYTCellModel[][] cellPoint;
	/**
	 * Frame animations bound to each jewel view for cycle and heart jewels; resetCell hands them
	 * to TYTCellModel.resetCell together with the cell's burn info.
	 */
	private TYTLibFrameAnim[][] cellCycleSpec;
	private TYTLibFrameAnim[][] cellHeartSpec;
	/**
	 * Per-cell match state: run lengths, drop counter, special type, destroy id and the burn and
	 * virtual-burn flags. A burning jewel is removed and refilled; a virtually burning one
	 * animates but stays in place, such as a newly made special or a rock losing a layer.
	 */
	protected TYTBurnInfoModel[][] burn;
	/**
	 * Effect to show over each cell on the next eventShower call, which sets it back to NONE once
	 * the effect starts.
	 */
	protected TYT_BURN_EVENT_TYPE[][] eventType;
	protected Random ran;
	private TYTCellModel chooseLocation;
	protected View.OnTouchListener onTouch;
	protected TYTLibTextView levelView;
	private RelativeLayout pauseView;
	private Point screenSize;
	protected TYT_ENUM_GAME_INTENT_TYPE gameType;
	protected ProgressBar processView;
	protected TYTLibActivity activity;
	/**
	 * Raised when a pass creates a special jewel; requestBurnForAllItem then asks burnBonusProcess
	 * for a bonus cell and lowers the flag again.
	 */
	private boolean isburnBonus;
	protected boolean isHeartShowed;
	/**
	 * Count special jewels created by matches (cycles and booms); createNewDataAt spends them to
	 * turn refills into clock or line jewels.
	 */
	private int newDestroyCounter, newBoomCounter;
	private TYT_SUPPORT_GAME_TYPE supportType;
	private TYTLibFrameAnim choseLocationAnimation;
	private TYTLibFrameAnim supportViewVerAnimation;
	private TYTLibFrameAnim supportViewHorAnimation;
	private TYTLibImageView supportViewVer;
	private TYTLibImageView supportViewHor;
	/**
	 * Hint found by checkNomoveStatus: supportLocation is the upper or left cell of the movable
	 * pair, and supportType chooses the tall marker (HOR, one cell wide and two high) or the wide
	 * one (VER); calculatorSupportLocation reads both.
	 */
	private Point supportLocation;
	/**
	 * Number of scoring passes since the last quiet spell; each pass adds comboCounter *
	 * TYT_SCORE_BONUS to the score, and the combo countdown sets it back to 0.
	 */
	protected int comboCounter;
	/**
	 * Set when a pass chips a rock; the combo countdown, or the timer reaching zero, then calls
	 * checkMineralFunction.
	 */
	private boolean isBreakRockEvent;
	/**
	 * These thresholds out of 100 decide whether createNewDrawable keeps a rolled drawable 6 or 5;
	 * noMoveProccess lowers them by rateAppearsAdd and by half of it.
	 */
	protected int rateAppearsSeventCell;
	protected int rateAppearsSixCell;
	private Thread resetComboThread;
	private boolean gameOverStatus;
	protected int maxRateScore;
	private TextView scoreDisplayView;
	protected int score;
	private TYTLibTextView scoreView;
	private int bonus;
	protected int rateAppearsAdd;
	/**
	 * Incremented once for every clock jewel that goes off in timeProccess.
	 */
	protected int bonusCounter;
	protected int level;
	protected TextView messageDisplayView;
	protected TextView finalMessageDisplayView;
	/**
	 * Builds every per-cell view and adds it to mainGame in layer order; jewels carry no image
	 * yet, so nothing is drawn until the board data is set and runStartAnimation runs. The effect
	 * and point overlays start hidden, and the three text views are centred in the parent, red and
	 * bold.
	 */
	TYTGameModel(TYTLibActivity activity, RelativeLayout mainGame,
			int cellSize, int ml, int mt, Runnable adsCallBack) {
		super();
		this.adsCallBack = adsCallBack;
		this.activity = activity;
		this.cellSize = cellSize;
		this.ml = ml;
		this.mt = mt;
		cellBG = new TYTCellModel[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		cell = new TYTCellModel[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		event = new TYTCellModel[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		cellPoint = new TYTCellModel[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		cellCycleSpec = new TYTLibFrameAnim[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		cellHeartSpec = new TYTLibFrameAnim[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		burn = new TYTBurnInfoModel[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		eventType = new TYT_BURN_EVENT_TYPE[TYT_GAME_SIZE_ROW][TYT_GAME_SIZE_COL];
		ran = new Random();
		// Every cell starts with fresh burn info and no pending effect, before any view exists.
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				burn[k][p] = new TYTBurnInfoModel();
				eventType[k][p] = TYT_BURN_EVENT_TYPE.NONE;
			}
		}
		RelativeLayout.LayoutParams params;
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				params = new RelativeLayout.LayoutParams(cellSize, cellSize);
				params.setMargins(ml + cellSize * p, mt + cellSize * k, 0, 0);
				cellBG[k][p] = new TYTCellModel(TYT_CELL_DRAWABLE_NONE, new TYTLibImageView(activity),
						new Point(k, p));
				cellBG[k][p].getView().setScaleType(ScaleType.FIT_XY);
				cellBG[k][p].getView().setLayoutParams(params);
				mainGame.addView(cellBG[k][p].getView());
			}
		}
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				params = new RelativeLayout.LayoutParams(cellSize, cellSize);
				params.setMargins(ml + cellSize * p, mt + cellSize * k, 0, 0);
				cell[k][p] = new TYTCellModel(TYT_CELL_DRAWABLE_NONE, new TYTLibImageView(activity),
						new Point(k, p));
				cell[k][p].getView().setScaleType(ScaleType.FIT_XY);
				cell[k][p].getView().setLayoutParams(params);
				mainGame.addView(cell[k][p].getView());
				cellCycleSpec[k][p] = new TYTLibFrameAnim(activity, cell[k][p].getView(),
						TYT_CELL_CYCLE_SPEC_DRAWABLE, TYT_DURATION_CELL_CYCLE_SPEC, 0, true);
				cellHeartSpec[k][p] = new TYTLibFrameAnim(activity, cell[k][p].getView(),
						TYT_CELL_HEART_SPEC_DRAWABLE, TYT_DURATION_CELL_HEART_SPEC, 0, true);
			}
		}
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				params = new RelativeLayout.LayoutParams(cellSize, cellSize);
				params.setMargins(ml + cellSize * p, mt + cellSize * k, 0, 0);
				event[k][p] = new TYTCellModel(TYT_CELL_DRAWABLE_NONE, new TYTLibImageView(activity),
						new Point(k, p));
				event[k][p].getView().setScaleType(ScaleType.FIT_XY);
				event[k][p].getView().setLayoutParams(params);
				// Effect overlays stay hidden until eventShower shows one for its cell.
				event[k][p].getView().setVisibility(View.GONE);
				mainGame.addView(event[k][p].getView());
			}
		}
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				params = new RelativeLayout.LayoutParams(cellSize, cellSize);
				params.setMargins(ml + cellSize * p, mt + cellSize * k, 0, 0);
				cellPoint[k][p] = new TYTCellModel(
						R.drawable.tyt_ic_cell_point,
						new TYTLibImageView(activity), new Point(k, p));
				cellPoint[k][p].getView().setScaleType(ScaleType.FIT_XY);
				cellPoint[k][p].getView().setLayoutParams(params);
				cellPoint[k][p].getView().setFocusable(false);
				// The point overlay gets its image once here; pointShower only toggles visibility
				// and animation.
				cellPoint[k][p].getView().setImageResource(
						cellPoint[k][p].getDrawable());
				cellPoint[k][p].getView().setVisibility(View.GONE);
				mainGame.addView(cellPoint[k][p].getView());
			}
		}
		// The selection marker and hint markers are added after the grids, so they draw over
		// jewels; the selection marker is placed later by setChooseLocation.
		params = new RelativeLayout.LayoutParams(cellSize, cellSize);
		chooseLocation = new TYTCellModel(
				R.drawable.tyt_ic_choose_location_0,
				new TYTLibImageView(activity), new Point(0, 0));
		chooseLocation.getView().setScaleType(ScaleType.FIT_XY);
		chooseLocation.getView().setLayoutParams(params);
		mainGame.addView(chooseLocation.getView());
		params = new RelativeLayout.LayoutParams(cellSize, cellSize * 2);
		supportViewHor = new TYTLibImageView(activity);
		supportViewHor.setScaleType(ScaleType.FIT_XY);
		supportViewHor.setLayoutParams(params);
		supportViewHor.setVisibility(View.GONE);
		mainGame.addView(supportViewHor);
		params = new RelativeLayout.LayoutParams(cellSize * 2, cellSize);
		supportViewVer = new TYTLibImageView(activity);
		supportViewVer.setScaleType(ScaleType.FIT_XY);
		supportViewVer.setLayoutParams(params);
		supportViewVer.setVisibility(View.GONE);
		mainGame.addView(supportViewVer);
		// Must follow the creation of chooseLocation and both hint views, since it binds frame
		// animations to them.
		initSupportView();
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		scoreDisplayView = new TextView(activity);
		scoreDisplayView.setLayoutParams(params);
		scoreDisplayView.setVisibility(View.GONE);
		scoreDisplayView.setTextAppearance(activity,
				android.R.style.TextAppearance_Medium);
		scoreDisplayView.setTextColor(Color.RED);
		scoreDisplayView.setGravity(Gravity.CENTER);
		scoreDisplayView.setTypeface(null, Typeface.BOLD);
		mainGame.addView(scoreDisplayView);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		messageDisplayView = new TextView(activity);
		messageDisplayView.setLayoutParams(params);
		messageDisplayView.setVisibility(View.GONE);
		messageDisplayView.setTextAppearance(activity,
				android.R.style.TextAppearance_Medium);
		messageDisplayView.setTextColor(Color.RED);
		messageDisplayView.setGravity(Gravity.CENTER);
		messageDisplayView.setTypeface(null, Typeface.BOLD);
		mainGame.addView(messageDisplayView);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		finalMessageDisplayView = new TextView(activity);
		finalMessageDisplayView.setLayoutParams(params);
		finalMessageDisplayView.setVisibility(View.GONE);
		finalMessageDisplayView.setTextAppearance(activity,
				android.R.style.TextAppearance_Medium);
		finalMessageDisplayView.setTextColor(Color.RED);
		finalMessageDisplayView.setGravity(Gravity.CENTER);
		finalMessageDisplayView.setTypeface(null, Typeface.BOLD);
		mainGame.addView(finalMessageDisplayView);
	}
	public void initGameFromFile() {
	}
	public int getLevelDrawable() {
		return R.drawable.tyt_ic_game_info_level;
	}
	public void startLevelCompleted() {
		// Hands over the results stored by endGame; the last argument is true when the level was
		// completed and false when it was lost.
		TYTUtils.startLevelCompletedActivity(activity, gameType, level, score,
				bonus, maxRateScore, !gameOverStatus);
		activity.finish();
	}
	public void restartGameActivity() {
		TYTUtils.startGameActivity(activity, gameType, level);
		activity.finish();
	}
	public void startLevelList() {
		TYTUtils.startLevelNodeActivity(activity);
		activity.finish();
	}
	public void startHomeActivity() {
		TYTUtils.startHomeActivity(activity);
		activity.finish();
	}
	public void noMoveProccess() {
		// Makes drawables 6 and 5 rarer after a no-move state. With rateAppearsAdd 10, a rate of
		// 25 drops to 15, while a six-cell rate of 4 stays because it is not above 10 / 2 = 5;
		// integer division halves odd steps downward.
		if (rateAppearsSeventCell > rateAppearsAdd) {
			rateAppearsSeventCell -= rateAppearsAdd;
		}
		if (rateAppearsSixCell > rateAppearsAdd / 2) {
			rateAppearsSixCell -= rateAppearsAdd / 2;
		}
	}
	public String getLevelMessage() {
		return activity.getString(R.string.tyt_string_message_view)
				+ " "
				+ TYTUtils.getLevelString(activity, gameType, mapIndex, level);
	}
	void endGame(boolean gameOver) {
		// Plays the end sound, runs the closing animation, and two seconds later stores the result
		// and posts adsCallBack with the completed status.
		if (gameOver) {
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_GAME_OVER);
		}else {
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_GAME_COMPLETED);
		}
		runEndAnimation();
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
				// A reset or menu press during the wait sets isDestroy first, and its own callback
				// wins.
				if (isDestroy) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Setting isDestroy here stops every other pending helper thread from
						// touching the board.
						isDestroy = true;
						// Outside ARCADE the bonus is the level number; in ARCADE it is the
						// percent of time left, for example 30000 of 120000 ms gives 25, and
						// getTimeOut() must be non-zero because it divides.
						bonus = level;
						switch (gameType) {
						case ARCADE:
							bonus = getUsingTime() * 100 / getTimeOut();
							break;
						default:
							break;
						}
						gameOverStatus = gameOver;
						// adsCallBackStatus tells the shared callback which way to leave. This
						// path completes the level; the pause buttons reset, open the levels or go home.
						adsCallBackStatus = CLOSE_ADS_SWITCH_COMPLETED;
						activity.runOnUiThread(adsCallBack);
					}
				});
			}
		}).start();
	}
	private void initSupportView() {
		// The hint and selection animations all loop frame sequences on their views;
		// setChooseViewStatus, calculatorSupportLocation and hideSuportStatus pause and restart
		// them.
		supportViewHorAnimation = new TYTLibFrameAnim(activity, supportViewHor,
				TYT_SUPPORT_LOCATION_HOR_DRAWABLE, TYT_DURATION_SUPPORT_LOCATION, 0, true);
		supportViewVerAnimation = new TYTLibFrameAnim(activity, supportViewVer,
				TYT_SUPPORT_LOCATION_VER_DRAWABLE, TYT_DURATION_SUPPORT_LOCATION, 0, true);
		choseLocationAnimation = new TYTLibFrameAnim(activity,
				chooseLocation.getView(), TYT_CELL_CHOOSE_LOCATION_DRAWABE, TYT_DURATION_CHOOSE_LOCATION,
				0, true);
	}
	public TYTLibImageView getMineralLine() {
		return null;
	}
	public View createMineralLine() {
		// The line is seven cells wide and (7 * cellSize) / 16 high, centred on the boundary seven
		// rows below mt. With cellSize 64 it is 448 by 28 with top at mt + 448 - 14, so its middle
		// lies at mt + 448.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				cellSize * 7, (cellSize * 7) / 16);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, mt + cellSize * 7
				- (cellSize * 7) / 32, 0, 0);
		TYTLibImageView view = new TYTLibImageView(activity);
		view.setImageResource(R.drawable.tyt_ic_mineral_line);
		view.setScaleType(ScaleType.FIT_XY);
		view.setLayoutParams(params);
		setMineralLine(view);
		return view;
	}
	public void setMineralLine(TYTLibImageView view) {
		
	}
	public void setMineralLineAnimation(Animation animation){
	}
	private void pointShower(final int k, final int p) {
		// Flashes the point overlay over a burnt cell and hides it again after
		// TYT_DURATION_CELL_POINT_SHOWER ms; clearing any running animation first lets a new flash
		// restart cleanly.
		cellPoint[k][p].getView().setVisibility(View.VISIBLE);
		TYTUtils.clearAnimation(cellPoint[k][p].getView());
		cellPoint[k][p].getView().startAnimation(
				TYTAnimation.createCellPointShowerAnimation());
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_CELL_POINT_SHOWER);
				} catch (InterruptedException e) {
				}
				if (isDestroy()) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						TYTUtils.clearAnimation(cellPoint[k][p].getView());
						cellPoint[k][p].getView().setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}
	protected void eventShower(final int k, final int p) {
		// Cells with no pending effect are left alone, so callers can call this for every burning
		// cell.
		if (eventType[k][p] == TYT_BURN_EVENT_TYPE.NONE) {
			return;
		}
		event[k][p].getView().setVisibility(View.VISIBLE);
		// Each effect type has its own image slot in TYT_GAME_CELL_EVENT_DRAWABLE and its own
		// animation; the overlay is hidden again after TYT_DURATION_BURN_ITEM_EVENT ms.
		switch (eventType[k][p]) {
		case BOOM:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[0]);
			event[k][p].getView()
					.startAnimation(TYTAnimation.boomBurnEvent(cellSize));
			break;
		case BOOM_EFFECT:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[1]);
			event[k][p].getView().startAnimation(
					TYTAnimation.boomBurnEventEffect());
			break;
		case LIGHT_COL:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[2]);
			event[k][p].getView()
					.startAnimation(TYTAnimation.lightColBurnEvent());
			break;
		case LIGHT_ROW:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[3]);
			event[k][p].getView()
					.startAnimation(TYTAnimation.lightRowBurnEvent());
			break;
		case DESTROY:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[4]);
			event[k][p].getView().startAnimation(
					TYTAnimation.destroyBurnEvent(cellSize));
			break;
		case BONUS:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[5]);
			event[k][p].getView().startAnimation(TYTAnimation.bonusBurnEvent());
			break;
		case TIME:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[6]);
			event[k][p].getView().startAnimation(TYTAnimation.timeBurnEvent());
			break;
		case BREAK_ROCK:
			event[k][p].getView().setImageResource(
					TYT_GAME_CELL_EVENT_DRAWABLE[TYT_CELL_EVENT_BREAK_ROCK]);
			event[k][p].getView()
					.startAnimation(TYTAnimation.braekRockBurnEvent());
			break;
		}
		// Clearing the type right after starting the effect stops a later pass from showing it
		// again.
		eventType[k][p] = TYT_BURN_EVENT_TYPE.NONE;
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_BURN_ITEM_EVENT);
				} catch (InterruptedException e) {
				}
				if (isDestroy()) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						TYTUtils.clearAnimation(event[k][p].getView());
						event[k][p].getView().setVisibility(View.GONE);
					}
				});
			}
		}).start();
	}
	void createNewGame(int rateAppearsSeventCell, int rateAppearsSixCell,
			int rateAppearsAdd) {
		// Stores the spawn thresholds first, because createNewCell rolls every drawable through
		// createNewDrawable, which reads them.
		this.rateAppearsSeventCell = rateAppearsSeventCell;
		this.rateAppearsSixCell = rateAppearsSixCell;
		this.rateAppearsAdd = rateAppearsAdd;
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				createNewCell(k, p);
			}
		}
	}
	void createNewBreakRock(int k, int p) {
		// A rock drawable lies in TYT_CELL_TYPE_HEART + 1 through TYT_CELL_TYPE_HEART +
		// getBreakRockLevel(); Random.nextInt throws on zero, so getBreakRockLevel() must return a
		// positive value here.
		burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
		cell[k][p].setDrawable(ran.nextInt(getBreakRockLevel()) + TYT_CELL_TYPE_HEART + 1);
	}
	void createCellBackgrounData(String background) {
		// Row k of the text is split again into items, and item p becomes the background drawable
		// of cell (k, p); the text needs at least TYT_GAME_SIZE_ROW rows of TYT_GAME_SIZE_COL
		// integers, or the split lookup or Integer.parseInt throws.
		String[] data = background.split(TYT_MATRIX_SPLIT_ROW);
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			String[] data1 = data[k].split(TYT_MATRIX_SPLIT_ITEM);
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				cellBG[k][p].setDrawable(Integer.parseInt(data1[p]));
				// A cell without background is cleared on both layers and stays out of play,
				// because checkLocationValid rejects it and setCellOnTouch gives it no listener.
				if (cellBG[k][p].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
					cellBG[k][p].resetCellBackground();
					resetCell(k, p);
				}else {
					cellBG[k][p].cleanCell();
					cell[k][p].cleanCell();
				}
			}
		}
	}
	public void showScoreDisplayView(final TextView displayView, final TYT_TEXT_SHOWER_TYPE msgType,
			TYT_TEXT_SHOWER_TYPE showType, String text, final Runnable runableEvent) {
		// Shows text in one of the three centred views, plays a sound picked by showType, then
		// hides the text and posts runableEvent after the animation length; msgType selects which
		// version counter guards the hiding.
		Animation animation = TYTAnimation.levelShower(cellSize);
		int tmpVersion = 0;
		switch (msgType) {
		case SCORE_VIEW:
			tmpVersion = ++proccessScoreDisplayTextVersion;
			break;
		case MESSAGE_VIEW:
			tmpVersion = ++proccessMessageDisplayTextVersion;
			break;
		case FINAL_MESSAGE_VIEW:
			tmpVersion = ++proccessFinalMessageDisplayTextVersion;
			break;
		}
		TYTUtils.clearAnimation(displayView);
		displayView.setVisibility(View.VISIBLE);
		displayView.setText(text);
		int time = TYT_DURATION_POINT_LEVEL_SHOWER;
		switch (showType) {
		case START_TEXT_SHOWER:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_INCREATE_DEEP);
			break;
		case INCREATE_DEEP:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_INCREATE_DEEP);
			break;
		case NO_MORE_MOVE:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_NOMOVE_STATUS);
			break;
		case JEWELS_RESET:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_JEWELS_RESET);
			break;
		case TIME_OUT:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_TIMEOVER);
			break;
		case LEVEL_COMPLETED:
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_GAME_COMPLETED);
			break;
		case NONE:
			// Score popups (NONE) use the shorter point animation and TYT_DURATION_POINT_SHOWER
			// instead of the level-message timing.
			animation = TYTAnimation.pointShower(cellSize);
			time = TYT_DURATION_POINT_SHOWER;
			break;
		}
		displayView.startAnimation(animation);
		final int timeWait = time;
		final int proccessAccept = tmpVersion;
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(timeWait);
				} catch (InterruptedException e) {
				}
				if (isDestroy) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// hide only if no newer text was shown in the same view meanwhile
						boolean accept = false;
						switch (msgType) {
						case SCORE_VIEW:
							if (proccessAccept == proccessScoreDisplayTextVersion) {
								accept = true;
							}
							break;
						case MESSAGE_VIEW:
							if (proccessAccept == proccessMessageDisplayTextVersion) {
								accept = true;
							}
							break;
						case FINAL_MESSAGE_VIEW:
							if (proccessAccept == proccessFinalMessageDisplayTextVersion) {
								accept = true;
							}
							break;
						}
						if (accept) {
							TYTUtils.clearAnimation(displayView);
							displayView.setVisibility(View.GONE);
						}
					}
				});
				// The follow-up runs even when a newer message has taken over the view; only the
				// hiding is skipped.
				activity.runOnUiThread(runableEvent);
			}
		}).start();
	}
	public void runStartAnimation() {
		// Plays the opening: rocks and backgrounds zoom in while jewels (drawable up to
		// TYT_CELL_TYPE_HEART) stay hidden, then jewels drop in from a full board height, and one
		// second later play begins.
		TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_START_NEW_GAME);
		if (gameType == TYT_ENUM_GAME_INTENT_TYPE.MINERAL) {
			setMineralLineAnimation(TYTAnimation.zoomOut(activity));
			this.inCreateBreakRockLineForTheFirstTime(TYT_MINERAL_THE_FIRST_TIME_BREAKROCK_LINE_NUMBER);
		}
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++)
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				cellBG[k][p].getView().setVisibility(View.VISIBLE);
				if (cell[k][p].getDrawable() > TYT_CELL_TYPE_HEART) {
					cell[k][p]
							.getView()
							.startAnimation(
									TYTAnimation.zoomOut(activity));
				} else {
					cell[k][p].getView().setVisibility(View.GONE);
				}
				cellBG[k][p].getView().startAnimation(
						TYTAnimation.zoomOut(activity));
			}
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_ANIMATION_SHOWING);
				} catch (InterruptedException e) {
				}
				if (isDestroy) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// A drop distance of cellSize * TYT_GAME_SIZE_ROW makes each jewel start
						// from at least the full board height above its place.
						int drop = cellSize * TYT_GAME_SIZE_ROW;
						for (int k = 0; k < TYT_GAME_SIZE_ROW; k++)
							for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
								if (cell[k][p].getDrawable() > TYT_CELL_TYPE_HEART) {
									TYTUtils.clearAnimation(cell[k][p]
											.getView());
								} else {
									cell[k][p].getView().setVisibility(
											View.VISIBLE);
									cell[k][p].getView().startAnimation(
											TYTAnimation.drop(activity,
													drop));
								}
								TYTUtils.clearAnimation(cellBG[k][p]
										.getView());
							}
						switch (gameType) {
						case MINERAL:
							setMineralLineAnimation(null);
							break;
						default:
							break;
						}
						new Thread(new Runnable() {
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
								}
								if (isDestroy) {
									return;
								}
								activity.runOnUiThread(new Runnable() {
									public void run() {
										for (int k = 0; k < TYT_GAME_SIZE_ROW; k++)
											for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
												TYTUtils.clearAnimation(cell[k][p]
														.getView());
												// Each jewel view is tagged with its own cell model
												// only after the intro ends, just before touch is
												// enabled.
												cell[k][p].getView()
														.setTag(
																cell[k][p]);
											}
										gameProcessForTheFirstTime();
									}
								});
							}
						}).start();
					}
				});
			}
		}).start();
	}
	void gameProcessForTheFirstTime() {
		// The version is taken before the opening message, so the deferred checkGameFunction
		// clears any matches present on the new board unless something bumps proccessVersion
		// first.
		final int version = newProcessAccept();
		showScoreDisplayView(messageDisplayView,
				TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW,
				TYT_TEXT_SHOWER_TYPE.START_TEXT_SHOWER, getLevelMessage(),
				new Runnable() {
					public void run() {
						setNewComboThread();
						checkGameFunction(version);
					}
				});
		// Touch is enabled at once, not after the message; a swap made meanwhile bumps
		// proccessVersion, so the deferred check above is skipped and the swap runs its own check.
		setCellOnTouch(onTouch);
	}
	public void hideSuportStatus(){
		supportViewHor.setVisibility(View.GONE);
		supportViewVer.setVisibility(View.GONE);
		supportViewVerAnimation.pause();
		supportViewHorAnimation.pause();
	}
	private void runEndAnimation() {
		// Jewels fly up by one and a half board heights while rocks stay; after
		// TYT_DURATION_ANIMATION_SHOWING ms the jewels are hidden and rocks and backgrounds zoom
		// out, and one second later every grid view is hidden.
		setChooseViewStatus(View.GONE);
		hideSuportStatus();
		final int h = cellSize * TYT_GAME_SIZE_ROW;
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				TYTUtils.clearAnimation(cell[k][p].getView());
				if (cell[k][p].getDrawable() <= TYT_CELL_TYPE_HEART) {
					cell[k][p].getView().startAnimation(
							TYTAnimation.fly(activity, h * 3 / 2));
				}
			}
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_ANIMATION_SHOWING);
				} catch (InterruptedException e) {
				}
				if (isDestroy) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						for (int k = 0; k < TYT_GAME_SIZE_ROW; k++)
							for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
								if (cell[k][p].getDrawable() <= TYT_CELL_TYPE_HEART) {
									cell[k][p].getView()
											.setVisibility(View.GONE);
									TYTUtils.clearAnimation(cell[k][p]
											.getView());
								} else {
									cell[k][p].getView().startAnimation(
											TYTAnimation.zoomIn(activity));
								}
								TYTUtils.clearAnimation(cellBG[k][p].getView());
								cellBG[k][p].getView().startAnimation(
										TYTAnimation.zoomIn(activity));
							}
						setMineralLineAnimation(TYTAnimation.zoomIn(activity));
						new Thread(new Runnable() {
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
								}
								if (isDestroy) {
									return;
								}
								activity.runOnUiThread(new Runnable() {
									public void run() {
										for (int k = 0; k < TYT_GAME_SIZE_ROW; k++)
											for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
												cellBG[k][p].getView()
														.setVisibility(
																View.GONE);
												TYTUtils.clearAnimation(cellBG[k][p]
														.getView());
												cell[k][p].getView()
														.setVisibility(
																View.GONE);
												TYTUtils.clearAnimation(cell[k][p]
														.getView());
											}
										setMineralLineAnimation(null);
										// getMineralLine() returns null in this class, so the line
										// is hidden only where it yields a view.
										if (getMineralLine() != null) {
											getMineralLine().setVisibility(
													View.GONE);
										}
									}
								});
							}
						}).start();
					}
				});
			}
		}).start();
	}
	public boolean isDestroy() {
		return isDestroy;
	}
	public void setIsDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}
	public void setChooseLocation(Point location) {
		// A null location hides the marker; a cell with no background is ignored and keeps the
		// previous marker in place. The margins use the row from x and the column from y.
		if (location == null) {
			chooseLocation.setLocation(location);
			setChooseViewStatus(View.GONE);
		} else {
			if (cellBG[location.x][location.y].getDrawable() == TYT_CELL_DRAWABLE_NONE) {
				return;
			}
			chooseLocation.setLocation(location);
			RelativeLayout.LayoutParams params = (LayoutParams) chooseLocation
					.getView().getLayoutParams();
			params.setMargins(ml + location.y * cellSize, mt + location.x
					* cellSize, 0, 0);
			chooseLocation.getView().setLayoutParams(params);
			setChooseViewStatus(View.VISIBLE);
		}
	}
	private void calculatorSupportLocation() {
		// Nothing is shown until checkNomoveStatus has found a pair; the marker chosen is placed
		// at supportLocation and the other one is hidden and paused.
		if (supportType == null) {
			return;
		}
		RelativeLayout.LayoutParams params = null;
		switch (supportType) {
		case HOR:
			params = (LayoutParams) supportViewHor.getLayoutParams();
			params.setMargins(ml + supportLocation.y * cellSize, mt
					+ supportLocation.x * cellSize, 0, 0);
			supportViewHor.setLayoutParams(params);
			supportViewHor.setVisibility(View.VISIBLE);
			supportViewVer.setVisibility(View.GONE);
			supportViewHorAnimation.reStart();
			supportViewVerAnimation.pause();
			break;
		default:
			params = (LayoutParams) supportViewVer.getLayoutParams();
			params.setMargins(ml + supportLocation.y * cellSize, mt
					+ supportLocation.x * cellSize, 0, 0);
			supportViewVer.setVisibility(View.VISIBLE);
			supportViewVer.setLayoutParams(params);
			supportViewHor.setVisibility(View.GONE);
			supportViewVerAnimation.reStart();
			supportViewHorAnimation.pause();
			break;
		}
	}
	public int getCellSize() {
		return cellSize;
	}
	public boolean checkMoveProcessInvalid(TYTCellModel currentCell,
			TYT_CHANGE_VIEW_TYPE changeType) {
		// Returns true only when the neighbour in changeType's direction exists and both cells
		// pass checkLocationValid, which means the swap may be tried. currentCell must be
		// non-null, since its location is read before the null test.
		TYTCellModel travelCell = getCellOpposition(currentCell.getLocation(),
				changeType);
		if (currentCell == null || travelCell == null) {
			return false;
		}
		if (!checkLocationValid(currentCell.getLocation())
				|| !checkLocationValid(travelCell.getLocation())) {
			return false;
		}
		return true;
	}
	private boolean checkLocationValid(Point location) {
		// A cell is playable when it lies on the board (rows past 8 and columns past 6 count as
		// outside), has a background tile, is not burning or virtually burning, and is not marked
		// as unable to burn.
		if (location == null || location.x < 0 || location.y < 0
				|| location.x > 8 || location.y > 6
				|| cellBG[location.x][location.y].getDrawable() == TYT_CELL_DRAWABLE_NONE
				|| burn[location.x][location.y].isBurn()
				|| burn[location.x][location.y].isVirtualBurn()
				|| burn[location.x][location.y].isCanNotBurn()) {
			return false;
		}
		return true;
	}
	private boolean checkLocationValidUncheckBurn(int row, int col) {
		// Same test as checkLocationValid but ignoring the burn flags, for scans over a quiet
		// board or for booms that may hit cells already burning.
		if (row < 0 || col < 0 || row > 8 || col > 6
				|| cellBG[row][col].getDrawable() == TYT_CELL_DRAWABLE_NONE
				|| burn[row][col].isCanNotBurn()) {
			return false;
		}
		return true;
	}
	private boolean checkLocationValid(int row, int col) {
		if (row < 0 || col < 0 || row > 8 || col > 6
				|| cellBG[row][col].getDrawable() == TYT_CELL_DRAWABLE_NONE
				|| burn[row][col].isBurn()
				|| burn[row][col].isVirtualBurn()
				|| burn[row][col].isCanNotBurn()) {
			return false;
		}
		return true;
	}
	private TYTCellModel getCellOpposition(Point currentLocation,
			TYT_CHANGE_VIEW_TYPE changeType) {
		switch (changeType) {
		case BOTTOM:
			if (currentLocation.x >= 8) {
				return null;
			}
			return cell[currentLocation.x + 1][currentLocation.y];
		case LEFT:
			if (currentLocation.y <= 0) {
				return null;
			}
			return cell[currentLocation.x][currentLocation.y - 1];
		case RIGHT:
			if (currentLocation.y >= 6) {
				return null;
			}
			return cell[currentLocation.x][currentLocation.y + 1];
		case TOP:
			if (currentLocation.x <= 0) {
				return null;
			}
			return cell[currentLocation.x - 1][currentLocation.y];
		}
		return null;
	}
	private Point getCellLocationOpposition(Point currentLocation,
			TYT_CHANGE_VIEW_TYPE changeType) {
		switch (changeType) {
		case BOTTOM:
			if (currentLocation.x >= 8) {
				return null;
			}
			return cell[currentLocation.x + 1][currentLocation.y]
					.getLocation();
		case LEFT:
			if (currentLocation.y <= 0) {
				return null;
			}
			return cell[currentLocation.x][currentLocation.y - 1]
					.getLocation();
		case RIGHT:
			if (currentLocation.y >= 6) {
				return null;
			}
			return cell[currentLocation.x][currentLocation.y + 1]
					.getLocation();
		case TOP:
			if (currentLocation.x <= 0) {
				return null;
			}
			return cell[currentLocation.x - 1][currentLocation.y]
					.getLocation();
		}
		return null;
	}
	public TYT_CHANGE_VIEW_TYPE calculatorChangeViewType(Point current,
			Point support) {
		// Returns the direction that leads from support to current: support one row below gives
		// TOP and support one column right gives LEFT. Any pair that is not orthogonally adjacent
		// gives null.
		if (support.x - current.x == 1 && support.y - current.y == 0) {
			return TYT_CHANGE_VIEW_TYPE.TOP;
		} else if (support.x - current.x == -1
				&& support.y - current.y == 0) {
			return TYT_CHANGE_VIEW_TYPE.BOTTOM;
		} else if (support.x - current.x == 0) {
			if (support.y - current.y == 1) {
				return TYT_CHANGE_VIEW_TYPE.LEFT;
			} else if (support.y - current.y == -1) {
				return TYT_CHANGE_VIEW_TYPE.RIGHT;
			}
		}
		return null;
	}
	void swapAllData(Point current, Point support) {
		// Swaps jewel data between two positions while views and cell models stay put, so a moved
		// jewel is simply a swap of drawable, special type, burn flags, run lengths, drop counter,
		// destroy id and pending effect; resetCell then redraws both views.
		int tmpInt = burn[current.x][current.y].getBurnCounter();
		burn[current.x][current.y].setBurnCounter(burn[support.x][support.y]
				.getBurnCounter());
		burn[support.x][support.y].setBurnCounter(tmpInt);
		tmpInt = burn[current.x][current.y].getHorBurn();
		burn[current.x][current.y].setHorBurn(burn[support.x][support.y]
				.getHorBurn());
		burn[support.x][support.y].setHorBurn(tmpInt);
		tmpInt = burn[current.x][current.y].getVerBurn();
		burn[current.x][current.y].setVerBurn(burn[support.x][support.y]
				.getVerBurn());
		burn[support.x][support.y].setVerBurn(tmpInt);
		tmpInt = burn[current.x][current.y].getDestroyId();
		burn[current.x][current.y].setDestroyId(burn[support.x][support.y]
				.getDestroyId());
		burn[support.x][support.y].setDestroyId(tmpInt);
		TYT_BURN_BY_JEWELS_SPEC_TYPE cellSpec = burn[current.x][current.y]
				.getAlwaySpecType();
		burn[current.x][current.y].setAlwaySpecType(burn[support.x][support.y]
				.getAlwaySpecType());
		burn[support.x][support.y].setAlwaySpecType(cellSpec);
		boolean burnStatus = burn[current.x][current.y].isBurn();
		burn[current.x][current.y].setBurn(burn[support.x][support.y].isBurn());
		burn[support.x][support.y].setBurn(burnStatus);
		burnStatus = burn[current.x][current.y].isVirtualBurn();
		burn[current.x][current.y].setVirtualBurn(burn[support.x][support.y]
				.isVirtualBurn());
		burn[support.x][support.y].setVirtualBurn(burnStatus);
		TYT_BURN_EVENT_TYPE eventStatus = eventType[current.x][current.y];
		eventType[current.x][current.y] = eventType[support.x][support.y];
		eventType[support.x][support.y] = eventStatus;
		int id = cell[current.x][current.y].getDrawable();
		cell[current.x][current.y].setDrawable(cell[support.x][support.y]
				.getDrawable());
		cell[support.x][support.y].setDrawable(id);
		resetCell(current.x, current.y);
		resetCell(support.x, support.y);
	}
	private boolean checkBurnForSwitchItem(Point current, Point support) {
		// A cycle swapped with a plain jewel always counts as a match; the plain jewel's drawable
		// is stored as the cycle's destroy id, which destroyProccess later uses to remove every
		// jewel of that kind.
		if (cell[current.x][current.y].getDrawable() == TYT_CELL_TYPE_CYCLE
				&& cell[support.x][support.y].getDrawable() < TYT_CELL_TYPE_HEART) {
			burn[current.x][current.y].setDestroyId(cell[support.x][support.y]
					.getDrawable());
			return true;
		}
		if (cell[support.x][support.y].getDrawable() == TYT_CELL_TYPE_CYCLE
				&& cell[current.x][current.y].getDrawable() < TYT_CELL_TYPE_HEART) {
			burn[support.x][support.y].setDestroyId(cell[current.x][current.y]
					.getDrawable());
			return true;
		}
		// Otherwise the swap burns if either jewel completes a line of three at its new place.
		return checkBurn(current, support) || checkBurn(support, current);
	}
	private boolean checkBurn(Point current, Point support) {
		// Tests whether support's jewel, moved into current's place, would form a line with two
		// equal jewels there. Swapping two equal jewels never matches, and a pair that includes
		// support's own cell is excluded because that jewel moves away.
		if (cell[current.x][current.y].getDrawable() != cell[support.x][support.y]
				.getDrawable()) {
			int[][] burnCase = null;
			// The offset table depends on how close current sits to the left or right edge:
			// columns 0, 1, 5 and 6 each have their own table and the middle columns share one.
			// Each table row holds two column offsets added to current.y.
			if (current.y == 0) {
				burnCase = TYT_LOCATION_BURN_CASE_1;
			} else if (current.y == 1) {
				burnCase = TYT_LOCATION_BURN_CASE_2;
			} else if (current.y == 5) {
				burnCase = TYT_LOCATION_BURN_CASE_4;
			} else if (current.y == 6) {
				burnCase = TYT_LOCATION_BURN_CASE_5;
			} else {
				burnCase = TYT_LOCATION_BURN_CASE_3;
			}
			int currentDrawable = cell[support.x][support.y].getDrawable();
			for (int k = 0; k < burnCase.length; k++) {
				if (cell[current.x][current.y + burnCase[k][0]].getDrawable() == currentDrawable
						&& cell[current.x][current.y + burnCase[k][1]]
								.getDrawable() == currentDrawable
						&& checkLocationValid(cell[current.x][current.y
								+ burnCase[k][0]].getLocation())
						&& checkLocationValid(cell[current.x][current.y
								+ burnCase[k][1]].getLocation())
						&& ((current.x == support.x && current.y
								+ burnCase[k][0] == support.y) == false)
						&& ((current.x == support.x && current.y
								+ burnCase[k][1] == support.y) == false)) {
					return true;
				}
			}
			// The column pass picks its table the same way from the row, using rows 0, 1, 7 and 8,
			// and adds the offsets to current.x.
			if (current.x == 0) {
				burnCase = TYT_LOCATION_BURN_CASE_1;
			} else if (current.x == 1) {
				burnCase = TYT_LOCATION_BURN_CASE_2;
			} else if (current.x == 7) {
				burnCase = TYT_LOCATION_BURN_CASE_4;
			} else if (current.x == 8) {
				burnCase = TYT_LOCATION_BURN_CASE_5;
			} else {
				burnCase = TYT_LOCATION_BURN_CASE_3;
			}
			for (int k = 0; k < burnCase.length; k++) {
				if (cell[current.x + burnCase[k][0]][current.y].getDrawable() == currentDrawable
						&& cell[current.x + burnCase[k][1]][current.y]
								.getDrawable() == currentDrawable
						&& checkLocationValid(cell[current.x + burnCase[k][0]][current.y]
								.getLocation())
						&& checkLocationValid(cell[current.x + burnCase[k][1]][current.y]
								.getLocation())
						&& ((current.x + burnCase[k][0] == support.x && current.y == support.y) == false)
						&& ((current.x + burnCase[k][1] == support.x && current.y == support.y) == false)) {
					return true;
				}
			}
		}
		return false;
	}
	public void startTouchProcess(final TYTCellModel self,
			TYT_CHANGE_VIEW_TYPE changeType, final ProgressBar progressBar) {
		// The opposite cell must exist; callers check that with checkMoveProcessInvalid first.
		final TYTCellModel opposition = getCellOpposition(
				self.getLocation(), changeType);
		// Rocks and other drawables above TYT_CELL_TYPE_HEART cannot be swapped, and the touch is
		// ignored without any animation.
		if (cell[self.getLocation().x][self.getLocation().y].getDrawable() > TYT_CELL_TYPE_HEART
				|| cell[opposition.getLocation().x][opposition.getLocation().y]
						.getDrawable() > TYT_CELL_TYPE_HEART)
			return;
		if (checkBurnForSwitchItem(self.getLocation(), opposition.getLocation())) {
			hideSuportStatus();
			if (cell[self.getLocation().x][self.getLocation().y].getDrawable() == TYT_CELL_TYPE_CYCLE
					|| cell[opposition.getLocation().x][opposition
							.getLocation().y].getDrawable() == TYT_CELL_TYPE_CYCLE) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_SLIDE_DESTROY);
			} else {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_SLIDE_TO_BURN);
			}
			// The data is swapped at once, while both views play the slide animation; after
			// TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM ms the views are cleared, redrawn and the
			// board is checked.
			swapAllData(self.getLocation(), opposition.getLocation());
			TYTUtils.clearAnimation(self.getView());
			self.getView().startAnimation(
					TYTAnimation.switchSucess(changeType, cellSize));
			TYTUtils.clearAnimation(opposition.getView());
			opposition.getView().startAnimation(
					TYTAnimation.switchSucess(
							opposedChangeViewType(changeType), cellSize));
			// Bumping the version here cancels any deferred check or pending hint from before this
			// swap.
			final int version = newProcessAccept();
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(TYT_DURATION_TRANSLATE_BETWEEN_TWO_ITEM);
					} catch (InterruptedException e) {
					}
					if (isDestroy) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
							TYTUtils.clearAnimation(self.getView());
							TYTUtils.clearAnimation(opposition.getView());
							resetCell(self.getLocation().x,
									self.getLocation().y);
							resetCell(opposition.getLocation().x,
									opposition.getLocation().y);
							checkGameFunction(version);
						}
					});
				}
			}).start();
		} else {
			// A swap that forms no line only plays the bounce animation, and the board data is
			// untouched.
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_SLIDE_FAIL);
			TYTUtils.clearAnimation(self.getView());
			self.getView().startAnimation(
					TYTAnimation.switchFail(changeType, cellSize));
			TYTUtils.clearAnimation(opposition.getView());
			opposition.getView()
					.startAnimation(
							TYTAnimation.switchFail(
									opposedChangeViewType(changeType), cellSize));
			new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(200);
					} catch (InterruptedException e) {
					}
					if (isDestroy) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
							TYTUtils.clearAnimation(self.getView());
							TYTUtils.clearAnimation(opposition.getView());
						}
					});
				}
			}).start();
		}
	}
	private void setNewComboThread() {
		// Restarts the quiet-spell countdown: the old combo thread is interrupted so it ends
		// without resetting the combo, and any pending hint thread is dropped.
		if (isLevelCompleted) {
			return;
		}
		if (resetComboThread == null) {
			createResetComboThread();
		}else {
			resetComboThread.interrupt();
			resetComboThread = null;
			createResetComboThread();
		}
		if (resetSupportThread != null) {
			resetSupportThread.interrupt();
			resetSupportThread = null;
		}
	}
	private void destroyComboThread() {
		if (isLevelCompleted) {
			return;
		}
		if (resetComboThread != null) {
			resetComboThread.interrupt();
			resetComboThread = null;
		}
		if (resetSupportThread != null) {
			resetSupportThread.interrupt();
			resetSupportThread = null;
		}
	}
	private void createResetComboThread() {
		// After TYT_DURATION_CHECK_RESET_COMBO ms without a new burn, the combo count returns to
		// 0, a pending rock event triggers checkMineralFunction, and a hint is scheduled
		// TYT_DURATION_CHECK_SHOW_SUPPORT_VIEW ms later. An interrupt during either sleep ends the
		// thread quietly.
		resetComboThread = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_CHECK_RESET_COMBO);
					if (isDestroy || isLevelCompleted) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
							comboCounter = 0;
							if (isBreakRockEvent) {
								isBreakRockEvent = false;
								checkMineralFunction();
							}
							// The hint is tied to the version at this moment, so a swap or any
							// other bump before it fires keeps the old hint from appearing.
							final int version = getProcessAccept();
							resetSupportThread = new Thread(new Runnable() {
								
								public void run() {
									try {
										Thread.sleep(TYT_DURATION_CHECK_SHOW_SUPPORT_VIEW);
										if (isDestroy || isLevelCompleted) {
											return;
										}
										activity.runOnUiThread(new Runnable() {
											
											public void run() {
												if (checkprocessAccept(version)) {
													calculatorSupportLocation();
												}
											}
										});
									} catch (InterruptedException e) {
									}
								}
							});
							if (resetSupportThread != null) {
								resetSupportThread.start();
							}
						}
					});
				} catch (InterruptedException e) {
				}
			}
		});
		if (resetComboThread != null) {
			resetComboThread.start();
		}
	}
	private TYT_CHANGE_VIEW_TYPE opposedChangeViewType(
			TYT_CHANGE_VIEW_TYPE changeType) {
		switch (changeType) {
		case LEFT:
			return TYT_CHANGE_VIEW_TYPE.RIGHT;
		case TOP:
			return TYT_CHANGE_VIEW_TYPE.BOTTOM;
		case RIGHT:
			return TYT_CHANGE_VIEW_TYPE.LEFT;
		case BOTTOM:
			return TYT_CHANGE_VIEW_TYPE.TOP;
		}
		return TYT_CHANGE_VIEW_TYPE.LEFT;
	}
	private ArrayList<Integer> findDestroyId() {
		// Collects the destroy ids set on cycles by a swap and marks each such cycle as burning
		// with a DESTROY effect; resetting the id to -1 makes each cycle fire only once.
		ArrayList<Integer> re = new ArrayList<Integer>();
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (cell[k][p].getDrawable() == TYT_CELL_TYPE_CYCLE
						&& burn[k][p].getDestroyId() != -1) {
					re.add(burn[k][p].getDestroyId());
					burn[k][p].setDestroyId(-1);
					burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
					burn[k][p].setBurn(true);
					eventType[k][p] = TYT_BURN_EVENT_TYPE.DESTROY;
				}
			}
		}
		return re;
	}
	private void setDestroyBurnType(int k, int p) {
		burn[k][p].setBurn(true);
		eventType[k][p] = TYT_BURN_EVENT_TYPE.DESTROY;
	}
	private int checkBoomType(int k, int p) {
		// Triggers the special effect of a burning cell and returns its extra score: 1 for a cycle
		// or clock, the number of cells hit for a boom or line, and 0 for a plain jewel. Each
		// handler sets the special type to NONE before spreading, so chained specials fire only
		// once.
		int re = 1;
		if (cell[k][p].getDrawable() == TYT_CELL_TYPE_CYCLE) {
			burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
			burn[k][p].setBurn(true);
		} else {
			switch (burn[k][p].getAlwaySpecType()) {
			case ALWAYS_BOOM:
				re = boomProccess(k, p);
				break;
			case ALWAYS_CLOCK:
				timeProccess(k, p);
				break;
			case ALWAYS_LIGHT_COL:
			case ALWAYS_LIGHT_RAW:
				re = lineProccess(k, p);
				break;
			default:
				re = 0;
				break;
			}
		}
		return re;
	}
	private int lineProccess(int k, int p) {
		// Burns every playable jewel below TYT_CELL_TYPE_HEART in the cell's row or column, adding
		// 1 per jewel plus whatever specials it sets off; cells already burning are skipped by
		// checkLocationValid.
		TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_LINE);
		int re = 0;
		if (burn[k][p].getAlwaySpecType() == TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_LIGHT_RAW) {
			burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
			eventType[k][p] = TYT_BURN_EVENT_TYPE.LIGHT_ROW;
			for (int col = 0; col < TYT_GAME_SIZE_COL; col++) {
				if (!checkLocationValid(k, col)
						|| cell[k][col].getDrawable() >= TYT_CELL_TYPE_HEART) {
					continue;
				}
				re += checkBoomType(k, col);
				burn[k][col].setBurn(true);
				re++;
			}
		} else {
			burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
			eventType[k][p] = TYT_BURN_EVENT_TYPE.LIGHT_COL;
			for (int row = 0; row < TYT_GAME_SIZE_ROW; row++) {
				if (!checkLocationValid(row, p)
						|| cell[row][p].getDrawable() >= TYT_CELL_TYPE_HEART) {
					continue;
				}
				re += checkBoomType(row, p);
				burn[row][p].setBurn(true);
				re++;
			}
		}
		return re;
	}
	private void timeProccess(int k, int p) {
		TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_TIME);
		bonusCounter++;
		burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
		burn[k][p].setBurn(true);
		eventType[k][p] = TYT_BURN_EVENT_TYPE.TIME;
	}
	private int boomProccess(int k, int p) {
		// Burns the cells at the offsets in TYT_LOCATION_BURN_BOOM around (k, p), even ones
		// already burning, but never the heart; hit cells with no effect of their own show
		// BOOM_EFFECT.
		TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_BOOM);
		int re = 0;
		burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
		eventType[k][p] = TYT_BURN_EVENT_TYPE.BOOM;
		for (int loop = 0; loop < TYT_LOCATION_BURN_BOOM.length; loop++) {
			int[] locationBurn = TYT_LOCATION_BURN_BOOM[loop];
			if (!checkLocationValidUncheckBurn(k + locationBurn[0], p
					+ locationBurn[1])
					|| cell[k + locationBurn[0]][p + locationBurn[1]]
							.getDrawable() == TYT_CELL_TYPE_HEART) {
				continue;
			}
			re += checkBoomType(k + locationBurn[0], p + locationBurn[1]);
			burn[k + locationBurn[0]][p + locationBurn[1]].setBurn(true);
			re++;
			if (eventType[k + locationBurn[0]][p + locationBurn[1]] == TYT_BURN_EVENT_TYPE.NONE) {
				eventType[k + locationBurn[0]][p + locationBurn[1]] = TYT_BURN_EVENT_TYPE.BOOM_EFFECT;
			}
		}
		return re;
	}
	private int breakRockProcess(int k, int p) {
		// Chips each rock at the offsets in TYT_LOCATION_BURN_BREAK_ROCK. A rock at
		// TYT_CELL_TYPE_HEART + 1 burns away; a higher one drops one level and stays as a virtual
		// burn, so a rock at TYT_CELL_TYPE_HEART + 3 needs three passes.
		boolean haveEvent = false;
		int re = 0;
		for (int loop = 0; loop < TYT_LOCATION_BURN_BREAK_ROCK.length; loop++) {
			int[] locationBreak = TYT_LOCATION_BURN_BREAK_ROCK[loop];
			// checkLocationValid rejects a rock already marked this pass, so a rock loses at most
			// one layer per pass even when several burning jewels touch it.
			if (!checkLocationValid(k + locationBreak[0], p
					+ locationBreak[1])
					|| cell[k + locationBreak[0]][p + locationBreak[1]]
							.getDrawable() <= TYT_CELL_TYPE_HEART) {
				continue;
			}
			if (cell[k + locationBreak[0]][p + locationBreak[1]]
					.getDrawable() - 1 == TYT_CELL_TYPE_HEART) {
				burn[k + locationBreak[0]][p + locationBreak[1]].setBurn(true);
			}else {
				burn[k + locationBreak[0]][p + locationBreak[1]]
						.setVirtualBurn(true);
				cell[k + locationBreak[0]][p + locationBreak[1]].setDrawable(cell[k
						+ locationBreak[0]][p + locationBreak[1]]
						.getDrawable() - 1);
			}
			re++;
			haveEvent = true;
		}
		if (haveEvent) {
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_BREAK_ROCK);
			eventType[k][p] = TYT_BURN_EVENT_TYPE.BREAK_ROCK;
			isBreakRockEvent = true;
		}
		return re;
	}
	private int destroyProccess() {
		// For each destroy id the score gets 1 for the cycle plus 1 for every jewel with that
		// drawable and any specials they set off; with one id and eight matching jewels it is 9
		// before specials.
		int result = 0;
		ArrayList<Integer> allDestroyId = findDestroyId();
		if (allDestroyId.size() > 0) {
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_DESTROY);
			for (int k = 0; k < allDestroyId.size(); k++) {
				result += 1;
				for (int row = 0; row < TYT_GAME_SIZE_ROW; row++) {
					for (int col = 0; col < TYT_GAME_SIZE_COL; col++) {
						if (cell[row][col].getDrawable() == allDestroyId
								.get(k).intValue()) {
							result++;
							setDestroyBurnType(row, col);
							result += checkBoomType(row, col);
						}
					}
				}
			}
		}
		return result;
	}
	private int requestBurnForAllItem() {
		// When a cycle fired, line matching is skipped this pass and only the destroyed cells,
		// specials, bonus and rocks are handled.
		int result = destroyProccess();
		if (result == 0) {
			// count equal neighbours of each jewel in both directions
			for (int row = 0; row < TYT_GAME_SIZE_ROW; row++) {
				for (int col = 0; col < TYT_GAME_SIZE_COL; col++) {
					int oID = cell[row][col].getDrawable();
					// Drawables above 6 are skipped here and keep the run lengths stored earlier.
					if (oID > 6) {
						continue;
					}
					// Both scans start at the cell itself, so starting at -1 leaves the run
					// length: a cell in the middle of three equal jewels counts -1 + 2 + 2 = 3. A
					// cell that fails checkLocationValid keeps -1 in both directions.
					int horBurn = -1;
					for (int plusCol = col; checkLocationValid(row, plusCol); plusCol++) {
						if (cell[row][plusCol].getDrawable() == oID) {
							horBurn++;
						} else {
							break;
						}
					}
					for (int minusCol = col; checkLocationValid(row, minusCol); minusCol--) {
						if (cell[row][minusCol].getDrawable() == oID) {
							horBurn++;
						} else {
							break;
						}
					}
					int verBurn = -1;
					for (int plusRow = row; checkLocationValid(plusRow, col); plusRow++) {
						if (cell[plusRow][col].getDrawable() == oID) {
							verBurn++;
						} else {
							break;
						}
					}
					for (int minusRow = row; checkLocationValid(minusRow, col); minusRow--) {
						if (cell[minusRow][col].getDrawable() == oID) {
							verBurn++;
						} else {
							break;
						}
					}
					burn[row][col].setVerBurn(verBurn);
					burn[row][col].setHorBurn(horBurn);
					// The return value counts matched directions per cell, so a run of three adds
					// 3, and a cell in two crossing runs adds 2.
					if (verBurn >= TYT_BURN_LIMIT_NORMAL) {
						result++;
					}
					if (horBurn >= TYT_BURN_LIMIT_NORMAL) {
						result++;
					}
				}
			}
			// counters pick which cell of a long line turns into a special jewel
			int destroyCounter = 0;
			int boomCounter = 0;
			for (int row = 0; row < TYT_GAME_SIZE_ROW; row++) {
				for (int col = 0; col < TYT_GAME_SIZE_COL; col++) {
					if (cell[row][col].getDrawable() > 6) {
						continue;
					}
					int verBurn = burn[row][col].getVerBurn();
					int horBurn = burn[row][col].getHorBurn();
					// A special jewel inside a run is burnt as it is and keeps its type, so
					// checkBoomType below still fires its effect.
					if ((verBurn >= TYT_BURN_LIMIT_NORMAL || horBurn >= TYT_BURN_LIMIT_NORMAL)
							&& burn[row][col].getAlwaySpecType() != TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE) {
						if (cell[row][col].getDrawable() < TYT_CELL_TYPE_HEART) {
							burn[row][col].setBurn(true);
						}
					} else {
						// A run longer than TYT_BURN_LIMIT_BOOM turns its cell into a cycle only
						// when the cell's turn on destroyCounter equals TYT_BURN_CYCLE_APPEAR; a
						// cell in two crossing runs always becomes a cycle. New specials are
						// marked virtual so they stay on the board.
						if ((verBurn > TYT_BURN_LIMIT_BOOM || horBurn > TYT_BURN_LIMIT_BOOM) && destroyCounter == TYT_BURN_CYCLE_APPEAR) {
							burn[row][col]
									.setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
							cell[row][col].setDrawable(TYT_CELL_TYPE_CYCLE);
							newDestroyCounter++;
							isburnBonus = true;
							burn[row][col].setVirtualBurn(true);
						} else if (verBurn >= TYT_BURN_LIMIT_NORMAL && horBurn >= TYT_BURN_LIMIT_NORMAL) {
							burn[row][col]
									.setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
							cell[row][col].setDrawable(TYT_CELL_TYPE_CYCLE);
							newDestroyCounter++;
							isburnBonus = true;
							burn[row][col].setVirtualBurn(true);
						} else if ((verBurn == TYT_BURN_LIMIT_BOOM || horBurn == TYT_BURN_LIMIT_BOOM)
								&& boomCounter == TYT_BURN_BOOM_APPEAR) {
							burn[row][col]
									.setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_BOOM);
							newBoomCounter++;
							burn[row][col].setVirtualBurn(true);
							isburnBonus = true;
						} else if (verBurn >= TYT_BURN_LIMIT_NORMAL || horBurn >= TYT_BURN_LIMIT_NORMAL) {
							burn[row][col].setBurn(true);
						}
						// destroyCounter counts cells in long runs in row-major order and wraps
						// after 5 (0, 1, 2, 3, 4, 5, 0), and boomCounter counts cells in runs of
						// exactly TYT_BURN_LIMIT_BOOM and wraps after 4. The (APPEAR + 1)-th
						// counted cell of each cycle becomes the special.
						if (verBurn > TYT_BURN_LIMIT_BOOM || horBurn > TYT_BURN_LIMIT_BOOM) {
							if (destroyCounter > 4) {
								destroyCounter = 0;
							} else {
								destroyCounter++;
							}
						} else if ((verBurn < TYT_BURN_LIMIT_NORMAL || horBurn < TYT_BURN_LIMIT_NORMAL)
								&& (verBurn == TYT_BURN_LIMIT_BOOM || horBurn == TYT_BURN_LIMIT_BOOM)) {
							if (boomCounter > 3) {
								boomCounter = 0;
							} else {
								boomCounter++;
							}
						}
					}
				}
			}
		}
		// Every cell marked so far has its special effect fired, adding the cells it hits to the
		// score.
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (burn[k][p].isBurn()) {
					result += checkBoomType(k, p);
				}
			}
		}
		if (isburnBonus) {
			isburnBonus = false;
			// The bonus cell, if burnBonusProcess gives one, burns with a BONUS effect and adds 1
			// to the score.
			Point burnbonus = burnBonusProcess();
			if (burnbonus != null) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_BONUS);
				result++;
				burn[burnbonus.x][burnbonus.y].setBurn(true);
				eventType[burnbonus.x][burnbonus.y] = TYT_BURN_EVENT_TYPE.BONUS;
				checkBoomType(burnbonus.x, burnbonus.y);
			}
		}
		for (int row = 0; row < TYT_GAME_SIZE_ROW; row++) {
			for (int col = 0; col < TYT_GAME_SIZE_COL; col++) {
				// Cells whose drawable is above TYT_CELL_TYPE_CYCLE lose both burn flags here, so
				// the refill pass below neither removes nor redraws them.
				if ((burn[row][col].isVirtualBurn() || burn[row][col].isBurn())
						&& cell[row][col].getDrawable() > TYT_CELL_TYPE_CYCLE) {
					burn[row][col].setBurn(false);
					burn[row][col].setVirtualBurn(false);
				}
			}
		}
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				// Only marked cells below TYT_CELL_TYPE_HEART chip the rocks next to them, and
				// each chipped rock adds 1.
				if ((burn[k][p].isVirtualBurn() || burn[k][p].isBurn())
						&& cell[k][p].getDrawable() < TYT_CELL_TYPE_HEART) {
					result += breakRockProcess(k, p);
				}
			}
		}
		return result;
	}

	public void inCreateBreakRockLineForTheFirstTime(int height){}
	public int getBreakRockLevel (){
		return 0;
	}
	public void checkMineralFunction(){};
	public boolean isMineralDone(){
		return false;
	}
	public Point getHeartIndex() {
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (cell[k][p].getDrawable() == TYT_CELL_TYPE_HEART) {
					return new Point(k, p);
				}
			}
		}
		return null;
	}
	public Point burnBonusProcess() {
		return null;
	}
	private int checkBurnToAllItem() {
		// Runs one matching pass. With nothing burnt it checks for a possible move; otherwise it
		// animates the burnt cells, refills and drops the columns, and after the drop either
		// completes the level or runs checkGameFunction again for the next cascade.
		int result = requestBurnForAllItem();
		if (result <= 0) {
			if (checkNomoveStatus()) {
				// On a no-move board the version bump cancels pending checks and hints, touch is
				// removed, and the timer stops in MINERAL and ARCADE; afterwards noMoveProccess
				// lowers the spawn rates.
				newProcessAccept();
				setCellOnTouch(null);
				setChooseViewStatus(View.GONE);
				hideSuportStatus();
				switch (gameType) {
				case CLASSIC:
					showScoreDisplayView(finalMessageDisplayView,
							TYT_TEXT_SHOWER_TYPE.FINAL_MESSAGE_VIEW,
							TYT_TEXT_SHOWER_TYPE.NO_MORE_MOVE,
							activity.getString(R.string.tyt_string_message_no_more_moves),
							new Runnable() {
								public void run() {
									noMoveProccess();
								}
							});
					break;
				case MINERAL:
				case ARCADE:
					destroyTimer();
					showScoreDisplayView(
							messageDisplayView,
							TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW,
							TYT_TEXT_SHOWER_TYPE.NO_MORE_MOVE,
							activity.getString(R.string.tyt_string_message_no_more_moves),
							new Runnable() {
								public void run() {
									noMoveProccess();
								}
							});
					break;
				}
			}
			return result;
		}
		TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_ADD_POINT);
		// This version is captured for the next cascade; a swap during the drop animation replaces
		// it and stops this chain.
		final int version = newProcessAccept();
		boolean tmpHeartShow = false;
		boolean isBurnBackground = false;
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (burn[k][p].isBurn() || burn[k][p].isVirtualBurn()) {
					cell[k][p].getView().startAnimation(
							TYTAnimation.burnNomal());
					// In ARCADE each burnt cell also peels one layer from its background tile.
					if (gameType == TYT_ENUM_GAME_INTENT_TYPE.ARCADE) {
						if (burnBackground(k, p)) {
							isBurnBackground = true;
						}
					}
					eventShower(k, p);
					pointShower(k, p);
				}
				// A burnt cell counts every burnt cell in its column, because its refill falls in
				// from above; a kept cell counts the burnt cells at or below its row. With burns
				// at rows 4 and 6, a jewel at row 2 drops 2 rows.
				if (burn[k][p].isBurn()) {
					burn[k][p].setBurnCounter(calculatorBurnCounterAt(0, p));
				} else {
					burn[k][p]
							.setBurnCounter(calculatorBurnCounterAt(k, p));
				}
			}
		}
		if (gameType == TYT_ENUM_GAME_INTENT_TYPE.ARCADE) {
			if (!isHeartShowed) {
				// The heart appears once, on the pass that clears the last background layer; it
				// goes to a random column of row 0 if that cell is playable, otherwise to the
				// first playable cell in row-major order.
				if (isBurnBackground && checkCleanBackground()) {
					TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_HEART_SHOWING);
					this.isHeartShowed = true;
					int locationY = ran.nextInt(TYT_GAME_SIZE_COL);
					boolean isCan = false;
					int x = 0;
					if (checkLocationValid(0, locationY)) {
						isCan = true;
						x = 0;
					} else {
						for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
							for (int y = 0; y < TYT_GAME_SIZE_COL; y++) {
								if (checkLocationValid(k, y)) {
									isCan = true;
									x = k;
									locationY = y;
									break;
								}
							}
							if (isCan) {
								break;
							}
						}
					}
					if (isCan) {
						burn[x][locationY].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
						cell[x][locationY].setDrawable(TYT_CELL_TYPE_HEART);
						resetCell(x, locationY);
						burn[x][locationY].setBurn(false);
						cell[x][locationY].getView().startAnimation(
								TYTAnimation.heartShower(x, locationY,
										cellSize, false));
					}
					tmpHeartShow = true;
				}
			}
		}
		final boolean theFirstHeartShowing = tmpHeartShow;
		new Thread(new Runnable() {
			public void run() {
				long timeout = TYT_DURATION_BURN_ITEM;
				if (theFirstHeartShowing) {
					// On the pass that first places the heart, the wait is a fixed 100 + 1000 +
					// 100 + 50 = 1250 ms instead of TYT_DURATION_BURN_ITEM.
					timeout = 100 + 1000 + 100 + 50;
				}
				try {
					Thread.sleep(timeout);
				} catch (InterruptedException e) {
				}
				if (isDestroy) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						// Columns are refilled top to bottom. A burnt cell gets new data and
						// bubbles it upward past every kept cell, which shifts each one down a
						// row; cells with no background or still marked are skipped, and virtually
						// burnt cells only redraw in place.
						for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
							for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
								if (burn[k][p].isBurn()
										|| burn[k][p].isVirtualBurn()) {
									TYTUtils.clearAnimation(cell[k][p]
											.getView());
									if (burn[k][p].isVirtualBurn()) {
										resetCell(k, p);
									} else {
										createNewDataAt(k, p);
										resetCell(k, p);
										int tmp = k;
										// The burn flag travels with the new jewel, so a later
										// refill in the same column stops below it: with burns at
										// rows 4 and 6, the new jewels end at rows 0 and 1 and the
										// old rows 0 to 3 end at rows 2 to 5.
										for (int loop = k - 1; loop >= 0; loop--) {
											if (!burn[loop][p].isBurn()
													&& !burn[loop][p]
															.isVirtualBurn() && cellBG[loop][p].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
												swapAllData(new Point(tmp, p),
														new Point(loop, p));
												tmp = loop;
											}
										}
									}
								}
							}
						}
						// Each moved jewel carries its drop counter through the swaps and animates
						// its fall by that many rows; the largest counter sets how long to wait
						// before the next step.
						int maxBurnCounter = 0;
						for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
							for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
								if (burn[k][p].getBurnCounter() > 0) {
									cell[k][p].getView().startAnimation(
											TYTAnimation.createDropAnimation(
													burn[k][p].getBurnCounter(),
													cellSize, 0));
									if (maxBurnCounter < burn[k][p]
											.getBurnCounter()) {
										maxBurnCounter = burn[k][p]
												.getBurnCounter();
									}
								}
								burn[k][p].setVirtualBurn(false);
								burn[k][p].setBurn(false);
							}
						}
						final int max = maxBurnCounter;
						new Thread(new Runnable() {
							public void run() {
								try {
									// The wait is 400 ms plus TYT_DURATION_TRANSLATE_DROP_ROW per
									// row of the longest drop, so a three-row drop waits 400 + 3 *
									// TYT_DURATION_TRANSLATE_DROP_ROW ms.
									Thread.sleep(100 + 100 + 100 + 100 + max
											* TYT_DURATION_TRANSLATE_DROP_ROW);
								} catch (InterruptedException e) {
								}
								if (isDestroy) {
									return;
								}
								activity.runOnUiThread(new Runnable() {
									public void run() {
										for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
											for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
												if (burn[k][p]
														.getBurnCounter() > 0) {
													TYTUtils
															.clearAnimation(cell[k][p]
																	.getView());
													burn[k][p]
															.setBurnCounter(0);
												}
											}
										}
										// Once the heart is on the board, each cascade ends by
										// checking whether it has reached the bottom; if so the
										// heart plays its release animation and endGame(false)
										// runs after TYT_DURATION_SHOW_JEWEL_HEART ms.
										if (isHeartShowed) {
											final Point currentHeart = getHeartIndex();
											if (currentHeart != null) {
												if (checkCompleted(currentHeart)) {
													if (!isLevelCompleted) {
														isLevelCompleted = true;
														setCellOnTouch(null);
														newProcessAccept();
														TYTLibMediaList
																.startMediaFromBroadcast(
																		activity,
																		TYT_MEDIA_HEART_RELEASE);
														cell[currentHeart.x][currentHeart.y]
																.getView()
																.startAnimation(
																		TYTAnimation
																				.heartShower(
																						currentHeart.x,
																						currentHeart.y,
																						cellSize,
																						true));
														new Thread(
																new Runnable() {
																	public void run() {
																		try {
																			Thread.sleep(TYT_DURATION_SHOW_JEWEL_HEART);
																		} catch (InterruptedException e) {
																		}
																		if (isDestroy) {
																			return;
																		}
																		activity.runOnUiThread(new Runnable() {
																			
																			public void run() {
																				TYTUtils.clearAnimation(cell[currentHeart.x][currentHeart.y]
																						.getView());
																				endGame(false);
																			}
																		});
																	}
																}).start();
													}
												} else {
													checkGameFunction(version);
												}
											}
										}else {
											checkGameFunction(version);
										}
									}
								});
							}
						}).start();
					}
				});
			}
		}).start();
		return result;
	}
	protected void resetCell(int k, int p) {
		// When the cell model rejects its state, a drawable inside TYT_CELL_DRAWALBLE_NONE's range
		// loses its special type, and any other drawable is replaced by a random one in that
		// range; the call then repeats until the model accepts it.
		if (!cell[k][p].resetCell(burn[k][p], cellCycleSpec[k][p],
				cellHeartSpec[k][p])) {
			if (cell[k][p].getDrawable() < TYT_CELL_DRAWALBLE_NONE.length) {
				burn[k][p]
						.setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
			} else {
				cell[k][p].setDrawable(ran.nextInt(TYT_CELL_DRAWALBLE_NONE.length));
			}
			resetCell(k, p);
		}
	}
	public void setCellOnTouch(View.OnTouchListener onTouch) {
		// Only cells with a background get the listener, and passing null removes it to block
		// input during messages or the end of the game.
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (cellBG[k][p].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
					cell[k][p].getView().setOnTouchListener(onTouch);
				}
			}
		}
	}
	private boolean checkBurnForNomoveStatus(Point current, Point support) {
		// Same line test as checkBurn, but it ignores burn flags and does not require the two
		// jewels to differ, for scanning a quiet board.
		int[][] burnCase = null;
		if (current.y == 0) {
			burnCase = TYT_LOCATION_BURN_CASE_1;
		} else if (current.y == 1) {
			burnCase = TYT_LOCATION_BURN_CASE_2;
		} else if (current.y == 5) {
			burnCase = TYT_LOCATION_BURN_CASE_4;
		} else if (current.y == 6) {
			burnCase = TYT_LOCATION_BURN_CASE_5;
		} else {
			burnCase = TYT_LOCATION_BURN_CASE_3;
		}
		int curDrawable = cell[support.x][support.y].getDrawable();
		for (int k = 0; k < burnCase.length; k++) {
			if (cell[current.x][current.y + burnCase[k][0]].getDrawable() == curDrawable
					&& cell[current.x][current.y + burnCase[k][1]]
							.getDrawable() == curDrawable
					&& checkLocationValidUncheckBurn(current.x, current.y + burnCase[k][0])
					&& checkLocationValidUncheckBurn(current.x, current.y + burnCase[k][1])
					&& ((current.x == support.x && current.y
							+ burnCase[k][0] == support.y) == false)
					&& ((current.x == support.x && current.y
							+ burnCase[k][1] == support.y) == false)) {
				return true;
			}
		}
		if (current.x == 0) {
			burnCase = TYT_LOCATION_BURN_CASE_1;
		} else if (current.x == 1) {
			burnCase = TYT_LOCATION_BURN_CASE_2;
		} else if (current.x == 7) {
			burnCase = TYT_LOCATION_BURN_CASE_4;
		} else if (current.x == 8) {
			burnCase = TYT_LOCATION_BURN_CASE_5;
		} else {
			burnCase = TYT_LOCATION_BURN_CASE_3;
		}
		for (int k = 0; k < burnCase.length; k++) {
			if (cell[current.x + burnCase[k][0]][current.y].getDrawable() == curDrawable
					&& cell[current.x + burnCase[k][1]][current.y]
							.getDrawable() == curDrawable
					&& checkLocationValidUncheckBurn(
							current.x + burnCase[k][0], current.y)
					&& checkLocationValidUncheckBurn(
							current.x + burnCase[k][1], current.y)
					&& ((current.x + burnCase[k][0] == support.x && current.y == support.y) == false)
					&& ((current.x + burnCase[k][1] == support.x && current.y == support.y) == false)) {
				return true;
			}
		}
		return false;
	}
	// looks for a possible move and stores it as the hint; true when none exists
	private boolean checkNomoveStatus() {
		boolean result = false;
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				Point currentLocation = new Point(k, p);
				// This local shadows the isDestroy field and only marks that the current jewel is
				// a cycle, which can swap with any neighbour up to TYT_CELL_TYPE_HEART.
				boolean isDestroy = false;
				if (cell[currentLocation.x][currentLocation.y].getDrawable() == TYT_CELL_TYPE_CYCLE) {
					isDestroy = true;
				}
				if (cell[currentLocation.x][currentLocation.y].getDrawable() > TYT_CELL_TYPE_HEART
						|| !checkLocationValidUncheckBurn(currentLocation.x,
								currentLocation.y)) {
					continue;
				}
				// Each direction stores the upper or left cell of the pair and the marker shape
				// that covers both: a left or right pair gets the wide VER marker and a top or
				// bottom pair the tall HOR one.
				Point support = getCellLocationOpposition(currentLocation,
						TYT_CHANGE_VIEW_TYPE.LEFT);
				if (support != null
						&& cell[support.x][support.y].getDrawable() <= TYT_CELL_TYPE_HEART
						&& checkLocationValidUncheckBurn(support.x, support.y)
						&& (checkBurnForNomoveStatus(currentLocation, support) || isDestroy)) {
					supportLocation = new Point(support.x, support.y);
					supportType = TYT_SUPPORT_GAME_TYPE.VER;
					result = true;
					break;
				}
				support = getCellLocationOpposition(currentLocation,
						TYT_CHANGE_VIEW_TYPE.TOP);
				if (support != null
						&& cell[support.x][support.y].getDrawable() <= TYT_CELL_TYPE_HEART
						&& checkLocationValidUncheckBurn(support.x, support.y)
						&& (checkBurnForNomoveStatus(currentLocation, support) || isDestroy)) {
					supportLocation = new Point(support.x, support.y);
					supportType = TYT_SUPPORT_GAME_TYPE.HOR;
					result = true;
					break;
				}
				support = getCellLocationOpposition(currentLocation,
						TYT_CHANGE_VIEW_TYPE.RIGHT);
				if (support != null
						&& cell[support.x][support.y].getDrawable() <= TYT_CELL_TYPE_HEART
						&& checkLocationValidUncheckBurn(support.x, support.y)
						&& (checkBurnForNomoveStatus(currentLocation, support) || isDestroy)) {
					supportLocation = new Point(
							currentLocation.x, currentLocation.y);
					supportType = TYT_SUPPORT_GAME_TYPE.VER;
					result = true;
					break;
				}
				support = getCellLocationOpposition(currentLocation,
						TYT_CHANGE_VIEW_TYPE.BOTTOM);
				if (support != null
						&& cell[support.x][support.y].getDrawable() <= TYT_CELL_TYPE_HEART
						&& checkLocationValidUncheckBurn(support.x, support.y)
						&& (checkBurnForNomoveStatus(currentLocation, support) || isDestroy)) {
					supportLocation = new Point(
							currentLocation.x, currentLocation.y);
					supportType = TYT_SUPPORT_GAME_TYPE.HOR;
					result = true;
					break;
				}
			}
			if (result) {
				break;
			}
		}
		return !result;
	}
	private boolean checkCleanBackground() {
		// True when no background tile has a layer above 0 left.
		for (int k = 0; k < TYT_GAME_SIZE_ROW; k++) {
			for (int p = 0; p < TYT_GAME_SIZE_COL; p++) {
				if (cellBG[k][p].getDrawable() > 0) {
					return false;
				}
			}
		}
		return true;
	}
	private boolean checkCompleted(Point currentHeart) {
		// The heart is home when every cell below it in its column has no background tile; a heart
		// on the bottom row checks nothing and is home at once.
		for (int k = currentHeart.x + 1; k < TYT_GAME_SIZE_ROW; k++) {
			if (cellBG[k][currentHeart.y].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
				return false;
			}
		}
		return true;
	}
	private void createNewDataAt(int k, int p) {
		// After more than two booms have been made, a refill has a one-in-two chance to spend two
		// of them on a row or column line jewel; otherwise, after more than three cycles, a
		// one-in-three chance spends three on a clock jewel. A special type set here stays on the
		// cell and fires when it burns.
		if (newBoomCounter > 2 && ran.nextInt(2) == 0) {
			newBoomCounter -= 2;
			boolean rand = ran.nextBoolean();
			burn[k][p]
					.setAlwaySpecType(rand == true ? TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_LIGHT_RAW
							: TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_LIGHT_COL);
		} else if (newDestroyCounter > 3 && ran.nextInt(3) == 0) {
			newDestroyCounter -= 3;
			burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_CLOCK);
		}
		cell[k][p].setDrawable(createNewDrawable());
	}
	void createNewCell(int k, int p) {
		// Clears any special type so a board filled by createNewGame starts with plain jewels
		// only.
		burn[k][p].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
		cell[k][p].setDrawable(createNewDrawable());
	}
	private int createNewDrawable() {
		// Rolls from the hard range; a 6 is kept only when a roll of 0 to 99 does not exceed
		// rateAppearsSeventCell, and a 5 likewise with rateAppearsSixCell, otherwise the result is
		// redrawn from the easy range. With a rate of 30, a 6 survives 31 of 100 rolls.
		int result = ran.nextInt(TYT_NUMGEMS_HARD_DEF);
		if ((result == 6 && ran.nextInt(100) > rateAppearsSeventCell)
				|| (result == 5 && ran
						.nextInt(100) > rateAppearsSixCell)) {
			result = ran.nextInt(TYT_NUMGEMS_EASY_DEF);
		}
		return result;
	}
	private int calculatorBurnCounterAt(int k, int p) {
		// Counts burning cells in column p from row k down to the bottom row.
		int burnCounter = 0;
		for (int loop = k; loop < TYT_GAME_SIZE_ROW; loop++) {
			if (burn[loop][p].isBurn()) {
				burnCounter++;
			}
		}
		return burnCounter;
	}
	private boolean burnBackground(int k, int p) {
		// Removes one layer from a background tile, 2 becoming 1, and reports whether a layer was
		// removed; a tile at 0 or below is left as it is.
		if (cellBG[k][p].getDrawable() > 0) {
			int re = cellBG[k][p].getDrawable() - 1;
			cellBG[k][p].setDrawable(re);
			cellBG[k][p].resetCellBackground();
			return true;
		}
		return false;
	}
	void checkGameFunction(int version) {
		// Ignores calls from a superseded chain; otherwise it scores one pass and keeps the combo
		// alive while cascades continue.
		if (!checkprocessAccept(version)) {
			return;
		}
		int burn = checkBurnToAllItem();
		if (burn > 0) {
			// A pass burning 5 with comboCounter 2 adds 5 + 2 * TYT_SCORE_BONUS and shows "+5",
			// the combo label and 2, then "+" and the bonus on a second line; the counter then
			// becomes 3.
			score += burn + comboCounter * TYT_SCORE_BONUS;
			scoreView.setText(score + "");
			calculatorRateAppearGemsByScore();
			String scoreDisplay = "+" + burn;
			if (comboCounter > 0) {
				scoreDisplay = "+" + burn
						+ activity.getString(R.string.tyt_string_message_view_combo) + comboCounter
						+ "\n+" + comboCounter * TYT_SCORE_BONUS;
			}
			comboCounter++;
			setNewComboThread();
			showScoreDisplayView(scoreDisplayView,
					TYT_TEXT_SHOWER_TYPE.SCORE_VIEW,
					TYT_TEXT_SHOWER_TYPE.NONE, scoreDisplay, new Runnable() {
						public void run() {
							calculatoProgress();
						}
					});
		}
	}

	public void setgameInfo(TYT_ENUM_GAME_INTENT_TYPE gameType, int level,
			TYTLibTextView scoreView, TYTLibTextView levelView,
			ProgressBar processBar, View.OnTouchListener onTouch,
			int mapIndex, Point screenSize) {
		this.gameType = gameType;
		this.level = level;
		this.scoreView = scoreView;
		this.levelView = levelView;
		this.processView = processBar;
		this.onTouch = onTouch;
		this.mapIndex = mapIndex;
		this.screenSize = screenSize;
	}

	private boolean checkprocessAccept(int version) {
		if (version != proccessVersion) {
			return false;
		}
		return true;
	}

	public int getProcessAccept() {
		return proccessVersion;
	}

	public int newProcessAccept() {
		return ++proccessVersion;
	}

	public TYTCellModel getChooseLocation() {
		return chooseLocation;
	}

	public void setChooseViewStatus(int status) {
		// Pauses the marker animation when hidden and restarts it when shown; other visibility
		// values only change the view.
		switch (status) {
		case View.GONE:
			choseLocationAnimation.pause();
			break;
		case View.VISIBLE:
			choseLocationAnimation.reStart();
			break;
		default:
			break;
		}
		this.chooseLocation.getView().setVisibility(status);
	}

	public void calculatoProgress() {
	};

	private void timeOver() {
		// Cancels the current chain and input, shows the time-over message, then ends the game
		// once: as lost in ARCADE and as completed in every other mode.
		newProcessAccept();
		setCellOnTouch(null);
		showScoreDisplayView(finalMessageDisplayView, TYT_TEXT_SHOWER_TYPE.FINAL_MESSAGE_VIEW,
				TYT_TEXT_SHOWER_TYPE.TIME_OUT, activity.getString(R.string.tyt_string_message_time_over), new Runnable() {
					public void run() {
						if (!isLevelCompleted) {
							isLevelCompleted = true;
							switch (gameType) {
							case ARCADE:
								endGame(true);
								break;
							default:
								endGame(false);
								break;
							}
						}
					}
				});
	}
	public void setUsingTime(int time) {
		
	}

	public int getUsingTime(){
		return 0;
	}
	
	public int calculatorBonus() {
		return 0;
	}

	public void calculatorRateAppearGemsByScore() {
	}
	public int getTimeOut(){
		return 0;
	}
	public void setTimeOut(int timeOut){
		
	}
	public void destroyTimer() {
		// Interrupting the sleeping tick ends it quietly, so no further ticks are scheduled.
		if (timer != null) {
			timer.interrupt();
			timer = null;
		}
	}
	public synchronized void startTimer() {
		// Each tick sleeps TYT_DURATION_TIMER ms, subtracts that from the remaining time, updates
		// the bar and schedules the next tick; at zero it stops the combo threads and either runs
		// the rock follow-up or ends the round.
		destroyTimer();
		timer = new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(TYT_DURATION_TIMER);
					if (isDestroy()) {
						return;
					}
					// If the pause view is showing when a tick wakes, the thread ends without
					// posting, and the countdown waits until pauseProcess(View.GONE) starts it
					// again.
					if (pauseView.getVisibility() == View.VISIBLE) {
						return;
					}
					activity.runOnUiThread(new Runnable() {
						public void run() {
							if (getUsingTime() > 0) {
								setUsingTime(getUsingTime() - TYT_DURATION_TIMER);
								// Progress is the percent of time left, so 9000 of 60000 ms shows
								// 15; below TYT_TIME_HURRY_UP the hurry-up sound plays on every
								// tick.
								processView.setProgress((getUsingTime() * 100)
										/ getTimeOut());
								if ((getUsingTime() * 100) / getTimeOut() < TYT_TIME_HURRY_UP) {
									TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_TIME_HURRY_UP);
								}
								startTimer();
							} else {
								destroyComboThread();
								// When time runs out just after rocks were chipped and
								// isMineralDone() is true, checkMineralFunction runs instead of
								// timeOver.
								if (isBreakRockEvent && isMineralDone()) {
									checkMineralFunction();
								}else {
									timeOver();
								}
							}
						}
					});
				} catch (InterruptedException e) {
				}
			}
		});
		timer.start();
	}

	public void pauseProcess(int visibility) {
		// Only ARCADE and MINERAL have a running timer, which stops while the pause view is shown
		// and restarts when it is hidden.
		switch (gameType) {
		case ARCADE:
		case MINERAL:
			switch (visibility) {
			case View.VISIBLE:
				destroyTimer();
				break;
			case View.GONE:
				startTimer();
				break;
			}
			break;
		default:
			break;
		}
		pauseView.setVisibility(visibility);
	}
	public View getPauseView(){
		return pauseView;
	}
	public void initPauseLayout(RelativeLayout mainGame) {
		// Builds a full-screen pause overlay that swallows clicks, topped by a title scaled to the
		// screen width, with four buttons stacked one itemHeight apart around the vertical centre.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				screenSize.x, screenSize.y);
		pauseView = new RelativeLayout(activity);
		pauseView.setLayoutParams(params);
		pauseView.setBackgroundColor(activity.getResources().getColor(R.color.tyt_color_pause_view_background));
		pauseView.setClickable(true);
		pauseView.setVisibility(View.GONE);
		mainGame.addView(pauseView);
		// On an 800-pixel-tall screen itemHeight is 100, so the buttons start at 200, 300, 400 and
		// 500 pixels, plus offset and magicItem.
		int itemHeight = screenSize.y / 8;
		int offset = 0;
		params = new RelativeLayout.LayoutParams(screenSize.x, screenSize.x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH);
		TYTLibImageView topTitle = new TYTLibImageView(activity);
		topTitle.setLayoutParams(params);
		topTitle.setScaleType(ScaleType.FIT_XY);
		topTitle.setImageResource(R.drawable.tyt_ic_top_title_pause);
		pauseView.addView(topTitle);
		// When the title is taller than two button rows, the buttons move down by the difference
		// so they do not overlap it.
		if (itemHeight * 2 < screenSize.x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH) {
			offset = screenSize.x * TYT_DEF_DRAWABLE_TITLE_HEIGHT / TYT_DEF_DRAWABLE_TITLE_WIDTH - itemHeight * 2;
		}
		int w = itemHeight * TYT_DEF_DRAWABLE_BUTTON_WIDTH[2] / TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2];
		int h = itemHeight;
		int magicItem = 0;
		// A button wider than half the screen is capped at that width, its height is recomputed
		// from the same aspect, and magicItem moves the column down by 2 * itemHeight - h / 2.
		if (w > screenSize.x / 2) {
			w = screenSize.x / 2;
			h = w * TYT_DEF_DRAWABLE_BUTTON_HEIGHT[2] / TYT_DEF_DRAWABLE_BUTTON_WIDTH[2];
			magicItem = itemHeight * 2 - h / 2;
		}
		
		params = new RelativeLayout.LayoutParams(w, h);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, screenSize.y / 2 - itemHeight * 2 + offset
						+ magicItem, 0, 0);
		TYTLibImageView pauseHelp = new TYTLibImageView(activity);
		pauseHelp.setImageResource(R.drawable.tyt_ic_button_pause_help_selector);
		pauseHelp.setScaleType(ScaleType.FIT_XY);
		pauseHelp.setLayoutParams(params);
		pauseHelp.setClickable(true);
		pauseHelp.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_CLICKED);
				// The introduction type is found by the game type's name, so every game type needs
				// a constant of the same name in TYT_ENUM_INTRODUCTION_INTENT_TYPE, or
				// Enum.valueOf throws.
				TYTUtils.startIntroductionActivity(
						activity,
						TYTContanst.TYT_ENUM_INTRODUCTION_INTENT_TYPE
								.valueOf(gameType.toString()), true);
			}
		});
		pauseView.addView(pauseHelp);
		params = new RelativeLayout.LayoutParams(w, h);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0,
				screenSize.y / 2 - itemHeight + magicItem + offset, 0, 0);
		TYTLibImageView resumeGame = new TYTLibImageView(activity);
		resumeGame
				.setImageResource(R.drawable.tyt_ic_button_pause_resume_selector);
		resumeGame.setScaleType(ScaleType.FIT_XY);
		resumeGame.setLayoutParams(params);
		resumeGame.setClickable(true);
		resumeGame.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_CLICKED);
				pauseProcess(View.GONE);
			}
		});
		pauseView.addView(resumeGame);
		params = new RelativeLayout.LayoutParams(w, h);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, screenSize.y / 2 + magicItem
				+ offset, 0, 0);
		TYTLibImageView resetGame = new TYTLibImageView(activity);
		resetGame
				.setImageResource(R.drawable.tyt_ic_button_pause_reset_selector);
		resetGame.setScaleType(ScaleType.FIT_XY);
		resetGame.setLayoutParams(params);
		resetGame.setClickable(true);
		resetGame.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_CLICKED);
				// Setting isDestroy before posting the callback stops every pending board thread
				// from acting on the screen being left.
				isDestroy = true;
				adsCallBackStatus = CLOSE_ADS_SWITCH_RESET;
				activity.runOnUiThread(adsCallBack);
			}
		});
		pauseView.addView(resetGame);
		params = new RelativeLayout.LayoutParams(w, h);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.setMargins(0, screenSize.y / 2 + itemHeight +
				magicItem + offset, 0, 0);
		TYTLibImageView resetMenu = new TYTLibImageView(activity);
		resetMenu
				.setImageResource(R.drawable.tyt_ic_button_pause_menu_selector);
		resetMenu.setScaleType(ScaleType.FIT_XY);
		resetMenu.setLayoutParams(params);
		resetMenu.setClickable(true);
		resetMenu.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_CLICKED);
				isDestroy = true;
				// The menu button leads to the level list in ARCADE and to the home screen in the
				// other modes.
				if (gameType == TYT_ENUM_GAME_INTENT_TYPE.ARCADE) {
					adsCallBackStatus = CLOSE_ADS_SWITCH_LEVELS;
				}else {
					adsCallBackStatus = CLOSE_ADS_SWITCH_HOME;
				}
				activity.runOnUiThread(adsCallBack);
			}
		});
		pauseView.addView(resetMenu);
	}
}
