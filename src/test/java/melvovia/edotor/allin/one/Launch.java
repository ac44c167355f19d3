/*
 * Starts the app in Robolectric with native graphics and saves the screen as a PNG. The manifest
 * supplies both the application and the launcher activity. The activity is driven through
 * Screens.start, then the main looper runs for a short while, and the decor view is drawn into a
 * bitmap that is written to disk.
 */
package melvovia.edotor.allin.one;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would: the application from the manifest, then the manifest's
 * launcher activity, and writes a picture of that screen to target/start.png. Not part of the
 * test run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity, and Screens.start
        // runs it through setup, so it is resumed and laid out before it is drawn.
        Activity screen = Screens.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Runs 100 ms of main-looper tasks so that posted work settles before the picture is
        // taken.
        Screens.idle(100);
        View decor = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the drawing matches the configured
        // screen qualifier.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        // Resolved against the working directory; FileOutputStream does not create the target
        // folder, so it must already exist.
        File png = new File("target/start.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(app.getClass().getName() + " started " + screen.getClass().getName() + ": " + png);
    }
}
