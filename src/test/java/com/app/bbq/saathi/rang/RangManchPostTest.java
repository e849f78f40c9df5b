/*
 * Drives post creation and the feed's side screens against the live backend under Robolectric,
 * reusing RangManchFeedTest's logIn, feedList and rowView. Post tests build CreatePostActivity,
 * answer its camera or gallery intents through the shadow activity, and tap the toolbar's post
 * button. They then read the newest post from getPostFeedByIndex/0 and check its type: "3" for
 * text, "2" for an image and "1" for a video. Other tests cover refused input, the video spinner,
 * the quiz with an expired and then a valid token, the newsletter and leaderboard pages, and the
 * innovations form's offline retry. For one test, a provider that returns null for every query and
 * insert is registered as the media store.
 */
package com.app.bbq.saathi.rang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.DIY.WebViewDoc;
import com.app.bbq.saathi.Quiz.QuizActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RangManch.CreatePostActivity;
import com.app.bbq.saathi.RangManch.RangManchActivity;
import com.app.bbq.saathi.RangManch.VideoPlayerActivity;
import com.app.bbq.saathi.Innovations.InnovationsActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

public class RangManchPostTest extends AppTestCase {

    /**
     * Takes the first post on page 0 of the feed. Tests treat it as the post they have just
     * created, so nothing else may post for this user in between.
     */
    private static JSONObject topPost(String token) throws Exception {
        return new JSONObject(call("GET", Constants.BASE_URL + "getPostFeedByIndex/0", null, token))
                .getJSONObject("data").getJSONArray("data").getJSONObject(0);
    }

    private static void post(CreatePostActivity screen) {
        // The post button is looked up inside the toolbar view, not in the whole screen.
        screen.findViewById(R.id.create_post_toolbar).findViewById(R.id.create_post).performClick();
    }

    /** Lets a camera app answer the capture, then takes a photo (item 0) or a video (item 1) on the screen. */
    private static Intent capture(CreatePostActivity screen, String action, int item) {
        // Registers an activity for the action with the package manager, so a query for something
        // that handles a capture intent finds one.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), camera);
        screen.findViewById(R.id.camera_image).performClick();
        // The item index chosen in the screen's dialog decides between photo and video.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Returns the intent the screen started, so the caller can answer it with receiveResult.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aTextPostAppearsOnTopOfTheFeedAndAnEmptyOneIsRefused() throws Exception {
        String token = RangManchFeedTest.logIn("100103");
        // nanoTime makes the caption unique, so the reloaded feed's top row can be matched to this
        // post.
        String text = "Team lunch at 2 " + System.nanoTime();
        try (ActivityController<RangManchActivity> feed = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RecyclerView list = RangManchFeedTest.feedList(feed.get());
            waitUntil("the feed", () -> list.getAdapter().getItemCount() > 0);
            feed.get().findViewById(R.id.edit_text_whats_on_your_mind).performClick();
            Intent open = shadowOf(feed.get()).getNextStartedActivity();
            // The feed is paused and stopped as if covered by the create screen, then later
            // restarted and resumed.
            feed.pause().stop();
            try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class, open).setup()) {
                post(create.get());
                // Posting with no text must be refused with a toast and leave the screen open.
                assertEquals("Please enter your message", ShadowToast.getTextOfLatestToast());

                ((EditText) create.get().findViewById(R.id.post_text)).setText(text);
                post(create.get());
                // The screen finishing is the sign that the upload is done.
                waitUntil("the upload", () -> create.get().isFinishing());
            }
            JSONObject top = topPost(token);
            assertEquals("3", top.getString("type"));
            // Bringing the feed back must reload it, with this caption on row 0.
            feed.restart().resume();
            waitUntil("the reloaded feed", () -> list.getAdapter().getItemCount() > 0
                    && text.equals(((TextView) RangManchFeedTest.rowView(list, 0, R.id.text_view_caption)).getText().toString()));
        }
    }

    @Test
    public void anImagePostFromTheCameraReachesTheServer() throws Exception {
        String token = RangManchFeedTest.logIn("200201");
        try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class).setup()) {
            CreatePostActivity screen = create.get();
            Intent started = capture(screen, MediaStore.ACTION_IMAGE_CAPTURE, 0);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());

            // The last file listed in the app's external Pictures folder is taken as the one the
            // screen created for the camera to write into.
            File[] shots = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
            File shot = shots[shots.length - 1];
            // Writing a JPEG into that file does what a camera app would do before returning.
            try (FileOutputStream out = new FileOutputStream(shot)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result intent is empty because the photo is in the file, not in the intent.
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent());
            // After a captured photo, the post button must be visible.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.create_post_toolbar).findViewById(R.id.create_post).getVisibility());
            post(screen);
            waitUntil("the upload", screen::isFinishing);
        }
        JSONObject top = topPost(token);
        assertEquals("2", top.getString("type"));
        assertTrue(top.getString("asset_url").startsWith(Constants.BASE_URL + "uploads/"));
    }

    /** A media store that takes no picture, as when the storage permission is missing. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query and insert returns null, and delete and update return 0, so the screen gets
         * no picture back from the media store.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aGalleryPictureTheMediaStoreRefusesLeavesTheScreenOpen() throws Exception {
        // Registering under MediaStore.AUTHORITY routes the screen's media store calls to the
        // refusing provider.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class).setup()) {
            CreatePostActivity screen = create.get();
            screen.findViewById(R.id.gallery_image).performClick();
            // Item 0 of the gallery dialog starts the pick intent that is answered below.
            shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Intent started = shadowOf(screen).getNextStartedActivity();
            File picture = new File(screen.getCacheDir(), "picked.jpg");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The result data is a file Uri pointing at a real JPEG in the cache folder.
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // With the media store refusing the picture, the screen must stay open instead of
            // finishing.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void aVideoPostFromTheCameraReachesTheServerWithItsThumbnail() throws Exception {
        String token = RangManchFeedTest.logIn("300301");
        try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class).setup()) {
            CreatePostActivity screen = create.get();
            Intent started = capture(screen, MediaStore.ACTION_VIDEO_CAPTURE, 1);
            assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, started.getAction());

            // As with the photo, the last file listed in the Pictures folder is taken as the
            // camera's target.
            File[] clips = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
            File clip = clips[clips.length - 1];
            try (FileOutputStream out = new FileOutputStream(clip)) {
                // Plain text stands in for the video bytes so the upload can be compared byte for
                // byte once it is downloaded.
                out.write("a recorded clip".getBytes());
            }
            // SiliCompressor's copy is what ThumbnailUtils reads: a 40x30 clip of 2 s, framed at its middle
            String copy = new File(clip.getParentFile(), "compressed_" + clip.getName()).getAbsolutePath();
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "40");
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "30");
            ShadowMediaMetadataRetriever.addMetadata(copy, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
            // Frame times are in microseconds, so 1_000_000L is the 1 s point of the 2000 ms clip.
            ShadowMediaMetadataRetriever.addFrame(copy, 1_000_000L, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent());
            post(screen);
            waitUntil("the upload", screen::isFinishing);
        }
        JSONObject top = topPost(token);
        assertEquals("1", top.getString("type"));
        // Both the video and its thumbnail must be served from the server's uploads path.
        for (String url : new String[]{top.getString("asset_url"), top.getString("thumbnail_url")}) {
            assertTrue(url, url.startsWith(Constants.BASE_URL + "uploads/"));
        }
        // The downloaded video must equal the text written above, so the uploaded file holds the
        // recorded bytes.
        try (java.io.InputStream video = new java.net.URL(top.getString("asset_url")).openStream()) {
            assertEquals("a recorded clip", new String(video.readAllBytes()));
        }
    }

    @Test
    public void aCancelledCameraPhotoLeavesATextPost() throws Exception {
        String token = RangManchFeedTest.logIn("100103");
        try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class).setup()) {
            CreatePostActivity screen = create.get();
            // The capture is answered with RESULT_CANCELED and no data. The text typed afterwards
            // must still post as a type "3" text post.
            shadowOf(screen).receiveResult(capture(screen, MediaStore.ACTION_IMAGE_CAPTURE, 0), Activity.RESULT_CANCELED, null);
            ((EditText) screen.findViewById(R.id.post_text)).setText("No photo after all");
            post(screen);
            waitUntil("the upload", screen::isFinishing);
        }
        assertEquals("3", topPost(token).getString("type"));
    }

    @Test
    public void aCameraPhotoOrVideoThatCannotBeReadIsReportedAndNotPosted() throws Exception {
        RangManchFeedTest.logIn("200201");
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE};
        // Item 0 pairs the photo dialog choice with ACTION_IMAGE_CAPTURE, and item 1 pairs the
        // video choice with ACTION_VIDEO_CAPTURE.
        for (int item = 0; item < 2; item++) {
            try (ActivityController<CreatePostActivity> create = Robolectric.buildActivity(CreatePostActivity.class).setup()) {
                CreatePostActivity screen = create.get();
                Intent started = capture(screen, actions[item], item);
                // Deleting every file in the Pictures folder leaves nothing for the screen to read
                // when it posts.
                for (File shot : screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()) {
                    shot.delete(); // the camera's file is gone before the post
                }
                shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent());
                post(screen);
                // ShadowToast's count builds up within one test, so the first pass waits for 1
                // toast and the second for 2.
                int toasts = item + 1;
                waitUntil("the report", () -> ShadowToast.shownToastCount() == toasts);
                assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
                assertFalse(screen.isFinishing());
                // No dialog may be left showing, and the screen must not finish.
                assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            }
        }
    }

    @Test
    public void theVideoSpinnerShowsWhileBufferingAndHidesWhenReady() {
        // The player reads the clip address from the video_uri extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("video_uri", Constants.BASE_URL + "uploads/clip.mp4");
        try (ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup()) {
            View spinner = controller.get().findViewById(R.id.spinner_video_details);
            // Running the pending main-looper tasks starts buffering, and the spinner must be
            // visible at that point.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, spinner.getVisibility());
            // Advancing the main looper's clock by 6 s must leave the spinner hidden.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            assertEquals(View.GONE, spinner.getVisibility());
        }
    }

    @Test
    public void aQuizAnswerReachesTheServerAndTheFeedThenBlocksTheQuiz() throws Exception {
        // Uses "7" followed by up to five digits of nanoTime, so this run's user very likely has
        // not yet answered the question.
        String token = RangManchFeedTest.logIn("7" + (System.nanoTime() % 100000));
        try (ActivityController<RangManchActivity> feed = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RecyclerView list = RangManchFeedTest.feedList(feed.get());
            waitUntil("the feed", () -> list.getAdapter().getItemCount() > 0);
            feed.get().findViewById(R.id.play_quiz).performClick();
            Intent open = shadowOf(feed.get()).getNextStartedActivity();
            assertEquals(QuizActivity.class.getName(), open.getComponent().getClassName());
            try (ActivityController<QuizActivity> quiz = Robolectric.buildActivity(QuizActivity.class, open).setup()) {
                TextView question = quiz.get().findViewById(R.id.textView_question);
                waitUntil("the question", () -> question.getText().length() > 0);
                // a refused answer leaves the quiz open to another tap
                LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
                // An invalid token makes the answer fail with the session-expired toast.
                storage.setToken(RuntimeEnvironment.getApplication(), "expired-token");
                quiz.get().findViewById(R.id.button_option2).performClick();
                waitUntil("the refusal", () -> "Session expired, please log in again".equals(ShadowToast.getTextOfLatestToast()));
                // After the refusal, the window must not keep FLAG_NOT_TOUCHABLE, so another
                // option can still be tapped.
                assertEquals(0, quiz.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                // The real token is restored before the second tap, so that answer is accepted and
                // the quiz screen finishes.
                storage.setToken(RuntimeEnvironment.getApplication(), token);
                quiz.get().findViewById(R.id.button_option1).performClick();
                waitUntil("the answer", () -> quiz.get().isFinishing());
                assertEquals("Your answer submitted successfully", ShadowToast.getTextOfLatestToast());
            }
        }
        // The server's getQuestion for this user must now report is_answered as "1".
        JSONObject asked = new JSONObject(call("GET", Constants.BASE_URL + "getQuestion", null, token))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("1", asked.getString("is_answered"));
        try (ActivityController<RangManchActivity> feed = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RecyclerView list = RangManchFeedTest.feedList(feed.get());
            waitUntil("the feed", () -> list.getAdapter().getItemCount() > 0);
            feed.get().findViewById(R.id.play_quiz).performClick();
            // A fresh feed must refuse the quiz with a toast and start no activity, which is why
            // the next started activity is null.
            assertEquals("You already submitted your answer", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(feed.get()).getNextStartedActivity());
        }
    }

    @Test
    public void newsletterAndLeaderboardLoadTheUrlsTheServerGave() throws Exception {
        String token = RangManchFeedTest.logIn("100101");
        try (ActivityController<RangManchActivity> feed = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            // The arrays run in parallel: button i opens the page whose URL endpoint i returns.
            int[] buttons = {R.id.newsletter, R.id.leader_board};
            String[] endpoints = {"getNewsletter", "getLeaderboard"};
            for (int i = 0; i < 2; i++) {
                // The URL is fetched from the server first, so the WebView can be checked against
                // it.
                String url = new JSONObject(call("GET", Constants.BASE_URL + endpoints[i], null, token))
                        .getJSONObject("data").getString("url");
                feed.get().findViewById(buttons[i]).performClick();
                Intent open = shadowOf(feed.get()).getNextStartedActivity();
                assertEquals(WebViewDoc.class.getName(), open.getComponent().getClassName());
                try (ActivityController<WebViewDoc> doc = Robolectric.buildActivity(WebViewDoc.class, open).setup()) {
                    WebView web = doc.get().findViewById(R.id.web_view);
                    // The document counts as loaded once the WebView's last loaded URL equals the
                    // server's URL.
                    waitUntil(endpoints[i] + "'s document", () -> url.equals(shadowOf(web).getLastLoadedUrl()));
                }
            }
        }
    }

    @Test
    public void innovationsLoadsItsFormOrOffersARetryWithoutNetwork() {
        // The current network is saved so it can be restored for the retry.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the screen see no connection, so it must load nothing and
        // show a dialog.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try (ActivityController<InnovationsActivity> controller = Robolectric.buildActivity(InnovationsActivity.class).setup()) {
            WebView web = controller.get().findViewById(R.id.webView);
            assertNull(shadowOf(web).getLastLoadedUrl());
            androidx.appcompat.app.AlertDialog offline = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(offline.isShowing());

            // The network is restored before tapping the dialog's positive button, so the retry
            // finds a connection.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Running the main looper lets the retry's load reach the WebView.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://docs.google.com/forms/"));
            // the form's next page, reached by a link, is still there when the screen comes back
            String next = shadowOf(web).getLastLoadedUrl() + "?pageHistory=0,1";
            // Passes a link to the page's WebViewClient as if it had been tapped, and expects the
            // client to load it.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next);
            // After a full pause, stop, restart and resume, the WebView must still show the linked
            // page rather than the form's first page.
            controller.pause().stop().restart().resume();
            assertEquals(next, shadowOf(web).getLastLoadedUrl());
        }
    }
}
