package com.example.administrator.sj;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/** Screens under Robolectric, with MockWebServer answering on the host and port of R.string.path. */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTestBase {
    protected final MockWebServer server = new MockWebServer();

    @Before
    public void startServer() throws Exception {
        URL path = new URL(RuntimeEnvironment.getApplication().getString(R.string.path));
        server.start(InetAddress.getByName(path.getHost()), path.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void reply(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    /** Runs the main looper until done holds, for at most 5 s. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        run(500, done);
    }

    /** Gives a reply that the server has sent half a second to reach the screen, when it does. */
    protected static void settle() throws InterruptedException {
        run(50, () -> false);
    }

    private static void run(int rounds, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    /** The texts that a view shows, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
