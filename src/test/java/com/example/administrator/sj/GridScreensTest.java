/*
 * Tests the three grid screens against ApiTestBase's MockWebServer. Each test queues a JSON reply,
 * builds the screen, waits for two rows and checks that a POST went to the screen's API path. It
 * then compares row texts, taps row 1 to check the web page intent and its loaded url, and taps
 * the screen's back control. The last test feeds a reply missing a field and then a dropped
 * connection, and expects no adapter at all.
 */
package com.example.administrator.sj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GridScreensTest extends ApiTestBase {
    /**
     * No collectnum is sent, so each row is expected to show 0 collections. The "￥" before the
     * price is added by the screen, not by the reply.
     */
    private static final String TWO_PRODUCTS = "{\"data\":["
            + "{\"id\":1,\"name\":\"大米\",\"img\":\"/a.jpg\",\"url\":\"http://shop.example/1\",\"price\":\"39.9\"},"
            + "{\"id\":2,\"name\":\"鸡蛋\",\"img\":\"/b.jpg\",\"url\":\"http://shop.example/2\",\"price\":\"25\"}]}";

    /** Opens the screen, waits for its grid of two rows and checks the request it sent. */
    private RecyclerView grid(Activity activity, int gridId, String apiPath) throws Exception {
        RecyclerView grid = activity.findViewById(gridId);
        // waitUntil returns after about 5 s even if the rows never appear; it does not fail the
        // test itself.
        waitUntil(() -> grid.getChildCount() == 2);
        // takeRequest returns the oldest recorded request. Each caller builds one screen first, so
        // this is that screen's request.
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals(apiPath, request.getPath());
        return grid;
    }

    /** Taps a row and opens the web page that it starts, which must load the url. */
    private void opensWebPage(Activity activity, RecyclerView grid, Class<? extends Activity> page, String url) {
        // Child 1 holds the second reply entry, so its url ends in /2.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(page.getName(), started.getComponent().getClassName());
        assertEquals(url, started.getStringExtra("url"));
        // The web screen is built from the captured intent, so it reads the same "url" extra the
        // grid put in.
        Activity web = Robolectric.buildActivity(page, started).setup().get();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
    }

    private void backFinishes(Activity activity, int backId) {
        activity.findViewById(backId).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pintuanGridShowsProductsAndOpensTheTappedOne() throws Exception {
        // Queued before the screen is built, so the screen's first request receives it.
        reply(TWO_PRODUCTS);
        Miaosha activity = Robolectric.buildActivity(Miaosha.class).setup().get();
        RecyclerView grid = grid(activity, R.id.ptview, "/api/index/pintuan");
        assertEquals(asList("大米", "￥39.9", "0人已收藏"), texts(grid.getChildAt(0)));
        assertEquals(asList("鸡蛋", "￥25", "0人已收藏"), texts(grid.getChildAt(1)));
        opensWebPage(activity, grid, Miaosha_web.class, "http://shop.example/2");
        backFinishes(activity, R.id.pt_back);
    }

    @Test
    public void seckillGridShowsProductsAndOpensTheTappedOne() throws Exception {
        reply(TWO_PRODUCTS);
        SeckillActivity activity = Robolectric.buildActivity(SeckillActivity.class).setup().get();
        RecyclerView grid = grid(activity, R.id.mssview, "/api/index/miaosha");
        // SeckillActivity also opens Miaosha_web, and its back control has the id home_back.
        assertEquals(asList("鸡蛋", "￥25", "0人已收藏"), texts(grid.getChildAt(1)));
        opensWebPage(activity, grid, Miaosha_web.class, "http://shop.example/2");
        backFinishes(activity, R.id.home_back);
    }

    @Test
    public void zhiboGridShowsStreamsAndOpensTheTappedOne() throws Exception {
        reply("{\"data\":["
                + "{\"id\":1,\"logo\":\"/l1.png\",\"img\":\"/i1.jpg\",\"name\":\"农场\",\"describe\":\"收割\",\"url\":\"http://live.example/1\"},"
                + "{\"id\":2,\"logo\":\"/l2.png\",\"img\":\"/i2.jpg\",\"name\":\"茶园\",\"describe\":\"采茶\",\"url\":\"http://live.example/2\"}]}");
        ZhiboActivity activity = Robolectric.buildActivity(ZhiboActivity.class).setup().get();
        RecyclerView grid = grid(activity, R.id.recycler_zhibo, "/api/zhibo/index");
        assertEquals(asList("农场", "收割"), texts(grid.getChildAt(0)));
        // Stream rows open Zhibo_web, which loads the url the same way as its parent Miaosha_web.
        opensWebPage(activity, grid, Zhibo_web.class, "http://live.example/2");
        backFinishes(activity, R.id.sjyxss_back);
    }

    /** The grid is set up only once every row of a reply is read. */
    @Test
    public void gridStaysEmptyWhenAReplyLacksAFieldOrTheRequestFails() throws Exception {
        // The first pass gets a reply where row 2 has no url, and the next pass gets a connection
        // dropped at the start.
        reply(TWO_PRODUCTS.replace("\"url\":\"http://shop.example/2\",", ""));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        for (int i = 0; i < 2; i++) {
            Miaosha activity = Robolectric.buildActivity(Miaosha.class).setup().get();
            // Waits up to 5 s for the request. Null would mean the screen sent nothing.
            assertNotNull(server.takeRequest(5, TimeUnit.SECONDS));
            // settle gives the failed parse or failed request half a second on the looper before
            // the check.
            settle();
            // Even row 1, which is complete in the first reply, must not be shown.
            assertNull(((RecyclerView) activity.findViewById(R.id.ptview)).getAdapter());
        }
    }
}
