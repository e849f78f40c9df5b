/*
 * Checks the request history and conversation screens under Robolectric, reusing logIn,
 * requestsOf, row and unique from MyQueriesTest so each test runs as its own server user. Requests
 * are either posted straight to addHrRequest or taken from the seeded employee 100101, and the
 * screens are then compared with the server's list. history waits for the adapter to reach an
 * expected row count before any row is read.
 */
package com.app.bbq.saathi.queries;

import static com.app.bbq.saathi.queries.MyQueriesTest.logIn;
import static com.app.bbq.saathi.queries.MyQueriesTest.requestsOf;
import static com.app.bbq.saathi.queries.MyQueriesTest.row;
import static com.app.bbq.saathi.queries.MyQueriesTest.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RequestActivityPackage.RequestChatActivity;
import com.app.bbq.saathi.RequestActivityPackage.RequestHistoryActivity;
import com.app.bbq.saathi.utilityPackage.Constants;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RequestHistoryTest extends AppTestCase {

    /**
     * Returns once the adapter holds exactly rows items, so the caller must know how many requests
     * the user has.
     */
    private static RecyclerView history(RequestHistoryActivity activity, int rows) {
        RecyclerView rv = activity.findViewById(R.id.req_history_recycler);
        waitUntil(rows + " requests", () -> rv.getAdapter().getItemCount() == rows);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyShowsThePlaceholderThenTheUsersRequests() throws Exception {
        String token = logIn(unique(), "1");
        try (ActivityController<RequestHistoryActivity> controller = Robolectric.buildActivity(RequestHistoryActivity.class).setup()) {
            // A new user has no requests, so the placeholder is shown instead of rows.
            View placeholder = controller.get().findViewById(R.id.req_history_placeholder);
            waitUntil("the placeholder", () -> placeholder.getVisibility() == View.VISIBLE);
        }
        // Posting with the token seeds two requests without the request screens; the comment and
        // the audio name are what the rows later show.
        call("POST", Constants.BASE_URL + "addHrRequest", "{\"req_ids\":\"12\",\"comment\":\"October slip\"}", token);
        call("POST", Constants.BASE_URL + "addHrRequest", "{\"req_ids\":\"64\",\"audio_file_name\":\"note.3gp\"}", token);
        try (ActivityController<RequestHistoryActivity> controller = Robolectric.buildActivity(RequestHistoryActivity.class).setup()) {
            RequestHistoryActivity activity = controller.get();
            // A new activity is built so the list loads again with both requests.
            RecyclerView rv = history(activity, 2);
            // The newest request comes first: the audio Others request shows the audio_send text
            // in place of a comment.
            View newest = row(rv, 0);
            assertEquals("Others", text(newest, R.id.reuest_type));
            assertEquals(activity.getString(R.string.audio_send), text(newest, R.id.description));
            View older = row(rv, 1);
            assertEquals("Salary slip request", text(older, R.id.reuest_type));
            assertEquals("October slip", text(older, R.id.description));
            assertEquals(activity.getString(R.string.pending), text(older, R.id.request_status));
            // The number is the request label followed by req_number; the server's entry 1 matches
            // row 1, so both lists share newest-first order.
            assertEquals(activity.getString(R.string.request) + requestsOf(token).getJSONObject(1).getString("req_number"),
                    text(older, R.id.request_no));
        }
    }

    @Test
    public void anExpiredSessionShowsTheServersMessageAndStopsTheProgress() throws Exception {
        // After a normal login, replacing the stored token makes the server reject the history
        // call.
        logIn(unique(), "1");
        android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
        new com.app.bbq.saathi.utilityPackage.LocalStorage(c).setToken(c, "expired-token");
        try (ActivityController<RequestHistoryActivity> controller = Robolectric.buildActivity(RequestHistoryActivity.class).setup()) {
            // The toast holds the server's message, not a resource string.
            waitUntil("the toast", () -> "Session expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
            // The toolbar progress must be hidden even when the call fails.
            assertEquals(View.GONE, controller.get().findViewById(R.id.toolbarRequestHistory)
                    .findViewById(R.id.toolbar_progress).getVisibility());
        }
    }

    @Test
    public void aConversationOpensAndAReplyToHrShowsAfterTheRefresh() throws Exception {
        // the seeded employee 100101 holds request 1, which HR has answered
        String token = logIn("100101", "1");
        // The position of request 1 in the server's list is taken as its row on screen, relying on
        // the shared order checked above.
        JSONArray mine = requestsOf(token);
        int position = -1;
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).getString("id").equals("1")) {
                position = i;
            }
        }
        Intent open;
        try (ActivityController<RequestHistoryActivity> controller = Robolectric.buildActivity(RequestHistoryActivity.class).setup()) {
            // The expected count is the server's, so all of this user's requests must be loaded
            // before a row is clicked.
            RecyclerView rv = history(controller.get(), mine.length());
            row(rv, position).findViewById(R.id.card_view_item).performClick();
            // The started intent is kept so the chat screen can be built with the same extras
            // after the history activity closes.
            open = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(RequestChatActivity.class.getName(), open.getComponent().getClassName());
        try (ActivityController<RequestChatActivity> controller = Robolectric.buildActivity(RequestChatActivity.class, open).setup()) {
            RequestChatActivity activity = controller.get();
            RecyclerView rv = activity.findViewById(R.id.request_chat_recycler);
            waitUntil("the conversation", () -> rv.getAdapter() != null);
            int before = rv.getAdapter().getItemCount();
            int hr = -1;
            // Every row is checked and the last one with a visible reply button is kept; row 0
            // must have none.
            for (int i = 0; i < before; i++) {
                if (row(rv, i).findViewById(R.id.reply_button).getVisibility() == View.VISIBLE) {
                    hr = i;
                }
            }
            assertTrue("an HR message offers a reply", hr >= 0);
            assertEquals(View.GONE, row(rv, 0).findViewById(R.id.reply_button).getVisibility());

            row(rv, hr).findViewById(R.id.reply_button).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            // Sending empty text is refused with a toast and leaves the popup open.
            popup.findViewById(R.id.send_button).performClick();
            assertEquals(activity.getString(R.string.enter_message), ShadowToast.getTextOfLatestToast());
            assertTrue(popup.isShowing());

            // unique() makes the text differ between runs, so the new row is not confused with
            // earlier replies.
            String reply = "Thanks, got it " + unique();
            ((EditText) popup.findViewById(R.id.pop)).setText(reply);
            popup.findViewById(R.id.send_button).performClick();
            // The list grows by one after the reply is sent, and the new message is the last row,
            // at index before.
            waitUntil("the reply in the list", () -> rv.getAdapter().getItemCount() == before + 1);
            assertEquals(reply, text(row(rv, before), R.id.chat));
        }
    }
}
