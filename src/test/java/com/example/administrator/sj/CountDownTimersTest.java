/*
 * Checks both countdown helpers by moving Robolectric's main-looper clock with pass() instead of
 * sleeping. A 60 s code timer with 1 s ticks must show the remaining seconds and keep the view
 * unclickable. When it ends, the view must show a clickable retry text. The 5 s skip timer must
 * show its remaining seconds in brackets.
 */
package com.example.administrator.sj;

import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.sj.Utils.CountDownTimerIntentUtils;
import com.example.administrator.sj.Utils.CountDownTimerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimersTest {
    /**
     * JUnit builds a new instance per test, so each test gets a fresh TextView.
     */
    private final TextView view = new TextView(RuntimeEnvironment.getApplication());

    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void codeButtonCountsDownUnclickableThenOffersANewCode() {
        // Set clickable first, so that the false afterwards proves the timer disabled the view.
        view.setClickable(true);
        new CountDownTimerUtils(view, 60000, 1000).start();
        // pass(0) runs the first tick queued by start(), which still shows the full 60 s.
        pass(0);
        assertEquals("60秒后可重新发送", view.getText().toString());
        assertFalse(view.isClickable());
        pass(1000);
        assertEquals("59秒后可重新发送", view.getText().toString());
        assertFalse(view.isClickable());

        // 1000 + 59000 = 60000 ms reaches the end of the countdown. The finish text must show and
        // the view must be clickable again.
        pass(59000);
        assertEquals("重新获取验证码", view.getText().toString());
        assertTrue(view.isClickable());
    }

    @Test
    public void skipButtonShowsTheSecondsLeft() {
        new CountDownTimerIntentUtils(view, 5000, 1000).start();
        pass(0);
        assertEquals("跳过(5)", view.getText().toString());
        // After 2000 ms, 5 − 2 = 3 seconds remain.
        pass(2000);
        assertEquals("跳过(3)", view.getText().toString());
    }
}
