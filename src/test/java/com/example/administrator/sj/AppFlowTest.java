/*
 * Drives the splash and home screens under Robolectric, where main-looper time moves only through
 * idleFor. The first test takes its start time just before the splash is built and checks the
 * state just before and just after two seconds. The second test taps each home entry in turn and
 * reads the intent that tap started.
 */
package com.example.administrator.sj;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.example.administrator.sj.message.MsgList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    @Test
    public void splashOpensHomeAfterTwoSecondsAndCloses() {
        // Taken before setup, so any delay the splash posts ends at or after created + 2000. With
        // created = 100, idling to 2099 stays short of the 2100 mark.
        long created = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 1999 - SystemClock.uptimeMillis()));
        // Null here means no activity has been started yet at 1999 ms.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 100 ms more passes the 2000 ms mark, so Home must now be started and the splash
        // finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeOpensEachScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] entries = {R.id.home_pintuan, R.id.home_miaosha, R.id.home_zhibo, R.id.home_msg};
        String[] labels = {"拼团", "秒杀", "直播", "消息"};
        Class<?>[] screens = {Miaosha.class, SeckillActivity.class, ZhiboActivity.class, MsgList.class};
        // getNextStartedActivity removes the intent it returns, so each check sees only the screen
        // from that tap.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(labels[i], ((TextView) home.findViewById(entries[i])).getText().toString());
            home.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf((Activity) home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
