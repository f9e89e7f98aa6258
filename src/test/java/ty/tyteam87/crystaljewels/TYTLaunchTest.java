/*
 * Follows the app's start from its launcher intent. The splash screen starts the media activity
 * within 5000 ms and finishes. The media activity then prepares each sound in TYT_MEDIA_LIST,
 * registers one receiver for the media broadcast and starts a home screen that stays open.
 */
package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ralrizo.tytlib.model.TYTLibMediaModel;
import ty.tyteam87.crystaljewels.activity.TYTFlashActivity;
import ty.tyteam87.crystaljewels.activity.TYTHomeActivity;
import ty.tyteam87.crystaljewels.activity.TYTMediaActivity;
import ty.tyteam87.crystaljewels.common.TYTContanst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TYTLaunchTest {
    @Test
    public void splashHandsOverToMediaWhichLoadsSoundsAndOpensHome() throws Exception {
        TYTTestSupport.registerSounds();
        // The package manager resolves the launcher entry from the manifest, so this checks that
        // the splash is the launcher activity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("ty.tyteam87.crystaljewels");
        Activity flash = TYTTestSupport.launch(launcher).get();
        assertEquals(TYTFlashActivity.class, flash.getClass());

        // The hand-over is awaited rather than read at once.
        Intent media = TYTTestSupport.waitForStarted(flash, 5000);
        assertEquals(TYTMediaActivity.class.getName(), media.getComponent().getClassName());
        assertTrue(flash.isFinishing());

        Activity mediaActivity = TYTTestSupport.launch(media).get();
        for (TYTLibMediaModel sound : TYTContanst.TYT_MEDIA_LIST) {
            assertTrue(sound.isPrepared());
        }
        // Exactly one receiver is expected, so the media activity registers it only once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("tyt_broadcast_media_key")).size());

        Intent home = shadowOf(mediaActivity).getNextStartedActivity();
        assertEquals(TYTHomeActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(TYTTestSupport.launch(home).get().isFinishing());
    }
}
