/*
 * Runs the app as a user would. Construction resets static state and starts a StandInServer.
 * launch() resolves the LAUNCHER activity, after which two paths open activities, and both update
 * the one shared field current, which find, click, texts and screen read. open()/follow() build
 * each started activity straight to resumed and leave the one below untouched.
 * start()/next()/back() keep controllers on a stack and move lifecycle and results between them.
 * waitFor, pass and idle run the main looper; awaitReplies only waits for network calls.
 */
package com.yx.zhulongdinggou;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yx.zhulongdinggou.application.MyApplication;
import com.yx.zhulongdinggou.bean.UserInfoBean;
import com.yx.zhulongdinggou.net.OkHttpEngine;
import com.yx.zhulongdinggou.utils.DataUtils;
import com.yx.zhulongdinggou.utils.FastClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.Map;
import java.util.HashMap;
import java.util.Deque;
import java.util.ArrayDeque;

import backend.StandInServer;
import backend.User;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/**
 * Drives the app in Robolectric as a user would: starts it from its LAUNCHER intent against the backend
 * stand-in, follows the activities it starts, lets network replies arrive, reads and clicks what is shown.
 * open() / follow() just create the started activities; start() / next() keep them on a back stack with their
 * lifecycle (pause, resume, results, singleTask), as the system does.
 */
public class AppDriver {

    /**
     * Each driver starts its own server, so close() must be called to shut it down.
     */
    public final StandInServer server = StandInServer.start();
    /**
     * Set by open, start, next and back, and assigned directly by callers that bring an earlier
     * activity back; null until the first activity opens.
     */
    public Activity current;
    /** The back stack of next() / start(): the one below pauses while another runs over it. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Maps an activity opened by next() to the for-result record that started it, so back() can
     * deliver its result to the activity below; the entry is removed when that activity closes.
     */
    private final Map<Activity, ShadowActivity.IntentForResult> startedForResult = new HashMap<>();

    public AppDriver() {
        newProcess();
    }

    /**
     * The test host keeps the app's static state from test to test; each test starts as a new process does:
     * a new event bus (a poster of the old one may wait on a looper that is gone) with only this test's
     * application on it, no toast, no fast-click time.
     */
    private static void newProcess() {
        try {
            for (String[] field : new String[][]{{"org.greenrobot.eventbus.EventBus", "defaultInstance"},
                    {"com.yx.zhulongdinggou.utils.ToastUtil", "toast"}}) {
                // Setting EventBus.defaultInstance to null makes EventBus.getDefault() build a new
                // bus on its next call; the toast field of ToastUtil is cleared the same way.
                Field f = Class.forName(field[0]).getDeclaredField(field[1]);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Only the application is registered on the new bus, so no subscriber from an earlier test
        // receives its events.
        EventBus.getDefault().register(MyApplication.getApplication());
        FastClickUtil.clear();
    }

    public void close() {
        server.shutdown();
    }

    /** A new account in the stand-in, with its session saved the way the app's login saves it. */
    public User logIn(String mobile, String password) {
        UserInfoBean session = new UserInfoBean();
        // register returns the session token. The user is then read under the monitor of the
        // server state, so the lookup does not interleave with other code holding the same lock.
        session.token = server.register(mobile, password);
        User user;
        synchronized (server.state()) {
            user = server.state().userByMobile(mobile);
        }
        session.user_id = user.id;
        // LoginSucess writes the session through the same call the app's login uses, so later
        // reads of the saved login see this user.
        DataUtils.LoginSucess(RuntimeEnvironment.getApplication(), session);
        return user;
    }

    /** Starts the app from its LAUNCHER intent, as the launcher does. */
    public Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The first LAUNCHER match is taken; with none, get(0) throws an
        // IndexOutOfBoundsException.
        intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        return open(intent);
    }

    /** Opens an activity the way the system does for a started intent. */
    public Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the new activity through create, start, resume and visible. The
            // previous current is neither paused nor stopped here.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        idle();
        return current;
    }

    /** Opens the activities that the shown one started, until it starts no more. */
    public Activity follow() {
        Intent next;
        // Intents started from the application context are taken first, then those from current.
        // Each opened activity becomes current, so the loop goes on with what it starts and ends
        // only when neither has a pending intent.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (current != null && (next = shadowOf(current).getNextStartedActivity()) != null)) {
            open(next);
        }
        return current;
    }

    /** Runs the main looper, letting time pass, until the condition holds (network replies come on other threads). */
    public void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall time. Each round advances the looper clock by 100 ms
        // and sleeps 20 ms of real time so that other threads can post their replies; a reply
        // posted after 3 real seconds is seen within about 150 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; the screen shows " + texts());
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // A final idle runs any task the last round left due at the current looper time.
        idle();
    }

    /** Waits, without running the main looper, until every request the app sent is answered: its reply then waits there. */
    public void awaitReplies() {
        try {
            Field client = OkHttpEngine.class.getDeclaredField("mClient");
            client.setAccessible(true);
            // The OkHttpClient is taken from the engine's private mClient field. The loop polls
            // until its dispatcher has no running calls, and since the main looper never runs
            // here, replies posted to it wait.
            Dispatcher calls = ((OkHttpClient) client.get(OkHttpEngine.getInstance(RuntimeEnvironment.getApplication()))).dispatcher();
            while (calls.runningCallsCount() > 0) {
                Thread.sleep(20);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the given time pass on the main looper. */
    public void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    public void idle() {
        // Runs the tasks already due without moving the looper clock, unlike pass().
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The topmost window: the latest shown dialog still showing, else the current activity's. */
    public View screen() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            // Dialogs are scanned from the latest shown backwards, so the most recent one still
            // showing wins.
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i).getWindow().getDecorView();
            }
        }
        return current.getWindow().getDecorView();
    }

    /** The shown view with that id, in the topmost window that has one (a popup may open over another). */
    public View find(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            // Unlike screen(), a dialog whose matching view is hidden is skipped, so a lower
            // window that shows a view with the same id is used instead.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        View view = current.findViewById(id);
        if (view == null || !view.isShown()) {
            throw new AssertionError("no shown view " + id + "; the screen shows " + texts());
        }
        return view;
    }

    /** The texts shown on the current activity and on every dialog showing over it, in order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        // current is still null before the first activity opens, and then only the dialogs are
        // read.
        if (current != null) {
            collect(current.getWindow().getDecorView(), out);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collect(dialog.getWindow().getDecorView(), out);
            }
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree, so the children are not visited.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so blank labels never appear in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks the shown view with that id in the topmost window that has one. */
    public void click(int id) {
        find(id).performClick();
        idle();
    }

    /** Writes the current activity, with a showing dialog drawn over it, to a PNG file. */
    public void screenshot(String path) throws IOException {
        View root = current.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so an unmeasured root still gives a
        // 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        View top = screen();
        if (top != root) {
            // A black fill with alpha 0x80, about half, dims the activity under the dialog.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.save();
            // The dialog is centred on the activity; for a root 1080 wide and a dialog 800 wide,
            // it is shifted 140 to the right.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }


    /** The activity on top of the back stack. */
    public Activity top() {
        // Requires at least one start(): peek() on an empty stack returns null, and calling get on
        // it throws.
        return stack.peek().get();
    }

    /** Starts an activity on top of the back stack. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Pushing before setting current keeps top() and current the same activity.
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        current = top();
        idle();
        return top();
    }

    /**
     * Opens what the shown activity started (the one below pauses, or closes if it finished); a
     * singleTask activity already on the stack gets the intent instead, with those above it closed.
     * Then closes finished ones.
     */
    public Activity next() {
        Activity from = top();
        // Robolectric logs every start in both lists, the plain one and the one with request codes.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = shadowOf(from).getNextStartedActivityForResult();
        // A plain start is also logged with request code -1; a negative code means no result is
        // expected, so no record is kept.
        if (forResult != null && forResult.requestCode < 0) {
            forResult = null;
        }
        if (intent != null) {
            // The deque iterates from the most recently pushed controller down, so the nearest
            // matching singleTask activity wins.
            for (ActivityController<? extends Activity> below : stack) {
                if (below.get().getClass().getName().equals(intent.getComponent().getClassName())
                        && launchMode(below.get()) == ActivityInfo.LAUNCH_SINGLE_TASK) {
                    // Every activity above the match is paused, stopped and destroyed before it
                    // receives the intent.
                    while (stack.peek() != below) {
                        stack.pop().pause().stop().destroy();
                    }
                    // The intent goes through newIntent; stop and restart then bring the activity
                    // back to resumed.
                    below.newIntent(intent).pause().stop().restart().start().resume();
                    current = top();
                    idle();
                    return top();
                }
            }
            // A finishing activity is destroyed and popped rather than stopped, so it never
            // returns to the top.
            if (from.isFinishing()) {
                stack.pop().pause().stop().destroy();
            } else {
                stack.peek().pause().stop();
            }
            Activity opened = start(intent);
            if (forResult != null) {
                startedForResult.put(opened, forResult);
            }
        }
        // Each finished top activity is closed in turn, passing its result down, until an
        // unfinished one is on top.
        while (top().isFinishing()) {
            back();
        }
        return top();
    }

    /** Closes the finished top activity: its result goes to the one below, which resumes. */
    private void back() {
        ActivityController<? extends Activity> closed = stack.pop();
        closed.pause().stop().destroy();
        // The record is removed whether or not a result is delivered, so the map never keeps a
        // destroyed activity.
        ShadowActivity.IntentForResult forResult = startedForResult.remove(closed.get());
        if (forResult != null) {
            // The original request intent is passed so that Robolectric can find its request code
            // and call onActivityResult on the activity below.
            shadowOf(top()).receiveResult(forResult.intent, shadowOf(closed.get()).getResultCode(),
                    shadowOf(closed.get()).getResultIntent());
        }
        // The stack must still hold an activity here; closing the bottom one leaves nothing to
        // resume.
        stack.peek().restart().start().resume();
        current = top();
        idle();
    }

    private static int launchMode(Activity activity) {
        try {
            // Read from the manifest through the package manager, so singleTask is taken from the
            // activity's declared launch mode.
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).launchMode;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
