/*
 * Shows a paged feed of posts from the server and lets the user change their profile picture, open
 * a new-post screen, a newsletter or leaderboard web page, or the quiz. Paging works through
 * shared fields: callFeedPostAPI requests the page at feedIndex, parses each post into mFeedList
 * and notifies the adapter, and the scroll listener raises feedIndex by 10 when the last row shows
 * and no request is running. Clicks inside feed rows arrive as events on the default EventBus,
 * which this activity only receives between onStart and onStop. LocalStorage carries a feed
 * position and a comment count between screens, and onResume uses them to update one row.
 */
package com.app.bbq.saathi.RangManch;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.ApiManager.FileAPIManager;
import com.app.bbq.saathi.DIY.WebViewDoc;
import com.app.bbq.saathi.Quiz.QuizActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.RangManch.event.ImageClickEvent;
import com.app.bbq.saathi.RangManch.event.LikeClickEvent;
import com.app.bbq.saathi.RangManch.event.ProfilePicClickEvent;
import com.app.bbq.saathi.RangManch.event.VideoClickEvent;
import com.app.bbq.saathi.RangManch.model.FeedPostModel;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RangManchActivity extends BaseActivity {
    /**
     * Holds the "is_question_answered" string from the latest successful feed response. The value
     * "1" (any case) blocks the quiz, and the initial "0" lets the quiz open before any response
     * arrives.
     */
    String isAnswered = "0";
    private Toolbar toolbar;
    private ConstraintLayout toolBarParent;
    private ProgressBar mProgressBar;
    private TextView mEditTextWhatsOnYourMind;
    private ConstraintLayout mConstraintLayoutProgress;
    private TextView mTextViewUploadingFile;
    Dialog imageDialog;
    Dialog videoDialog;
    TextView mTextViewFileName;
    /**
     * Request codes for post media. The profile-picture flow uses the literals 600 (camera) and
     * 700 (gallery) instead, and onActivityResult tells the two flows apart by these values.
     */
    private static final int IMAGE_REQUEST_CODE = 200;
    private static final int VIDEO_REQUEST_CODE = 300;
    private static final int CAMERA_REQUEST_CODE = 400;
    private static final int CAMERA_VIDEO_REQUEST_CODE = 500;
    /**
     * Set in onActivityResult from the picked or recorded video. The video upload dialog checks
     * that this is non-empty before it accepts an upload.
     */
    private String mSelectedVideoPath;
    /**
     * Set in onActivityResult for gallery and camera images, in both the post flow and the profile
     * flow.
     */
    private String mSelectedImagePath;
    private RecyclerView mRecyclerViewPost;
    private RangmanchAdapter adapter;
    private int lastVisibleItem, totalItemCount;
    private EndlessScrollView myScrollView;
    private byte[] byteArray;
    private ByteArrayOutputStream byteArrayOutputStream;
    private String ConvertImage;
    private Bitmap FixBitmap;
    CircleImageView userImageView;  /*Edit image of user live*/
    TextView leaderBoard, newsLetter, playQuiz;
    Dialog mDialog;
    RelativeLayout loaderView;
    ProgressBar progressLoader;
    /**
     * Set to true just before any camera or gallery intent is launched. Field initializers run
     * before onCreate, so in a new instance the check in onCreate finds it false.
     */
    Boolean readyToSelectMedia=false;
    /**
     * Delay in milliseconds before the loader is hidden after a successful page. onCreate sets
     * 2000, and the delayed task resets it to 0 when it runs, so later pages hide the loader at
     * once.
     */
    int delay=0;
    /**
     * True from the start of callFeedPostAPI until its success or error callback finishes. The
     * scroll listener skips new page requests while this is true.
     */
    Boolean isLoading=false;
    /**
     * One listener shared by the toolbar back button, the new-post field, the profile-picture edit
     * area and the three shortcut links, which it tells apart by view id.
     */
    private View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_button:
                    finish();
                    break;
                case R.id.edit_text_whats_on_your_mind:
                    // The flag makes onResume rebuild the feed from index 0 when this screen
                    // returns. The stored index and count are zeroed so that onResume's
                    // comment-count update is skipped.
                    isClickedOnNewPost = true;
                    localStorage.setFeedPostIndex(RangManchActivity.this,0);
                    localStorage.setCommentCount(RangManchActivity.this,0);
                    startActivity(new Intent(RangManchActivity.this, CreatePostActivity.class));
                    break;
                case R.id.edit_profile_pic:
                    showPictureDialog();
                    break;
                case R.id.newsletter:
                    Intent intent=new Intent(getApplicationContext(), WebViewDoc.class);
                    intent.putExtra("title",WebViewDoc.TITLE_NEWS_LETTER);
                    startActivity(intent);
                    break;
                case R.id.leader_board:
                    intent=new Intent(getApplicationContext(), WebViewDoc.class);
                    intent.putExtra("title",WebViewDoc.TITLE_LEADERBOARD);
                    startActivity(intent);
                    break;
                case R.id.play_quiz:
                    // isAnswered comes from the feed response, so until the first page loads the
                    // quiz stays reachable.
                    if(isAnswered.equalsIgnoreCase("1"))
                    {
                        Toast.makeText(getApplicationContext(), "You already submitted your answer", Toast.LENGTH_LONG).show();;
                    }else {
                        startActivity(new Intent(getApplicationContext(), QuizActivity.class));
                    }

                    break;
            }
        }
    };
    /**
     * Set by the new-post click and consumed and cleared in onResume.
     */
    private boolean isClickedOnNewPost = false;
    View editPicLayout;
    /**
     * Created in initialiseViews during onCreate. onResume and onDestroy read it, and both run
     * after onCreate.
     */
    LocalStorage localStorage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // delay must be set before the first fetch so that the first page keeps the loader up for
        // 2000 ms. initialiseViews must run before setUpToolBar because it looks up the toolbar
        // view that setUpToolBar uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rang_manch);
        delay=2000;
        initialiseViews();
        setUpToolBar();
        if(!readyToSelectMedia) {
            fetchFeedData(true);
        }
    }
    /**
     * Both methods toggle the small progress bar inside the toolbar. The feed requests, the scroll
     * listener and the profile upload share it.
     */
    public void showLoader(){
        progressLoader.setVisibility(View.VISIBLE);
    }
    public void hideLoader(){
        progressLoader.setVisibility(View.GONE);
    }
    private void initialiseViews() {
        localStorage = new LocalStorage(this);
        toolBarParent = findViewById(R.id.toolbar);
        toolbar = toolBarParent.findViewById(R.id.toolbar_main);
        progressLoader=toolBarParent.findViewById(R.id.toolbar_progress);
        mEditTextWhatsOnYourMind = findViewById(R.id.edit_text_whats_on_your_mind);
        mRecyclerViewPost = findViewById(R.id.recycler_view_post);
        // Loads the next page when the row at the last index of mFeedList becomes visible. For
        // example, with 10 posts, last visible position 9 triggers a request.
        mRecyclerViewPost.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScroll and childcount are only written to the log.
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerViewPost.getLayoutManager();
                Boolean canScroll = layoutManager.findLastVisibleItemPosition() == mFeedList.size() - 1;
                int childcount = mFeedList.size();
                Log.d("###Check ", "" + canScroll + "  " + childcount);
                if (layoutManager != null && layoutManager.findLastVisibleItemPosition() == mFeedList.size() - 1) {
                    //bottom of list!
                    if(!isLoading) {
                        showLoader();
                        // feedIndex only grows while it stays below the list size plus 10. For
                        // example, index 0 with 10 posts becomes 10 and requests /10. If that page
                        // adds nothing, 10 < 20 gives 20, and after that 20 < 20 fails, so index
                        // 20 is requested again.
                        if (feedIndex<mFeedList.size() + 10)
                            feedIndex = feedIndex + 10;
                        Log.d("###Size", feedIndex + "");
                        // With a non-zero feedIndex, the callback appends the new rows instead of
                        // refreshing the whole list.
                        callFeedPostAPI(true);
                    }
                }
            }
        });
        mProgressBar = findViewById(R.id.progress_bar);
        mTextViewUploadingFile = findViewById(R.id.text_view_uploading_image);
        leaderBoard=  findViewById(R.id.leader_board);
        newsLetter=  findViewById(R.id.newsletter);
        playQuiz=  findViewById(R.id.play_quiz);
        mConstraintLayoutProgress = findViewById(R.id.constraint_layout_progress);
        // The upload progress panel starts hidden. The upload dialogs show it and setFeedAdapter
        // hides it again.
        mConstraintLayoutProgress.setVisibility(View.GONE);
        editPicLayout = findViewById(R.id.edit_profile_pic);
        editPicLayout.setOnClickListener(myClickListener);
        userImageView = findViewById(R.id.profile_image);
        // Shows the stored profile-picture URL through Glide. The orange user drawable fills the
        // view while it loads and also if loading fails.
        Glide.with(RangManchActivity.this).load(localStorage.getProfilePic(RangManchActivity.this)).apply(new RequestOptions()
                .placeholder(R.drawable.one_user_orange).error(R.drawable.one_user_orange)).into(userImageView);

        leaderBoard.setOnClickListener(myClickListener);
        newsLetter.setOnClickListener(myClickListener);
        playQuiz.setOnClickListener(myClickListener);
        byteArrayOutputStream = new ByteArrayOutputStream();
        mEditTextWhatsOnYourMind.setOnClickListener(myClickListener);
    }

    /**
     * Offers two actions. Index 0 takes a photo with request code 600 and index 1 picks from the
     * gallery with code 700. onActivityResult routes both codes to the profile-picture upload, not
     * to a post.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select photo from camera",
                "Capture photo from gallery"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                readyToSelectMedia=true;
                                captureImageFromCamera(600);
                                break;
                            case 1:
                                readyToSelectMedia=true;
                                Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(galleryIntent, 700);
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Sets the toolbar title and makes it the action bar. The back button uses the shared
     * listener, which finishes the activity.
     */
    private void setUpToolBar() {
        TextView textInToolBar = toolbar.findViewById(R.id.toolbar_title);
        textInToolBar.setText("Rang Manch");
        textInToolBar.setPadding(20, 0, 0, 0);
        setSupportActionBar(toolbar);

        ImageView imageView = toolbar.findViewById(R.id.back_button);
        imageView.setOnClickListener(myClickListener);

        textInToolBar.setPadding(20, 0, 0, 0);
        setSupportActionBar(toolbar);
    }

    /**
     * Menu of post types. Text opens the text dialog, image calls openImageUploadDialog(2) and
     * video calls openImageUploadDialog(3). Each choice opens the next dialog first and then
     * dismisses this one.
     */
    private void openUploadTypeDialog() {
        mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.dialog_select_post_type_upload);

        TextView mTextViewUpLoadText = mDialog.findViewById(R.id.text_view_upload_text);
        TextView mTextViewUpLoadImage = mDialog.findViewById(R.id.text_view_upload_image);
        TextView mTextViewUpLoadVideo = mDialog.findViewById(R.id.text_view_upload_video);

        mTextViewUpLoadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTextUploadDialog();
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mTextViewUpLoadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageUploadDialog(2);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        mTextViewUpLoadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openImageUploadDialog(3);
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.show();
    }

    /**
     * The local mDialog hides the field of the same name, so this dialog's buttons only ever
     * dismiss this dialog and never the type menu.
     */
    private void openTextUploadDialog() {
        Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.dialog_upload_text);

        EditText mEditTextStatus = mDialog.findViewById(R.id.edit_text_status);
        Button mButtonUpload = mDialog.findViewById(R.id.button_upload_text);
        Button mButtonCancel = mDialog.findViewById(R.id.button_cancel_text);

        mButtonUpload.setOnClickListener(v -> {
            // An empty status is rejected with a toast and the dialog stays open. Otherwise the
            // dialog closes and the progress panel shows "Uploading Post..".
            if (mEditTextStatus.getText().toString().isEmpty()) {
                Toast.makeText(this, "Please enter message", Toast.LENGTH_SHORT).show();
            } else {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mConstraintLayoutProgress.setVisibility(View.VISIBLE);
                mTextViewUploadingFile.setText("Uploading Post..");
            }
        });

        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });


        // The dialog can only be closed with its buttons. The layout params copy the window's
        // current attributes and then widen it to full screen width, keep its height fitted to the
        // content and centre it.
        mDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(mDialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        mDialog.getWindow().setAttributes(lp);

        mDialog.show();
    }

    /**
     * Shows the progress panel with the uploading text and dismisses imageDialog. imageDialog must
     * already exist, because dismiss on a null field throws NullPointerException. onActivityResult
     * reaches this method after image and video picks for posts.
     */
    private void uploadFileWithProgress(String path, int type) {
        mConstraintLayoutProgress.setVisibility(View.VISIBLE);
        mTextViewUploadingFile.setText("Uploading Post..");
        Log.e(RangManchActivity.class.getSimpleName(), "onClick: mSelectedImagePath: " + path);
        imageDialog.dismiss();
    }

    /**
     * Set to the chosen video's file in the VIDEO_REQUEST_CODE branch of onActivityResult.
     */
    File compressedFile = null;

    @SuppressLint("SetTextI18n")
    private void openImageUploadDialog(int type) {
        imageDialog = new Dialog(this);
        imageDialog.setContentView(R.layout.dialog_upload_image);

        mTextViewFileName = imageDialog.findViewById(R.id.text_view_file_name);
        Button mButtonChooseImage = imageDialog.findViewById(R.id.button_choose_image);
        Button mButtonUploadImage = imageDialog.findViewById(R.id.button_upload_image);
        Button mButtonCancelImage = imageDialog.findViewById(R.id.button_cancel_image);
        ImageView mImageViewCamera = imageDialog.findViewById(R.id.imageView_camera);
        ImageView mImageViewGallery = imageDialog.findViewById(R.id.imageView_gallery);

        mImageViewCamera.setOnClickListener(type == 2 ? cameraAction : cameraActionWithVideo);
        mImageViewGallery.setOnClickListener(type == 2 ? galleryAction : galleryActionWithVideo);

        mButtonUploadImage.setOnClickListener(v -> {
            // The file-name text is checked first, then mSelectedImagePath. Only when both are
            // non-empty does the upload panel show and the dialog close.
            if (mTextViewFileName.getText().toString().isEmpty()) {
                Toast.makeText(this, "Choose Image file to proceed", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mSelectedImagePath)) {
                mConstraintLayoutProgress.setVisibility(View.VISIBLE);
                mTextViewUploadingFile.setText("Uploading file.. Please wait");
                Log.e(RangManchActivity.class.getSimpleName(), "onClick: mSelectedImagePath: " + mSelectedImagePath);
                if (imageDialog != null && imageDialog.isShowing()) {
                    imageDialog.dismiss();
                }
            } else {
                Toast.makeText(this, "Please select photo", Toast.LENGTH_SHORT).show();
            }
        });

        mButtonCancelImage.setOnClickListener(v -> {
            if (imageDialog != null && imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        });

        imageDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(imageDialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        imageDialog.getWindow().setAttributes(lp);
        imageDialog.show();
    }

    @SuppressLint("SetTextI18n")
    private void openVideoUploadDialog() {
        imageDialog = new Dialog(this);
        imageDialog.setContentView(R.layout.dialog_upload_video);

        mTextViewFileName = imageDialog.findViewById(R.id.text_view_file_name);
        Button mButtonChooseVideo = imageDialog.findViewById(R.id.button_choose_video);
        Button mButtonUploadVideo = imageDialog.findViewById(R.id.button_upload_video);
        Button mButtonCancelVideo = imageDialog.findViewById(R.id.button_cancel_video);

        mButtonChooseVideo.setOnClickListener(v -> {
            pickFromGallery("video");
        });

        mButtonUploadVideo.setOnClickListener(v -> {
            // The same two checks as the image dialog, but the second one tests
            // mSelectedVideoPath.
            if (mTextViewFileName.getText().toString().isEmpty()) {
                Toast.makeText(this, "Choose Image file to proceed", Toast.LENGTH_SHORT).show();
            } else if (!TextUtils.isEmpty(mSelectedVideoPath)) {
                Log.e(RangManchActivity.class.getSimpleName(), "onClick: mSelectedVideoPath: " + mSelectedVideoPath);
                mConstraintLayoutProgress.setVisibility(View.VISIBLE);
                mTextViewUploadingFile.setText("Uploading file. Please wait...");
                if (imageDialog != null && imageDialog.isShowing()) {
                    imageDialog.dismiss();
                }
            } else {
                Toast.makeText(this, "Please select video", Toast.LENGTH_SHORT).show();
            }
        });

        mButtonCancelVideo.setOnClickListener(v -> {
            if (imageDialog != null && imageDialog.isShowing()) {
                imageDialog.dismiss();
            }
        });

        imageDialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(Objects.requireNonNull(imageDialog.getWindow()).getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        imageDialog.getWindow().setAttributes(lp);
        imageDialog.show();
    }

    /**
     * type is passed straight through as the request code. 600 sends the photo to the profile flow
     * and 400 (CAMERA_REQUEST_CODE) sends it to the post flow.
     */
    private void captureImageFromCamera(int type) {
        readyToSelectMedia=true;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, type);
    }

    private void captureVideoFromCamera() {
        readyToSelectMedia=true;
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, CAMERA_VIDEO_REQUEST_CODE);
    }

    /**
     * "image" (any case) opens ACTION_PICK limited to JPEG and PNG under IMAGE_REQUEST_CODE. Any
     * other string opens a chooser for video content under VIDEO_REQUEST_CODE.
     */
    private void pickFromGallery(String mediaType) {
        readyToSelectMedia=true;
        if (mediaType.equalsIgnoreCase("image")) {
            Intent galleryIntent = new Intent(Intent.ACTION_PICK);
            galleryIntent.setType("image/*");
            galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
            startActivityForResult(galleryIntent, IMAGE_REQUEST_CODE);
        } else {
            Intent videoIntent = new Intent();
            videoIntent.setType("video/*");
            videoIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(videoIntent, "Select a Video "), VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Listeners handed to the upload dialogs' camera and gallery icons, one pair for images and
     * one for video.
     */
    private View.OnClickListener cameraAction = v -> {
        captureImageFromCamera(CAMERA_REQUEST_CODE);
    };

    private View.OnClickListener galleryAction = v -> {
        pickFromGallery("image");
    };

    private View.OnClickListener cameraActionWithVideo = v -> {
        captureVideoFromCamera();
    };

    private View.OnClickListener galleryActionWithVideo = v -> {
        pickFromGallery("video");
    };

    /**
     * The feed rows, in server order. Pages are appended to the end, and a refresh replaces the
     * list with a new one.
     */
    private ArrayList<FeedPostModel> mFeedList = new ArrayList<>();
    /**
     * Offset sent as the last path segment of the page request. A value of 0 means a full refresh,
     * and the scroll listener raises it in steps of 10.
     */
    private int feedIndex = 0;
    private int visibleThreshold = 5;
    /**
     * List size taken just before a request, so that the callback can report how many rows were
     * inserted.
     */
    private int oldFeedSize = 0;
    private boolean scrollBool = true;

    /**
     * Hides the loader as soon as any reply arrives. On code 200 it resets the feed to index 0 and
     * reloads it without the loader, then saves the returned pic_url so the header image can load
     * it. Other codes and JSON errors leave the feed and the stored picture unchanged.
     */
    private void uploadProfilePic(File image) {
        showLoader();
        FileAPIManager.getInstance().uploadProfilePic(image, this, new FileAPIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                hideLoader();
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                    if (code == 200) {
                        // The list is replaced and the index zeroed before fetchFeedData, because
                        // fetchFeedData only requests a page when feedIndex is 0 and builds the
                        // adapter over the new list.
                        mFeedList = new ArrayList<>();
                        feedIndex = 0;
                        fetchFeedData(false);
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        Log.d("piddd",dataObject.getString("pic_url"));
                        localStorage.setProfilePic(getApplicationContext(),dataObject.getString("pic_url"));

                        Toast.makeText(getApplicationContext(), "Profile Picture updated successfully", Toast.LENGTH_LONG).show();;

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorFinished(String response) {
                hideLoader();
            }
        });
    }
    /**
     * Saves the bitmap into the shared image store with the current time in seconds as its title
     * and returns the content URI from that insert. The camera branch uses the URI to find a file
     * path.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String path = Long.toString(System.currentTimeMillis()/1000);
        return Uri.parse(MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, path, null));
    }

    /**
     * Reads the DATA column of the first row for the URI. It returns "" when there is no content
     * resolver or the query gives no cursor.
     */
    public String getRealPathFromURI(Uri uri) {
        if(getContentResolver() !=null) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String image_path = cursor.getString(idx);
                cursor.close();
                return image_path;
            }
        }
        return "";
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case VIDEO_REQUEST_CODE:
                    System.out.println("SELECT_VIDEO");
                    // Gallery video URIs are resolved through getPath, while camera video URIs use
                    // getRealPathFromURI.
                    mSelectedVideoPath = getPath(data.getData());
                    compressedFile = new File(mSelectedVideoPath);
                    uploadFileWithProgress(mSelectedVideoPath, 1);
                    break;
                case IMAGE_REQUEST_CODE:
                case 700:
                    Uri uri = data.getData();
                    // Looks up the file path of the picked image from its DATA column.
                    // requireNonNull turns a null URI or cursor into a NullPointerException.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(Objects.requireNonNull(uri), filePathColumn, null, null, null);
                    Objects.requireNonNull(cursor).moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    String imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();
                    Log.e(RangManchActivity.class.getSimpleName(), "onActivityResult: imgDecodableString: " + imgDecodableString);
                    mSelectedImagePath = imgDecodableString;
                    // For a profile pick, the chosen image is shown in the header right away, then
                    // the file is uploaded.
                    if(requestCode==700){
                        userImageView.setImageURI(uri);
                        uploadProfilePic(new File(mSelectedImagePath));
                    }else {
                        uploadFileWithProgress(imgDecodableString, 2);
                    }
                    break;
                case 600:
                case CAMERA_REQUEST_CODE:
                    // The camera returns its picture as a Bitmap under the "data" extra. It is
                    // written to the image store so that a real file path can be read back for the
                    // upload.
                    Bitmap photo = (Bitmap) Objects.requireNonNull(requestCode == CAMERA_REQUEST_CODE ? data.getExtras() : data.getExtras()).get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), Objects.requireNonNull(photo));
                    File finalFile = new File(getRealPathFromURI(tempUri));
                    mSelectedImagePath = finalFile.getAbsolutePath();
                    Log.d("ffff",finalFile.getAbsolutePath());
                    // Code 600 shows the photo in the header and uploads it as the profile
                    // picture, and code 400 goes to the post upload.
                    if(requestCode==600){
                        userImageView.setImageBitmap(photo);
                        uploadProfilePic(finalFile);
                    }else {
                        uploadFileWithProgress(mSelectedImagePath, 2);
                    }
                    break;
                case CAMERA_VIDEO_REQUEST_CODE:
                    mSelectedVideoPath = getRealPathFromURI(data.getData());
                    Log.d("ffff",mSelectedVideoPath);

                    uploadFileWithProgress(mSelectedVideoPath, 1);
                    break;
            }
        }
    }


    /**
     * Takes column 0 of the picked item's first row and keeps the text after the last colon, so
     * "abc:42" gives "42". It then finds the video with that _ID in external storage and returns
     * its DATA path.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        cursor.close();
        return path;
    }


    /**
     * Only requests a page when feedIndex is 0. It always rebuilds the adapter over the current
     * mFeedList. The request is asynchronous, so the adapter is set up before the response comes
     * back, and the callback then notifies this adapter.
     */
    private void fetchFeedData(Boolean shouldShowLoader) {
        if (shouldShowLoader) {
            showLoader();
        }
        if(feedIndex==0) {
            callFeedPostAPI(true);
        }
        setFeedAdapter();
    }

    /**
     * Sends GET BASE_URL + GET_POST_BY_INDEX + "/" + feedIndex. oldFeedSize and isLoading are set
     * before the call so that the callback can compute the inserted range and the scroll listener
     * can hold off.
     */
    private void callFeedPostAPI(Boolean shouldShowLoader) {
        Log.e(RangManchActivity.class.getSimpleName(), "callFeedPostAPI: ");
        oldFeedSize = mFeedList.size();
        isLoading=true;
        APIManager.getInstance().callAPI(Request.Method.GET, Constants.BASE_URL + Constants.GET_POST_BY_INDEX + "/" + feedIndex, new HashMap<String, String>(), ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    // The code is compared as a string. "401" hides the loader and shows the
                    // server message. A page is read only for "200" with the message "Success"
                    // (any case). Any other reply only clears isLoading.
                    if (responseObject.getString("code").equals("401")) {
                        if (shouldShowLoader){
                            hideLoader();
                        }
                        Toast.makeText(RangManchActivity.this, "" + responseObject.getString("message"), Toast.LENGTH_SHORT).show();
                    } else if (responseObject.getString("code").equals("200") && responseObject.getString("message").equalsIgnoreCase("Success")) {
                        JSONObject dataObject = responseObject.getJSONObject("data");
                        JSONArray jsonArray = dataObject.getJSONArray("data");
                        Log.d("wewew",""+dataObject.getString("is_question_answered"));
                        // Refreshed on every successful page, so the quiz gate follows the latest
                        // server state.
                        isAnswered=dataObject.getString("is_question_answered");
                        Log.d("rang",""+jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String id = object.getString("id");
                            String userId = object.getString("user_id");
                            String username = object.getString("name");
                            String type = object.getString("type");
                            String assetUrl = object.getString("asset_url");
                            String thumbnailUrl = "";
                            // A literal "null" thumbnail becomes an empty string, and any other
                            // value is kept.
                            if(!object.getString("thumbnail_url").equals("null")){
                                thumbnailUrl = object.getString("thumbnail_url");
                            }
                            String isDeleted = object.getString("is_deleted");
                            String createdAt = object.getString("created_at");
                            String updatedAt = object.getString("updated_at");
                            int postLikeCount = object.getInt("post_like_count");
                            int postCommentCount = object.getInt("post_comment_count");
                            String isLike = object.getString("is_like");
                            String postPicUrl = object.getString("pic_url");
                            String postCaption = object.getString("caption");
                            String latest_comment = object.getString("latest_comment");
                            String commentedUserId = object.getString("commented_user_id");
                            String commentedUserName = object.getString("commented_user_name");
                            String commentedPicUrl = object.getString("commented_pic_url");
                            Log.d("lllll",isLike);

                            // A latest comment or caption equal to "null" or "0" (any case) is
                            // shown as empty text.
                            if(latest_comment.equalsIgnoreCase("null")|| latest_comment.equalsIgnoreCase("0")){
                                latest_comment="";
                            }

                            if(postCaption.equalsIgnoreCase("null")|| postCaption.equalsIgnoreCase("0")){
                                postCaption="";
                            }

                            // A like flag of "null" or "0" counts as not liked and any other value
                            // as liked. For is_deleted, only "0" counts as not deleted.
                            Boolean isLikeLocal=isLike.equalsIgnoreCase("null") || isLike.equalsIgnoreCase("0")?false:true;

                            FeedPostModel feedPostModel=new FeedPostModel(id, userId, username, type, assetUrl,
                                    thumbnailUrl, isDeleted.equals("0") ? false : true, createdAt, updatedAt,
                                    postLikeCount, postCommentCount, isLikeLocal, postPicUrl, postCaption, latest_comment,
                                    commentedUserId, commentedUserName, commentedPicUrl);
                            mFeedList.add(feedPostModel);
                        }

                        // Hides the loader after delay ms, which is 2000 for the first page after
                        // onCreate and 0 once the task has run.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (shouldShowLoader) {
                                    delay=0;
                                    hideLoader();
                                }
                            }
                        }, delay);
                        // When feedIndex is 0 the whole list is redrawn. Otherwise only the new
                        // rows are announced: with oldFeedSize 10 and 20 rows now, 10 items are
                        // inserted from position 10.
                        if (feedIndex == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(oldFeedSize, mFeedList.size() - oldFeedSize);
                        }



                    }
                } catch (JSONException e) {
                    // On a parse error the loader is hidden. Rows already parsed before the error
                    // stay in mFeedList.
                    if (shouldShowLoader){
                        hideLoader();
                    }
                    e.printStackTrace();
                }
                // Cleared after every success path, including 401 and parse errors, so a later
                // scroll can request again.
                isLoading=false;
            }
            @Override
            public void onErrorFinished(String response) {
                if (shouldShowLoader) {
                    hideLoader();
                }
                isLoading=false;
            }
        });
    }

    /**
     * Hides the upload panel and binds a new adapter over mFeedList. The divider is only added
     * while the list has no decorations, so rebuilding the adapter several times does not stack
     * dividers.
     */
    private void setFeedAdapter() {
        mConstraintLayoutProgress.setVisibility(View.GONE);
        adapter = new RangmanchAdapter(RangManchActivity.this, mFeedList);
       DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mRecyclerViewPost.getContext(),
        DividerItemDecoration.VERTICAL);
        if (mRecyclerViewPost.getItemDecorationCount() == 0) {
            mDividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
            mRecyclerViewPost.addItemDecoration(mDividerItemDecoration);
        }
        mRecyclerViewPost.setAdapter(adapter);
    }

    /**
     * Posts the post's id as "post_id" to the like endpoint. The reply is parsed for its code
     * only, and no feed row or counter is changed here.
     */
    private void setLikeStatus(FeedPostModel feedPost){
        HashMap<String, String> params=new HashMap<>();
        params.put("post_id",feedPost.getID());
        APIManager.getInstance().callAPI(Request.Method.POST, Constants.BASE_URL + Constants.LIKE, params, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorFinished(String response) {

            }
        });
    }
    @Override
    protected void onResume() {
        Log.e(RangManchActivity.class.getSimpleName(), "onResume: isClickedOnNewPost: " + isClickedOnNewPost);
        // After this rebuild mFeedList is empty until the page arrives, so the comment update
        // below is skipped on that pass.
        if (isClickedOnNewPost) {
            mFeedList = new ArrayList<>();
            isClickedOnNewPost = false;
            feedIndex = 0;
            fetchFeedData(true);
        }
        if(localStorage.getCommentCount(RangManchActivity.this)!= 0 && localStorage.getFeedPostIndex(RangManchActivity.this)>=0 && !mFeedList.isEmpty()) {
            mFeedList.get(localStorage.getFeedPostIndex(this)).setPostCommentCount(localStorage.getCommentCount(RangManchActivity.this));
            adapter.notifyItemChanged(localStorage.getFeedPostIndex(RangManchActivity.this));
        }
        super.onResume();
    }

    /**
     * Opens the image viewer with the URLs under the "urlList" extra.
     */
    public  void goToImageActivity(ArrayList<String> imageList){
        Intent intent= new Intent(RangManchActivity.this, ImageViewerActivity.class);
        intent.putExtra("urlList",imageList);
        startActivity(intent);
    }

    /**
     * EventBus subscriber. It only receives events while registered, which is from onStart until
     * onStop.
     */
    @Subscribe
    public void onVideoClick(VideoClickEvent event){
        Log.e(RangManchActivity.class.getSimpleName(), "onVideoClick: " );
        Intent intent= new Intent(RangManchActivity.this, VideoPlayerActivity.class);
        // The post's asset URL is passed to the player as "video_uri".
        intent.putExtra("video_uri", event.feedPostModel.getAssetURL());
        startActivity(intent);
    }
    @Subscribe
    public void onImageClick(ImageClickEvent event){
        Log.e(RangManchActivity.class.getSimpleName(), "onImageClick: " );
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(event.feedPostModel.getAssetURL());
        goToImageActivity(imageList);
    }
    @Subscribe
    public void onProfilePicClick(ProfilePicClickEvent event){
        Log.e(RangManchActivity.class.getSimpleName(), "onImageClick: " );
        ArrayList<String> imageList = new ArrayList<>();
        imageList.add(event.feedPostModel.getPicUrl());
        goToImageActivity(imageList);
    }
    @Subscribe
    public void onLikePostClick(LikeClickEvent event){
        setLikeStatus(event.feedPostModel);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps exactly one registration while the
        // screen is visible, and no events reach a stopped activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Zeroes the stored row index and comment count so that a later onResume does not apply a
        // stale comment count to a row.
        localStorage.setFeedPostIndex(this,0);
        localStorage.setCommentCount(this,0);
        super.onDestroy();
    }
}
