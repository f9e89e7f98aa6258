/*
 * Implements the arcade mode on top of TYTGameModel. Each level is a timed round whose settings
 * come from a JSON asset, with built-in defaults for anything missing. usingTime starts equal to
 * timeOut, bonuses add time back, and progress shows usingTime as a percentage of timeOut. Bonus
 * burns target the first background cell below the heart when the heart is shown, and otherwise
 * the first background cell on the board. When no move is left, the jewels on background cells fly
 * out, are regenerated and drop back in, and only then are touch and the timer restored.
 */
package ty.tyteam87.crystaljewels.model;

import android.graphics.Point;
import android.view.View;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.common.TYTAnimation;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.list.TYTLibMediaList;

public class TYTGameArcadeModel extends TYTGameModel implements
        TYTContanst {
    /**
     * Round length; setTimeOut keeps it at 1 or more.
     */
    private int timeOut;
    /**
     * Value shown on the progress bar; it starts at timeOut and calculatoProgress caps it there.
     */
    private int usingTime;

    public TYTGameArcadeModel(TYTLibActivity activity,
                              RelativeLayout relativeLayout, int cellSize, int ml, int mt,
                              Runnable adsCallBack) {
        super(activity, relativeLayout, cellSize, ml, mt, adsCallBack);
    }

    public int getTimeOut() {
        return timeOut;
    }

    public int getUsingTime() {
        return usingTime;
    }

    @Override
    public void setUsingTime(int usingTime) {
        this.usingTime = usingTime;
    }

    @Override
    public void setTimeOut(int time) {
        // Non-positive input becomes 1, so calculatorBonus never divides by zero.
        this.timeOut = time <= 0 ? 1 : time;
    }

    @Override
    public int calculatorBonus() {
        // Integer percentage, truncated: usingTime 30 with timeOut 120 gives 25.
        return usingTime * 100 / timeOut;
    }

    @Override
    public void calculatoProgress() {
        // Each pending bonus adds a tenth of the round, so timeOut 120 with bonusCounter 2 adds
        // 24. The counter is zeroed so the same bonus is not added twice.
        if (bonusCounter > 0) {
            usingTime += (bonusCounter * timeOut / 10);
            bonusCounter = 0;
            TYTLibMediaList.startMediaFromBroadcast(activity, TYT_MEDIA_REWARD_TIME);
        }
        // The cap keeps the percentage at 100 or below: usingTime 100 plus 24 becomes 120, not
        // 124.
        if (usingTime > timeOut) {
            usingTime = timeOut;
        }
        processView.setProgress(calculatorBonus());
    }

    @Override
    public Point burnBonusProcess() {
        return isHeartShowed ? findItemBelowHeartJewels() : findItemNotBurnBackground();
    }

    private Point findItemBelowHeartJewels() {
        // x is the row and y the column. With no heart this returns null; with a heart but no
        // background cell below it, the heart's own location comes back.
        Point heartLocation = getHeartIndex(), result = heartLocation;
        if (heartLocation != null){
            // Scans down the heart's column from the row below it and stops at the first cell that
            // has a background.
            for (int i = heartLocation.x + 1; i < TYT_GAME_SIZE_ROW; i++) {
                if (cellBG[i][heartLocation.y].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
                    result =  new Point(i, heartLocation.y);
                    break;
                }
            }
        }
        return result;
    }

    private Point findItemNotBurnBackground() {
        for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
            for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
                // Row-major scan: the first cell whose background drawable is above 0 wins, and
                // null means none is left.
                if (cellBG[i][j].getDrawable() != TYT_CELL_DRAWABLE_NONE && cellBG[i][j].getDrawable() > 0) {
                    return new Point(i, j);
                }
            }
        }
        return null;
    }

    @Override
    public void initGameFromFile() {
        // Defaults are set before reading, so a missing file or key leaves them in place, and a
        // parse failure part-way keeps the values read before it.
        String matrixText = TYT_ARCADE_MATRIX_DEF;
        rateAppearsAdd = TYT_RATE_ADD_DEF;
        rateAppearsSeventCell = TYT_RATE_SEVEN_CELL_DEF;
        rateAppearsSixCell = TYT_RATE_SIX_CELL_DEF;
        int time = TYT_ARCADE_TIME_DEF;
        int maxScoreRate = TYT_ARCADE_LEVEL_SCORE_DEF;
        try {
            // The asset name is TYT_ARCADE_FILE_NAME formatted with the one-based map number,
            // followed by the level.
            InputStream stream = activity.getAssets().open(String.format(TYT_ARCADE_FILE_NAME, mapIndex + 1) + level);
            int size = stream.available();
            byte[] buffer = new byte[size];
            stream.read(buffer);
            stream.close();
            String json = new String(buffer);
            JSONObject object = new JSONObject(json);
            if (object.has(TYT_JSON_MATRIX)) {
                matrixText = object.getString(TYT_JSON_MATRIX);
            }
            if (object.has(TYT_JSON_TIME)) {
                time =object.getInt(TYT_JSON_TIME);
            }
            if (object.has(TYT_JSON_LEVEL_SCORE)) {
                maxScoreRate =object.getInt(TYT_JSON_LEVEL_SCORE);
            }
            if (object.has(TYT_JSON_RATE_APPEARS_SEVEN_CELL)) {
                rateAppearsSeventCell = object.getInt(TYT_JSON_RATE_APPEARS_SEVEN_CELL);
            }
            if (object.has(TYT_JSON_RATE_APPEARS_SIX_CELL)) {
                rateAppearsSixCell = object.getInt(TYT_JSON_RATE_APPEARS_SIX_CELL);
            }
            if (object.has(TYT_JSON_RATE_APPEARS_ADD)) {
                rateAppearsAdd = object.getInt(TYT_JSON_RATE_APPEARS_ADD);
            }
        } catch (IOException e) {
        } catch (JSONException e) {
        }
        // The spawn rates go into game creation first, then the background matrix is laid out from
        // the text.
        createNewGame(rateAppearsSeventCell, rateAppearsSixCell, rateAppearsAdd);
        createCellBackgrounData(matrixText);
        // The same time sets both the limit and the starting usingTime, so a round with a positive
        // time starts at 100 percent.
        setTimeOut(time);
        setUsingTime(time);
        maxRateScore = maxScoreRate;
    }

    @Override
    public void noMoveProccess() {
        // The token from newProcessAccept is kept and handed to checkGameFunction at the end of
        // this sequence.
        final int version = newProcessAccept();
        // des is the board height in pixels: jewels fly out one and a half board heights and drop
        // back in from one board height.
        final int des = cellSize * TYT_GAME_SIZE_ROW;
        for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
            for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
                if (cellBG[i][j].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
                    TYTUtils.clearAnimation(cell[i][j].getView());
                    cell[i][j].getView().startAnimation(TYTAnimation.fly(activity, des * 3 / 2));
                }
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored, and the sequence carries on.
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
                // Stops the sequence if the model was destroyed during the wait, before any view
                // is touched.
                if (isDestroy) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The heart position is read before the cells are regenerated, so the
                        // heart can be put back on the same spot afterwards.
                        final Point heartSource = getHeartIndex();
                        for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
                            for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
                                TYTUtils.clearAnimation(cell[i][j].getView());
                                if (cellBG[i][j].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
                                    // Hidden while regenerated, so the new jewels only appear when
                                    // the drop animation starts.
                                    cell[i][j].getView().setVisibility(View.GONE);
                                    createNewCell(i, j);
                                    resetCell(i, j);
                                }
                            }
                        }
                        if (heartSource != null) {
                            cell[heartSource.x][heartSource.y].setDrawable(TYT_CELL_TYPE_HEART);
                            resetCell(heartSource.x, heartSource.y);
                        }
                        // Shows the reset message; the rest of the sequence runs as its completion
                        // callback.
                        showScoreDisplayView(messageDisplayView, TYT_TEXT_SHOWER_TYPE.MESSAGE_VIEW, TYT_TEXT_SHOWER_TYPE.JEWELS_RESET, activity.getString(R.string.tyt_string_message_jewels_reset), new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
                                    for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
                                        TYTUtils.clearAnimation(cell[i][j].getView());
                                        if (cellBG[i][j].getDrawable() != TYT_CELL_DRAWABLE_NONE) {
                                            cell[i][j].getView().setVisibility(View.VISIBLE);
                                            cell[i][j].getView().startAnimation(TYTAnimation.drop(activity, des));
                                        }
                                    }
                                }
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000L);
                                        } catch (InterruptedException e) {
                                        }
                                        if (isDestroy) return;
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                for (int i = 0; i < TYT_GAME_SIZE_ROW; i++) {
                                                    for (int j = 0; j < TYT_GAME_SIZE_COL; j++) {
                                                        TYTUtils.clearAnimation(cell[i][j].getView());
                                                    }
                                                }
                                                // Touch handling goes back on the cells and the
                                                // timer restarts only after the second wait, when
                                                // the drop has finished.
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
}
