/*
 * Robolectric tests drive the in-house library's own classes through a bare Host activity that is
 * built fresh before each test. They cover the glyph text view, frame animations on an image view,
 * stored preference values, screen-size helpers, the point-in-polygon check, volume keys and the
 * broadcast-controlled media list. The text-view test reads its result back through shown(), which
 * turns a row of glyph views into a short string of glyph characters and widths, so each setText
 * can be checked with one string compare. Timed behaviour is checked by advancing the main looper
 * through TYTTestSupport.waitFor and idleFor, or through the looper shadow directly, because
 * animation frames and broadcast receivers run only when that looper is idled.
 */
package ralrizo.tytlib;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ralrizo.tytlib.activity.TYTLibActivity;
import ralrizo.tytlib.anim.TYTLibFrameAnim;
import ralrizo.tytlib.list.TYTLibMediaList;
import ralrizo.tytlib.model.TYTLibMediaModel;
import ralrizo.tytlib.model.TYTLibMediaModel.TYTLIB_MEDIA_TYPE;
import ralrizo.tytlib.utils.TYTLibUtils;
import ralrizo.tytlib.view.TYTLibImageView;
import ralrizo.tytlib.view.TYTLibTextView;
import ty.tyteam87.crystaljewels.R;
import ty.tyteam87.crystaljewels.TYTTestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-house library's calls, through its own classes. */
@RunWith(RobolectricTestRunner.class)
public class TYTLibTest {
    /** A bare library activity, as the app's screens extend it. */
    public static class Host extends TYTLibActivity {
    }

    /**
     * The activity that every library call in these tests uses as its Context; it is replaced
     * before each test.
     */
    private Host host;

    @Before
    public void openHost() {
        // setup() takes the activity through create, start and resume, so its views and system
        // services are ready when a test begins.
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    /**
     * The order matters: entries 0 to 2 are the glyphs for the characters '0', '1' and '2', and
     * entry 3 is the glyph the assertions show for a character outside that set. shown() maps an
     * index back through the string "012-".
     */
    private static final int[] GLYPHS = {R.drawable.tyt_ic_char_0, R.drawable.tyt_ic_char_1,
            R.drawable.tyt_ic_char_2, R.drawable.tyt_ic_char_spec_line};

    /**
     * Three characters are given for four glyphs, so the fourth glyph has no character of its own
     * and appears only for unmapped input such as 'x'.
     */
    private TYTLibTextView text() {
        // Source glyphs 80 high shown 40 high: widths 40, 20, 40, 10 become 20, 10, 20, 5.
        return new TYTLibTextView(host, GLYPHS, 40, 60, 80, new int[]{40, 20, 40, 10}, new char[]{'0', '1', '2'});
    }

    /**
     * For each visible child in order, appends its glyph character (or 'S' for the score label)
     * and then its layout width. A '0' glyph 20 wide reads "020", and "0202" cut to three glyphs
     * reads "020 220 020".
     */
    private static String shown(LinearLayout row) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Children left over from a longer text stay in the row but hidden, so skipping them
            // is what lets a shorter text compare equal.
            if (child.getVisibility() != View.VISIBLE) continue;
            int id = TYTTestSupport.drawable(child);
            for (int g = 0; g < GLYPHS.length; g++) {
                if (GLYPHS[g] == id) out.append("012-".charAt(g));
            }
            if (id == R.drawable.tyt_ic_completed_score) out.append('S');
            // The width in the layout params is the scaled one the view assigns, and it can be
            // read without a layout pass.
            out.append(child.getLayoutParams().width).append(' ');
        }
        // trim drops the space added after the last child.
        return out.toString().trim();
    }

    @Test
    public void textViewMapsScalesCutsAndReusesGlyphs() {
        TYTLibTextView view = text();
        LinearLayout row = view.getLayout();
        view.setText("01");
        // '0' is 40 wide at source and '1' is 20, and each is halved by the 40/80 scale.
        assertEquals("020 110", shown(row));
        view.setText("0x");
        // 'x' has no character mapping, so it falls to the fourth glyph, which is 10 wide and
        // shown 5.
        assertEquals("020 -5", shown(row));
        view.setText("0202");
        // Only three of the four characters stay, and the kept glyphs add up to 20 + 20 + 20 = 60
        // across.
        assertEquals("020 220 020", shown(row));
        // Going from three glyphs to one keeps all three children, two of them hidden, as the
        // count below checks.
        view.setText("1");
        assertEquals("110", shown(row));
        assertEquals(3, row.getChildCount());
        // Three characters again fill the three existing children instead of adding new ones.
        view.setText("010");
        assertEquals("020 110 020", shown(row));
        assertEquals(3, row.getChildCount());

        TYTLibTextView labelled = text();
        // The label goes before the text and scales like the glyphs, so 40 becomes 20.
        labelled.addDrawableFirst(R.drawable.tyt_ic_completed_score, 40);
        labelled.setText("0202");
        // The 20-wide label leaves room for only two glyphs, again 60 across in all, and the first
        // two characters are the ones kept.
        assertEquals("S20 020 220", shown(labelled.getLayout()));
        labelled.setText("1");
        // The label stays in front across later setText calls.
        assertEquals("S20 110", shown(labelled.getLayout()));

        TYTLibTextView relabelled = text();
        relabelled.addDrawableFirst(R.drawable.tyt_ic_completed_score, 40);
        // A second label call replaces the first rather than adding another: there is one 'S', now
        // 20 scaled to 10.
        relabelled.addDrawableFirst(R.drawable.tyt_ic_completed_score, 20);
        relabelled.setText("01");
        assertEquals("S10 020 110", shown(relabelled.getLayout()));
    }

    @Test
    public void frameAnimationAdvancesLoopsStopsAndRestarts() throws Exception {
        int[] frames = {R.drawable.tyt_ic_fireworks_0, R.drawable.tyt_ic_fireworks_1, R.drawable.tyt_ic_fireworks_2};
        TYTLibImageView view = new TYTLibImageView(host);
        // Three frames with looping turned on by the last argument. Waiting for frames[0] after
        // frames[2] is what proves the wrap.
        TYTLibFrameAnim loop = new TYTLibFrameAnim(host, view, frames, 100, 0, true);
        loop.start();
        // start() shows the first frame at once, before the looper runs.
        assertEquals(frames[0], TYTTestSupport.drawable(view));
        for (int frame : new int[]{frames[1], frames[2], frames[0]}) {
            // Each frame has up to 3000 ms to appear, in order.
            TYTTestSupport.waitFor(() -> TYTTestSupport.drawable(view) == frame, 3000);
        }
        loop.stop();
        // stop() clears the image rather than leaving the current frame in place.
        assertNull(view.getDrawable());
        loop.start();
        // After a stop, start() alone brings nothing back, even 250 ms later.
        TYTTestSupport.idleFor(250);
        assertNull(view.getDrawable());

        TYTLibImageView once = new TYTLibImageView(host);
        // Without looping, the image is cleared once the last frame has run.
        TYTLibFrameAnim single = new TYTLibFrameAnim(host, once, frames, 100, 0, false);
        single.start();
        TYTTestSupport.waitFor(() -> once.getDrawable() == null, 3000);
        // reStart() runs the finished animation again from its first frame.
        single.reStart();
        TYTTestSupport.waitFor(() -> TYTTestSupport.drawable(once) == frames[0], 3000);

        TYTLibImageView kept = new TYTLibImageView(host);
        // The extra trailing true keeps the last frame on screen when a non-looping run ends, and
        // the check 250 ms later confirms it stays.
        new TYTLibFrameAnim(host, kept, frames, 100, 0, false, true).start();
        TYTTestSupport.waitFor(() -> TYTTestSupport.drawable(kept) == frames[2], 3000);
        TYTTestSupport.idleFor(250);
        assertEquals(frames[2], TYTTestSupport.drawable(kept));
    }

    @Test
    public void storedValuesReadBackAndCleanRestoresDefaults() {
        // Each getDataPre overload returns the given default for an unset key, the stored value
        // after setDataPre, and the default again once shareDataPreClean has cleared what was
        // stored.
        assertEquals("none", TYTLibUtils.getDataPre(host, "s", "none"));
        assertEquals(7, TYTLibUtils.getDataPre(host, "i", 7));
        assertTrue(TYTLibUtils.getDataPre(host, "b", true));
        TYTLibUtils.setDataPre(host, "s", "text");
        TYTLibUtils.setDataPre(host, "i", 42);
        TYTLibUtils.setDataPre(host, "b", false);
        assertEquals("text", TYTLibUtils.getDataPre(host, "s", "none"));
        assertEquals(42, TYTLibUtils.getDataPre(host, "i", 7));
        assertFalse(TYTLibUtils.getDataPre(host, "b", true));
        // One call clears the string, int and boolean keys together.
        TYTLibUtils.shareDataPreClean(host);
        assertEquals("none", TYTLibUtils.getDataPre(host, "s", "none"));
        assertEquals(7, TYTLibUtils.getDataPre(host, "i", 7));
        assertTrue(TYTLibUtils.getDataPre(host, "b", true));
    }

    @Test
    public void screenSizesFollowTheDisplayInEitherOrientation() {
        // The qualifiers apply only to activities built afterwards, so a new Host is built instead
        // of using the one from openHost.
        RuntimeEnvironment.setQualifiers("w480dp-h320dp-land-mdpi");
        Host landscape = Robolectric.buildActivity(Host.class).setup().get();
        // At mdpi one dp is one pixel, so 480 by 320 dp gives 480 by 320 pixels.
        assertEquals(480, TYTLibUtils.getScreenSize(landscape).x);
        assertEquals(320, TYTLibUtils.getScreenSize(landscape).y);
        // The min and max helpers return the shorter and the longer side, which here in landscape
        // are 320 and 480.
        assertEquals(320, TYTLibUtils.calculatorScreenMinWidth(landscape));
        assertEquals(480, TYTLibUtils.calculatorScreenMaxWidth(landscape));
    }

    @Test
    public void pnpolyTellsInsideFromOutsideOnAConcavePolygon() {
        // A U shape: two arms from x 0-1 and 2-3 joined along the bottom (y 0-1).
        float[] x = {0, 3, 3, 2, 2, 1, 1, 0};
        // The two arrays list the eight corners in order round the outline: (0,0), (3,0), (3,3),
        // (2,3), (2,1), (1,1), (1,3), (0,3).
        float[] y = {0, 0, 3, 3, 1, 1, 3, 3};
        // (0.5, 2.5) lies in the left arm and (1.5, 0.5) lies in the bottom bar.
        assertTrue(TYTLibUtils.pnpoly(x, y, 0.5f, 2.5f));
        assertTrue(TYTLibUtils.pnpoly(x, y, 1.5f, 0.5f));
        // (1.5, 2) sits in the gap between the arms, inside the bounding box but outside the
        // shape, and (4, 1) lies past the right edge.
        assertFalse(TYTLibUtils.pnpoly(x, y, 1.5f, 2f));
        assertFalse(TYTLibUtils.pnpoly(x, y, 4f, 1f));
    }

    @Test
    public void volumeKeysMoveTheMusicStreamAndOtherKeysKeepTheDefault() {
        AudioManager audio = (AudioManager) host.getSystemService(Context.AUDIO_SERVICE);
        // A known starting volume of 5 lets each key press be checked as a single step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // A handled volume key returns true and moves the music stream by one, from 5 to 6 and
        // then back to 5.
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(host.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The activity returns false for a key that is not a volume key.
        assertFalse(host.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // Called directly with that same key and true, the utility returns true.
        assertTrue(TYTLibUtils.audioManagerCustomVolume(host, KeyEvent.KEYCODE_A, true));
    }

    @Test
    public void mediaListPlaysPausesAndRestartsThroughTheBroadcast() throws Exception {
        // Done through the test support before any model or player is created.
        TYTTestSupport.registerSounds();
        TYTLibMediaModel music = new TYTLibMediaModel(R.raw.tyt_raw_background_arcade, true, TYTLIB_MEDIA_TYPE.BACKGROUND);
        TYTLibMediaModel click = new TYTLibMediaModel(R.raw.tyt_raw_clicked, false, TYTLIB_MEDIA_TYPE.ACTION);
        // Building the list registers the receiver for "tyt_broadcast_media_key" that the static
        // calls below reach; the final check shows that destroyAllList removes it.
        TYTLibMediaList list = new TYTLibMediaList(host, new TYTLibMediaModel[]{music, click});
        // The players are fetched once, before any broadcast, and then checked after each step.
        MediaPlayer musicPlayer = TYTTestSupport.player(music);
        MediaPlayer clickPlayer = TYTTestSupport.player(click);

        // The argument is the position in the models array, 0 for the music. The receiver runs
        // only when the main looper is idled, and 100 ms of idling lets the play position move
        // past 0.
        TYTLibMediaList.startMediaFromBroadcast(host, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(musicPlayer.isPlaying());
        assertTrue(musicPlayer.getCurrentPosition() > 0);
        // Restart puts the position back to 0 and keeps the music playing.
        TYTLibMediaList.restartMediaFromBroadcast(host, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(musicPlayer.isPlaying());
        assertEquals(0, musicPlayer.getCurrentPosition());
        TYTLibMediaList.pauseMediaFromBroadcast(host, 0);
        // Positions 2 and -1 fall outside the two-entry array and start nothing. With the pause
        // just before them, neither player is playing once the looper is idled.
        TYTLibMediaList.startMediaFromBroadcast(host, 2);
        TYTLibMediaList.startMediaFromBroadcast(host, -1);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(musicPlayer.isPlaying());
        assertFalse(clickPlayer.isPlaying());

        // Turning ACTION sounds off blocks the click at position 1, while the BACKGROUND music at
        // position 0 still starts.
        TYTLibMediaList.setSoundStatus(host, TYTLIB_MEDIA_TYPE.ACTION, false);
        TYTLibMediaList.startMediaFromBroadcast(host, 1);
        TYTLibMediaList.startMediaFromBroadcast(host, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(clickPlayer.isPlaying());
        assertTrue(musicPlayer.isPlaying());
        // Turning ACTION back on lets the same broadcast start the click.
        TYTLibMediaList.setSoundStatus(host, TYTLIB_MEDIA_TYPE.ACTION, true);
        TYTLibMediaList.startMediaFromBroadcast(host, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(clickPlayer.isPlaying());

        // After destroyAllList the models' players are gone and no receiver answers the media
        // broadcast.
        list.destroyAllList();
        assertNull(TYTTestSupport.player(music));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new android.content.Intent("tyt_broadcast_media_key")).isEmpty());
    }
}
