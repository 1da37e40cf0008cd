/*
 * Base class for the account tests, run by Robolectric. Each test gets a new AppDriver, and with
 * it a new StandInServer, which tearDown shuts down. The helpers add user input on top of
 * AppDriver: finding views in showing dialogs first, typing, taps spaced over a second apart, the
 * login form, following started pages with the one below paused, and resuming the main activity by
 * hand. startOnMine sets main, and backToMain and mine need it set.
 */
package com.yx.zhulongdinggou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.yx.zhulongdinggou.activitys.MainActivity;
import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.fragments.MineFragment;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.view.MyEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.User;

/**
 * Shared setup of the account tests: a fresh stand-in and app per test, and the user's moves
 * (tap, type, log in, go back) that AppDriver leaves to each area.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountTestBase {
    final Context context = RuntimeEnvironment.getApplication();
    AppDriver app;
    MainActivity main;
    /**
     * Wall-clock time of the last tap. setUp sets it to now, so the first tap of a test also waits
     * about a second.
     */
    long lastTap;

    @Before
    public void setUp() {
        lastTap = System.currentTimeMillis();
        app = new AppDriver();
    }

    @After
    public void tearDown() {
        app.close();
    }

    /** Launches, agrees to the privacy dialog and opens the Mine tab. */
    void startOnMine() {
        app.launch();
        app.click(R.id.tv_confirm);
        // Each waitFor round follows any activities started since the last round, until the one
        // followed is the main activity.
        app.waitFor(() -> app.follow() instanceof MainActivity);
        main = (MainActivity) app.current;
        app.click(R.id.rb_mine);
    }

    /** A new account with a session saved the way the login dialog saves it. */
    User loggedIn(String mobile) {
        // Saves a session directly, without the login dialog. updateUserDetail then fetches the
        // profile, whose reply arrives asynchronously, hence the wait for the saved user info.
        User user = app.logIn(mobile, "abc123");
        MyApplication.getApplication().updateUserDetail();
        app.waitFor(() -> DataUtils.getUserInfo(context) != null);
        return user;
    }

    /** The view with that id in the topmost showing dialog that has one, else in the current activity. */
    View find(int id) {
        // Unlike AppDriver.find, the view is returned even when it is not shown, so callers can
        // assert on visibility such as GONE; it may be null when the current activity lacks the
        // id.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (view != null) {
                return view;
            }
        }
        return app.current.findViewById(id);
    }

    void type(int id, String text) {
        View view = find(id);
        if (view instanceof MyEditText) {
            ((MyEditText) view).setText(text);
        } else {
            ((EditText) view).setText(text);
        }
    }

    /**
     * A tap at least a second (of wall time, which FastClickUtil reads) after the last one: the
     * login screens drop taps closer than that.
     */
    void tap(int id) {
        // If the last tap was 300 ms ago, wait is 1001 - 300 = 701 ms of sleep; the extra
        // millisecond keeps the gap strictly over one second.
        long wait = lastTap + 1001 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        lastTap = System.currentTimeMillis();
        // Asserting the view is shown stops a tap on a hidden view, which performClick alone would
        // accept.
        assertTrue(find(id).isShown());
        find(id).performClick();
        app.idle();
    }

    /** Fills the login dialog (agreement ticked) and submits. */
    void logIn(String mobile, String password) {
        type(R.id.met_mobile, mobile);
        type(R.id.met_pwd, password);
        // Ticked only when unticked, because a tap toggles the box, and a second login attempt
        // finds it already checked.
        if (!((CheckBox) find(R.id.cb_check_agreement)).isChecked()) {
            tap(R.id.cb_check_agreement);
        }
        tap(R.id.bt_commit);
    }

    void waitForToast(String text) {
        // String.valueOf turns a missing toast into the text null, so the comparison never throws
        // before any toast is shown.
        app.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Opens what the current activity started, which pauses the current one; checks its class. */
    Activity follow(Class<? extends Activity> type) {
        Activity from = app.current;
        // Pausing first matches the system, which pauses the shown activity before the next one
        // opens; pages that act on pause see it.
        ReflectionHelpers.callInstanceMethod(from, "performPause");
        Activity next = app.follow();
        assertEquals(type, next.getClass());
        assertTrue(next != from);
        return next;
    }

    /** Opens a page by its intent over the current one, which pauses. */
    void open(Intent intent) {
        ReflectionHelpers.callInstanceMethod(app.current, "performPause");
        app.open(intent);
    }

    /** Back on the main screen after the page over it finished: the system resumes it. */
    void backToMain() {
        app.current = main;
        // performResume is not public API, so it is called by reflection. Afterwards 600 ms pass
        // on the main looper so that work posted during the resume runs.
        ReflectionHelpers.callInstanceMethod(main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        app.pass(600);
    }

    /** The text of a view on the Mine tab. */
    String mine(int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                // Reads from the MineFragment's own view and fails with an AssertionError when the
                // main activity holds no such fragment.
                return ((TextView) fragment.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("no Mine tab");
    }
}
