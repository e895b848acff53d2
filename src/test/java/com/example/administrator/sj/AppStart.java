package com.example.administrator.sj;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: runs the app under Robolectric, its host, from the launcher activity.
 * Robolectric plays Android's part: it starts each activity that the app asks for, drops the ones
 * that finish, and goes back to the one below. The taps come from -Dtaps, comma separated, each a
 * visible text or a view id name; after each step it prints the screen and its visible texts.
 * Run it while stubs/api_server.py runs:
 *   mvn -q test -Dtest=AppStart -Dtaps=拼团,有机大米 5kg,web_back
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        settle();
        print("start");
        // The splash waits 2 s before it opens Home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        print("after 2 s");
        String taps = System.getProperty("taps", "");
        for (String tap : taps.split(",")) {
            if (stack.isEmpty()) break;
            if (tap.trim().isEmpty()) continue;
            View view = find(top().getWindow().getDecorView(), tap.trim());
            while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (view == null || !view.isClickable()) {
                System.out.println("(nothing to tap for \"" + tap.trim() + "\")");
                continue;
            }
            view.performClick();
            settle();
            print("tap " + tap.trim());
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Lets replies arrive and the main looper run, then does the host's part for started and finished activities. */
    private void settle() throws Exception {
        for (int waited = 0; waited < 5000; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (waited >= 300 && !requestRunning()) break;
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = false;
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null) {
            stack.get(stack.size() - 1).pause().stop();
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(cls, intent).setup());
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (wasTop) gone.pause().stop();
                gone.destroy();
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                changed = true;
            }
        }
        if (changed && !stack.isEmpty()) settle();
    }

    /** OkHttp names a worker thread after the url it is fetching. */
    private static boolean requestRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) return true;
        }
        return false;
    }

    /** The view with that id name, or else the first shown text equal to the tap. */
    private View find(View root, String tap) {
        int id = root.getResources().getIdentifier(tap, "id", root.getContext().getPackageName());
        View byId = id == 0 ? null : root.findViewById(id);
        if (byId != null && byId.isShown()) return byId;
        for (View view : shown(root, new ArrayList<View>())) {
            if (view instanceof TextView && tap.equals(((TextView) view).getText().toString())) return view;
        }
        return null;
    }

    private void print(String step) {
        System.out.println("== " + step + ": " + (stack.isEmpty() ? "(app closed)" : top().getClass().getName()));
        if (stack.isEmpty()) return;
        for (View view : shown(top().getWindow().getDecorView(), new ArrayList<View>())) {
            if (view instanceof WebView) {
                System.out.println("   [web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
            } else if (((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
        }
    }

    /** The shown texts and web pages below view, in screen order. */
    private static List<View> shown(View view, List<View> found) {
        if (!view.isShown()) return found;
        if (view instanceof TextView || view instanceof WebView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
