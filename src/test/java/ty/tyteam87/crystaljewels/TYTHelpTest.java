/*
 * Robolectric tests of the help pages, which are all one introduction activity told which page to
 * show by a string extra. The HELP menu, opened from home child 2, starts each of the four pages.
 * A page's LEFT and RIGHT buttons, or a long enough horizontal swipe, start the neighbouring page
 * in the ring ARCADE, MINERAL, CLASSIC, CONTACT and finish the current one. Back from a page
 * opened from help returns to HELP, while a page carrying IS_FORECLOSE passes that flag on and
 * simply finishes on back.
 */
package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTIntroductionActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst.TYT_ENUM_INTRODUCTION_INTENT_TYPE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The HELP menu and the ring of ARCADE, MINERAL, CLASSIC and CONTACT pages. */
@RunWith(RobolectricTestRunner.class)
public class TYTHelpTest {
    /**
     * Child indices of a page's turn buttons in its main layout.
     */
    private static final int LEFT = 2, RIGHT = 3;

    /**
     * Checks that the intent targets the introduction activity and returns the page name it asks
     * for.
     */
    private static String page(Intent intent) {
        assertEquals(TYTIntroductionActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.INTENT_FLAG.toString());
    }

    private static Activity open(Intent intent) throws Exception {
        return TYTTestSupport.launch(intent).get();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Down and up happen at the same height, 100 ms apart, so only the horizontal distance from -
     * to varies.
     */
    private static void swipe(Activity activity, float from, float to) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, 300, 0));
        activity.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to, 300, 0));
    }

    @Test
    public void helpMenuOpensPagesThatTurnRoundTheRingAndBackReturnsToHelp() throws Exception {
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), TYTHomeActivity.class));
        TYTTestSupport.mainLayout(home).getChildAt(2).performClick();
        Intent helpIntent = next(home);
        assertEquals("HELP", page(helpIntent));
        Activity help = open(helpIntent);

        String[] buttons = {"ARCADE", "MINERAL", "CLASSIC", "CONTACT"};
        Intent[] pages = new Intent[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            // Help's buttons are children 1 to 4, in ring order.
            TYTTestSupport.mainLayout(help).getChildAt(1 + i).performClick();
            pages[i] = next(help);
            assertEquals(buttons[i], page(pages[i]));
        }

        Activity arcade = open(pages[0]);
        TYTTestSupport.mainLayout(arcade).getChildAt(RIGHT).performClick();
        assertEquals("MINERAL", page(next(arcade)));
        // Turning a page finishes it, so pages do not pile up.
        assertTrue(arcade.isFinishing());

        Activity contact = open(pages[3]);
        TYTTestSupport.mainLayout(contact).getChildAt(RIGHT).performClick();
        // RIGHT from CONTACT wraps round to ARCADE, and LEFT from MINERAL goes back to ARCADE.
        assertEquals("ARCADE", page(next(contact)));
        Activity mineral = open(pages[1]);
        TYTTestSupport.mainLayout(mineral).getChildAt(LEFT).performClick();
        assertEquals("ARCADE", page(next(mineral)));

        // Swipes count only past the title height (screen width * 71 / 400).
        Activity classic = open(pages[2]);
        int threshold = TYTTestSupport.mainLayout(classic).getWidth() * 71 / 400;
        // A swipe exactly as long as the threshold does nothing. Two more pixels to the left turns
        // to the next page, CONTACT, and the same excess to the right, from 10 to 12 + threshold,
        // turns back to MINERAL.
        swipe(classic, 300, 300 - threshold);
        assertNull(next(classic));
        swipe(classic, 300, 300 - threshold - 2);
        assertEquals("CONTACT", page(next(classic)));
        swipe(classic, 10, 12 + threshold);
        assertEquals("MINERAL", page(next(classic)));

        Activity page = open(pages[2]);
        // Back from a page opened through help starts HELP and finishes the page.
        page.onBackPressed();
        assertEquals("HELP", page(next(page)));
        assertTrue(page.isFinishing());

        // Back from help starts home and finishes help.
        help.onBackPressed();
        assertEquals(TYTHomeActivity.class.getName(), next(help).getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    @Test
    public void pageOpenedFromThePauseMenuOnlyClosesOnBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TYTIntroductionActivity.class);
        intent.putExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.INTENT_FLAG.toString(), "MINERAL");
        // IS_FORECLOSE marks a page opened from the pause menu, and the next page's intent carries
        // it on.
        intent.putExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.IS_FORECLOSE.toString(), true);
        Activity page = open(intent);
        TYTTestSupport.mainLayout(page).getChildAt(RIGHT).performClick();
        Intent classic = next(page);
        assertEquals("CLASSIC", page(classic));
        assertTrue(classic.getBooleanExtra(TYT_ENUM_INTRODUCTION_INTENT_TYPE.IS_FORECLOSE.toString(), false));

        Activity other = open(classic);
        // Back on such a page starts nothing and only finishes it.
        other.onBackPressed();
        assertNull(next(other));
        assertTrue(other.isFinishing());
    }
}
