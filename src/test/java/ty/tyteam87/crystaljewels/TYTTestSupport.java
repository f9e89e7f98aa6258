package ty.tyteam87.crystaljewels;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import ralrizo.tytlib.model.TYTLibMediaModel;
import ty.tyteam87.crystaljewels.common.TYTContanst;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests and the start: sounds, real-time waits and screen captures. */
public final class TYTTestSupport {
    private TYTTestSupport() {
    }

    /** Lets MediaPlayer.create find every raw sound, so the media list gets real players. */
    public static void registerSounds() {
        // This relies on every raw sound id lying between these two consecutive ids. Each one is
        // given a 200 ms length and no preparation delay.
        for (int id = R.raw.tyt_raw_add_point; id <= R.raw.tyt_raw_timeover; id++) {
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://ty.tyteam87.crystaljewels/" + id),
                    new ShadowMediaPlayer.MediaInfo(200, 0));
        }
    }

    /** The app's threads sleep in real time and post to the main looper. */
    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // The do-while idles the looper at least once, even for a wait of 0.
        do {
            // The sleep gives the app's own threads real time to run before their posts are
            // drained.
            Thread.sleep(5);
            ShadowLooper.idleMainLooper();
        } while (System.currentTimeMillis() < end);
    }

    /** Idles the main looper until the condition holds, failing after millis. */
    public static void waitFor(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idleFor(10);
        }
        // Checked once more after the loop, so a timeout fails here and not in the caller.
        org.junit.Assert.assertTrue(condition.getAsBoolean());
    }

    /** Waits for the activity to start another one and returns that intent, or null. */
    public static Intent waitForStarted(Activity activity, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Intent next;
        // Each intent is taken off the shadow's queue, so two callers never see the same one.
        while ((next = shadowOf(activity).getNextStartedActivity()) == null
                && System.currentTimeMillis() < end) {
            idleFor(20);
        }
        return next;
    }

    /** Creates, starts and resumes the activity that an intent names, as Android would. */
    public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // Only explicit intents work: the class is read from the component.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Runs whatever the activity posted while it was resuming.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** The RelativeLayout that TYTLibActivity makes its content. */
    public static ViewGroup mainLayout(Activity activity) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The player that the media list made for TYT_MEDIA_LIST[id], or null once released. */
    public static MediaPlayer player(int id) throws Exception {
        return player(TYTContanst.TYT_MEDIA_LIST[id]);
    }

    /** The player that a media model holds, or null. */
    public static MediaPlayer player(TYTLibMediaModel model) throws Exception {
        // Reflection on the private field "player", which breaks if that field is renamed.
        Field field = TYTLibMediaModel.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(model);
    }

    /** The resource that an image view was last given, or 0. */
    public static int drawable(View view) {
        android.graphics.drawable.Drawable d = ((android.widget.ImageView) view).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Reads back the characters that a TYTLibTextView row shows, skipping a leading image. */
    public static String glyphText(ViewGroup row) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // drawable() casts, so every child of a row must be an ImageView.
            int id = drawable(child);
            for (int c = 0; c < TYTContanst.TYT_TEXTVIEW_DRAWABLE_LIST.length; c++) {
                // Hidden glyphs add nothing, and a leading image adds nothing because its drawable
                // is not in the list. Drawables and characters are matched by index.
                if (child.getVisibility() == View.VISIBLE && TYTContanst.TYT_TEXTVIEW_DRAWABLE_LIST[c] == id) {
                    text.append(TYTContanst.TYT_INPUT_CHAR_LIST[c]);
                }
            }
        }
        return text.toString();
    }

    /** Saves what the activity's window shows as a PNG. */
    public static File capture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
