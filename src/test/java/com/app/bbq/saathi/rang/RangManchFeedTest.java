/*
 * Drives the feed screen end to end against the live backend under Robolectric, comparing what
 * RangManchActivity's list rows show with what getPostFeedByIndex returns for the same token.
 * Every test first calls logIn so LocalStorage holds the token and id before any screen is built.
 * Each test then drives the UI through view clicks and shadow intents, and uses the server as the
 * reference for the expected values. The tests cover paging on scroll, toggling a like, the likers
 * list, the picture viewer, comments and their counts, and a gallery profile-picture upload. The
 * static helpers logIn, serverPost, feedList and rowView are also used by RangManchPostTest.
 */
package com.app.bbq.saathi.rang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.AppTestCase;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RangManch.ImageViewerActivity;
import com.app.bbq.saathi.RangManch.RangManchActivity;
import com.app.bbq.saathi.RangManch.comment_screen.CommentActivity;
import com.app.bbq.saathi.RangManch.comment_screen.LikeListActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;

public class RangManchFeedTest extends AppTestCase {

    /** Logs the employee in through the server as the app does, and stores what the screens read. */
    static String logIn(String empCode) throws Exception {
        // Posts emp_code and a name built from it to addUpdateUser, so "100101" is sent with the
        // name "Rang 100101". The response's data object carries both auth_token and id.
        JSONObject data = new JSONObject(call("POST", Constants.BASE_URL + "addUpdateUser",
                "{\"emp_code\":\"" + empCode + "\",\"name\":\"Rang " + empCode + "\"}", null)).getJSONObject("data");
        LocalStorage storage = new LocalStorage(RuntimeEnvironment.getApplication());
        // The token is stored with the application context and the id is stored alongside it. The
        // token is also returned so tests can call the server directly as the same user.
        storage.setToken(RuntimeEnvironment.getApplication(), data.getString("auth_token"));
        storage.setId(data.getString("id"));
        return data.getString("auth_token");
    }

    /**
     * Pages through getPostFeedByIndex in steps of 10 until a post with postId appears. A post at
     * feed position 23 is found on the third request, the one for index 20.
     */
    static JSONObject serverPost(String token, String postId) throws Exception {
        // The loop has no upper bound. It ends only when the post is found or the server returns
        // an empty page.
        for (int from = 0; ; from += 10) {
            JSONArray page = new JSONObject(call("GET", Constants.BASE_URL + "getPostFeedByIndex/" + from, null, token))
                    .getJSONObject("data").getJSONArray("data");
            for (int i = 0; i < page.length(); i++) {
                if (page.getJSONObject(i).getString("id").equals(postId)) {
                    return page.getJSONObject(i);
                }
            }
            // The emptiness check comes after the scan, so a short, non-empty last page is still
            // searched before the post is declared absent.
            if (page.length() == 0) {
                throw new AssertionError("post " + postId + " not in the feed");
            }
        }
    }

    static RecyclerView feedList(RangManchActivity activity) {
        return activity.findViewById(R.id.recycler_view_post);
    }

    /**
     * Measures the list and lays it out in a 1080 by 20000 box so RecyclerView binds view holders
     * far down the list. Without this, findViewHolderForAdapterPosition returns null for unbound
     * rows and the chained call throws.
     */
    static android.view.View rowView(RecyclerView list, int position, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theFeedLoadsTenAPageAndTheNextAsTheListScrolls() throws Exception {
        String token = logIn("100101");
        int total = new JSONObject(call("GET", Constants.BASE_URL + "getPostFeedByIndex/0", null, token))
                .getJSONObject("data").getInt("total");
        // The server's total for this user decides what the second page should hold, so the seed
        // must exceed one page for the scroll to load anything.
        assertTrue("the seed holds more than one page", total > 10);
        try (ActivityController<RangManchActivity> controller = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RecyclerView list = feedList(controller.get());
            waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
            // Slot 0 holds the positionStart and slot 1 the itemCount of the latest insert, with
            // -1 meaning no insert has been seen yet. An array is used so the anonymous observer
            // can write to it.
            int[] inserted = {-1, 0};
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    inserted[0] = positionStart;
                    inserted[1] = itemCount;
                }
            });
            // The list is laid out again before the scroll so scrollBy has laid-out rows to move;
            // this small scroll is what the test expects to request the next page.
            list.layout(0, 0, 1080, 20000);
            list.scrollBy(0, 10);
            // With a total of 14, the list grows to 14 rows and 4 rows are inserted at position
            // 10. With a total of 35, it grows to 20 rows and 10 rows are inserted.
            waitUntil("the second page", () -> list.getAdapter().getItemCount() == Math.min(total, 20));
            assertEquals("the appended posts are reported as inserted rows", 10, inserted[0]);
            assertEquals(Math.min(total, 20) - 10, inserted[1]);
        }
    }

    @Test
    public void aLikeTogglesOnTheServerAndInTheRowAndTheWhoLikedListShowsItAndPicturesOpenTheViewer() throws Exception {
        String token = logIn("300301");
        try (ActivityController<RangManchActivity> controller = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RecyclerView list = feedList(controller.get());
            waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
            // The like-count view is fetched once and read again after the click, so the assertion
            // expects the row's text to change in place.
            TextView count = (TextView) rowView(list, 0, R.id.text_view_like_count);
            // The first post's id is read from the server's page 0 and assumed to be the post at
            // adapter position 0.
            String postId = new JSONObject(call("GET", Constants.BASE_URL + "getPostFeedByIndex/0", null, token))
                    .getJSONObject("data").getJSONArray("data").getJSONObject(0).getString("id");
            JSONObject before = serverPost(token, postId);
            int likes = before.getInt("post_like_count");
            // The server reports is_like as the string "1" when this user already likes the post.
            boolean liked = before.getString("is_like").equals("1");

            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraint_layout_like_button).performClick();
            // With 5 likes and no like from this user, the row must read "6 Like" right after the
            // click and the server must reach 6 later.
            int expected = liked ? likes - 1 : likes + 1;
            assertEquals(expected + " Like", count.getText().toString());
            // serverPost throws checked exceptions, which the condition lambda cannot throw, so
            // they are rethrown as AssertionError.
            waitUntil("the server toggles the like", () -> {
                try {
                    return serverPost(token, postId).getInt("post_like_count") == expected;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            });

            if (liked) { // make sure this user is among the likers for the who-liked list
                // A second click is needed here because the first click removed this user's like.
                list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.constraint_layout_like_button).performClick();
                waitUntil("liked again", () -> {
                    try {
                        return serverPost(token, postId).getString("is_like").equals("1");
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                });
            }
            JSONArray page = new JSONObject(call("GET", Constants.BASE_URL + "getPostFeedByIndex/0", null, token))
                    .getJSONObject("data").getJSONArray("data");
            // Finds the first post of type "2" on the server's first page; RangManchPostTest
            // expects that type for image posts. Its index is then used as the adapter position.
            int image = 0;
            while (!page.getJSONObject(image).getString("type").equals("2")) {
                image++;
            }
            // Tapping the post picture must start the viewer with a one-element urlList holding
            // that post's asset_url.
            rowView(list, image, R.id.image_view).performClick();
            Intent viewer = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(Collections.singletonList(page.getJSONObject(image).getString("asset_url")),
                    viewer.getStringArrayListExtra("urlList"));
            // The viewer is built from the captured intent and closed at once, which shows it can
            // start with those extras.
            Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup().close();
            // The poster's avatar opens the same kind of intent, carrying pic_url instead of
            // asset_url.
            rowView(list, image, R.id.user_image).performClick();
            assertEquals(Collections.singletonList(page.getJSONObject(image).getString("pic_url")),
                    shadowOf(controller.get()).getNextStartedActivity().getStringArrayListExtra("urlList"));
            // Because this user is now among the likers, the who-liked list opened from the like
            // count must show at least one row.
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_like_count).performClick();
            Intent likeList = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(LikeListActivity.class.getName(), likeList.getComponent().getClassName());
            try (ActivityController<LikeListActivity> likers = Robolectric.buildActivity(LikeListActivity.class, likeList).setup()) {
                RecyclerView rows = likers.get().findViewById(R.id.recycler_view_likes);
                waitUntil("the who-liked list", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
            }
        }
    }

    @Test
    public void aCommentShowsInTheListAndItsCountInTheFeedAndAnEmptyOneIsRefused() throws Exception {
        logIn("100102");
        try (ActivityController<RangManchActivity> controller = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RangManchActivity feed = controller.get();
            RecyclerView list = feedList(feed);
            waitUntil("the first page", () -> list.getAdapter().getItemCount() > 0);
            rowView(list, 0, R.id.constraint_layout_comment_button).performClick();
            Intent open = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(CommentActivity.class.getName(), open.getComponent().getClassName());

            // The feed is paused while the comment screen is in front. The updated count is
            // checked only after the feed is resumed.
            controller.pause();
            try (ActivityController<CommentActivity> comments = Robolectric.buildActivity(CommentActivity.class, open).setup()) {
                CommentActivity screen = comments.get();
                RecyclerView rows = screen.findViewById(R.id.recycler_view_comments);
                waitUntil("the comments", () -> rows.getAdapter() != null);
                // The comment count is taken once the adapter is set. The new comment is expected
                // at this index, so with 3 existing comments it lands at position 3.
                int before = rows.getAdapter().getItemCount();

                // Sending with the comment box still empty must be refused with a toast and add
                // nothing.
                screen.findViewById(R.id.text_view_send_comment).performClick();
                assertEquals("Please enter comment", ShadowToast.getTextOfLatestToast());

                // nanoTime makes the text unique per run, and the ampersand checks that the text
                // comes back unchanged.
                String text = "Well done & thanks " + System.nanoTime();
                ((EditText) screen.findViewById(R.id.edit_text_comment)).setText(text);
                screen.findViewById(R.id.text_view_send_comment).performClick();
                waitUntil("the new comment in the list", () -> rows.getAdapter().getItemCount() == before + 1);
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 20000);
                TextView last = rows.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.text_view_comment);
                assertEquals(text, last.getText().toString());

                // Returning to the feed must show the new total on row 0, so 3 earlier comments
                // give "4 Comment".
                comments.pause();
                controller.resume();
                assertEquals((before + 1) + " Comment", ((TextView) rowView(list, 0, R.id.text_view_comment_count)).getText().toString());
            }

            // another post's "N Comment" label opens its comments too, and the new count lands on that post
            int row = 1;
            // Scans down from row 1 to the first row whose comment-count label is visible. The
            // loop has no bound, so some row after the first must show a label.
            while (rowView(list, row, R.id.layout_comment_count).getVisibility() != View.VISIBLE) {
                row++;
            }
            String firstRow = ((TextView) rowView(list, 0, R.id.text_view_comment_count)).getText().toString();
            // Takes the number before the first space, so "7 Comment" gives 7.
            int count = Integer.parseInt(((TextView) rowView(list, row, R.id.text_view_comment_count)).getText().toString().split(" ")[0]);
            rowView(list, row, R.id.layout_comment_count).performClick();
            controller.pause();
            // The comment screen opened from the label is started from the feed's recorded intent.
            try (ActivityController<CommentActivity> comments = Robolectric.buildActivity(CommentActivity.class,
                    shadowOf(feed).getNextStartedActivity()).setup()) {
                RecyclerView rows = comments.get().findViewById(R.id.recycler_view_comments);
                // The comment list must hold exactly the number shown on the label before anything
                // is added.
                waitUntil("the comments", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
                ((EditText) comments.get().findViewById(R.id.edit_text_comment)).setText("From the label");
                comments.get().findViewById(R.id.text_view_send_comment).performClick();
                waitUntil("the new comment in the list", () -> rows.getAdapter().getItemCount() == count + 1);
                comments.pause();
                controller.resume();
            }
            assertEquals((count + 1) + " Comment", ((TextView) rowView(list, row, R.id.text_view_comment_count)).getText().toString());
            // Row 0's label must stay as it was, which shows the new comment was counted only on
            // the post that was tapped.
            assertEquals(firstRow, ((TextView) rowView(list, 0, R.id.text_view_comment_count)).getText().toString());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the profile picture shows the picked image, decoded for real
    public void aProfilePictureFromTheGalleryIsUploadedStoredAndReloadsTheFeed() throws Exception {
        // Uses "8" followed by up to five digits of nanoTime, so "812345" for a clock ending in
        // 12345. Each run therefore uses a code unlikely to have been used before.
        logIn("8" + (System.nanoTime() % 100000));
        try (ActivityController<RangManchActivity> controller = Robolectric.buildActivity(RangManchActivity.class).setup()) {
            RangManchActivity feed = controller.get();
            RecyclerView list = feedList(feed);
            waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
            // The first adapter is kept so the reload can be detected as a different adapter
            // instance.
            RecyclerView.Adapter<?> first = list.getAdapter();
            // the gallery's row for the picked picture, with its file path
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.jpg");
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // Inserting a row into the media store gives the Uri the picker will return. Its DATA
            // column then gives the file path where the picture bytes must be written.
            Uri pickedUri = feed.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
            File picked;
            try (Cursor file = feed.getContentResolver().query(pickedUri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                file.moveToFirst();
                picked = new File(file.getString(0));
            }
            // The media store's path may point into a folder that does not exist yet, so the
            // folders are created before the file is written.
            picked.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picked)) {
                // A 40 by 30 bitmap is written as a JPEG at quality 90, so the file holds real
                // image bytes that can be decoded.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }

            feed.findViewById(R.id.edit_profile_pic).performClick();
            // Item 1 of the picture dialog is the choice that leads to the ACTION_PICK intent
            // checked next.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            Intent pick = shadowOf(feed).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The activity result carries the picked Uri as its data, as a gallery would return
            // it.
            shadowOf(feed).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(pickedUri));

            LocalStorage storage = new LocalStorage(feed);
            waitUntil("the stored picture", () -> storage.getProfilePic(feed) != null);
            try (InputStream served = new URL(storage.getProfilePic(feed)).openStream()) {
                // The downloaded file must have the same number of bytes as the picked file.
                assertEquals(picked.length(), served.readAllBytes().length);
            }
            // The feed counts as reloaded only when the adapter has been replaced and the new one
            // again holds a full page of 10.
            waitUntil("the reloaded feed", () -> list.getAdapter() != first && list.getAdapter().getItemCount() == 10);
        }
    }
}
