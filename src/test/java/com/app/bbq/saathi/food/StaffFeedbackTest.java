/*
 * Tests of the two-step staff feedback flow. StaffFeedBackActivity collects star ratings and a
 * comment and starts StaffFeedBack2Activity with them as a JSON "feedbackObject" extra. Step 2
 * lists today's menu with ticks, stars and Yes/No, and its submit stores the feedback. Each test
 * registers a fresh user through userAt, so getFeedbackByUser returns only that test's feedback,
 * which is then read back field by field. Ticks reach step 2 as local "checkBox" broadcasts, so
 * the main looper is idled after tapping them and before submitting.
 */
package com.app.bbq.saathi.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.MenuActivityPackage.MenuListActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.StaffFeedabckPackage.StaffFeedBack2Activity;
import com.app.bbq.saathi.StaffFeedabckPackage.StaffFeedBackActivity;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class StaffFeedbackTest extends FoodTestSupport {

    /** Step 1's ratings and comment, step 2's ticks, stars and Yes/No: all reach addFeedback; OK returns Home. */
    @Test
    @Config(qualifiers = "w320dp-h900dp") // a tall phone, so that step 2's list has room for its rows
    public void aFeedbackThroughBothStepsReachesTheServerWithAllItsFields() throws Exception {
        // The token is used only to read the stored feedback back from the server.
        String token = userAt("PUN01", "POS-PUN-01");
        // nanoTime makes the suggestion unique to this run.
        String suggestion = "More salad " + System.nanoTime();

        StaffFeedBackActivity step1 = Robolectric.buildActivity(StaffFeedBackActivity.class).setup().get();
        // The tapped stars give ratings of 4, 3, 5 and 2, as checked against the server record
        // below.
        step1.findViewById(R.id.freshFourthStar).performClick();
        step1.findViewById(R.id.foodThirdStar).performClick();
        step1.findViewById(R.id.availableFifthStar).performClick();
        step1.findViewById(R.id.cleanSecondStar).performClick();
        ((EditText) step1.findViewById(R.id.feedback_comment)).setText(suggestion);
        step1.findViewById(R.id.feedback_next).performClick();
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(StaffFeedBack2Activity.class.getName(), next.getComponent().getClassName());

        // Building step 2 from the captured intent hands it step 1's ratings.
        StaffFeedBack2Activity step2 = Robolectric.buildActivity(StaffFeedBack2Activity.class, next).setup().get();
        RecyclerView items = step2.findViewById(R.id.availablerecycler);
        waitUntil("today's menu to tick", () -> items.findViewHolderForAdapterPosition(1) != null);
        // PUN01's menu today has five items.
        assertEquals(5, items.getAdapter().getItemCount());
        // tick two items, untick the first: only the second is sent
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkimage).performClick();
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkimage).performClick();
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkimage).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the ticks travel to the activity as local broadcasts
        step2.findViewById(R.id.overallFourthStar).performClick();
        // Tapping Yes then No leaves only No selected, and the server stores menu_item_availabilty
        // as 0.
        step2.findViewById(R.id.yesButton).performClick();
        step2.findViewById(R.id.nobutton).performClick();
        assertFalse(step2.findViewById(R.id.yesButton).isSelected());
        step2.findViewById(R.id.btn_text).performClick();

        // The thank-you dialog is recognised by its feedback_ok button, so an unrelated alert does
        // not end the wait.
        waitUntil("the thank-you dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.feedback_ok) != null);
        JSONArray sent = new JSONObject(call("GET", Constants.BASE_URL + "getFeedbackByUser", null, token)).getJSONArray("data");
        // Exactly one record, because the user is new and submitted once.
        assertEquals(1, sent.length());
        JSONObject f = sent.getJSONObject(0);
        assertEquals("4", f.getString("freshness_and_quality"));
        assertEquals("3", f.getString("food_taste"));
        assertEquals("5", f.getString("availability_during_dining"));
        assertEquals("2", f.getString("cleanliness"));
        assertEquals("4", f.getString("overall_experience"));
        assertEquals("502", f.getString("unavailable_item"));
        assertEquals("0", f.getString("menu_item_availabilty"));
        assertEquals(suggestion, f.getString("suggestion"));
        // Location, company, cluster and region come from the LocalStorage values that userAt set.
        assertEquals("PUN01", f.getString("location_code"));
        assertEquals("02", f.getString("company_code"));
        assertEquals("Pune", f.getString("cluster"));
        assertEquals("West", f.getString("region"));

        AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
        thanks.findViewById(R.id.feedback_ok).performClick();
        // OK in the thank-you dialog starts HomePageActivity.
        assertEquals(HomePageActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back from today's menu the list reloads with nothing ticked: a tick made before the visit is not sent. */
    @Test
    @Config(qualifiers = "w320dp-h900dp")
    public void aTickMadeBeforeAVisitToTodaysMenuIsNotSentOnceTheListShowsItUnticked() throws Exception {
        String token = userAt("DEL01", "POS-DEL-01");
        // Step 2 is built directly with a hand-made ratings extra, without going through step 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffFeedBack2Activity.class)
                .putExtra("feedbackObject", "{\"fresh\":\"3\",\"food\":\"3\",\"available\":\"3\",\"clean\":\"3\",\"comment\":\"\"}");
        ActivityController<StaffFeedBack2Activity> controller = Robolectric.buildActivity(StaffFeedBack2Activity.class, intent).setup();
        StaffFeedBack2Activity step2 = controller.get();
        RecyclerView items = step2.findViewById(R.id.availablerecycler);
        waitUntil("today's menu to tick", () -> items.findViewHolderForAdapterPosition(1) != null);
        // The first adapter is kept so that the reload can be detected by identity.
        RecyclerView.Adapter<?> first = items.getAdapter();
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkimage).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        step2.findViewById(R.id.toolbar_food_menu).performClick();
        // The toolbar menu button opens MenuListActivity, and step 2 stays behind it.
        assertEquals(MenuListActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
        // Pausing, stopping, restarting and resuming stands in for the return from the menu, and
        // brings a new adapter.
        controller.pause().stop().restart().resume();
        waitUntil("the reloaded menu", () -> items.getAdapter() != first && items.findViewHolderForAdapterPosition(1) != null);
        assertFalse(items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkimage).isSelected());

        step2.findViewById(R.id.btn_text).performClick();
        waitUntil("the thank-you dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.feedback_ok) != null);
        JSONArray sent = new JSONObject(call("GET", Constants.BASE_URL + "getFeedbackByUser", null, token)).getJSONArray("data");
        // An empty unavailable_item shows the earlier tick was dropped together with the old list.
        assertEquals("", sent.getJSONObject(0).getString("unavailable_item"));
    }

    /** A row reused for another item shows that item's tick, so the tap there ticks it; a closed step 2 hears no more ticks. */
    @Test
    public void aReusedRowShowsItsOwnItemsTickAndAClosedStepHearsNoTicks() throws Exception {
        String token = userAt("PUN01", "POS-PUN-01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffFeedBack2Activity.class)
                .putExtra("feedbackObject", "{\"fresh\":\"2\",\"food\":\"2\",\"available\":\"2\",\"clean\":\"2\",\"comment\":\"\"}");
        ActivityController<StaffFeedBack2Activity> controller = Robolectric.buildActivity(StaffFeedBack2Activity.class, intent).setup();
        StaffFeedBack2Activity step2 = controller.get();
        RecyclerView items = step2.findViewById(R.id.availablerecycler);
        waitUntil("today's menu", () -> items.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = items.findViewHolderForAdapterPosition(0);
        View tick = row.itemView.findViewById(R.id.checkimage);
        tick.performClick();
        // as the list does when this row's view scrolls out and comes back for the fourth item
        ((RecyclerView.Adapter) items.getAdapter()).bindViewHolder(row, 3);
        assertFalse(tick.isSelected());
        // This tap now ticks the fourth item, not the first.
        tick.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        step2.findViewById(R.id.btn_text).performClick();
        waitUntil("the thank-you dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.feedback_ok) != null);
        JSONArray sent = new JSONObject(call("GET", Constants.BASE_URL + "getFeedbackByUser", null, token)).getJSONArray("data");
        // Ticks are sent in order, joined by commas: 501 for position 0 and 504 for position 3.
        assertEquals("501,504", sent.getJSONObject(0).getString("unavailable_item"));

        // Step 2 is destroyed before the broadcast, so only a receiver still registered could
        // change the field.
        controller.pause().stop().destroy();
        Field unAvailable = StaffFeedBack2Activity.class.getDeclaredField("unAvailable");
        unAvailable.setAccessible(true);
        // sendBroadcastSync delivers to registered receivers before it returns, so the check below
        // sees any effect at once.
        LocalBroadcastManager.getInstance(step2).sendBroadcastSync(new Intent("checkBox").putExtra("checkboxValue", "503"));
        assertEquals("501,504", unAvailable.get(step2));
    }

    /** Step 1's stars select up to the tapped one both ways; unrated fields travel as ""; step 2's back arrow returns to step 1. */
    @Test
    public void starsSelectUpToTheTappedOneAndUnratedFieldsAreEmpty() throws Exception {
        userAt("BLR01", "POS-BLR-01");
        StaffFeedBackActivity step1 = Robolectric.buildActivity(StaffFeedBackActivity.class).setup().get();
        step1.findViewById(R.id.freshFourthStar).performClick();
        // Tapping the fourth star and then the second must lower the rating, leaving stars one and
        // two selected and three and four cleared.
        step1.findViewById(R.id.freshSecondStar).performClick();
        assertTrue(step1.findViewById(R.id.freshFirstStar).isSelected());
        assertTrue(step1.findViewById(R.id.freshSecondStar).isSelected());
        assertFalse(step1.findViewById(R.id.freshThirdStar).isSelected());
        assertFalse(step1.findViewById(R.id.freshFourthStar).isSelected());
        step1.findViewById(R.id.feedback_next).performClick();
        Intent next = shadowOf(step1).getNextStartedActivity();
        JSONObject ratings = new JSONObject(next.getStringExtra("feedbackObject"));
        assertEquals("2", ratings.getString("fresh"));
        // A field that was never rated, like an empty comment, travels as an empty string.
        assertEquals("", ratings.getString("food"));
        assertEquals("", ratings.getString("comment"));

        // BLR01 has no menu today: the placeholder instead of the list
        StaffFeedBack2Activity step2 = Robolectric.buildActivity(StaffFeedBack2Activity.class, next).setup().get();
        // BLR01 has no menu today, so step 2 shows its placeholder.
        waitUntil("the empty menu", () -> step2.findViewById(R.id.feedback_placeholder).getVisibility() == View.VISIBLE);
        step2.findViewById(R.id.feeback2_toolbar).findViewById(R.id.back_button).performClick();
        // Step 2's back arrow starts StaffFeedBackActivity again.
        assertEquals(StaffFeedBackActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());
    }

    /** A submit the server refuses (no session) shows the server's message and no thank-you dialog. */
    @Test
    public void aRefusedSubmitShowsTheErrorToast() throws Exception {
        userAt("PUN01", "POS-PUN-01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffFeedBack2Activity.class)
                .putExtra("feedbackObject", "{\"fresh\":\"1\",\"food\":\"1\",\"available\":\"1\",\"clean\":\"1\",\"comment\":\"\"}");
        StaffFeedBack2Activity step2 = Robolectric.buildActivity(StaffFeedBack2Activity.class, intent).setup().get();
        RecyclerView items = step2.findViewById(R.id.availablerecycler);
        waitUntil("today's menu", () -> items.getAdapter() != null);
        // The token is cleared only after the menu has loaded, so that just the submit goes
        // without one.
        new LocalStorage(step2).setToken(step2, "");
        step2.findViewById(R.id.btn_text).performClick();
        waitUntil("the error toast", () -> "Please log in first (no token sent)".equals(ShadowToast.getTextOfLatestToast()));
        // Passes if there is no alert at all, or if the latest alert is not the thank-you dialog.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null
                || ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.feedback_ok) == null);
    }
}
