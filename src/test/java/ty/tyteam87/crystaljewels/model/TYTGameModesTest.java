/*
 * Plays each game mode through TYTGameActivity's real cell views. TYTGameBoard starts a game from
 * the screen a user would use, overwrites the board with a move-free base pattern plus planted
 * moves, waits for the start animation, and then taps or drags cells. Results are read from the
 * game model's fields, from the glyph rows in the activity's layout, and from the intent the game
 * starts for the level-complete screen, which assertResult checks. The app's threads run in real
 * time, so the tests poll with waitFor and idleFor instead of advancing a clock, and
 * settledWithoutLines decides when burning and refilling are over.
 */
package ty.tyteam87.crystaljewels.model;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ty.tyteam87.crystaljewels.TYTTestSupport;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTIntroductionActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelCompleteActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelListActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_GAME_INTENT_TYPE;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_INTRODUCTION_INTENT_TYPE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three modes and the pause menu, played through TYTGameActivity's cell views. */
@RunWith(RobolectricTestRunner.class)
public class TYTGameModesTest {
    @Before
    public void sounds() {
        // Without registered sounds, MediaPlayer.create would find no raw resources and the media
        // list would get no players.
        TYTTestSupport.registerSounds();
    }

    /** Kind 5 at (row, 0) and (row, 1) and below (row, 2): moving it up lines up three. */
    private static void lineReady(TYTGameBoard board, int row) {
        // Kind 5 is outside the 0-4 base pattern, so these three cells cannot match their
        // neighbours until the planted move is made.
        board.set(row, 0, 5);
        board.set(row, 1, 5);
        board.set(row + 1, 2, 5);
    }

    /**
     * True only once no cell is burning or marked to burn and no three equal kinds are in a row
     * across or down.
     */
    private static boolean settledWithoutLines(TYTGameModel game) {
        for (int k = 0; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                if (game.burn[k][p].isBurn() || game.burn[k][p].isVirtualBurn()) return false;
                int kind = game.cell[k][p].getDrawable();
                // Kinds above 6 are skipped, so rock (9) or a heart (8) placed in a row never
                // counts as a line.
                if (kind > 6) continue;
                // p < 5 and k < 7 keep p + 2 and k + 2 inside the 7-column, 9-row board; each
                // triple is checked from its first cell.
                if (p < 5 && game.cell[k][p + 1].getDrawable() == kind && game.cell[k][p + 2].getDrawable() == kind) return false;
                if (k < 7 && game.cell[k + 1][p].getDrawable() == kind && game.cell[k + 2][p].getDrawable() == kind) return false;
            }
        }
        return true;
    }

    private static void assertResult(Intent result, String mode, boolean won, int level, int bonus) {
        assertEquals(TYTLevelCompleteActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(mode, result.getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
        // The default is !won, so a missing status extra fails the check whichever result is
        // expected.
        assertEquals(won, result.getBooleanExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_STATUS.toString(), !won));
        assertEquals(level, result.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), -1));
        // Pass a negative bonus to skip the bonus check.
        if (bonus >= 0) {
            assertEquals(bonus, result.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_BONUS.toString(), -1));
        }
    }

    @Test
    public void arcadeSwapBurnsScoresAndRefillsWhileAFutileDragIsRefused() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("ARCADE");
        board.layBase(8);
        lineReady(board, 4);
        board.spareMove();
        board.waitPlayable();

        int left = board.kind(2, 3), right = board.kind(2, 4);
        // In the base pattern this swap would form no line, so the drag is refused. After 300 ms
        // both kinds are back in place and nothing has scored.
        board.drag(2, 3, 0, 1);
        TYTTestSupport.idleFor(300);
        assertEquals(left, board.kind(2, 3));
        assertEquals(right, board.kind(2, 4));
        assertEquals(0, board.game.score);

        // Moving the kind 5 at (5, 2) up into (4, 2) completes 5-5-5 on row 4, columns 0-2.
        board.tapSwap(5, 2, 4, 2);
        TYTTestSupport.waitFor(() -> board.game.score > 0, 1000);
        assertTrue(board.game.score >= 3);
        for (int p = 0; p < 3; p++) {
            // Only the burned cells lose their background; (4, 3), next to the line, keeps kind 1.
            assertEquals(0, board.game.cellBG[4][p].getDrawable());
        }
        assertEquals(1, board.game.cellBG[4][3].getDrawable());
        TYTTestSupport.waitFor(() -> settledWithoutLines(board.game), 5000);
        // The score row shows digits with no leading space, unlike the level-complete rows.
        assertEquals(String.valueOf(board.game.score),
                TYTTestSupport.glyphText((ViewGroup) TYTTestSupport.mainLayout(board.activity).getChildAt(3)));
    }

    @Test
    public void arcadeClearsTheBackgroundsShowsTheHeartAndWinsWhenItReachesTheBottom() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("ARCADE");
        board.layBase(8);
        for (int k = 0; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                // Backgrounds stay only on bottom row columns 1-3, so the one line made below
                // clears the last of them.
                board.game.cellBG[k][p].setDrawable(k == 8 && p >= 1 && p <= 3 ? 1 : 0);
                board.game.cellBG[k][p].resetCellBackground();
            }
        }
        board.set(8, 1, 5);
        board.set(8, 2, 5);
        board.set(8, 4, 5);
        board.spareMove();
        board.waitPlayable();
        // Dragging (8, 4) left puts its 5 at (8, 3), giving 5-5-5 across columns 1-3.
        board.drag(8, 4, 0, -1);
        TYTTestSupport.waitFor(() -> board.game.getHeartIndex() != null, 2000);
        assertTrue(board.game.isHeartShowed);
        TYTTestSupport.waitFor(() -> settledWithoutLines(board.game), 5000);
        TYTTestSupport.idleFor(1000);
        // Clearing the backgrounds only brings out the heart; the level is not won until the heart
        // reaches the bottom, so nothing has started yet.
        assertNull(TYTTestSupport.waitForStarted(board.activity, 10));

        // Bring the heart down: it sits over the bottom cell that the next line burns.
        board.layBase(8);
        // Kind 8 sits straight above (8, 3), which the repeated line burns next.
        board.set(7, 3, 8);
        board.spareMove();
        board.set(8, 1, 5);
        board.set(8, 2, 5);
        board.set(8, 4, 5);
        board.drag(8, 4, 0, -1);
        assertResult(board.waitForResult(8000), "ARCADE", true, 1, -1);
        // The game finishes itself after handing over to the level-complete screen.
        assertTrue(board.activity.isFinishing());
    }

    @Test
    public void arcadeTimeOverEndsTheLevelAsLost() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("ARCADE");
        board.layBase(8);
        lineReady(board, 4);
        // No move is made, and lineReady leaves one on the board, so the clock ends the level; the
        // small time cuts the wait.
        board.game.setUsingTime(1000);
        assertResult(board.waitForResult(12000), "ARCADE", false, 1, -1);
    }

    @Test
    public void mineralBreaksItsRockRowsToGoDeeperWithMoreTime() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("MINERAL");
        // A mineral game opens with rows 6-8 of rock (kind 9).
        for (int k = 6; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                assertEquals(9, board.kind(k, p));
            }
        }
        board.layBase(5);
        // Row 6 columns 0-2 stay rock, directly under the line that the drag makes on row 5.
        for (int p = 3; p < 7; p++) {
            board.set(6, p, TYTGameBoard.base(6, p));
        }
        board.set(5, 0, 5);
        board.set(5, 1, 5);
        board.set(4, 2, 5);
        board.game.setUsingTime(50000);
        board.waitPlayable();
        // Dragging (4, 2) down puts its 5 at (5, 2), completing row 5, columns 0-2, just above the
        // rock.
        board.drag(4, 2, 1, 0);

        TYTTestSupport.waitFor(() -> board.game.level == 2, 15000);
        // Breaking through to the next level adds time on top of the 50000 set before.
        assertTrue(board.game.getUsingTime() > 50000);
        for (int p = 0; p < 7; p++) {
            // The bottom row is refilled with rock kinds (9 or more) for the new depth.
            assertTrue(board.kind(8, p) >= 9);
        }
        // Child 2 shows the depth: level 2 reads as 200.
        assertEquals("200", TYTTestSupport.glyphText((ViewGroup) TYTTestSupport.mainLayout(board.activity).getChildAt(2)));
    }

    @Test
    public void mineralTimeOverShowsTheDepthReached() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("MINERAL");
        board.layBase(5);
        lineReady(board, 3);
        board.game.level = 3;
        board.game.setUsingTime(1000);
        // A mineral time-out is reported as won, with the bonus equal to the depth level, here 3.
        assertResult(board.waitForResult(12000), "MINERAL", true, 3, 3);
    }

    @Test
    public void classicFillsItsBandAndLevelsUp() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("CLASSIC");
        board.layBase(8);
        lineReady(board, 4);
        board.spareMove();
        board.game.score = 1500;
        board.waitPlayable();
        board.tapSwap(5, 2, 4, 2);
        // Starting from 1500, one line brings the progress band to 50.
        TYTTestSupport.waitFor(() -> board.game.processView.getProgress() == 50, 3000);
        TYTTestSupport.waitFor(() -> settledWithoutLines(board.game), 5000);
        TYTTestSupport.idleFor(1200);

        board.layBase(8);
        lineReady(board, 4);
        board.spareMove();
        // 2998 plus one line crosses into level 2, where the band restarts at 0.
        board.game.score = 2998;
        board.tapSwap(5, 2, 4, 2);
        TYTTestSupport.waitFor(() -> board.game.level == 2, 3000);
        assertEquals(0, board.game.processView.getProgress());
        assertEquals("2", TYTTestSupport.glyphText((ViewGroup) TYTTestSupport.mainLayout(board.activity).getChildAt(2)));
        View firstCell = board.game.cell[0][0].getView();
        // After the level-up the board is laid again: the cells disappear and then come back.
        TYTTestSupport.waitFor(() -> firstCell.getVisibility() == View.GONE, 5000);
        TYTTestSupport.waitFor(() -> firstCell.getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void classicEndsWhenNoMoveIsLeft() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("CLASSIC");
        // Only the base pattern is laid, so there is no move, and the game ends itself without any
        // touch.
        board.layBase(8);
        board.game.score = 700;
        Intent result = board.waitForResult(15000);
        assertResult(result, "CLASSIC", true, 1, 1);
        // The score set before the end is passed on unchanged.
        assertEquals(700, result.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_SCORE.toString(), -1));
    }

    @Test
    public void pauseStopsTheTimeAndOffersHelpResumeResetAndMenu() throws Exception {
        TYTGameBoard board = TYTGameBoard.start("MINERAL");
        board.layBase(5);
        lineReady(board, 3);
        board.waitPlayable();
        View pause = board.game.getPauseView();
        ViewGroup menu = (ViewGroup) pause;
        // Child 1 of the game layout is the pause button.
        TYTTestSupport.mainLayout(board.activity).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, pause.getVisibility());
        int time = board.game.getUsingTime();
        TYTTestSupport.idleFor(1500);
        // While paused, the remaining time does not change over 1.5 s.
        assertEquals(time, board.game.getUsingTime());

        // Child 2 of the pause menu resumes play, and the time counts down again.
        menu.getChildAt(2).performClick();
        assertEquals(View.GONE, pause.getVisibility());
        TYTTestSupport.waitFor(() -> board.game.getUsingTime() < time, 2500);
        // Back toggles the pause menu: shown, hidden, and shown again by the third press, which
        // leaves it open for the menu clicks below.
        board.activity.onBackPressed();
        assertEquals(View.VISIBLE, pause.getVisibility());
        board.activity.onBackPressed();
        assertEquals(View.GONE, pause.getVisibility());
        board.activity.onBackPressed();

        // Child 1 opens help for the current mode. Leaving help returns to the game, which is
        // still running with its menu open.
        menu.getChildAt(1).performClick();
        Intent help = shadowOf(board.activity).getNextStartedActivity();
        assertEquals(TYTIntroductionActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("MINERAL", help.getStringExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.INTENT_FLAG.toString()));
        android.app.Activity page = TYTTestSupport.launch(help).get();
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(board.activity.isFinishing());
        assertEquals(View.VISIBLE, pause.getVisibility());

        // Child 3 restarts the same mode at level 0 and finishes this game.
        menu.getChildAt(3).performClick();
        Intent reset = shadowOf(board.activity).getNextStartedActivity();
        assertEquals("MINERAL", reset.getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
        assertEquals(0, reset.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), -1));
        assertTrue(board.activity.isFinishing());

        TYTGameBoard mineral = TYTGameBoard.start("MINERAL");
        mineral.activity.onBackPressed();
        ((ViewGroup) mineral.game.getPauseView()).getChildAt(4).performClick();
        assertEquals(TYTHomeActivity.class.getName(),
                shadowOf(mineral.activity).getNextStartedActivity().getComponent().getClassName());
        TYTGameBoard arcade = TYTGameBoard.start("ARCADE");
        arcade.activity.onBackPressed();
        ((ViewGroup) arcade.game.getPauseView()).getChildAt(4).performClick();
        assertEquals(TYTLevelListActivity.class.getName(),
                shadowOf(arcade.activity).getNextStartedActivity().getComponent().getClassName());
    }
}
