package com.valrilio.goa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start (not a test): runs a launcher entry as the app runs, against the stand-in, and
 * follows the screens it opens, printing each one's texts and saving a picture of it under
 * target/screens. Run with `mvn test -Dtest=AppStart`; -Dstart.activity picks another launcher
 * entry (e.g. raynab2b.activity.ActivitySplashScreen, SplashScreenActivity) and -Dstart.uri a
 * deep link for the splash.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "ActivitySplash");
        Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(),
                "com.valrilio.goa." + name);
        String uri = System.getProperty("start.uri");
        if (uri != null && !uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setComponent(intent.getComponent());
        }
        int screens = Integer.getInteger("start.screens", 4);
        for (int i = 1; i <= screens && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            intent = null;
            long end = System.currentTimeMillis() + Long.getLong("start.wait", 8000);
            while (intent == null && System.currentTimeMillis() < end) {
                idleFor(200);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            show(i, activity);
        }
    }

    private static void show(int index, Activity activity) throws Exception {
        System.out.println("=== screen " + index + ": " + activity.getClass().getName());
        System.out.println(visibleTexts(activity));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("start.out", "target/screens"));
        dir.mkdirs();
        File png = new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png);
    }
}
