/*
 * Runs the classic mode, where each level has a score window from startPoint to maxPoint that
 * untimateLevel derives from the level number. calculatoProgress turns pending bonus into score
 * and maps score to a 0–100 progress value. On reaching 100 it advances the level, moves the
 * window, and chains an animated rebuild (fly cells away, wait, rebuild the board, drop cells in,
 * wait) through background sleeps and runOnUiThread. isLevelCompleted blocks a second completion
 * or end of game until that chain clears it, and running out of moves ends the game.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTAnimation;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;

public class TYTGameClassicModel extends TYTGameModel {
	/**
	 * Score bounds of the current level; progress is measured as the share of the way from
	 * startPoint to maxPoint.
	 */
	private int startPoint = 0;
	private int maxPoint = 0;

	public TYTGameClassicModel(TYTLibActivity activity, RelativeLayout layout,
			int cellSize, int ml, int mt, Runnable adsCallBack) {
		super(activity, layout, cellSize, ml, mt, adsCallBack);
	}

	@Override
	public void initGameFromFile() {
		resetLevelData();
		resetLevelLayout();
	}

	private void resetLevelLayout() {
		createNewGame(rateAppearsSeventCell, rateAppearsSixCell,
				rateAppearsAdd);
		String config = TYT_CLASSIC_MATRIX_DEF;
		createCellBackgrounData(config);
	}

	private void resetLevelData() {
		int[] data = untimateLevel(level);
		setMaxPoint(data[0]);
		setStartPoint(data[1]);
	}

	@Override
	public void calculatorRateAppearGemsByScore() {
		// Both rates grow in whole steps of score / TYT_CLASSICAL_RATE_APPEAR_DEF because of
		// integer division, and the six rate also gains 10 per level, since (level * 20) / 2 is
		// level * 10.
		rateAppearsSeventCell = (score / TYT_CLASSICAL_RATE_APPEAR_DEF) * TYT_CLASSICAL_RATE_SEVEN;
		rateAppearsSixCell = (score / TYT_CLASSICAL_RATE_APPEAR_DEF) * TYT_CLASSICAL_RATE_SIX + (level * 20) / 2;
		// Once the six rate reaches 100, both rates are set to exactly 100.
		if (rateAppearsSixCell >= 100) {
			rateAppearsSixCell = 100;
			rateAppearsSeventCell = rateAppearsSixCell;
		}
	}

	// Returns { maxPoint, startPoint }; the target score doubles each level
	private int[] untimateLevel(int level) {
		// Worked example for level 3, with S as TYT_CLASSICAL_POINT_START: the loop runs twice,
		// giving {2S, S} and then {4S, 2S}, so each level starts at the previous level's max;
		// level 1 or less skips the loop and yields {S, 0}.
		int[] array = new int[] { TYT_CLASSICAL_POINT_START, 0 };
		for (int i = 0; i < (level - 1); i++) {
			array[1] = array[0];
			array[0] = array[0] + array[0];
		}

		return array;
	}

	public int getStartPoint() {
		return startPoint;
	}

	public void setStartPoint(int startPoint) {
		this.startPoint = startPoint;
	}

	public int getMaxPoint() {
		return maxPoint;
	}

	public void setMaxPoint(int maxPoint) {
		this.maxPoint = maxPoint;
	}

	@Override
	public Point burnBonusProcess() {
		// Picks a random column and always targets row 8 of it; the Point carries the row in x and
		// the column in y, matching the mineral variant's scan.
		int col = ran.nextInt(TYT_GAME_SIZE_COL);
		return new Point(8, col);
	}

	@Override
	public void noMoveProccess() {
		// The guard makes endGame run only once, even if this is called repeatedly.
		if (isLevelCompleted == false) {
			isLevelCompleted = true;
			endGame(false);
		}
	}

	@Override
	public void calculatoProgress() {
		// Each pending bonus unit is worth a tenth of the level's score span; with startPoint
		// 1000, maxPoint 2000 and bonusCounter 3, this adds 300 points.
		if (bonusCounter > 0) {
			int newScore = bonusCounter * (maxPoint - startPoint) / 10;
			score += newScore;
			bonusCounter = 0;
		}
		
		// Percentage through the window: a score of 1500 in a 1000–2000 window gives 50.
		int levelProcess = (score - startPoint) * 100 / (maxPoint - startPoint);
		// isLevelCompleted keeps this branch from firing again while the level-change animation is
		// still running.
		if (levelProcess >= 100 && isLevelCompleted == false) {
			isLevelCompleted = true;
			comboCounter = 0;
			setCellOnTouch(null);
			level++;
			levelView.setText(TYTUtils.getLevelString(activity, gameType, mapIndex,
					level));
			// Score is clamped to the old maxPoint, and resetLevelData makes that value the new
			// startPoint, so the recomputed progress below is 0.
			score = maxPoint;

			resetLevelData();
			levelProcess = (score - startPoint) * 100 / (maxPoint - startPoint);
			
			final int newProgress = levelProcess;
			// The version token is taken here and carried through the delayed callbacks into
			// resetAndCreateNewLevel.
			final int version = newProcessAccept();
			setChooseViewStatus(View.GONE);
			hideSuportStatus();
			
			showScoreDisplayView(finalMessageDisplayView,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.FINAL_MESSAGE_VIEW,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.LEVEL_COMPLETED,
					activity.getString(R.string.tyt_string_message_view_level_complete),
					new Runnable() {
						@Override
						public void run() {
							final int vMove = cellSize * TYT_GAME_SIZE_ROW;

							for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
								for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
									TYTUtils.clearAnimation(cell[i][j].getView());
									cell[i][j].getView().startAnimation(TYTAnimation
											.fly(activity, vMove * 3 / 2));
								}
							}

							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										// The one-second sleep lets the fly-away animation play;
										// if the model was destroyed meanwhile, nothing more is
										// touched.
										Thread.sleep(1000);
									} catch (InterruptedException e) {
									}
									
									if (isDestroy == true) {
										return;
									}

									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// Board data is rebuilt first and every cell hidden,
											// so new cells appear only when resetAndCreateNewLevel
											// shows them and drops them in.
											resetLevelLayout();

											for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
												for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
													TYTUtils.clearAnimation(cell[i][j].getView());
													resetCell(i, j);
													cell[i][j].getView().setVisibility(View.GONE);
												}
											}
											
											processView.setProgress(newProgress);
											resetAndCreateNewLevel(vMove, version);
										}
									});
								}
							}).start();
						}
					});
		}

		// Runs on every call; after a level change it shows 0 right away, ahead of the delayed
		// rebuild.
		processView.setProgress(levelProcess);
	}

	/**
	 * Second half of the level change: after the reset message it shows all cells and drops those
	 * whose drawable is at most TYT_CELL_TYPE_HEART; a second later it clears isLevelCompleted and
	 * restarts play through gameProcessForTheFirstTime.
	 */
	private void resetAndCreateNewLevel(final int vMove, final int version) {
		showScoreDisplayView(messageDisplayView,
				TYTContanst.TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW,
				TYTContanst.TYT_TEXT_SHOWER_TYPE.JEWELS_RESET,
				activity.getString(R.string.tyt_string_message_jewels_reset),
				new Runnable() {
					@Override
					public void run() {
						for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
							for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
								TYTUtils.clearAnimation(cell[i][j].getView());
								cell[i][j].getView().setVisibility(View.VISIBLE);

								if (cell[i][j].getDrawable() <= TYT_CELL_TYPE_HEART) {
									cell[i][j].getView().startAnimation(
											TYTAnimation.drop(activity, vMove));
								}
							}
						}

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									Thread.sleep(1000);
								} catch (InterruptedException e) {
								}
								
								if (isDestroy == true) {
									return;
								}

								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
											for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
												TYTUtils.clearAnimation(cell[i][j].getView());
											}
										}

										isLevelCompleted = false;
										gameProcessForTheFirstTime();
									}
								});
							}
						}).start();
					}
				});
	}
}
