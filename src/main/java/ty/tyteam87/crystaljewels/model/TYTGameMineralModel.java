/*
 * Runs the mineral mode, a timed game in which usingTime is measured against timeOut, bonus units
 * add time, and progress shows usingTime as a percentage. After play, checkMineralFunction tests
 * two row sets through checkBreakRockLevel. Once a set is clear, it stops the timer, awards a
 * bonus and hands off to newBreakRockLine. That method adds rock rows one at a time, each time
 * burning row 0, shifting every row and raising the level, and afterwards restores touch and the
 * timer. noMoveProccess reshuffles only the ordinary jewels instead of ending the game.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTAnimation;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.view.TYTLibImageView;

public class TYTGameMineralModel extends TYTGameModel {
	/**
	 * Optional view; setMineralLineAnimation does nothing while it is null.
	 */
	private TYTLibImageView mineralLine;
	private int timeOut = 0;
	private int usingTime = 0;
	private int breakRockLevel = 0;

	public TYTGameMineralModel(TYTLibActivity activity, RelativeLayout layout,
			int cellSize, int ml, int mt, Runnable adsCallBack) {
		super(activity, layout, cellSize, ml, mt, adsCallBack);
	}

	@Override
	public void initGameFromFile() {
		createNewGame(rateAppearsSeventCell, rateAppearsSixCell,
				rateAppearsAdd);
		String config = TYT_MINERAL_MATRIX_BACKGROUND_DEF;
		createCellBackgrounData(config);
		setTimeOut(TYT_MINERAL_TIMEOUT);
		setUsingTime(TYT_MINERAL_TIMEOUT);
	}

	@Override
	public void setTimeOut(int timeOut) {
		// Zero or negative values become 1, so calculatorBonus never divides by zero.
		if (timeOut <= 0) {
			timeOut = 1;
		}
		this.timeOut = timeOut;
	}

	@Override
	public int calculatorBonus() {
		// Percentage of timeOut held in usingTime: 150 of 600 gives 25.
		return usingTime * 100 / timeOut;
	}

	@Override
	public void calculatoProgress() {
		if (bonusCounter > 0) {
			// Each bonus unit adds a tenth of timeOut, so timeOut 600 and bonusCounter 2 add 120;
			// the cap below then keeps usingTime at most timeOut.
			int newScore = bonusCounter * timeOut / 10;
			usingTime += newScore;
			bonusCounter = 0;
		}
		if (usingTime > timeOut) {
			usingTime = timeOut;
		}
		
		processView.setProgress(calculatorBonus());
	}

	@Override
	public Point burnBonusProcess() {
		int col = ran.nextInt(TYT_GAME_SIZE_COL);
		// Scans the random column from row 8 toward row 1, never checking row 0, for the first
		// cell whose drawable is below TYT_CELL_TYPE_HEART; returns null when no cell qualifies.
		for (int i = 8; i > 0; i--) {
			if (cell[i][col].getDrawable() < TYT_CELL_TYPE_HEART) {
				return new Point(i, col);
			}
		}

		return null;
	}

	@Override
	public int getTimeOut() {
		return timeOut;
	}

	@Override
	public int getUsingTime() {
		return usingTime;
	}

	@Override
	public void setUsingTime(int usingTime) {
		this.usingTime = usingTime;
	}

	@Override
	public void noMoveProccess() {
		// Reshuffle: only cells whose drawable is at most TYT_CELL_TYPE_HEART fly out, get new
		// content and drop back, while other cells stay put. The steps are chained twice as a
		// worker-thread sleep followed by runOnUiThread, and each wake-up stops if isDestroy is
		// set.
		final int vMove = cellSize * TYT_GAME_SIZE_ROW;
		final int version = newProcessAccept();
		for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
			for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
				TYTUtils.clearAnimation(cell[i][j].getView());
				if (cell[i][j].getDrawable() <= TYT_CELL_TYPE_HEART) {
					cell[i][j]
							.getView()
							.startAnimation(
									TYTAnimation.fly(activity,
											vMove * 3 / 2));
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
								if (cell[i][j].getDrawable() <= TYT_CELL_TYPE_HEART) {
									// New content is created before resetCell, and the view stays
									// hidden until the message callback shows it again.
									createNewCell(i, j);
									resetCell(i, j);
									cell[i][j].getView().setVisibility(
											View.GONE);
								}
							}
						}

						showScoreDisplayView(
								messageDisplayView,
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
													cell[i][j]
															.getView()
															.startAnimation(
																	TYTAnimation
																			.drop(activity,
																					vMove));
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

														// Touch, the timer and the game check return only
														// after the drop finishes, using the version taken
														// at the start.
														setCellOnTouch(onTouch);
														startTimer();
														checkGameFunction(version);
													}
												});
											}
										}).start();
									}
								});
					}
				});
			}
		}).start();
	}

	@Override
	public void setMineralLineAnimation(Animation animation) {
		// A null animation clears any running one instead.
		if (mineralLine != null && animation != null) {
			mineralLine.startAnimation(animation);
		} else if (mineralLine != null) {
			TYTUtils.clearAnimation(mineralLine);
		}

	}

	@Override
	public TYTLibImageView getMineralLine() {
		return mineralLine;
	}

	@Override
	public void setMineralLine(TYTLibImageView mineralLine) {
		this.mineralLine = mineralLine;
	}

	/**
	 * Returns one flag per row set. A flag stays true only if no cell in that set's rows has a
	 * drawable above 9, and none has a drawable equal to TYT_CELL_TYPE_HEART + 1 that is neither
	 * burned nor virtually burned. Each set stops scanning at its first failing cell.
	 */
	private boolean[] checkBreakRockLevel() {

		boolean done[] = new boolean[] { true, true };
		for (int i = 0; i < TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW.length; i++) {
			for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
				if (cell[TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW[i]][j]
						.getDrawable() > 9) {
					done[0] = false;
				} else if (cell[TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW[i]][j]
						.getDrawable() - 1 == TYT_CELL_TYPE_HEART
						&& burn[TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW[i]][j]
								.isBurn() == false
						&& (burn[TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW[i]][j]
								.isVirtualBurn() == false)) {
					done[0] = false;
				}

				if (done[0] == false) {
					break;
				}
			}

			if (done[0] == false) {
				break;
			}
		}

		for (int i = 0; i < TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW.length; i++) {
			for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
				if (cell[TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW[i]][j]
						.getDrawable() > 9) {
					done[1] = false;
				} else if (cell[TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW[i]][j]
						.getDrawable() - 1 == TYT_CELL_TYPE_HEART
						&& burn[TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW[i]][j]
								.isBurn() == false
						&& burn[TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW[i]][j]
								.isVirtualBurn() == false) {
					done[1] = false;
				}

				if (done[1] == false) {
					break;
				}
			}

			if (done[1] == false) {
				break;
			}
		}


		return done;
	}

	@Override
	public boolean isMineralDone() {
		// True when either row set is clear.
		boolean[] done = checkBreakRockLevel();
		return done[0] || done[1];

	}
	
	@Override
	public void checkMineralFunction() {
		boolean[] done = checkBreakRockLevel();
		// isLevelCompleted makes this run only once until newBreakRockLine clears it at the end of
		// its chain.
		if (isLevelCompleted == false && (done[0] || done[1])) {
			destroyTimer();
			isLevelCompleted = true;
			setChooseViewStatus(View.GONE);
			hideSuportStatus();
			final int version = newProcessAccept();
			setCellOnTouch(null);
			int bonus = TYT_MINERAL_BREAK_BONUS_LEVEL1;
			int numberLine = TYT_MINERAL_BREAK_ROCK_LEVEL_1_ROW.length;
			// When both sets are clear, the level-2 bonus applies and the second set's rows are
			// added to the line count; when only the second set is clear, the level-1 bonus and
			// line count still apply.
			if (done[0] == true && done[1] == true) {
				numberLine += TYT_MINERAL_BREAK_ROCK_LEVEL_2_ROW.length;
				bonus = TYT_MINERAL_BREAK_BONUS_LEVEL2;
			}
			// The bonus goes through bonusCounter so that calculatoProgress turns it into added
			// time, at a tenth of timeOut per unit.
			bonusCounter += bonus;
			calculatoProgress();

			final int numberLine2 = numberLine;
			showScoreDisplayView(
					messageDisplayView,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.INCREATE_DEEP,
					activity.getString(R.string.tyt_string_message_increased_depth),
					new Runnable() {
						@Override
						public void run() {
							newBreakRockLine(numberLine2, version);
						}
					});
		}
	}

	private void calculatorBreakRockLevel() {
		// Integer division means level 12 gives 2, and levels 1 to 4 give 0; the result is capped
		// at TYT_MINERAL_BREAK_ROCK_MAX_LEVEL, and getBreakRockLevel reports it plus one.
		breakRockLevel = level / 5;
		if (breakRockLevel > TYT_MINERAL_BREAK_ROCK_MAX_LEVEL) {
			breakRockLevel = TYT_MINERAL_BREAK_ROCK_MAX_LEVEL;
		}
	}

	@Override
	public void calculatorRateAppearGemsByScore() {
		rateAppearsSeventCell = (score / TYT_MINERAL_RATE_APPEAR_DEF) * TYT_MINERAL_RATE_SEVEN;
		rateAppearsSixCell = (score / TYT_MINERAL_RATE_APPEAR_DEF) * TYT_MINERAL_RATE_SIX;
	}

	/**
	 * Recursive: each call with numberLine > 0 adds one rock line, raises the level, and calls
	 * itself with numberLine - 1 after its animations. The zero case ends the chain by clearing
	 * isLevelCompleted and restoring touch, the timer and the game check.
	 */
	private void newBreakRockLine(final int numberLine, final int version) {
		if (numberLine > 0) {
			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_INCREATE_BREAK_ROCK);

			level++;
			levelView.setText(TYTUtils.getLevelString(activity, gameType, mapIndex,
					level));

			calculatorBreakRockLevel();

			TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_BURN_BONUS);

			// Row 0 is burned with bonus events before the shift moves its content away.
			for (int i = 0; i < TYT_GAME_SIZE_COL; i++) {
				cell[0][i].getView().startAnimation(TYTAnimation.burnNomal());
				eventType[0][i] = TYTContanst.TYT_BURN_EVENT_TYPE.BONUS;
				eventShower(0, i);
			}

			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
					}

					if (isDestroy == true) {
						return;
					}

					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							for (int i = 0; i < TYT_GAME_SIZE_COL; i++) {
								TYTUtils.clearAnimation(cell[0][i].getView());
								cell[0][i].getView().setVisibility(View.GONE);
							}

							for (int i = 0; i < 8; i++) {
								for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
									cell[i + 1][j]
											.getView()
											.startAnimation(
													TYTAnimation.fly(activity,
															cellSize));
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
											for (int i = 0; i < TYT_GAME_SIZE_COL; i++) {
												cell[0][i].getView().setVisibility(
														View.VISIBLE);
											}

											// Shift every row up by one
											Point place = new Point(0, 0);
											Point place2 = new Point(0, 0);
											// Swapping row i with i + 1, for i from 0 to 7,
											// carries old row 0 forward one step at a time. Rows 0
											// to 7 end up holding old rows 1 to 8, and old row 0
											// lands in row 8, which is then overwritten with new
											// rock.
											for (int i = 0; i < 8; i++) {
												for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
													place.x = i;
													place.y = j;
													place2.x = i + 1;
													place2.y = j;
													swapAllData(place, place2);
													TYTUtils.clearAnimation(cell[i][j].getView());
												}
											}

											for (int i = 0; i < TYT_GAME_SIZE_COL; i++) {
												TYTUtils.clearAnimation(cell[8][i]
														.getView());

												createNewBreakRock(8, i);
												resetCell(8, i);
											}
											
											// The recursion runs on the UI thread after both
											// delays, so the next line starts only once this one
											// is in place.
											newBreakRockLine(numberLine - 1, version);
										}
									});
								}
							}).start();
						}
					});
				}
			}).start();
		} else {
			isLevelCompleted = false;
			showScoreDisplayView(
					messageDisplayView,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW,
					TYTContanst.TYT_TEXT_SHOWER_TYPE.START_TEXT_SHOWER,
					activity.getString(R.string.tyt_string_message_mineral_deep)
					+ " " + level, new Runnable() {
						@Override
						public void run() {
						}
					});

			setCellOnTouch(onTouch);
			startTimer();
			checkGameFunction(version);
		}
	}

	@Override
	public void inCreateBreakRockLineForTheFirstTime(int numberLine) {
		if (numberLine > 0) {
			Point place = new Point(0, 0);
			Point place2 = new Point(0, 0);
			for (int i = 0; i < 8; i++) {
				for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
					place.x = i;
					place.y = j;
					place2.x = i + 1;
					place2.y = j;
					swapAllData(place, place2);
				}
			}

			for (int i = 0; i < TYT_GAME_SIZE_COL; i++) {
				createNewBreakRock(8, i);
				resetCell(8, i);
			}

			inCreateBreakRockLineForTheFirstTime(numberLine - 1);
		}
	}

	@Override
	public int getBreakRockLevel() {
		// The stored value is zero-based, so levels 1 to 4 report 1.
		return breakRockLevel + 1;
	}

	@Override
	public String getLevelMessage() {
		return activity.getString(R.string.tyt_string_message_mineral_deep)
				+ " " + TYTUtils.getLevelString(activity, gameType, mapIndex, level);
	}

	@Override
	public int getLevelDrawable() {
		return R.drawable.tyt_ic_game_info_deep;
	}
}
