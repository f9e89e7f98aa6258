/*
 * Robolectric tests of the home screen, launched the way the app launches it. The media activity
 * is started first and home is launched from the intent it starts, so the shared players and sound
 * switches already exist. Tests click options by child index in home's main layout and check
 * stored sound status, icons, players fetched through TYTTestSupport.player, the intents started
 * by share and remove-ads, and how back tears down the media activity. Waits of 50 ms let clicks
 * that act through the main looper run before the players are checked.
 */
package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.model.TYTLibMediaModel.TYTLIB_MEDIA_TYPE;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTMediaActivity;
import ty.tyteam87.crystaljewels.common.TYTUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home options, sound through the media activity's players, and exit. */
@RunWith(RobolectricTestRunner.class)
public class TYTHomeTest {
    /**
     * Child indices of home's options in its main layout.
     */
    private static final int SOUND = 4, MUSIC = 5, HELP = 2, SHARE = 3, REMOVE_ADS = 11;
    /**
     * Kept so the back test can drive the media activity's own lifecycle.
     */
    private ActivityController<? extends Activity> media;
    private TYTHomeActivity home;

    @Before
    public void openHome() throws Exception {
        TYTTestSupport.registerSounds();
        media = TYTTestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), TYTMediaActivity.class));
        // The media activity starts home, rather than the test building it directly, matching the
        // app's own path.
        home = (TYTHomeActivity) TYTTestSupport.launch(shadowOf(media.get()).getNextStartedActivity()).get();
    }

    private View option(int index) {
        return TYTTestSupport.mainLayout(home).getChildAt(index);
    }

    /**
     * Returns the resource id the icon's drawable was created from, so selector resources can be
     * compared.
     */
    private int icon(int index) {
        return shadowOf(((android.widget.ImageView) option(index)).getDrawable()).getCreatedFromResId();
    }

    /**
     * True when any of players 0, 1 or 2 is playing; the test treats these as the music.
     */
    private boolean musicPlaying() throws Exception {
        for (int id = 0; id < 3; id++) {
            if (TYTTestSupport.player(id).isPlaying()) return true;
        }
        return false;
    }

    @Test
    public void soundTogglesAreStoredSwapTheirIconsAndGateThePlayers() throws Exception {
        assertTrue(musicPlaying());
        option(HELP).performClick();
        TYTTestSupport.idleFor(50);
        // A click on HELP plays player 5. Pausing it lets the later check show whether a click
        // still starts it.
        assertTrue(TYTTestSupport.player(5).isPlaying());
        TYTTestSupport.player(5).pause();

        // SOUND turns action sounds off, stores that and swaps the icon, and afterwards the SHARE
        // click leaves player 5 silent.
        option(SOUND).performClick();
        TYTTestSupport.idleFor(50);
        assertFalse(TYTLibMediaList.getSoundStatus(home, TYTLIB_MEDIA_TYPE.ACTION));
        assertEquals(R.drawable.tyt_ic_home_options_sound_off_selector, icon(SOUND));
        option(SHARE).performClick();
        TYTTestSupport.idleFor(50);
        assertFalse(TYTTestSupport.player(5).isPlaying());

        // MUSIC turns background sound off the same way and stops the music.
        option(MUSIC).performClick();
        TYTTestSupport.idleFor(50);
        assertFalse(TYTLibMediaList.getSoundStatus(home, TYTLIB_MEDIA_TYPE.BACKGROUND));
        assertEquals(R.drawable.tyt_ic_home_options_sound_background_off_selector, icon(MUSIC));
        assertFalse(musicPlaying());

        // A new home reads the stored switches, so its sound icon starts off, and a MUSIC click
        // turns the music on again.
        home = (TYTHomeActivity) TYTTestSupport.launch(new Intent(home, TYTHomeActivity.class)).get();
        assertEquals(R.drawable.tyt_ic_home_options_sound_off_selector, icon(SOUND));
        option(MUSIC).performClick();
        TYTTestSupport.idleFor(50);
        assertEquals(R.drawable.tyt_ic_home_options_sound_background_selector, icon(MUSIC));
        assertTrue(musicPlaying());
    }

    @Test
    @Config(qualifiers = "w320dp-h720dp")
    public void playButtonsNarrowedToHalfTheWidthStayOnATallScreen() {
        View arcade = option(6), classic = option(8);
        // On a 320 by 720 dp screen, the arcade button takes at most half the window's width and
        // the classic button still fits above the layout's bottom.
        assertTrue(arcade.getWidth() <= home.getWindow().getDecorView().getWidth() / 2);
        assertTrue(classic.getBottom() <= TYTTestSupport.mainLayout(home).getHeight());
    }

    @Test
    public void shareOpensAChooserWithNameAndMessagePlusPackage() {
        option(SHARE).performClick();
        // The chooser wraps an ACTION_SEND whose subject is the app name and whose text is the
        // share message followed by the package name.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(home.getString(R.string.tyt_app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(home.getString(R.string.tyt_string_share_dialog_message) + "ty.tyteam87.crystaljewels",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsOpensTheWebLinkOrTheStoreApp() {
        // With no store app installed, the click opens the web link.
        option(REMOVE_ADS).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=tyt.toot.crystaljewels",
                shadowOf(home).getNextStartedActivity().getDataString());

        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        // Installing a package with the store's name in the shadow package manager makes the click
        // open the market: link instead.
        shadowOf(home.getPackageManager()).installPackage(store);
        option(REMOVE_ADS).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=tyt.toot.crystaljewels", view.getDataString());
    }

    @Test
    public void backOnHomeClosesTheMediaActivityAndReleasesItsPlayers() throws Exception {
        // Back on home finishes it and sets the flag that isDestroy reads.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(TYTUtils.isDestroy(home));

        // A pause and resume is what lets the media activity notice that home has gone and finish
        // itself.
        media.pause().resume();
        assertTrue(media.get().isFinishing());
        media.destroy();
        // Once the media activity is destroyed, no player 0 to 29 remains and no receiver answers
        // the media broadcast.
        for (int id = 0; id < 30; id++) {
            assertNull(TYTTestSupport.player(id));
        }
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("tyt_broadcast_media_key")).isEmpty());
    }
}
