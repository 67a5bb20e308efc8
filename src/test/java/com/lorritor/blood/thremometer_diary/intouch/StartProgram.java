/*
 * Runs the app as a device would start it, but under Robolectric. It builds the launcher activity
 * through its lifecycle, then advances the main looper clock so the launcher's delayed start of
 * the next screen fires. It reads that started intent and builds the named activity from the same
 * intent, so its extras arrive as on a device. Finally it draws the activity's decor view into a
 * bitmap and saves it as a PNG.
 */
package com.lorritor.blood.thremometer_diary.intouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (see README): Robolectric as the host starts the launcher screen, lets its
 * hand-over run, shows the screen it opened, prints which one that is and writes a picture of it
 * to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Started " + splash.getClass().getName());
        // Moves the main looper clock on by four seconds and runs every task posted for that
        // window. If the launcher has started nothing by then, next is null and the test stops on
        // it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screenClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("Showing " + screen.getClass().getName());

        View root = screen.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp display at density 2, which is 720 by 1280 pixels; a
        // zero-sized decor view would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target", "main-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }
}
