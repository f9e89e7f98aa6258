package ty.tyteam87.crystaljewels.model;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import ty.tyteam87.crystaljewels.TYTTestSupport;
import ty.tyteam87.crystaljewels.activity.TYTGameActivity;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelListActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_BURN_BY_JEWELS_SPEC_TYPE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts a game as a user does and reads and lays out its board for the game tests. */
final class TYTGameBoard {
    final TYTGameActivity activity;
    final TYTGameModel game;

    private TYTGameBoard(Activity activity) throws Exception {
        this.activity = (TYTGameActivity) activity;
        // The private field "game" is read by reflection, so it breaks if renamed.
        Field field = TYTGameActivity.class.getDeclaredField("game");
        field.setAccessible(true);
        this.game = (TYTGameModel) field.get(activity);
    }

    /** Arcade level 1 from the level grid; mineral (button 7) and classic (button 8) from home. */
    static TYTGameBoard start(String mode) throws Exception {
        Activity home = TYTTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TYTHomeActivity.class)).get();
        Activity from = home;
        if (mode.equals("ARCADE")) {
            from = TYTTestSupport.launch(new Intent(home, TYTLevelListActivity.class)).get();
            ((AdapterView<?>) TYTTestSupport.mainLayout(from).getChildAt(2)).performItemClick(null, 1, 0);
        } else {
            TYTTestSupport.mainLayout(home).getChildAt(mode.equals("MINERAL") ? 7 : 8).performClick();
        }
        // The game intent is queued on whichever screen started it: the level list or home.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TYTGameActivity.class.getName(), intent.getComponent().getClassName());
        return new TYTGameBoard(TYTTestSupport.launch(intent).get());
    }

    /** A board without a line or a move: a kind 0-4 that changes by 1 down and by 2 across. */
    static int base(int row, int col) {
        // For example, row 0 reads 0 2 4 1 3 0 2. Equal kinds lie 5 columns apart across and 5
        // rows apart down.
        return (row + 2 * col) % 5;
    }

    /** Lays the base pattern on rows 0 to lastRow, with no specials. */
    void layBase(int lastRow) {
        // The board is 9 rows by 7 columns.
        for (int k = 0; k <= lastRow; k++) {
            for (int p = 0; p < 7; p++) {
                set(k, p, base(k, p));
            }
        }
    }

    /** A move of kind 6 at the right (7, 4 up), so play goes on after the tested one. */
    void spareMove() {
        set(6, 5, 6);
        set(6, 6, 6);
        set(7, 4, 6);
    }

    void set(int row, int col, int kind) {
        // The special is cleared first, so a reused cell keeps nothing from an earlier layout.
        game.burn[row][col].setAlwaySpecType(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE);
        game.cell[row][col].setDrawable(kind);
        game.resetCell(row, col);
    }

    void special(int row, int col, TYT_BURN_BY_JEWELS_SPEC_TYPE type) {
        game.burn[row][col].setAlwaySpecType(type);
        game.resetCell(row, col);
    }

    int kind(int row, int col) {
        return game.cell[row][col].getDrawable();
    }

    /** Waits until the start animation hands the board to the player. */
    void waitPlayable() throws InterruptedException {
        // The bottom-right cell only gets a tag once the start animation has reached it.
        TYTTestSupport.waitFor(() -> game.cell[8][6].getView().getTag() != null, 4000);
    }

    private void touch(int row, int col, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        View view = game.cell[row][col].getView();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A tap on one cell and then on its neighbour. */
    void tapSwap(int row, int col, int row2, int col2) {
        // (5, 5) is a point inside the cell, given in the view's own coordinates.
        touch(row, col, MotionEvent.ACTION_DOWN, 5, 5);
        touch(row, col, MotionEvent.ACTION_UP, 5, 5);
        touch(row2, col2, MotionEvent.ACTION_DOWN, 5, 5);
        touch(row2, col2, MotionEvent.ACTION_UP, 5, 5);
    }

    /** A drag from a cell by a little more than a quarter cell, in cells (-1, 0 or 1). */
    void drag(int row, int col, int down, int right) {
        // For a cell of 80 this step is 22, just past the 20 of a quarter cell.
        float step = game.getCellSize() / 4f + 2;
        touch(row, col, MotionEvent.ACTION_DOWN, 10, 10);
        touch(row, col, MotionEvent.ACTION_MOVE, 10 + right * step, 10 + down * step);
        touch(row, col, MotionEvent.ACTION_UP, 10 + right * step, 10 + down * step);
    }

    /** Waits for the game to open the level-complete screen and returns its intent. */
    Intent waitForResult(long millis) throws InterruptedException {
        Intent next = TYTTestSupport.waitForStarted(activity, millis);
        assertTrue(next != null);
        return next;
    }
}
