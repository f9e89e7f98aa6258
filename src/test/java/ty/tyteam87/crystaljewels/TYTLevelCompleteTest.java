/*
 * Drives the level-complete screen through the same entry point the game uses. Each test calls
 * TYTUtils.startLevelCompletedActivity from a freshly launched home activity and launches the
 * intent that home recorded. It then reads back the screen's direct children and the progress
 * stored through TYTUtils. Digit rows are read as glyphs, pictures by the resource each ImageView
 * was last given, and buttons are clicked by child position, so the tests depend on the order in
 * which the screen adds its views. Real-time idling lets the screen's counting and star animations
 * run before they are checked.
 */
package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrizo.tytlib.activity.TYTLibActivity;
import ty.tyteam87.crystaljewels.activity.TYTGameActivity;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelListActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_GAME_INTENT_TYPE;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_LEVEL_CELL_TYPE;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The level-complete screen: counters, stars, unlocks, best score, key and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class TYTLevelCompleteTest {
    /**
     * Both the context for every TYTUtils read and write and the activity whose recorded starts
     * complete() picks up.
     */
    private TYTLibActivity home;

    @Before
    public void openHome() throws Exception {
        // launch() creates, starts and resumes home and idles the main looper, so home can start
        // the level-complete screen.
        home = (TYTLibActivity) TYTTestSupport.launch(
                new Intent(RuntimeEnvironment.getApplication(), TYTHomeActivity.class)).get();
    }

    private Activity complete(TYT_ENUM_GAME_INTENT_TYPE type, int level, int score, int bonus, int levelScore,
                              boolean won) throws Exception {
        // The level-complete activity is not run directly: only its intent is recorded on home's
        // shadow, and the next line takes that intent and launches it.
        TYTUtils.startLevelCompletedActivity(home, type, level, score, bonus, levelScore, won);
        Activity activity = TYTTestSupport.launch(shadowOf(home).getNextStartedActivity()).get();
        // The screen counts and animates on threads that post to the main looper in real time, so
        // one second passes before any row is read.
        TYTTestSupport.idleFor(1000);
        return activity;
    }

    /**
     * Looks only at direct children of the main layout, and counts only those that are visible, so
     * a picture hidden by a back press or never shown counts 0.
     */
    private static int countShown(Activity activity, int drawable) {
        int count = 0;
        ViewGroup layout = TYTTestSupport.mainLayout(activity);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof android.widget.ImageView && child.getVisibility() == View.VISIBLE
                    && TYTTestSupport.drawable(child) == drawable) count++;
        }
        return count;
    }

    private static String row(Activity activity, int index) {
        return TYTTestSupport.glyphText((ViewGroup) TYTTestSupport.mainLayout(activity).getChildAt(index));
    }

    /**
     * With mode null the extras are not checked at all; with level below 0 only the level is
     * skipped. The clicked screen must also be finishing.
     */
    private static void assertStarted(Activity activity, Class<?> type, String mode, int level) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (mode != null) {
            assertEquals(mode, next.getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
            if (level >= 0) {
                assertEquals(level, next.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), 0));
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wonArcadeLevelCountsUpShowsStarsUnlocksAndOffersNextReplayMenu() throws Exception {
        // Total 1100 = 1000 + 10% of 1000; a level score of 3000 places 1100 in the two-star band.
        Activity done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 3, 1000, 10, 3000, true);
        // background, title, next, replay, menu, then the score, bonus and total rows.
        assertEquals(" 1000", row(done, 5));
        assertEquals(" 10%", row(done, 6));
        assertEquals(" 1100", row(done, 7));
        // Stars are read by index level - 1 (level 3 is index 2), while the best score below is
        // keyed by the level itself (3).
        assertEquals(TYT_LEVEL_CELL_TYPE.TWO_STAR, TYTUtils.getGameLevelStar(home, 0, 2));
        // The lack starts at 243 and drops by the two stars just earned: 243 - 2 = 241.
        assertEquals(241, TYTUtils.getStarLack(home, 0));
        assertEquals(4, TYTUtils.getGameLevelUnlock(home, 0));
        assertEquals(1100, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 3));
        // The fireworks show at once because 1100 beat the stored best; the stars take longer.
        assertEquals(1, countShown(done, R.drawable.tyt_ic_fireworks_new_score));
        TYTTestSupport.idleFor(2300);
        // 3300 ms after launch, one heart picture is visible for each of the two stars.
        assertEquals(2, countShown(done, R.drawable.tyt_ic_jewel_heart));

        // Back hides the fireworks but does not leave the screen; only the buttons do that.
        done.onBackPressed();
        assertEquals(0, countShown(done, R.drawable.tyt_ic_fireworks_new_score));
        // Child 2 is "next": it opens level 4 but does not unlock further, so the unlock count
        // stays 4.
        TYTTestSupport.mainLayout(done).getChildAt(2).performClick();
        assertStarted(done, TYTGameActivity.class, "ARCADE", 4);
        assertEquals(4, TYTUtils.getGameLevelUnlock(home, 0));

        // A one-star replay of a two-star level changes neither the unlock count nor the star
        // lack.
        done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 3, 100, 0, 3000, true);
        assertEquals(4, TYTUtils.getGameLevelUnlock(home, 0));
        assertEquals(241, TYTUtils.getStarLack(home, 0));
        TYTTestSupport.mainLayout(done).getChildAt(3).performClick();
        assertStarted(done, TYTGameActivity.class, "ARCADE", 3);
        done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 3, 100, 0, 3000, true);
        TYTTestSupport.mainLayout(done).getChildAt(4).performClick();
        // Child 4 is "menu" and goes to the level grid, so no mode or level is checked.
        assertStarted(done, TYTLevelListActivity.class, null, 0);
    }

    @Test
    public void starsFollowTheLevelScoreAndOnlyImprovementsCount() throws Exception {
        // With a level score of 3000 the bands split at 150/151 and at 3000/3001: 150 gives one
        // star, 151 and 3000 give two, and 3001 gives three.
        complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 1, 150, 0, 3000, true);
        assertEquals(TYT_LEVEL_CELL_TYPE.ONE_STAR, TYTUtils.getGameLevelStar(home, 0, 0));
        complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 2, 151, 0, 3000, true);
        assertEquals(TYT_LEVEL_CELL_TYPE.TWO_STAR, TYTUtils.getGameLevelStar(home, 0, 1));
        complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 3, 3000, 0, 3000, true);
        assertEquals(TYT_LEVEL_CELL_TYPE.TWO_STAR, TYTUtils.getGameLevelStar(home, 0, 2));
        // Lifting level 1 from one star to three only lowers the lack by the 2 stars gained.
        complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 1, 3001, 0, 3000, true);
        assertEquals(TYT_LEVEL_CELL_TYPE.THREE_STAR, TYTUtils.getGameLevelStar(home, 0, 0));
        // A worse replay keeps the stored TWO_STAR.
        complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 2, 10, 0, 3000, true);
        assertEquals(TYT_LEVEL_CELL_TYPE.TWO_STAR, TYTUtils.getGameLevelStar(home, 0, 1));
        // 3 + 2 + 2 stars, three first wins on top of the 3 levels open at the start.
        assertEquals(243 - 7, TYTUtils.getStarLack(home, 0));
        // Levels 1, 2 and 3 each unlock one more the first time they are won; replays add nothing.
        assertEquals(6, TYTUtils.getGameLevelUnlock(home, 0));
    }

    @Test
    public void aWorseTotalKeepsTheStoredBestScoreOfThatLevel() throws Exception {
        TYTUtils.setBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5, 5000);
        // Total 1100 loses to the stored 5000, so the best stays put and no fireworks show.
        Activity done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 5, 1000, 10, 3000, true);
        assertEquals(5000, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5));
        assertEquals(0, countShown(done, R.drawable.tyt_ic_fireworks_new_score));

        // 5000 + 10% = 5500 beats 5000, so it is stored and the fireworks return.
        done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 5, 5000, 10, 3000, true);
        assertEquals(5500, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5));
        assertEquals(1, countShown(done, R.drawable.tyt_ic_fireworks_new_score));
    }

    @Test
    public void reachingTheNextMapsStarsShowsTheKeyOnce() throws Exception {
        // 240 stars plus the three from this win makes 243, the lack that a fresh map starts from.
        TYTUtils.addSumStar(home, 240, 0);
        Activity done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 1, 4000, 0, 3000, true);
        ViewGroup layout = TYTTestSupport.mainLayout(done);
        // The key is the layout's last child.
        View key = layout.getChildAt(layout.getChildCount() - 1);
        assertEquals(View.VISIBLE, key.getVisibility());
        int frame = TYTTestSupport.drawable(key);
        // The key may be on its first frame or already cycling through TYT_CELL_KEY_SPEC_DRAWABLE.
        assertTrue(frame == R.drawable.tyt_ic_jewel_key_a || java.util.Arrays.stream(
                TYTContanst.TYT_CELL_KEY_SPEC_DRAWABLE).anyMatch(id -> id == frame));
        done.onBackPressed();
        assertEquals(View.GONE, key.getVisibility());

        // A second three-star win does not put the key's first frame up again.
        done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 2, 4000, 0, 3000, true);
        layout = TYTTestSupport.mainLayout(done);
        assertFalse(TYTTestSupport.drawable(layout.getChildAt(layout.getChildCount() - 1)) == R.drawable.tyt_ic_jewel_key_a);
    }

    @Test
    public void mineralAndClassicShowTheirBonusTotalAndBest() throws Exception {
        TYTUtils.setBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0, 0, 50000);
        // Mineral shows no "next" button, so its rows start one child earlier than arcade's, at
        // index 4.
        Activity done = complete(TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 3, 1200, 3, 0, true);
        // background, title, replay, menu, then score, depth, total and best.
        assertEquals(R.drawable.tyt_ic_top_title_time_over, TYTTestSupport.drawable(TYTTestSupport.mainLayout(done).getChildAt(1)));
        assertEquals(" 1200", row(done, 4));
        assertEquals(" 300m", row(done, 5));
        // Total 31200 = 1200 + 30000 from depth 3.
        assertEquals(" 31200", row(done, 6));
        assertEquals(" 50000", row(done, 7));
        assertEquals(0, countShown(done, R.drawable.tyt_ic_fireworks_new_score));
        TYTTestSupport.mainLayout(done).getChildAt(3).performClick();
        assertStarted(done, TYTHomeActivity.class, null, 0);

        done = complete(TYT_ENUM_GAME_INTENT_TYPE.CLASSIC, 4, 5000, 4, 0, true);
        assertEquals(" 4", row(done, 5));
        // Total 13000 = 5000 + 8000 from 4.
        assertEquals(" 13000", row(done, 6));
        // The best row reads 0 even though 13000 is stored under level index 1 afterwards and the
        // fireworks show.
        assertEquals(" 0", row(done, 7));
        assertEquals(1, countShown(done, R.drawable.tyt_ic_fireworks_new_score));
        assertEquals(13000, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.CLASSIC, 0, 1));
        TYTTestSupport.mainLayout(done).getChildAt(2).performClick();
        // -1 skips the level check; only the mode is compared.
        assertStarted(done, TYTGameActivity.class, "CLASSIC", -1);
    }

    @Test
    public void lostArcadeLevelShowsTimeOverWithoutCounters() throws Exception {
        Activity done = complete(TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 5, 1000, 0, 3000, false);
        ViewGroup layout = TYTTestSupport.mainLayout(done);
        assertEquals(R.drawable.tyt_ic_top_title_time_over, TYTTestSupport.drawable(layout.getChildAt(1)));
        // A lost arcade level adds no counter rows: background, title and three buttons only.
        assertEquals(5, layout.getChildCount());
        assertEquals(TYT_LEVEL_CELL_TYPE.NEW, TYTUtils.getGameLevelStar(home, 0, 4));
        assertEquals(0, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5));
        layout.getChildAt(2).performClick();
        // Child 2 on a lost level still opens level 6, one past the level that was lost.
        assertStarted(done, TYTGameActivity.class, "ARCADE", 6);
    }
}
