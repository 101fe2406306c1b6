/*
 * Follows one conversation through the approved driver's inbox, the chat screen, a reopened chat
 * and back to the inbox, against the backend's default chats. shipperSays adds a shipper message
 * to the backend's chats array for order WB202612100001, as if the shipper had sent it. inboxRow
 * waits until the inbox holds exactly one conversation with a laid-out row showing the newest
 * message. It returns that row's texts, with the name first and the unread count last. The unread
 * count is checked on the first visit, after reading, and after a new shipper message.
 */
package com.talrilor.driver.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrilor.driver.R;
import com.talrilor.driver.TestBackend;
import com.talrilor.driver.api.HbbDriverApiRetrofit;
import com.talrilor.driver.dao.ConversationMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The approved driver's inbox and the chat with the shipper about a waybill.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static void shipperSays(BackendServer backend, String text, String time) {
        JsonObject message = new JsonObject();
        message.addProperty("orderNo", "WB202612100001");
        message.addProperty("userUuid", "s-1");
        message.addProperty("chatInfo", text);
        message.addProperty("chatTime", time);
        backend.data().getAsJsonArray("chats").add(message);
    }

    private static List<String> inboxRow(ActivityController<WayBillConversationListActivity> inbox, String newest) {
        RecyclerView rows = inbox.get().findViewById(R.id.recyclerView);
        // All three checks are needed: the adapter must have one item, a row view must exist, and
        // that row must already show the newest text.
        TestBackend.waitFor(() -> rows.getAdapter().getItemCount() == 1 && rows.getChildCount() > 0
                && TestBackend.texts(rows.getChildAt(0)).contains(newest));
        return TestBackend.texts(rows.getChildAt(0));
    }

    @Test
    public void chatWithTheShipperFromTheInbox() {
        BackendServer backend = TestBackend.start();
        TestBackend.logIn("13800000001");
        ActivityController<WayBillConversationListActivity> inbox = Robolectric.buildActivity(WayBillConversationListActivity.class).setup();
        // Lays the list out tall, so the RecyclerView creates its row views; without layout
        // getChildAt(0) would have nothing to return.
        TestBackend.lay(inbox.get().findViewById(R.id.recyclerView));
        List<String> row = inboxRow(inbox, "到了给我打电话");
        assertEquals("王货主", row.get(0));
        // The last text of the row is the unread count, 2 before the chat is opened.
        assertEquals("2", row.get(row.size() - 1));

        TestBackend.tap(((RecyclerView) inbox.get().findViewById(R.id.recyclerView)).getChildAt(0));
        // The row's tap may start the chat only after work on the looper, so the test waits for
        // the recorded start.
        TestBackend.waitFor(() -> shadowOf(inbox.get()).peekNextStartedActivity() != null);
        ActivityController<WayBillConversationActivity> chat = Robolectric.buildActivity(WayBillConversationActivity.class,
                shadowOf(inbox.get()).getNextStartedActivity()).setup();
        assertEquals("王货主", ((TextView) chat.get().findViewById(R.id.tvTitleCenter)).getText().toString());
        RecyclerView messages = chat.get().findViewById(R.id.recyclerView);
        // The three messages in the backend's default chats for this order.
        TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == 3);

        TestBackend.tap(chat.get().findViewById(R.id.sendBtn));
        // Sending with an empty field adds nothing, so the backend still holds the same three
        // chats.
        assertEquals(3, backend.data().getAsJsonArray("chats").size());
        String[] sent = {"我已出发", "预计十点到"};
        for (int i = 0; i < sent.length; i++) {
            ((EditText) chat.get().findViewById(R.id.msgEdit)).setText(sent[i]);
            TestBackend.tap(chat.get().findViewById(R.id.sendBtn));
            // Each send adds one row: 4 after the first message, 5 after the second. count is a
            // fresh variable so the lambda can capture it.
            int count = 4 + i;
            TestBackend.waitFor(() -> messages.getAdapter().getItemCount() == count);
        }
        // Opening the chat marks it read in the API client, and exactly one conversation, this
        // order's, is recorded.
        List<ConversationMap> read = HbbDriverApiRetrofit.getInstance().getReadConversationMaps();
        assertEquals(1, read.size());
        assertEquals("WB202612100001", read.get(0).getOrderId());
        chat.pause();

        // Reopened, the chat shows both messages after the shipper's, in order.
        ActivityController<WayBillConversationActivity> again = Robolectric.buildActivity(WayBillConversationActivity.class,
                chat.getIntent()).setup();
        RecyclerView reopened = again.get().findViewById(R.id.recyclerView);
        TestBackend.waitFor(() -> reopened.getAdapter().getItemCount() == 5);
        // Lays out all five rows, so children 3 and 4 are the fourth and fifth messages.
        TestBackend.lay(reopened);
        assertTrue(TestBackend.texts(reopened.getChildAt(3)).contains("我已出发"));
        assertTrue(TestBackend.texts(reopened.getChildAt(4)).contains("预计十点到"));
        again.pause();

        // Read: the inbox counts nothing unread, until the shipper writes again.
        inbox.pause().resume();
        row = inboxRow(inbox, "预计十点到");
        assertEquals("王货主", row.get(0));
        // After reading, no unread count of 2 appears in the row.
        assertFalse(row.contains("2"));
        shipperSays(backend, "到哪了", "2099-01-01 09:00:00");
        inbox.pause().resume();
        row = inboxRow(inbox, "到哪了");
        // One new shipper message gives an unread count of 1.
        assertEquals("1", row.get(row.size() - 1));
    }
}
