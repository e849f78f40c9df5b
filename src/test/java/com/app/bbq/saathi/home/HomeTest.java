package com.app.bbq.saathi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

public class HomeTest extends AppTestCase {

    private static final String BASE = System.getProperty("saathi.base.url");

    /** Stores a logged-in 100103 (Meena, PUN01) with a token from the server, as Login does. */
    private static LocalStorage logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONObject data = new JSONObject(call("POST", BASE + "addUpdateUser",
                "{\"emp_code\":\"100103\",\"name\":\"Meena Iyer\",\"location_code\":\"PUN01\"}", null)).getJSONObject("data");
        LocalStorage storage = new LocalStorage(app);
        storage.setToken(app, data.getString("auth_token"));
        storage.setId(app, data.getString("id"));
        storage.setUserLogin(app, true);
        storage.setName(app, "Meena Iyer");
        storage.setLocationCode(app, "PUN01");
        storage.setPosStoreCode(app, "POS-PUN-01");
        storage.setSelectedLanguage(app, "1");
        return storage;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupMenu openMenu(HomePageActivity activity) {
        activity.findViewById(R.id.main_menu).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu popup, int itemId) {
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void homeShowsGreetingBirthdayAnnouncementAndTileLabels() throws Exception {
        logIn();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = controller.get();
            assertEquals("Hi, Meena", text(activity, R.id.current_location));
            waitUntil("tiles, birthday and announcement", () -> text(activity, R.id.hr_text).equals("My Queries")
                    && text(activity, R.id.bdayList).contains("Meena Iyer")
                    && text(activity, R.id.hrannouncement).contains("team meeting on Friday"));
            // only today's birthdays; the type-2 (video) announcement stays out of the marquee
            assertFalse(text(activity, R.id.bdayList).contains("Asha Verma"));
            assertFalse(text(activity, R.id.hrannouncement).contains("youtube"));
            assertEquals("Food Feedback", text(activity, R.id.feedbac_text));
            assertEquals("Attendance", text(activity, R.id.attendance_text));
            assertTrue(text(activity, R.id.versionTextView).startsWith("App Version: "));
        }
    }

    @Test
    public void theMenuSwitchesToHindiAndBack() throws Exception {
        LocalStorage storage = logIn();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            waitUntil("English labels", () -> text(controller.get(), R.id.hr_text).equals("My Queries"));
            String englishLogout = controller.get().getString(R.string.logout);

            choose(openMenu(controller.get()), R.id.hindi);
            assertEquals("2", storage.getSelectedLanguage());
            waitUntil("Hindi labels", () -> text(controller.get(), R.id.hr_text).equals("मेरे प्रश्न"));
            assertNotEquals(englishLogout, controller.get().getString(R.string.logout));

            choose(openMenu(controller.get()), R.id.english);
            assertEquals("1", storage.getSelectedLanguage());
            waitUntil("English labels again", () -> text(controller.get(), R.id.hr_text).equals("My Queries"));
            assertEquals(englishLogout, controller.get().getString(R.string.logout));
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        LocalStorage storage = logIn();
        String token = storage.getToken();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = controller.get();
            PopupMenu popup = openMenu(activity);
            Menu menu = popup.getMenu();
            assertTrue(menu.findItem(R.id.logout_home).isVisible());

            choose(popup, R.id.logout_home);
            waitUntil("Login started", () -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(storage.getUserLogin());
            assertEquals(401, new JSONObject(call("POST", BASE + "getAttendanceForUser", "{}", token)).getInt("code"));

            assertFalse(openMenu(activity).getMenu().findItem(R.id.logout_home).isVisible());
        }
    }
}
