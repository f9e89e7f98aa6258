package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as Android would: the manifest's MAIN/LAUNCHER activity, then every activity the
 * app itself starts, until one starts nothing more (the home screen). Prints each screen's class
 * and saves it as target/screens/N-Name.png. Run by name (see README); surefire's default
 * includes do not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class TYTStart {
    @Test
    public void start() throws Exception {
        // Without the sound entries, MediaPlayer.create would find no media for the app's players.
        TYTTestSupport.registerSounds();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent. A null from any step ends the walk.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every started intent is launched in turn, so a screen that keeps starting others would
        // not end the loop.
        for (int screen = 1; intent != null; screen++) {
            Activity activity = TYTTestSupport.launch(intent).get();
            String name = activity.getClass().getSimpleName();
            System.out.println(name);
            TYTTestSupport.capture(activity, new File("target/screens/" + screen + "-" + name + ".png"));
            // The splash hands over after 3 s; the other screens start their next one at once.
            intent = TYTTestSupport.waitForStarted(activity, 5000);
        }
    }
}
