/*
 * Runs the app under Robolectric with native graphics on a 400 by 720 dp screen. The launcher
 * activity is found through the package manager rather than named, so the test follows whatever
 * activity the manifest marks as the launcher, and its window is drawn into a PNG file.
 */
package com.obrofen.techwoodtvremote.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app's launcher activity and writes a picture of its screen to target/home.png: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp")
public class Launch {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component gives only a class name, and casting the loaded class is
        // unchecked, which is why the method suppresses that warning.
        Class<Activity> cls = (Class<Activity>) Class.forName(launcher.getComponent().getClassName());
        View screen = Robolectric.buildActivity(cls, launcher).setup().get().getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which exists because setup() brought
        // the activity up to visible first.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect, and the try block closes the
            // file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
