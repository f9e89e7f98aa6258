/*
 * Robolectric tests that drive the game model through its own entry points on a board built by a
 * test helper. Each test starts a mode, lays the base up to a given row, plants jewel kinds or
 * specials in cells, then runs one burn step or one swap. It then asserts on cell kinds, burn
 * flags, backgrounds, score, level, time and the progress view. The loops treat the board as 9
 * rows by 7 columns.
 */
package ty.tyteam87.crystaljewels.model;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_BURN_BY_JEWELS_SPEC_TYPE;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_CHANGE_VIEW_TYPE;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_GAME_INTENT_TYPE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the modes rest on, checked on a laid-out board through the model's own steps. */
@RunWith(RobolectricTestRunner.class)
public class TYTGameRulesTest {
    /**
     * Each test builds a fresh board, so no model state carries from one test to the next; most
     * tests pass lastRow 8 and the mineral test passes 5.
     */
    private static TYTGameBoard board(String mode, int lastRow) throws Exception {
        TYTGameBoard board = TYTGameBoard.start(mode);
        board.layBase(lastRow);
        return board;
    }

    /** One burn step of the model on the board as it stands. */
    private static void burnStep(TYTGameBoard board) {
        // Feeds a token freshly taken from the model back into checkGameFunction, so the step runs
        // on the model's own accept path.
        board.game.checkGameFunction(board.game.newProcessAccept());
    }

    private static boolean swap(TYTGameBoard board, int row, int col, TYT_CHANGE_VIEW_TYPE way) {
        int before = board.kind(row, col);
        board.game.startTouchProcess(board.game.cell[row][col], way, board.game.processView);
        // A swap counts as taken when the touched cell's kind differs afterwards; a refused swap
        // leaves it as it was and returns false.
        return board.kind(row, col) != before;
    }

    /**
     * Both ends are inclusive, so line(b, 3, 1, 4, 5) fills columns 1 to 4 of row 3 with kind 5.
     */
    private static void line(TYTGameBoard board, int row, int from, int to, int kind) {
        for (int p = from; p <= to; p++) {
            board.set(row, p, kind);
        }
    }

    @Test
    public void swapsFindLinesAtEveryEdgeAndRefuseShortOnes() throws Exception {
        // Each case plants two of a kind and a third one step off, so only the named direction
        // completes a line. Here the 5 at (2,0) moves up to (1,0), beside the 5s at (1,1) and
        // (1,2), which the next assertion checks.
        TYTGameBoard board = board("ARCADE", 8);
        board.set(1, 1, 5);
        board.set(1, 2, 5);
        board.set(2, 0, 5);
        assertTrue(swap(board, 2, 0, TYT_CHANGE_VIEW_TYPE.TOP));
        assertEquals(5, board.kind(1, 0));

        board.set(4, 4, 6);
        board.set(4, 5, 6);
        board.set(3, 6, 6);
        // The 6 at (3,6) moves down to (4,6) and ends the row at the last column, after (4,4) and
        // (4,5).
        assertTrue(swap(board, 3, 6, TYT_CHANGE_VIEW_TYPE.BOTTOM));

        board.set(1, 3, 6);
        board.set(2, 3, 6);
        board.set(0, 4, 6);
        // Moving (0,4) left puts the 6 at (0,3), topping the column run at (1,3) and (2,3) on the
        // first row.
        assertTrue(swap(board, 0, 4, TYT_CHANGE_VIEW_TYPE.LEFT));

        board.set(6, 2, 5);
        board.set(7, 2, 5);
        board.set(8, 1, 5);
        // Moving (8,1) right puts the 5 at (8,2), closing the column run from (6,2) on the bottom
        // row.
        assertTrue(swap(board, 8, 1, TYT_CHANGE_VIEW_TYPE.RIGHT));

        // Two at the right edge and one at the start of the next row make no line.
        board.set(6, 5, 5);
        board.set(7, 0, 5);
        board.set(7, 6, 5);
        int kept = board.kind(6, 6);
        // The 5 lands at (6,6) beside (6,5), and the 5 at (7,0) must not be read as following it
        // across the row end; the unchanged kind at (6,6) shows the refused move was not applied.
        assertFalse(swap(board, 7, 6, TYT_CHANGE_VIEW_TYPE.TOP));
        assertEquals(kept, board.kind(6, 6));
    }

    @Test
    public void longRunsAndCrossesRankIntoBombAndDestroyJewels() throws Exception {
        TYTGameBoard four = board("ARCADE", 8);
        // Four in a row, columns 1 to 4: the third cell, column 3, becomes a virtual burn holding
        // a bomb, while the other three burn.
        line(four, 3, 1, 4, 5);
        burnStep(four);
        assertEquals(TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_BOOM, four.game.burn[3][3].getAlwaySpecType());
        assertTrue(four.game.burn[3][3].isVirtualBurn());
        assertTrue(four.game.burn[3][1].isBurn() && four.game.burn[3][2].isBurn() && four.game.burn[3][4].isBurn());

        TYTGameBoard five = board("ARCADE", 8);
        // Five in a row, columns 1 to 5: column 4 turns into kind 7 and column 3 gets no special.
        line(five, 3, 1, 5, 5);
        burnStep(five);
        assertEquals(7, five.kind(3, 4));
        assertTrue(five.game.burn[3][4].isVirtualBurn());
        assertEquals(TYT_BURN_BY_JEWELS_SPEC_TYPE.NONE, five.game.burn[3][3].getAlwaySpecType());

        TYTGameBoard cross = board("ARCADE", 8);
        line(cross, 3, 1, 3, 6);
        // An L of 6s meets at (3,1), which becomes kind 7 while both arms burn.
        cross.set(4, 1, 6);
        cross.set(5, 1, 6);
        burnStep(cross);
        assertEquals(7, cross.kind(3, 1));
        assertTrue(cross.game.burn[3][2].isBurn() && cross.game.burn[5][1].isBurn());

        TYTGameBoard three = board("ARCADE", 8);
        // A plain run of three scores one point per jewel, 3 in all. The kinds still read 6
        // straight after the step.
        line(three, 3, 1, 3, 6);
        burnStep(three);
        for (int p = 1; p <= 3; p++) {
            assertTrue(three.game.burn[3][p].isBurn());
            assertEquals(6, three.kind(3, p));
        }
        assertEquals(3, three.game.score);
    }

    @Test
    public void specialsFireWhenTheirJewelBurns() throws Exception {
        TYTGameBoard bomb = board("CLASSIC", 8);
        // A bomb at (4,3) burns the 3x3 block of rows 3 to 5 and columns 2 to 4; (3,5) lies just
        // outside it.
        line(bomb, 4, 2, 4, 5);
        bomb.special(4, 3, TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_BOOM);
        burnStep(bomb);
        for (int k = 3; k <= 5; k++) {
            for (int p = 2; p <= 4; p++) {
                assertTrue(bomb.game.burn[k][p].isBurn());
            }
        }
        assertFalse(bomb.game.burn[3][5].isBurn());

        TYTGameBoard row = board("CLASSIC", 8);
        line(row, 4, 2, 4, 5);
        row.special(4, 3, TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_LIGHT_RAW);
        burnStep(row);
        // A row light burns all 7 columns of row 4 but nothing above it.
        for (int p = 0; p < 7; p++) {
            assertTrue(row.game.burn[4][p].isBurn());
        }
        assertFalse(row.game.burn[3][3].isBurn());

        TYTGameBoard column = board("CLASSIC", 8);
        line(column, 4, 2, 4, 5);
        column.special(4, 3, TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_LIGHT_COL);
        burnStep(column);
        // A column light burns all 9 rows of column 3; (4,5) is outside both the run and the
        // column.
        for (int k = 0; k < 9; k++) {
            assertTrue(column.game.burn[k][3].isBurn());
        }
        assertFalse(column.game.burn[4][5].isBurn());

        TYTGameBoard clock = board("ARCADE", 8);
        line(clock, 4, 2, 4, 5);
        clock.special(4, 3, TYT_BURN_BY_JEWELS_SPEC_TYPE.ALWAYS_CLOCK);
        burnStep(clock);
        // A clock bumps bonusCounter; the next progress pass turns it into time, from 10000 to
        // 13000 here.
        assertEquals(1, clock.game.bonusCounter);
        clock.game.setUsingTime(10000);
        clock.game.calculatoProgress();
        assertEquals(13000, clock.game.getUsingTime());

        TYTGameBoard destroy = board("CLASSIC", 8);
        // The kind 7 at (4,3) is swapped with (4,4). The count is taken before the swap, and the
        // score ends at that count plus 2. Every cell of that kind burns, plus (4,4) where the 7
        // lands.
        destroy.set(4, 3, 7);
        int kind = destroy.kind(4, 4);
        int count = 0;
        for (int k = 0; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                if (destroy.kind(k, p) == kind) count++;
            }
        }
        assertTrue(swap(destroy, 4, 4, TYT_CHANGE_VIEW_TYPE.LEFT));
        burnStep(destroy);
        assertEquals(count + 2, destroy.game.score);
        for (int k = 0; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                assertEquals(destroy.kind(k, p) == kind || (k == 4 && p == 4), destroy.game.burn[k][p].isBurn());
            }
        }
    }

    @Test
    public void burnsLowerBackgroundsByOneAndTheHeartWaitsForAllOfThem() throws Exception {
        TYTGameBoard board = board("ARCADE", 8);
        for (int k = 0; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                // All backgrounds start at 0, so only the two planted below can hold the heart
                // back.
                board.game.cellBG[k][p].setDrawable(0);
            }
        }
        board.game.cellBG[4][2].setDrawable(2);
        board.game.cellBG[4][3].setDrawable(1);
        line(board, 4, 2, 4, 5);
        burnStep(board);
        // Each burn lowers a background by one: 2 to 1 and 1 to 0, and the 0 at (4,4) stays 0.
        // With a background left, no heart is shown.
        assertEquals(1, board.game.cellBG[4][2].getDrawable());
        assertEquals(0, board.game.cellBG[4][3].getDrawable());
        assertEquals(0, board.game.cellBG[4][4].getDrawable());
        assertFalse(board.game.isHeartShowed);
        assertEquals(null, board.game.getHeartIndex());
    }

    @Test
    public void theHeartWinsOverEmptyCellsAboveTheBottom() throws Exception {
        TYTGameBoard board = board("ARCADE", 8);
        // Rows 7 and 8 of column 3 are emptied in both layers, and kind 8 stands at (5,3) above a
        // run in row 6.
        for (int k = 7; k < 9; k++) {
            board.game.cellBG[k][3].cleanCell();
            board.game.cell[k][3].cleanCell();
        }
        board.set(5, 3, 8);
        board.game.isHeartShowed = true;
        line(board, 6, 2, 4, 5);
        board.waitPlayable();
        burnStep(board);
        // waitForResult is given a limit of 8000; the result's status extra must be true, with the
        // heart's x at 6, above the empty cells rather than on the bottom row.
        Intent result = board.waitForResult(8000);
        assertTrue(result.getBooleanExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_STATUS.toString(), false));
        assertEquals(6, board.game.getHeartIndex().x);
    }

    @Test
    public void rockRowsCountAsBrokenOnlyWhenNoRockIsLeftInThem() throws Exception {
        TYTGameBoard board = board("MINERAL", 5);
        // With base laid only to row 5, the mineral check is false. Drawables 10 and 9 at (6,2)
        // still fail; 9 together with a burn flag passes.
        assertFalse(board.game.isMineralDone());
        for (int p = 0; p < 7; p++) {
            board.set(6, p, TYTGameBoard.base(6, p));
        }
        board.game.cell[6][2].setDrawable(10);
        assertFalse(board.game.isMineralDone());
        board.game.cell[6][2].setDrawable(9);
        assertFalse(board.game.isMineralDone());
        board.game.burn[6][2].setBurn(true);
        assertTrue(board.game.isMineralDone());

        TYTGameBoard lower = board("MINERAL", 5);
        for (int k = 7; k < 9; k++) {
            for (int p = 0; p < 7; p++) {
                lower.set(k, p, TYTGameBoard.base(k, p));
            }
        }
        // Restoring rows 7 and 8 alone already makes the check true. Then checkMineralFunction,
        // with row 6 also restored, moves the time from 10000 to 100000.
        assertTrue(lower.game.isMineralDone());
        for (int p = 0; p < 7; p++) {
            lower.set(6, p, TYTGameBoard.base(6, p));
        }
        lower.game.setUsingTime(10000);
        lower.game.checkMineralFunction();
        assertEquals(100000, lower.game.getUsingTime());
    }

    @Test
    public void classicBandsDoubleAndLevelUpWhenFull() throws Exception {
        TYTGameBoard board = board("CLASSIC", 8);
        TYTGameModel game = board.game;
        game.score = 1500;
        // At level 1 the band is 3000, so 1500 shows 50. Two bonuses add 600, giving 2100, which
        // shows 70.
        game.calculatoProgress();
        assertEquals(50, game.processView.getProgress());
        game.bonusCounter = 2;
        game.calculatoProgress();
        assertEquals(2100, game.score);
        assertEquals(70, game.processView.getProgress());
        assertEquals(1, game.level);

        game.score = 3100;
        // 3100 passes the band: the level goes to 2, the score is held at 3000 and progress
        // resets. At level 2, 4500 shows 50, half of the next 3000.
        game.calculatoProgress();
        assertEquals(2, game.level);
        assertEquals(3000, game.score);
        assertEquals(0, game.processView.getProgress());
        game.score = 4500;
        game.calculatoProgress();
        assertEquals(50, game.processView.getProgress());
        // No second level-up while the new board is still coming in.
        game.score = 6000;
        game.calculatoProgress();
        assertEquals(2, game.level);
    }
}
