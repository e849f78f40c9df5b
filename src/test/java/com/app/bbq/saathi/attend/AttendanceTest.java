/*
 * Robolectric tests that drive the attendance screen against the stub server and check it against
 * the server's own answers. Each test logs a user in through addUpdateUser, which stores the token
 * and id in LocalStorage, before it builds NewAttendanceActivity. It then compares the calendar,
 * the day's bottom sheet, the team rows, the map markers and the salary-slip tab with data fetched
 * directly through call. Every wait goes through await, which moves the main looper's clock
 * forward between checks so that delayed work and layout passes get to run. Calendar cells are
 * found by their day-number tag, and their status colour is read from a ColorDrawable background.
 */
package com.app.bbq.saathi.attend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.attendanceActivityPackage.NewAttendanceActivity;
import com.app.bbq.saathi.attendanceActivityPackage.attendence.AttendenceRepository;
import com.app.bbq.saathi.attendanceActivityPackage.attendence.MAttendenceFragment;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.MapActivity;
import com.app.bbq.saathi.utilityPackage.myCalender.CalendarView;
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.vo.Resource;
import com.app.bbq.saathi.utilityPackage.network.networkBaseFiles.vo.Status;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The employee code decides which data the stub server returns: 100101 has attendance and a team,
 * 900901 has no attendance, and 200201 has no salary slips, as the assertions below expect.
 */
public class AttendanceTest extends AppTestCase {

    @Test
    public void calendarShowsTheMonthsStatusesChangesMonthAndOpensTheDaySheet() throws Exception {
        // The returned token is used only for this test's direct server calls; the activity reads
        // its copy from LocalStorage.
        String token = logIn("100101");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            CalendarView cal = a.findViewById(R.id.calender_view_cv);
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added to get the 1 to 12 month that the
            // server body takes. For example, index 2 becomes month 3.
            Map<Integer, JsonObject> thisMonth = serverDays(token, "100101", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
            // Waiting for the team rows, and not only for the calendar, lets the first load's
            // later requests finish before the month is changed.
            await("this month's statuses", () -> teamLoaded(a) && shows(cal, thisMonth));

            a.findViewById(R.id.calendar_prev_button).performClick();
            Calendar prev = (Calendar) now.clone();
            prev.add(Calendar.MONTH, -1);
            Map<Integer, JsonObject> prevMonth = serverDays(token, "100101", prev.get(Calendar.MONTH) + 1, prev.get(Calendar.YEAR));
            // A non-empty month is required, so that the colour checks below have at least one day
            // to compare.
            assertFalse(prevMonth.isEmpty());
            await("last month's statuses", () -> loaded(a) && shows(cal, prevMonth));
            // each status has its own colour
            Map<String, Integer> colours = new HashMap<>();
            // put returns the colour stored earlier for the same status. A repeated status must
            // therefore come back with an identical colour each time it is seen.
            for (Map.Entry<Integer, JsonObject> day : prevMonth.entrySet()) {
                int colour = colour(cell(cal, day.getKey()));
                Integer before = colours.put(day.getValue().get("Status").getAsString(), colour);
                assertTrue(before == null || before == colour);
            }
            // Distinct statuses need distinct colours. If two statuses shared one colour, there
            // would be two keys but only one value in the set, and the sizes would differ.
            assertEquals(colours.size(), new HashSet<>(colours.values()).size());

            // HashMap iteration order decides which day is taken, so the tapped day can vary, but
            // it always has a server row.
            int day = prevMonth.keySet().iterator().next();
            cell(cal, day).performClick();
            // The status text is checked together with the dialog type, so the wait only ends once
            // the sheet actually holds the tapped day's data.
            await("the day's sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                    && ShadowDialog.getLatestDialog().isShowing()
                    && prevMonth.get(day).get("Status").getAsString().equals(text(ShadowDialog.getLatestDialog(), R.id.sheet_status)));
            assertEquals(prevMonth.get(day).get("ShiftDate").getAsString(), text(ShadowDialog.getLatestDialog(), R.id.sheet_shift_date));
            ShadowDialog.getLatestDialog().dismiss();
            // Tapping a day starts a reload. The next click waits for loaded, which also requires
            // the next button to be enabled again.
            await("the day tap's reload", () -> loaded(a));

            // back to this month, then a future month: nothing is asked, the calendar is empty and usable again
            a.findViewById(R.id.calendar_next_button).performClick();
            // One click forward returns to the current month, and a second click moves to a future
            // month. There, shows with an empty map requires days 1 to 28 to carry no colour at
            // all.
            await("this month again", () -> loaded(a) && shows(cal, thisMonth));
            a.findViewById(R.id.calendar_next_button).performClick();
            await("the future month", () -> loaded(a) && shows(cal, new HashMap<>()));
            // After the empty future month, the way back must still be open.
            assertTrue(a.findViewById(R.id.calendar_prev_button).isEnabled());
        }
    }

    /** For a user the HR service has no attendance for, a tapped day opens the day's sheet, empty. */
    @Test
    public void aDayTappedWithoutOwnAttendanceOpensAnEmptySheet() throws Exception {
        logIn("900901");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            await("the empty month", () -> loaded(a));
            // Day 1 exists in every month, so its cell is always present whatever today's date is.
            cell(a.findViewById(R.id.calender_view_cv), 1).performClick();
            await("the day's sheet", () -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            // With no row for the day, the status field is shown blank rather than left out.
            assertEquals("", text(ShadowDialog.getLatestDialog(), R.id.sheet_status));
        }
    }

    @Test
    public void teamRowOpensTheMembersCalendarAndTheirMap() throws Exception {
        String token = logIn("100101");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            CalendarView cal = a.findViewById(R.id.calender_view_cv);
            await("the calendar", () -> teamLoaded(a));
            // Today's cell is tapped because the team rows belong to today's attendance.
            cell(cal, Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).performClick();
            // Rows are matched by the employee-code prefix, since the name is shown as the code, a
            // dash and then the name.
            await("the team in the day's sheet", () -> row(ShadowDialog.getLatestDialog(), "100103-") != null);
            Dialog sheet = ShadowDialog.getLatestDialog();
            View row = row(sheet, "100103-");
            assertEquals("100103-Meena Iyer", ((TextView) row.findViewById(R.id.employee_name_id)).getText().toString());

            // The member's calendar opens as a DialogFragment tagged "dialog" in the attendance
            // fragment's child manager. It counts as loaded once its shimmer is gone, its calendar
            // matches the server's days for 100103 and its id label reads 100103.
            row.findViewById(R.id.employee_attendance_on_cal).performClick();
            Calendar now = Calendar.getInstance();
            Map<Integer, JsonObject> days = serverDays(token, "100103", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
            await("the member's calendar", () -> {
                DialogFragment d = (DialogFragment) attendanceFragment(a).getChildFragmentManager().findFragmentByTag("dialog");
                return d != null && d.getView() != null
                        && d.getView().findViewById(R.id.shimmer_layout).getVisibility() == View.GONE
                        && shows(d.getView().findViewById(R.id.calender_view_cv), days)
                        && "100103".equals(((TextView) d.getView().findViewById(R.id.emp_id_dialog)).getText().toString());
            });

            // the team list may have been refreshed meanwhile: take the member's row as it is now
            row(sheet, "100103-").findViewById(R.id.employee_loc_on_map).performClick();
            // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
            // can still take it.
            await("the map", () -> shadowOf(a).peekNextStartedActivity() != null);
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
            JsonObject at = lastLocation(token, "100103");
            GoogleMap map = mapOf(intent);
            // The member's marker is expected to be the last one added, after any others on the
            // map.
            Marker member = map.getMarkers().get(map.getMarkers().size() - 1);
            assertEquals("100103-Meena Iyer", member.getTitle());
            // Latitudes are compared within 1e-6 degrees to allow for rounding between the
            // server's text and a double.
            assertEquals(at.get("latitude").getAsDouble(), member.getPosition().latitude, 1e-6);
            // The camera must be centred exactly on the member's marker.
            assertEquals(member.getPosition(), map.getCameraPosition().target);
        }
    }

    @Test
    public void teamOnMapShowsTheStoresAndTheTeam() throws Exception {
        String token = logIn("100101");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            await("the team", () -> teamLoaded(a));
            a.findViewById(R.id.team_location_on_map).performClick();
            // The map intent is read straight after the click, with no wait, so it must be started
            // by the click itself.
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals("team", intent.getStringExtra("teamOrEmp"));
            List<String> titles = new ArrayList<>();
            for (Marker m : mapOf(intent).getMarkers()) {
                titles.add(m.getTitle());
            }
            // Every store in StoreList needs a marker titled with its Location.
            for (JsonElement s : JsonParser.parseString(call("GET", Constants.BASE_URL + "StoreList", null, token))
                    .getAsJsonObject().getAsJsonArray("data")) {
                assertTrue(titles.contains(s.getAsJsonObject().get("Location").getAsString()));
            }
            // On the team map, members are titled by their code alone, unlike the "code-name"
            // title on the single-member map.
            assertTrue(titles.contains("100103"));
            // a member without a known position (0.00000) gets no marker at 0,0
            assertEquals(!"0.00000".equals(lastLocation(token, "100102").get("latitude").getAsString()), titles.contains("100102"));
        }
    }

    @Test
    public void salarySlipShowsOneColumnPerMonthOrThePlaceholder() throws Exception {
        logIn("100101");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            ((ViewPager) a.findViewById(R.id.attendance_view_pager)).setCurrentItem(1);
            // Page 1 is the salary-slip tab. The wait ends once the months list holds two entries.
            await("the slips", () -> {
                RecyclerView months = a.findViewById(R.id.component_recycler);
                return months != null && months.getAdapter() != null && months.getAdapter().getItemCount() == 2;
            });
            assertEquals(25, ((ViewGroup) a.findViewById(R.id.component_holder)).getChildCount());
            assertEquals(View.GONE, a.findViewById(R.id.placeholder).getVisibility());
        }
        // Logging in again overwrites the stored token and id, so the second activity loads
        // 200201's data.
        logIn("200201");
        try (ActivityController<NewAttendanceActivity> c = Robolectric.buildActivity(NewAttendanceActivity.class).setup()) {
            Activity a = c.get();
            await("the placeholder", () -> a.findViewById(R.id.placeholder) != null
                    && a.findViewById(R.id.placeholder).getVisibility() == View.VISIBLE);
            // When there are no slips, the placeholder replaces the slip layout rather than
            // showing beside it.
            assertEquals(View.GONE, a.findViewById(R.id.layout_holder).getVisibility());
        }
    }

    @Test
    public void theRepositorysLiveDataCallEndsWithTheServersAnswer() {
        // observeForever makes the LiveData active without a lifecycle owner, which lets the call
        // run and deliver its emissions into seen.
        LiveData<Resource<Resource<Object>>> result = new AttendenceRepository().callStoreListAPI().asLiveData();
        List<Resource<Resource<Object>>> seen = new ArrayList<>();
        result.observeForever(seen::add);
        // the server has no getPostFeedByIndex1
        await("the call's outcome", () -> seen.get(seen.size() - 1).getStatus() == Status.ERROR);
        // Only the last emission is checked, because earlier emissions come before the final
        // error.
        assertTrue(seen.get(seen.size() - 1).getMessage().contains("getPostFeedByIndex1"));
    }

    /**
     * The JSON body is built by concatenation, so empCode must not contain quotes. The answer's
     * data.auth_token is stored in the application's LocalStorage along with the id.
     */
    private static String logIn(String empCode) throws Exception {
        String answer = call("POST", Constants.BASE_URL + "addUpdateUser", "{\"emp_code\":\"" + empCode + "\"}", null);
        String token = JsonParser.parseString(answer).getAsJsonObject().getAsJsonObject("data").get("auth_token").getAsString();
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        storage.setToken(RuntimeEnvironment.getApplication(), token);
        storage.setId(empCode);
        return token;
    }

    /** The server's rows of the month, by day of month. */
    private static Map<Integer, JsonObject> serverDays(String token, String emp, int month, int year) throws Exception {
        // Month and year are sent as JSON strings, not numbers.
        String body = "{\"EMPCD\":\"" + emp + "\",\"Month\":\"" + month + "\",\"Year\":\"" + year + "\"}";
        JsonObject answer = JsonParser.parseString(call("POST", Constants.BBQ_BASE_URL + "EmployeeAttendance", body, token)).getAsJsonObject();
        Map<Integer, JsonObject> days = new HashMap<>();
        for (JsonElement row : answer.getAsJsonObject("MySelf").getAsJsonArray("AttendanceDetails")) {
            // The day is parsed from the characters from index 8 onward of ShiftDate, as in a
            // year-month-day value with dashes. For example, "07" there gives 7. A second row for
            // the same day replaces the first.
            days.put(Integer.parseInt(row.getAsJsonObject().get("ShiftDate").getAsString().substring(8)), row.getAsJsonObject());
        }
        return days;
    }

    private static JsonObject lastLocation(String token, String id) throws Exception {
        // Only the first entry of data is returned, as the last location for the id.
        return JsonParser.parseString(call("POST", Constants.BASE_URL + "getLocationDetailsByIds", "{\"id\":\"" + id + "\"}", token))
                .getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Whether every day shows the server's status (in the description and a colour) and days without one show none. */
    private static boolean shows(CalendarView cal, Map<Integer, JsonObject> days) {
        // Only days 1 to 28 are checked, since those exist in every month. A day without a row
        // must have colour 0. A day with a row must have a description starting with "day status",
        // such as "5 " plus the status, and a non-zero colour.
        for (int d = 1; d <= 28; d++) {
            JsonObject row = days.get(d);
            String described = String.valueOf(cell(cal, d).getContentDescription());
            if (row == null ? colour(cell(cal, d)) != 0
                    : !described.startsWith(d + " " + row.get("Status").getAsString()) || colour(cell(cal, d)) == 0) {
                return false;
            }
        }
        return true;
    }

    private static View cell(View v, int day) {
        // The int is boxed, and findViewWithTag compares tags with equals, so a cell tagged with
        // an Integer of the same value matches. The first match in the tree is returned, or null
        // if there is none.
        return v.findViewWithTag(day);
    }

    private static int colour(View cell) {
        // A background that is not a ColorDrawable counts as 0, the same as a transparent
        // ColorDrawable.
        return cell.getBackground() instanceof ColorDrawable ? ((ColorDrawable) cell.getBackground()).getColor() : 0;
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static MAttendenceFragment attendanceFragment(Activity a) {
        // Returns the first MAttendenceFragment found among the activity's fragments, and fails
        // the test if there is none.
        for (Fragment f : ((NewAttendanceActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof MAttendenceFragment) {
                return (MAttendenceFragment) f;
            }
        }
        throw new AssertionError("no attendance tab");
    }

    private static boolean loaded(Activity a) {
        // Both are required: the shimmer being gone alone does not show that the month buttons
        // accept clicks again.
        return a.findViewById(R.id.cal_shimmer_layout).getVisibility() == View.GONE && a.findViewById(R.id.calendar_next_button).isEnabled();
    }

    /** The first load ends with today's team rows (after the store list, the month's attendance, then the team's locations). */
    private static boolean teamLoaded(Activity a) {
        // Needs a user whose server data has a team, otherwise this never becomes true and the
        // wait times out.
        return loaded(a) && attendanceFragment(a).getAttendenceViewModel().getAdapter().getItemCount() > 0;
    }

    private static View row(Dialog sheet, String prefix) {
        // A null sheet or a missing list gives null, so callers can poll this inside a wait.
        RecyclerView team = sheet == null ? null : sheet.findViewById(R.id.team_recycler);
        if (team != null && team.getAdapter() != null) {
            // the small test screen shows only the first rows, and a refreshed list waits for its layout: lay it all out
            team.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            team.layout(0, 0, 1080, team.getMeasuredHeight());
        }
        for (int i = 0; team != null && i < team.getChildCount(); i++) {
            TextView name = team.getChildAt(i).findViewById(R.id.employee_name_id);
            // Returns the first child whose name starts with the prefix, or null if no child
            // matches.
            if (name.getText().toString().startsWith(prefix)) {
                return team.getChildAt(i);
            }
        }
        return null;
    }

    private static GoogleMap mapOf(Intent intent) {
        // setup takes MapActivity through create, start and resume, so its map fragment exists
        // when it is looked up.
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) mapActivity.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        assertNotNull(map[0]);
        return map[0];
    }

    /** waitUntil, letting the frames (data binding, layout) run between checks. */
    private static void await(String what, BooleanSupplier condition) {
        // idleFor advances the looper clock by 50 ms, which runs tasks posted with delays in that
        // window. Plain idle only runs tasks already due. waitUntil also sleeps 20 ms of real time
        // between checks.
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
