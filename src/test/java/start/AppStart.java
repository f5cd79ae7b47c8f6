package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.network.ServiceLocator;
import backend.BackendStandIn;
import com.melnerex.zalvarix.common.AppApplication;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as its host: the manifest's launcher activity, then each
 * activity it starts, until one starts no other. Prints the screen reached and writes a PNG of it. The backend
 * stand-in runs on this machine first, and the app's base-URL setting points at it.
 * Run by `mvn -q -Pstart test` (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        // Stack traces go to standard error before System.exit ends the JVM.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        // Unlike SignedIn.startBackend, this leaves the other preferences as they are and only
        // adds the base URL.
        AppApplication.getSharedPref().edit().putString(ServiceLocator.BASE_URL, backend.baseUrl()).commit();
        System.out.println("Backend stand-in: " + backend.baseUrl());
        android.content.Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, the same intent
        // Android uses when the app is opened from its icon.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = launch(intent);
        // The cap of five hops ends a chain of screens that keep starting each other; break stops
        // at the first screen that starts nothing.
        for (int hop = 0; hop < 5; hop++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        System.out.println("Screen reached: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1x1, since createBitmap rejects a zero width or
        // height, as a window that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root when run under
        // Maven.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        backend.stop();
    }

    /** Builds the activity the intent names, shows it and lets its delayed work (the splash delay) run. */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component; asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of looper time run posts delayed up to that long, such as the splash
        // delay, so the next started activity is already queued when the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static void collectTexts(View view, List<String> texts) {
        // An invisible or gone view is skipped along with all its children, so only texts actually
        // on screen are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text, including empty EditTexts, are left out; each entry is the
        // view's simple class name, a colon and the text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
