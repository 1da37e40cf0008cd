/*
 * Checks under Robolectric that the splash layout inflates in a plain Activity with the splash
 * theme, with an ImageView as the first view of its first child, and that the app name resolves.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void splashLayoutInflatesWithTheCheckedInIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before setContentView so that the layout's theme attributes resolve
        // against it.
        activity.setTheme(R.style.SplashTheme);
        activity.setContentView(R.layout.activity_splash);
        ViewGroup root = activity.findViewById(android.R.id.content);
        assertEquals(ImageView.class, ((ViewGroup) root.getChildAt(0)).getChildAt(0).getClass());
        assertEquals("订购", activity.getString(R.string.app_name));
    }
}
