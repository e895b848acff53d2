/*
 * Drives the message screens under Robolectric against a mock HTTP server, checking both the
 * requests they send and the text they show. Each test queues a JSON reply before building an
 * activity, because the activity fetches during setup. It then waits for the views to fill before
 * inspecting the recorded request and the screen. The list test follows a tapped row into the
 * detail screen by building it from the captured intent, so the row's id reaches the detail
 * request body.
 */
package com.example.administrator.sj;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.sj.message.Mag_detail;
import com.example.administrator.sj.message.MsgList;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageScreensTest extends ApiTestBase {
    /**
     * A reply with a total of zero and no rows, for tests where the list must load but show
     * nothing.
     */
    private static final String NO_MESSAGES = "{\"data\":{\"total\":0,\"rows\":[]}}";

    /**
     * Casts unchecked, so the id must belong to a TextView in that activity's layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void messageListOpensTheTappedMessageWhichShowsItsContent() throws Exception {
        reply("{\"data\":{\"total\":2,\"rows\":["
                + "{\"id\":7,\"content\":\"已发货\",\"create_date\":\"2026-12-01\",\"name\":\"通知\"},"
                + "{\"id\":9,\"content\":\"已成团\",\"create_date\":\"2026-12-08\",\"name\":\"拼团\"}]}}");
        MsgList list = Robolectric.buildActivity(MsgList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_msg);
        // Rows bind only after the reply is handled, so the count is polled before the request and
        // the first row are checked.
        waitUntil(() -> rows.getChildCount() == 2);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /api/Message/index", request.getMethod() + " " + request.getPath());
        assertEquals(asList("通知", "已发货", "2026-12-01"), texts(rows.getChildAt(0)));

        // The second row carries id 9, which must come back as message_id=9 in the detail request.
        rows.getChildAt(1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(Mag_detail.class.getName(), started.getComponent().getClassName());
        reply("{\"data\":{\"name\":\"拼团\",\"content\":\"您参加的拼团已成团\",\"create_date\":\"2026-12-08 18:45\"}}");
        // Built from the started intent rather than a new one, so its extras carry the tapped id.
        Mag_detail detail = Robolectric.buildActivity(Mag_detail.class, started).setup().get();
        waitUntil(() -> text(detail, R.id.tb_content).length() > 0);
        request = server.takeRequest();
        assertEquals("/api/Message/message_view", request.getPath());
        assertEquals("message_id=9", request.getBody().readUtf8());
        assertEquals("拼团", text(detail, R.id.tb_name));
        assertEquals("您参加的拼团已成团", text(detail, R.id.tb_content));
        assertEquals("2026-12-08 18:45", text(detail, R.id.tv_time));

        // The view with this id is the detail screen's back control.
        detail.findViewById(R.id.mag_detail).performClick();
        assertTrue(detail.isFinishing());
        list.findViewById(R.id.msglist_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void privacyLinkOpensTheStatementAndItsBackFinishes() {
        reply(NO_MESSAGES);
        MsgList list = Robolectric.buildActivity(MsgList.class).setup().get();
        list.findViewById(R.id.tv_yinsi).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), started.getComponent().getClassName());

        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, started).setup().get();
        assertEquals(privacy.getString(R.string.privacy), text(privacy, R.id.tv_privacy));
        privacy.findViewById(R.id.privacy_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void emptyListShowsNoRowsAndAnUnknownMessageShowsNothing() throws Exception {
        reply(NO_MESSAGES);
        MsgList list = Robolectric.buildActivity(MsgList.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_msg);
        // The adapter appears only once the reply is handled; zero items means the empty rows were
        // accepted.
        waitUntil(() -> rows.getAdapter() != null);
        assertEquals(0, rows.getAdapter().getItemCount());
        // Consumes the list request so the next take returns the detail request.
        server.takeRequest();

        reply("{\"data\":null}");
        Intent intent = new Intent().putExtra("message_id", 404);
        Mag_detail detail = Robolectric.buildActivity(Mag_detail.class, intent).setup().get();
        // A bounded wait makes the test fail instead of hanging if no request is sent.
        assertEquals("message_id=404", server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8());
        settle();
        // With null data, the detail fields stay empty rather than being filled.
        assertEquals("", text(detail, R.id.tb_content));
        assertEquals("", text(detail, R.id.tv_time));
    }
}
