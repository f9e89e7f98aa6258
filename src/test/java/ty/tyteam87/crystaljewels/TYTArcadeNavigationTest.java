/*
 * Robolectric tests of the arcade path: the home screen's button at child 6, the level grid of a
 * map, the map list, the scrollable level map, and the TYTUtils rules for stars, unlocking and
 * best scores behind them. Progress is written through TYTUtils on a home activity and read by
 * each screen when it is launched. A value must therefore be written before launching the screen
 * meant to see it, which is why the map-list test relaunches. Screens are not navigated for real:
 * a click's started intent is read from the activity's shadow and launched by hand when the next
 * screen is needed.
 */
package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ralrizo.tytlib.activity.TYTLibActivity;
import ty.tyteam87.crystaljewels.activity.TYTGameActivity;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelListActivity;
import ty.tyteam87.crystaljewels.activity.TYTLevelNodeActivity;
import ty.tyteam87.crystaljewels.activity.TYTMapListActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_GAME_INTENT_TYPE;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_LEVEL_CELL_TYPE;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The arcade button, the level grid, the map list and the level map. */
@RunWith(RobolectricTestRunner.class)
public class TYTArcadeNavigationTest {
    /**
     * Starts the given activity class through the test support and returns the running instance.
     */
    private static Activity open(Class<? extends Activity> type) throws Exception {
        return TYTTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), type)).get();
    }

    /**
     * Opens a fresh home, clicks the arcade button and returns the intent it would start, without
     * launching it. The target depends on stored progress: the level grid on fresh data, and the
     * level map once map 1 has been picked.
     */
    private static Intent arcadeFromHome() throws Exception {
        Activity home = open(TYTHomeActivity.class);
        TYTTestSupport.mainLayout(home).getChildAt(6).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * A missing level extra would read as 0.
     */
    private static void assertGame(Intent intent, int level) {
        assertEquals(TYTGameActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("ARCADE", intent.getStringExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_TYPE.toString()));
        assertEquals(level, intent.getIntExtra(TYT_ENUM_GAME_INTENT_TYPE.INTENT_GAME_LEVEL.toString(), 0));
    }

    @Test
    public void levelGridOfMapZeroStartsOnlyUnlockedLevels() throws Exception {
        Intent intent = arcadeFromHome();
        assertEquals(TYTLevelListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = TYTTestSupport.launch(intent).get();
        // The grid is child 2 of the main layout.
        AdapterView<?> grid = (AdapterView<?>) TYTTestSupport.mainLayout(list).getChildAt(2);
        // There are 101 cells. Position 0 holds the start home icon and position 100 the locked
        // end icon, and a level between them opens with the same number as its position, as the
        // click on 3 shows.
        assertEquals(101, grid.getAdapter().getCount());
        View start = grid.getAdapter().getView(0, null, grid);
        assertEquals(R.drawable.tyt_ic_event_home, TYTTestSupport.drawable(((ViewGroup) start).getChildAt(0)));
        View end = grid.getAdapter().getView(100, null, grid);
        assertEquals(R.drawable.tyt_ic_event_home_lock, TYTTestSupport.drawable(((ViewGroup) end).getChildAt(0)));

        // On fresh data, level 3 opens the game, while level 4 starts nothing and shows the
        // unlock-fail toast.
        grid.performItemClick(null, 3, 0);
        assertGame(shadowOf(list).getNextStartedActivity(), 3);
        grid.performItemClick(null, 4, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(list.getString(R.string.tyt_string_message_arcade_level_unlock_fail), ShadowToast.getTextOfLatestToast());
        // The locked end reports the 243 stars map 0 still lacks on fresh data, the same figure
        // getStarLack gives below.
        grid.performItemClick(null, 100, 0);
        assertEquals(String.format(list.getString(R.string.tyt_string_message_arcade_map_unlock_fail), 243),
                ShadowToast.getTextOfLatestToast());
        // The start home cell leads back to the map list.
        grid.performItemClick(null, 0, 0);
        assertEquals(TYTMapListActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mapListOpensAMapOnceThePreviousHasEnoughStars() throws Exception {
        TYTLibActivity home = (TYTLibActivity) open(TYTHomeActivity.class);
        // This adds 242 of the 243 stars that map 0 needs, so opening map 1 must fail with 1 star
        // lacking.
        TYTUtils.addSumStar(home, 242, 0);
        Activity maps = open(TYTMapListActivity.class);
        // The map list is child 1 of the main layout.
        AdapterView<?> list = (AdapterView<?>) TYTTestSupport.mainLayout(maps).getChildAt(1);
        // Each row is as tall as its own map's scale makes it: 250 for map 0, 257 for map 1.
        assertEquals(list.getWidth() * 250 / 400, list.getChildAt(0).getHeight());
        assertEquals(list.getWidth() * 257 / 400, list.getChildAt(1).getHeight());
        // Map 1 needs the stars of map 0, so this click starts nothing.
        list.performItemClick(null, 1, 0);
        assertNull(shadowOf(maps).getNextStartedActivity());
        assertEquals(String.format(maps.getString(R.string.tyt_string_message_arcade_map_unlock_fail), 1),
                ShadowToast.getTextOfLatestToast());

        // One more star reaches exactly 243, and the map list is opened again so it reads the new
        // total.
        TYTUtils.addSumStar(home, 1, 0);
        maps = open(TYTMapListActivity.class);
        list = (AdapterView<?>) TYTTestSupport.mainLayout(maps).getChildAt(1);
        list.performItemClick(null, 1, 0);
        // Opening map 1 stores it as the current map, which is why the arcade button now leads to
        // the level map.
        assertEquals(1, TYTUtils.getMapIndex(home));
        assertEquals(TYTLevelNodeActivity.class.getName(), shadowOf(maps).getNextStartedActivity().getComponent().getClassName());
        assertEquals(TYTLevelNodeActivity.class.getName(), arcadeFromHome().getComponent().getClassName());
    }

    @Test
    public void levelMapStartsUnlockedLevelsLocksItsEndAndScrollsWithinItsEdges() throws Exception {
        TYTLibActivity home = (TYTLibActivity) open(TYTHomeActivity.class);
        // Map 1 is made current so the arcade button opens the level map, and its level cell 0 is
        // given two stars.
        TYTUtils.setMapIndex(home, 1);
        TYTUtils.setGameLevelCell(home, 1, 0, TYT_LEVEL_CELL_TYPE.TWO_STAR);
        Activity node = TYTTestSupport.launch(arcadeFromHome()).get();
        RelativeLayout map = (RelativeLayout) TYTTestSupport.mainLayout(node).getChildAt(0);

        // background, start home, then per unlocked level its status, left and right number.
        assertEquals(R.drawable.tyt_ic_levels_item_2_star, TYTTestSupport.drawable(map.getChildAt(2)));
        // Level 1's status is child 2 and level n's status is child 2 + 3 * (n - 1), so child 5 is
        // level 2, still new and playable.
        assertEquals(R.drawable.tyt_ic_levels_item_new, TYTTestSupport.drawable(map.getChildAt(5)));
        map.getChildAt(5).performClick();
        // The click starts the game at level 2.
        assertGame(shadowOf(node).getNextStartedActivity(), 2);
        // Child 11 is level 4, past the unlocked levels; it is drawn plain and has no click
        // listener, so performClick returns false.
        View locked = map.getChildAt(2 + 3 * 3);
        assertEquals(R.drawable.tyt_ic_levels_item_normal, TYTTestSupport.drawable(locked));
        assertFalse(locked.performClick());

        // The last child is the locked end of the map, whose toast gives the stars map 1 still
        // lacks.
        View end = map.getChildAt(map.getChildCount() - 1);
        assertEquals(R.drawable.tyt_ic_event_home_lock, TYTTestSupport.drawable(end));
        end.performClick();
        assertEquals(String.format(node.getString(R.string.tyt_string_message_arcade_map_unlock_fail), 81),
                ShadowToast.getTextOfLatestToast());
        // Child 1, the start home icon, returns to the map list.
        map.getChildAt(1).performClick();
        assertEquals(TYTMapListActivity.class.getName(), shadowOf(node).getNextStartedActivity().getComponent().getClassName());

        // maxLeft is the most negative left margin allowed: minus the map's width beyond the
        // screen.
        int screenWidth = TYTTestSupport.mainLayout(node).getWidth();
        int maxLeft = -(map.getLayoutParams().width - screenWidth);
        long now = SystemClock.uptimeMillis();
        int startLeft = ((RelativeLayout.LayoutParams) map.getLayoutParams()).leftMargin;
        // A drag from x 100 to x 60 moves the map 40 to the left, with the move applied on
        // ACTION_UP as well, and the result never goes below maxLeft.
        node.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        node.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 60, 100, 0));
        assertEquals(Math.max(startLeft - 40, maxLeft), ((RelativeLayout.LayoutParams) map.getLayoutParams()).leftMargin);
        // A huge drag right and down is clamped to margins of 0, putting the map's top-left corner
        // at the screen's.
        node.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 100, 0));
        node.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100000, 100000, 0));
        assertEquals(0, ((RelativeLayout.LayoutParams) map.getLayoutParams()).leftMargin);
        assertEquals(0, ((RelativeLayout.LayoutParams) map.getLayoutParams()).topMargin);
        // A huge drag the other way is clamped at maxLeft and leaves a negative top margin, so the
        // map is taller than the screen here.
        node.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, -100000, -100000, 0));
        assertEquals(maxLeft, ((RelativeLayout.LayoutParams) map.getLayoutParams()).leftMargin);
        assertTrue(((RelativeLayout.LayoutParams) map.getLayoutParams()).topMargin < 0);

        // The level grid of the same map shows that map's stars.
        Activity levels = open(TYTLevelListActivity.class);
        // The grid now reads map 1, so position 1 shows the two stars set on cell 0 of that map.
        AdapterView<?> grid = (AdapterView<?>) TYTTestSupport.mainLayout(levels).getChildAt(2);
        View first = grid.getAdapter().getView(1, null, grid);
        assertEquals(R.drawable.tyt_ic_levels_item_2_star, TYTTestSupport.drawable(((ViewGroup) first).getChildAt(0)));
    }

    @Test
    public void starAndUnlockRules() throws Exception {
        TYTLibActivity home = (TYTLibActivity) open(TYTHomeActivity.class);
        // Fresh data gives 3, and a stored 500 reads back capped at 30.
        assertEquals(3, TYTUtils.getGameLevelUnlock(home, 1));
        TYTUtils.setGameLevelUnlock(home, 1, 500);
        assertEquals(30, TYTUtils.getGameLevelUnlock(home, 1));

        // Map 0 needs 243 stars on fresh data and shows no new key while any stars are lacking.
        assertEquals(243, TYTUtils.getStarLack(home, 0));
        assertFalse(TYTUtils.isShowNewKey(home, 0));
        TYTUtils.addSumStar(home, 250, 0);
        // 250 stars leave a lack of 243 - 250 = -7.
        assertEquals(-7, TYTUtils.getStarLack(home, 0));
        // The new-key flag answers true once and then false on the next call.
        assertTrue(TYTUtils.isShowNewKey(home, 0));
        assertFalse(TYTUtils.isShowNewKey(home, 0));
        assertEquals(TYT_LEVEL_CELL_TYPE.NEW, TYTUtils.getGameLevelStar(home, 0, 7));
    }

    @Test
    public void bestScoresAreKeptPerArcadeLevelAndPerModeOtherwise() throws Exception {
        TYTLibActivity home = (TYTLibActivity) open(TYTHomeActivity.class);
        // Arcade scores are kept per map and level: 5000 stored at map 0 level 5 is seen neither
        // at level 6 nor at map 1.
        TYTUtils.setBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5, 5000);
        assertEquals(5000, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5));
        assertEquals(0, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 6));
        assertEquals(0, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 1, 5));
        // A mineral score ignores the level, since it is written at 4 and read at 9, and it stays
        // separate from classic.
        TYTUtils.setBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0, 4, 700);
        assertEquals(700, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0, 9));
        assertEquals(0, TYTUtils.getBestScore(home, TYT_ENUM_GAME_INTENT_TYPE.CLASSIC, 0, 4));
        // Arcade levels read as map plus one, a dash and the level, so map 0 level 5 is "1-5".
        // Mineral level 3 reads "300" and level 0 reads "0".
        assertEquals("1-5", TYTUtils.getLevelString(home, TYT_ENUM_GAME_INTENT_TYPE.ARCADE, 0, 5));
        assertEquals("300", TYTUtils.getLevelString(home, TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0, 3));
        assertEquals("0", TYTUtils.getLevelString(home, TYT_ENUM_GAME_INTENT_TYPE.MINERAL, 0, 0));
    }
}
