/*
 * Drives the query screens and their view model under Robolectric against the server at
 * Constants.BASE_URL, then reads the server's record of the user's HR requests to check what was
 * actually sent. Each test first calls logIn, which registers a fresh employee code from unique()
 * and writes the returned token and profile into LocalStorage, so the activities built afterwards
 * act as that user. The helpers openList and row wait for a RecyclerView's adapter and lay out all
 * its rows, so tests can click rows by flat position. requestsOf fetches the same user's requests
 * with the token, and the static helpers are shared with RequestHistoryTest.
 */
package com.app.bbq.saathi.queries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.HrActivityPackage.HrDetailActivity;
import com.app.bbq.saathi.MyQueries.MyQueriesActivity;
import com.app.bbq.saathi.MyQueries.MyQueriesViewModel;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.SingleEventConstants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyQueriesTest extends AppTestCase {

    /** Logs a fresh user in the way the app stores it (server token, id, location) and returns the token. */
    static String logIn(String empCode, String language) throws Exception {
        // The server answers with data.auth_token; the same emp_code becomes the stored id, so
        // requests made by the screens and those read by requestsOf belong to one user.
        String answer = call("POST", Constants.BASE_URL + "addUpdateUser",
                "{\"emp_code\":\"" + empCode + "\",\"name\":\"Tester " + empCode + "\",\"location_code\":\"PUN01\"}", null);
        String token = new JSONObject(answer).getJSONObject("data").getString("auth_token");
        Context c = RuntimeEnvironment.getApplication();
        LocalStorage s = new LocalStorage(c);
        // Stored before any activity is built, so the screens built later in each test see this
        // user and token.
        s.setToken(c, token);
        s.setId(c, empCode);
        s.setName(c, "Tester " + empCode);
        s.setLocationCode(c, "PUN01");
        s.setCluster(c, "West");
        s.setRegion(c, "Pune");
        s.setCompanyCode(c, "BBQ");
        // The language value is passed through as given; the tests use "1" and "2", and with "2"
        // the category titles show in Hindi.
        s.setSelectedLanguage(c, language);
        return token;
    }

    /**
     * Reads data from getHrRequestsByUser for the user behind the token; an empty array means
     * nothing was submitted.
     */
    static JSONArray requestsOf(String token) throws Exception {
        return new JSONObject(call("GET", Constants.BASE_URL + "getHrRequestsByUser", null, token)).getJSONArray("data");
    }

    /** Lays every row out (tall enough for the whole list) and returns the row at a flat position. */
    static View row(RecyclerView rv, int position) {
        // An exact 20000 px height lets RecyclerView bind and place every row, so
        // findViewHolderForAdapterPosition finds a holder for each position that is in the list.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Yields a code from 800000 to 899999 from the clock's microseconds: with nanoTime
     * 123456789000, 123456789 % 100000 is 56789, giving 856789, so each run logs in as a new
     * employee with no earlier requests.
     */
    static String unique() {
        return String.valueOf(800000 + (System.nanoTime() / 1000) % 100000);
    }

    /**
     * The adapter is set only once the categories have loaded; clicking rows before that would
     * find no holders.
     */
    private static RecyclerView openList(MyQueriesActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        waitUntil("the categories", () -> rv.getAdapter() != null);
        return rv;
    }

    @Test
    public void aRequestWithTwoOptionsAndOthersTextIsListedByTheServer() throws Exception {
        String token = logIn(unique(), "1");
        try (ActivityController<MyQueriesActivity> controller = Robolectric.buildActivity(MyQueriesActivity.class).setup()) {
            MyQueriesActivity activity = controller.get();
            RecyclerView rv = openList(activity);
            // groups: Salary, Attendance, ESIC / PF, Others (last)
            row(rv, 0).performClick();
            assertEquals("Salary not credited", ((TextView) row(rv, 1).findViewById(R.id.textView)).getText().toString());
            // Options are chosen through their textView; these two picks become two of the three
            // requests checked at the end.
            row(rv, 1).findViewById(R.id.textView).performClick();
            row(rv, 2).findViewById(R.id.textView).performClick();
            row(rv, 6).performClick();
            row(rv, 7).findViewById(R.id.textView).performClick();
            // Choosing the Others entry opens a popup for free text, which is the latest dialog at
            // this point.
            Dialog others = ShadowDialog.getLatestDialog();
            ((EditText) others.findViewById(R.id.pop_text)).setText("Uniform size change");
            others.findViewById(R.id.submit_button_poupup).performClick();
            // A non-empty text closes the popup and keeps Others chosen, which makes it the third
            // request.
            assertTrue(!others.isShowing());

            activity.findViewById(R.id.submit_button).performClick();
            // The popup stays the latest dialog until the success dialog opens, so the wait needs
            // both a different dialog and one that has feedback_ok.
            waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() != others
                    && ShadowDialog.getLatestDialog().findViewById(R.id.feedback_ok) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.feedback_ok).performClick();
            // Acknowledging the success dialog is what starts the home page.
            Intent home = shadowOf(activity).getNextStartedActivity();
            assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        }
        // Read after the controller has closed the activity; each selection is a separate entry on
        // the server, and the Others text travels as the comment of the entry with req_type 64.
        JSONArray list = requestsOf(token);
        assertEquals(3, list.length());
        String types = "";
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            types += r.getString("req_type") + ";";
            if (r.getString("req_type").equals("64")) {
                assertEquals("Uniform size change", r.getString("comment"));
            }
        }
        // Each type is joined with ";" so an id is matched together with its separator; the order
        // of entries is not checked.
        assertTrue(types, types.contains("11;") && types.contains("12;") && types.contains("64;"));
    }

    @Test
    public void aVoiceNoteForOthersIsUploadedAndSentWithTheRequest() throws Exception {
        String token = logIn(unique(), "1");
        // Both permissions are granted before setup so the mic tap can start recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try (ActivityController<MyQueriesActivity> controller = Robolectric.buildActivity(MyQueriesActivity.class).setup()) {
            MyQueriesActivity activity = controller.get();
            RecyclerView rv = openList(activity);
            // With nothing expanded, Others is the fourth group at row 3 and its entry sits at row
            // 4.
            row(rv, 3).performClick();
            row(rv, 4).findViewById(R.id.textView).performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            popup.findViewById(R.id.imageView_mic).performClick();
            assertEquals(activity.getString(R.string.recording_start), ShadowToast.getTextOfLatestToast());
            // The text field is disabled while recording.
            assertTrue(!popup.findViewById(R.id.pop_text).isEnabled());
            // the recorder shadow writes nothing: put the recording where the app records it
            File recording = new File(activity.getCacheDir(), "bbq_record12.mp3");
            // The file must exist at this name in the cache dir before the popup submit, since the
            // upload reads it there; the check after the upload expects it deleted.
            Files.write(recording.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', '3', 'g', 'p', '4'});
            popup.findViewById(R.id.submit_button_poupup).performClick();
            View progress = activity.findViewById(R.id.relative_progress);
            // The progress overlay hides once the upload has finished, so waiting on it keeps the
            // upload ahead of the final submit.
            waitUntil("the upload", () -> progress.getVisibility() == View.GONE);
            assertTrue("the uploaded file is removed", !recording.exists());

            // The final submit sends Others with the uploaded name, which the server keeps as
            // audio_file_name ending in .mp3.
            activity.findViewById(R.id.submit_button).performClick();
            waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.feedback_ok) != null);
        }
        JSONObject sent = requestsOf(token).getJSONObject(0);
        assertEquals("64", sent.getString("req_type"));
        assertTrue(sent.getString("audio_file_name"), sent.getString("audio_file_name").endsWith(".mp3"));
    }

    @Test
    public void emptySelectionAndEmptyOthersAreRefusedWithAToastAndHindiTitlesShow() throws Exception {
        // Language "2" gives Hindi titles; toasts are compared through getString, so they match in
        // either language.
        String token = logIn(unique(), "2");
        try (ActivityController<MyQueriesActivity> controller = Robolectric.buildActivity(MyQueriesActivity.class).setup()) {
            MyQueriesActivity activity = controller.get();
            RecyclerView rv = openList(activity);
            View submit = activity.findViewById(R.id.submit_button);
            // Submitting with nothing chosen only raises a toast; the button stays enabled, so the
            // user can choose and retry.
            submit.performClick();
            assertEquals(activity.getString(R.string.please_select_atleast_one_request_type), ShadowToast.getTextOfLatestToast());
            assertTrue("the button stays usable", submit.isEnabled());

            row(rv, 3).performClick();
            TextView others = row(rv, 4).findViewById(R.id.textView);
            assertEquals("अन्य", others.getText().toString());
            others.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            // An empty specification is refused with a toast and the popup stays open.
            popup.findViewById(R.id.submit_button_poupup).performClick();
            assertEquals(activity.getString(R.string.please_enter_the_specification), ShadowToast.getTextOfLatestToast());
            assertTrue(popup.isShowing());
            popup.findViewById(R.id.imageViewClose).performClick();
            assertTrue(!popup.isShowing());
            // Clearing toasts makes the next assertion see only a toast raised by the second
            // submit.
            ShadowToast.reset();
            // closing deselected Others: nothing is left to send
            submit.performClick();
            assertEquals(activity.getString(R.string.please_select_atleast_one_request_type), ShadowToast.getTextOfLatestToast());
        }
        // Neither refused submit reached the server.
        assertEquals(0, requestsOf(token).length());
    }

    @Test
    public void theHrRequestScreenSubmitsTheChosenOption() throws Exception {
        String token = logIn(unique(), "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HrDetailActivity.class);
        // resolveActivity returns null for an activity not declared in the manifest, so this fails
        // before setup would.
        assertNotNull("registered in the manifest",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        try (ActivityController<HrDetailActivity> controller = Robolectric.buildActivity(HrDetailActivity.class, intent).setup()) {
            HrDetailActivity activity = controller.get();
            // Submitting before any option is loaded or chosen is refused.
            activity.findViewById(R.id.submit_button).performClick();
            assertEquals(activity.getString(R.string.please_select_atleast_one_request_type), ShadowToast.getTextOfLatestToast());

            RecyclerView rv = activity.findViewById(R.id.hr_detail_recycler);
            // The options arrive after setup, so the wait needs a set adapter with at least one
            // item.
            waitUntil("the options", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
            // Others is the last row; closing its popup by the icon leaves it unselected.
            TextView others = row(rv, rv.getAdapter().getItemCount() - 1).findViewById(R.id.abc);
            assertEquals("Others", others.getText().toString());
            others.performClick();
            Dialog popup = ShadowDialog.getLatestDialog();
            popup.findViewById(R.id.imageViewClose).performClick();
            assertTrue("the Others popup closes", !popup.isShowing());

            TextView option = row(rv, 1).findViewById(R.id.abc);
            String name = option.getText().toString();
            option.performClick();
            assertTrue(option.isSelected());
            // a recycled row shows the selection of the option it is bound to
            RecyclerView.Adapter adapter = rv.getAdapter();
            // Binding the holder of row 1 to option 2 clears the selected look, and binding it
            // back to option 1 restores it, so the look follows the option's state rather than the
            // view.
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
            adapter.bindViewHolder(holder, 2);
            assertTrue(!option.isSelected());
            adapter.bindViewHolder(holder, 1);
            assertTrue(option.isSelected());
            // a deselected option is not sent; with none left the submit is refused
            option.performClick();
            // Idling the main looper runs work the click posted, so the deselection is in place
            // before submit.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ShadowToast.reset();
            activity.findViewById(R.id.submit_button).performClick();
            assertEquals(activity.getString(R.string.please_select_atleast_one_request_type), ShadowToast.getTextOfLatestToast());
            option.performClick();
            TextView dropped = row(rv, 2).findViewById(R.id.abc);
            // Two clicks select and then deselect option 2, so only option 1 is sent; the server
            // list holds one entry with its English title.
            dropped.performClick();
            dropped.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            activity.findViewById(R.id.submit_button).performClick();
            waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.hr_submit_ok) != null);
            JSONArray list = requestsOf(token);
            assertEquals(1, list.length());
            assertEquals(name, list.getJSONObject(0).getString("english_title"));
        }
        // LocalBroadcastManager.sendBroadcast returns false when no receiver matches the action,
        // so two false results show the closed activity no longer listens for either action.
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        assertTrue("the closed screen hears no more selections",
                !broadcasts.sendBroadcast(new Intent("custome-message").putExtra("button_id", "11:"))
                && !broadcasts.sendBroadcast(new Intent("unavailables").putExtra("othr", "")));
    }

    @Test
    public void theViewModelsRequestIsLoadingOnlyWhileItRuns() throws Exception {
        String token = logIn(unique(), "1");
        // The view model runs without an activity; its request is stored under the logged-in user,
        // as the last assertion checks.
        MyQueriesViewModel model = new MyQueriesViewModel();
        List<Boolean> loading = new ArrayList<>();
        // observeForever delivers the current value at once, which is the first false; the request
        // then adds true and false.
        model.isLoading().observeForever(loading::add);
        HashMap<String, String> params = new HashMap<>();
        params.put("req_ids", "12");
        model.hrRequest(params);
        // Waits for both the result event and all three loading values before comparing the
        // sequence.
        waitUntil("the answer", () -> Integer.valueOf(SingleEventConstants.HR_RESULT).equals(model.getSingleEventStatus().getValue()) && loading.size() == 3);
        assertEquals(Arrays.asList(false, true, false), loading);
        assertEquals(1, requestsOf(token).length());
    }
}
