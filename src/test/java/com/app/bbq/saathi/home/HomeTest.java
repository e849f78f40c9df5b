/*
 * Robolectric tests of the home screen, run against a live test server whose base URL comes from
 * the saathi.base.url system property. logIn creates or updates a user through addUpdateUser and
 * copies the returned token and the profile into LocalStorage. HomePageActivity therefore starts
 * as logged in. Each test builds the activity in try-with-resources so the controller is closed,
 * then polls with waitUntil for text that the network calls fill in. The menu helpers open the
 * popup through the main menu button and fire the listener captured by Robolectric's popup shadow.
 * The tests cover the greeting and tiles, a repeated announcement call with the video player, the
 * header request's error reports, the language switch and logout.
 */
package com.app.bbq.saathi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.android.volley.Request;
import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomeDataProvider;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeTest extends AppTestCase {

    /**
     * This is read once when the class loads. Each call's URL is this prefix followed by the
     * call's name, for example BASE + "addUpdateUser".
     */
    private static final String BASE = System.getProperty("saathi.base.url");

    /** Stores a logged-in 100103 (Meena, PUN01) with a token from the server, as Login does. */
    private static LocalStorage logIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The answer's "data" object carries the auth_token and the id stored below.
        JSONObject data = new JSONObject(call("POST", BASE + "addUpdateUser",
                "{\"emp_code\":\"100103\",\"name\":\"Meena Iyer\",\"location_code\":\"PUN01\"}", null)).getJSONObject("data");
        LocalStorage storage = new LocalStorage(app);
        storage.setToken(app, data.getString("auth_token"));
        storage.setId(app, data.getString("id"));
        storage.setUserLogin(app, true);
        storage.setName(app, "Meena Iyer");
        storage.setLocationCode(app, "PUN01");
        storage.setPosStoreCode(app, "POS-PUN-01");
        // "1" is the English setting, as the language test asserts after choosing English.
        storage.setSelectedLanguage(app, "1");
        return storage;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PopupMenu openMenu(HomePageActivity activity) {
        activity.findViewById(R.id.main_menu).performClick();
        // This is the most recently shown popup, which is the one the tap above just opened.
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void choose(PopupMenu popup, int itemId) {
        // This skips the menu's views: it calls the listener the activity set, with the item found
        // by its id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    @Test
    public void homeShowsGreetingBirthdayAnnouncementAndTileLabels() throws Exception {
        logIn();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = controller.get();
            // The greeting uses only the first word of the stored name.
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

    /** The web player's page in the YouTube view, found in its view tree. */
    private static WebView webPlayer(View view) {
        // Depth-first search that returns the first WebView found. It returns null when the tree
        // holds none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webPlayer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The Attendance tile asks for the announcements again: each still shows once, and the player goes on after a video ends. */
    @Test
    public void aRepeatedAnnouncementCallShowsEachOnceAndTheVideoPlayerGoesOn() throws Exception {
        logIn();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            HomePageActivity activity = controller.get();
            waitUntil("the announcements", () -> text(activity, R.id.hrannouncement).contains("team meeting on Friday"));
            // the player loads its page once the network is known to be up, as the system's connectivity broadcast tells
            activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            WebView page = webPlayer(activity.findViewById(R.id.youTubeView));
            // the page's script reaches the app through this bridge, as the web player would
            YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
            bridge.sendReady();
            shadowOf(Looper.getMainLooper()).idle();

            ((TextView) activity.findViewById(R.id.hrannouncement)).setText("");
            activity.findViewById(R.id.attendanceButton).performClick();
            waitUntil("the announcements again", () -> text(activity, R.id.hrannouncement).contains("team meeting on Friday"));
            String marquee = text(activity, R.id.hrannouncement);
            // When indexOf equals lastIndexOf, the phrase appears at most once, so the repeated
            // call did not add the announcements a second time.
            assertEquals(marquee.indexOf("Welcome to Saathi"), marquee.lastIndexOf("Welcome to Saathi"));
            assertEquals(marquee.indexOf("team meeting on Friday"), marquee.lastIndexOf("team meeting on Friday"));

            // Blanking the page first means the next loaded URL can only come from the ENDED
            // event, after which the player loads the next video.
            page.loadUrl("about:blank");
            bridge.sendStateChange("ENDED");
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("M7lc1UVf-VE"));
        }
    }

    /** The tile labels' request tells its caller of an answer without headers and of a failed call, as the other two calls do. */
    @Test
    public void theHeaderRequestReportsAMalformedAnswerAndAFailure() throws Exception {
        // The callback interface is nested, so it is looked up by its binary name with "$". The
        // proxy records onErrorFinished's first argument and returns null from every other method.
        Class<?> callbackType = Class.forName(HomeDataProvider.class.getName() + "$AnnouncementCallbackInterface");
        List<Object> errors = new ArrayList<>();
        Object callback = Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[]{callbackType},
                (proxy, method, args) -> method.getName().equals("onErrorFinished") ? errors.add(args[0]) : null);
        // The method is found by reflection because its last parameter's type is only known at run
        // time.
        Method getAllHeader = HomeDataProvider.class.getMethod("getAllHeader", int.class, String.class, Map.class, Context.class, callbackType);
        Context app = RuntimeEnvironment.getApplication();
        // an answer with no "data" array (the GSI figures), then a call the server does not know
        getAllHeader.invoke(new HomeDataProvider(), Request.Method.GET, System.getProperty("saathi.hr.base.url") + "GSI", new HashMap<>(), app, callback);
        waitUntil("the malformed answer reported", () -> errors.size() == 1);
        // An unknown call fails on the server, which should give the second error report.
        getAllHeader.invoke(new HomeDataProvider(), Request.Method.GET, BASE + "noSuchCall", new HashMap<>(), app, callback);
        waitUntil("the failed call reported", () -> errors.size() == 2);
    }

    @Test
    public void theMenuSwitchesToHindiAndBack() throws Exception {
        LocalStorage storage = logIn();
        try (ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup()) {
            waitUntil("English labels", () -> text(controller.get(), R.id.hr_text).equals("My Queries"));
            String englishLogout = controller.get().getString(R.string.logout);

            choose(openMenu(controller.get()), R.id.hindi);
            assertEquals("2", storage.getSelectedLanguage());
            // The tile label is compared with its Hindi text once the activity has been redrawn in
            // the new language.
            waitUntil("Hindi labels", () -> text(controller.get(), R.id.hr_text).equals("मेरे प्रश्न"));
            // The activity's resources now give a different logout string, so the locale changed
            // as well as the stored setting.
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
        // The token is kept from before logout so the server call below can show it was revoked.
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
            // A 401 answer for the old token shows the logout ended the session on the server, not
            // only on the device.
            assertEquals(401, new JSONObject(call("POST", BASE + "getAttendanceForUser", "{}", token)).getInt("code"));

            // Once logged out, the menu hides its logout item.
            assertFalse(openMenu(activity).getMenu().findItem(R.id.logout_home).isVisible());
        }
    }
}
