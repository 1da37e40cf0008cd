/*
 * Runs the app once through AppDriver, in a fixed order: launch, screenshot the privacy dialog,
 * confirm it, wait until the followed activity is MainActivity, let 3000 ms pass, screenshot
 * again, then close. The show helper pairs each PNG with the texts the driver reports.
 */
package com.yx.zhulongdinggou;

import com.yx.zhulongdinggou.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (see README): starts the backend stand-in and the app from its LAUNCHER intent, agrees to
 * the privacy dialog of the first run as a user does, runs to the main screen, prints what each screen shows
 * and writes screenshots to target/. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("Backend stand-in: " + app.server.url());
        app.launch();
        show(app, "start-1-privacy");
        app.click(R.id.tv_confirm);
        app.waitFor(() -> app.follow() instanceof MainActivity);
        app.pass(3000);
        show(app, "start-2-main");
        app.close();
    }

    private static void show(AppDriver app, String name) throws Exception {
        // The path is relative, so target/ resolves against the working directory of the run.
        File png = new File("target", name + ".png");
        app.screenshot(png.getPath());
        // The printed name is the simple class name of app.current, the activity the screenshot
        // was taken from.
        System.out.println("== " + app.current.getClass().getSimpleName() + " shows: " + app.texts());
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
