/*
 * Lets the user compose a feed post that is text alone, or text with one image or video picked
 * from the gallery or taken with the camera, and uploads it through FileAPIManager. Pickers and
 * the camera are started for results, and onActivityResult stores the chosen file's path in
 * mSelectedImagePath and its kind in selectedRequestType (1 video, 2 image, 3 text only). Tapping
 * the toolbar post action either uploads text directly or first compresses the media in an
 * AsyncTask. That task's onPostExecute swaps in the compressed path and calls
 * uploadFileWithProgress. That method builds a video thumbnail when needed, and callUploadAPI
 * shows a progress dialog, URL-encodes the message and closes the screen on success.
 */
package com.app.bbq.saathi.RangManch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.app.bbq.saathi.ApiManager.FileAPIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.ImageStorage;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.iceteck.silicompressorr.SiliCompressor;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class CreatePostActivity extends BaseActivity {

    /**
     * Distinct request codes let onActivityResult tell gallery image, gallery video, camera photo,
     * camera video and crop results apart; CAMERA_VIDEO_REQUEST_CODE also makes
     * captureImageFromCamera build a video intent instead of a photo one.
     */
    private static final int IMAGE_REQUEST_CODE = 200;
    private static final int VIDEO_REQUEST_CODE = 300;
    private static final int CAMERA_REQUEST_CODE = 400;
    private static final int CAMERA_VIDEO_REQUEST_CODE = 500;
    private static final int CROP_IMAGE = 600;

    EditText mPostEditText;
    ImageView imageViewPost, userImageView;
    /**
     * Path of the chosen media file, where empty means a text-only post. The compression tasks
     * overwrite it with the compressed copy's path just before upload.
     */
    private String mSelectedImagePath = "";
    LocalStorage ls;
    private Uri captureUri;
    /** The camera's output file, taken as the selection only when the capture comes back OK. */
    private String mCapturePath;
    TextView postTv;
    /**
     * Post kind sent with the upload: 1 for video, 2 for image, 3 for text only. It is set in
     * onActivityResult, or set to 3 by the post action when no media is chosen.
     */
    int selectedRequestType;
    File compressedFile = null;
    /**
     * Suffix handed to createImageFile; the camera dialog sets it to .jpg or .mp4 before each
     * capture so the output file gets a matching extension.
     */
    String type = ".jpg";
    /**
     * Lowercase extensions that make a cropped result count as an image; a result with any other
     * extension is treated as video.
     */
    String[] imageSupportingFormat = {".png",".jpg",".jpeg"};

    /**
     * ls is created in the constructor, so it is already set when setupViews reads the stored name
     * and profile picture.
     */
    public CreatePostActivity() {
        ls = new LocalStorage(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);

        setUpToolbar();

        mPostEditText = findViewById(R.id.post_text);
        mPostEditText.requestFocus();

        // Must follow the lookup of mPostEditText, because setupViews attaches its text watcher to
        // that field.
        setupViews();
    }

    private void setUpToolbar() {
        // The toolbar and its progress view sit inside the create_post_toolbar container, so both
        // are found through it, and the progress view is hidden.
        Toolbar toolbar = findViewById(R.id.create_post_toolbar).findViewById(R.id.toolbar_main);
        View progressBar = findViewById(R.id.create_post_toolbar).findViewById(R.id.toolbar_progress);
        progressBar.setVisibility(View.GONE);
        TextView tvTitle = toolbar.findViewById(R.id.toolbar_title);
        tvTitle.setText(getString(R.string.create_post));
        ImageView backImageView = toolbar.findViewById(R.id.back_button);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The post action starts invisible and is shown once text is typed or media is chosen in
        // onActivityResult.
        postTv = toolbar.findViewById(R.id.create_post);
        postTv.setVisibility(View.VISIBLE);
        postTv.setVisibility(View.INVISIBLE);
        postTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // No media means a text-only post (type 3) sent straight to
                 // uploadFileWithProgress, which rejects a blank message there.
                 if (TextUtils.isEmpty(mSelectedImagePath)) {
                    selectedRequestType = 3;
                    uploadFileWithProgress(mSelectedImagePath, selectedRequestType);
                } else {
                     Log.e(CreatePostActivity.class.getSimpleName(), "Post Onclick: selectedRequestType: " + selectedRequestType);
                     Log.e(CreatePostActivity.class.getSimpleName(), "Post Onclick: mSelectedImagePath: " + mSelectedImagePath);
                     // Media is compressed first: type 1 goes through VideoCompressAsyncTask,
                     // which writes into the external Pictures directory given as the second
                     // argument, and any other type goes through ImageCompressionAsyncTask, which
                     // reads mSelectedImagePath instead of its arguments.
                     if (selectedRequestType == 1) {
                        //Compress video
                        new CreatePostActivity.VideoCompressAsyncTask(CreatePostActivity.this).execute(mSelectedImagePath,
                                getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/");
                    } else {
                        //Compress image
                        new CreatePostActivity.ImageCompressionAsyncTask(CreatePostActivity.this).execute(mSelectedImagePath,
                                getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/");
                    }
                }
            }
        });
        setSupportActionBar(toolbar);
    }

    /**
     * Camera choices: index 0 takes a photo and index 1 records video, each first setting the type
     * suffix used for the output file.
     */
    private void showPictureDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Capture Photo",
                "Capture Video"
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                type = ".jpg";
                                captureImageFromCamera(CAMERA_REQUEST_CODE);
                                break;
                            case 1:
                                type = ".mp4";
                                captureImageFromCamera(CAMERA_VIDEO_REQUEST_CODE);
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Fills the header with the stored name, profile picture and current time, wires the gallery
     * and camera icons to their dialogs, and reveals the post action when text is entered.
     */
    private void setupViews() {
        TextView usernameTv = findViewById(R.id.userName);
        usernameTv.setText(ls.getName());

        userImageView = findViewById(R.id.profile_image_create_post);
        // The same placeholder image covers loading and a failed or missing profile picture.
        Glide.with(this)
                .load(ls.getProfilePic(CreatePostActivity.this))
                .apply(new RequestOptions()
                        .placeholder(R.drawable.one_user_orange)
                        .error(R.drawable.one_user_orange))
                .into(userImageView);
        imageViewPost = findViewById(R.id.post_image);
        TextView dateTv = findViewById(R.id.current_date_time);
        dateTv.setText(getCurrentDateTime());

        ImageView uploadImageView = findViewById(R.id.gallery_image);
        ImageView uploadVideoView = findViewById(R.id.camera_image);

        uploadImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImageOrVideoDialog();
            }
        });

        uploadVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPictureDialog();
            }
        });

        mPostEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only shows the action; clearing the text later does not hide it again, and a
                // blank message is caught in uploadFileWithProgress instead.
                if (s.length() > 0){
                    postTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The request code also picks the intent: CAMERA_VIDEO_REQUEST_CODE records video, anything
     * else takes a photo. The output file is created first and mCapturePath is set then, so
     * the result handler knows the path without reading the returned intent.
     */
    private void captureImageFromCamera(int captureType) {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if(captureType == CAMERA_VIDEO_REQUEST_CODE){
         intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        }

        // Nothing is started if no installed app handles the capture intent or if the output file
        // could not be created, so no result comes back in those cases.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The camera app receives a content URI from this FileProvider authority instead
                // of a raw path; getUriForFile throws IllegalArgumentException if the authority or
                // the file's directory is not configured for that provider.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.app.bbq.saathi.media.provider",
                        photoFile);
                captureUri = photoURI;
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(intent, captureType);
            }
        }
    }

    /**
     * Unlike captureImageFromCamera, this passes no EXTRA_OUTPUT and leaves mCapturePath
     * unchanged.
     */
    private void captureVideoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        startActivityForResult(intent, CAMERA_VIDEO_REQUEST_CODE);
    }

    /**
     * Gallery choices: index 0 picks an image and index 1 a video, each through pickFromGallery.
     */
    private void showSelectImageOrVideoDialog() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Action");
        String[] pictureDialogItems = {
                "Select Image",
                "Select Video"
        };
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                pickFromGallery("image");
                                break;
                            case 1:
                                pickFromGallery("video");
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }

    /**
     * Any type other than "image" (case-insensitive) opens the video picker. Both branches wrap
     * ACTION_GET_CONTENT in a chooser and return through onActivityResult with their own request
     * code.
     */
    private void pickFromGallery(String type) {
        if (type.equalsIgnoreCase("image")) {
            Intent getIntent = new Intent();
            getIntent.setType("image/*");
            getIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(getIntent, "Select Picture"), IMAGE_REQUEST_CODE);
        } else {
            Intent getIntent = new Intent();
            getIntent.setType("video/*");
            getIntent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(getIntent, "Select a Video "), VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Type 3 needs a non-blank trimmed message and uploads with an empty path; type 1 first makes
     * a thumbnail from the video file; any other type uploads the file alone. The parameter
     * shadows the field of the same name.
     */
    private void uploadFileWithProgress(final String mSelectedImagePath, int requestType) {

        Log.e(RangManchActivity.class.getSimpleName(), "onClick: mSelectedImagePath: " + mSelectedImagePath);
        if (requestType == 3) {
            if (mPostEditText.getText().toString().trim().length() == 0) {
                Toast toast = Toast.makeText(CreatePostActivity.this,"Please enter your message",Toast.LENGTH_LONG);
                toast.show();
            }  else {
                this.callUploadAPI(mSelectedImagePath, "", requestType);
            }
        } else {
            if (requestType == 1){
                // MINI_KIND asks ThumbnailUtils for a small frame from the video at this path.
                Bitmap thumbBitmap = ThumbnailUtils.createVideoThumbnail(mSelectedImagePath,
                        MediaStore.Images.Thumbnails.MINI_KIND);
                            /*
            START - Display thumbnail in image view
         */
                userImageView.setImageBitmap(thumbBitmap);

                /*
                    LOGIC - Write bitmap to file and obtain file path
                 */
                String thumbnailPath;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                // The thumbnail name is thumb_ plus the current time in yyyyMMdd_HHmmss form and a
                // trailing underscore, the same pattern createImageFile uses for captures.
                String thumbFilename = "thumb_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
                // ImageStorage saves the bitmap under that name, and loadImage hands back the File
                // whose path is sent alongside the video.
                ImageStorage.saveImage(CreatePostActivity.this, thumbBitmap, thumbFilename);
                File file = ImageStorage.loadImage(CreatePostActivity.this, thumbFilename);
                thumbnailPath = file.getPath();

                Log.e(CreatePostActivity.class.getSimpleName(), "uploadFileWithProgress: thumbnailPath: " + thumbnailPath);
                this.callUploadAPI(mSelectedImagePath, thumbnailPath, requestType);
            }else {
                this.callUploadAPI(mSelectedImagePath, "", requestType);
            }
        }



    }
    /**
     * The thumbnail File is built only for videos (type 1), while images and text posts pass null.
     * For a text post mSelectedImagePath is empty, so the File has an empty path.
     */
    private void callUploadAPI(String mSelectedImagePath, String thumbnailPath, int requestType){

        showDialog("Uploading post...");
        File file = new File(mSelectedImagePath);
        File thumbnailFile = null;
        if (requestType == 1) {
            thumbnailFile = new File(thumbnailPath);
        }

        String message=null;
        try {
            // The message is form-encoded in UTF-8 before upload, so "hi there & more" becomes
            // "hi+there+%26+more"; if encoding throws, message stays null.
            message= URLEncoder.encode(mPostEditText.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.e("CreatePostActivityComm",message);

        // Both callbacks dismiss the dialog opened above, and only the success path leaves the
        // screen.
        FileAPIManager.getInstance().uploadPostAPI(file, thumbnailFile, message,requestType, CreatePostActivity.this, new FileAPIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String responseString) {
                dismissDialog();
                if(selectedRequestType == CAMERA_REQUEST_CODE || selectedRequestType == CAMERA_VIDEO_REQUEST_CODE)
                {
                    file.delete();
                }

                Toast.makeText(CreatePostActivity.this, "Post uploaded successfully", Toast.LENGTH_SHORT).show();
                Log.e(RangManchActivity.class.getSimpleName(), "onSuccessFinished: " + responseString);
                // onBackPressed here also calls finish, so a successful upload closes the screen.
                onBackPressed();
            }

            @Override
            public void onErrorFinished(String responseString) {
               dismissDialog();
                Toast.makeText(CreatePostActivity.this, responseString, Toast.LENGTH_SHORT).show();
                Log.e(RangManchActivity.class.getSimpleName(), "onErrorFinished: " + responseString);
            }
        });
    }

    /**
     * Turns a picked video content URI into a file path in two queries. The first column of the
     * first row is read as a document ID and cut after its last colon, so "video:42" gives "42",
     * and an ID with no colon is kept whole. The external video MediaStore row with that _ID then
     * supplies its DATA column.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();

        cursor = getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        cursor.close();

        return path;
    }

    /**
     * createTempFile puts random digits between the prefix and the suffix, so captures in the same
     * second still get distinct files. This method also sets mCapturePath as a side effect.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                type,         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path for later display and upload
        mCapturePath = image.getAbsolutePath();
        return image;
    }

    /**
     * Inserts the bitmap into the shared image MediaStore with the current Unix time in seconds as
     * its title and returns the URI string MediaStore gives back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String imgTimestamp=Long.valueOf(System.currentTimeMillis()/1000).toString();
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, imgTimestamp, null);
        return Uri.parse(path);
    }

    /**
     * Returns the DATA column of the cursor's first row for the URI, or an empty string when the
     * resolver or the cursor is null.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String path = "";
        if (getContentResolver() != null) {
            Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(idx);
                cursor.close();
            }
        }
        return path;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled picker or camera keeps the previous
        // selection and type.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case VIDEO_REQUEST_CODE:
                    System.out.println("SELECT_VIDEO");

                    // Gallery videos become type 1, and Glide shows a frame of the local file as
                    // the preview.
                    mSelectedImagePath = getPath(data.getData());
                    selectedRequestType = 1;

                    Glide.with(this)
                            .load(mSelectedImagePath).centerCrop()
                            .into(imageViewPost);
                    postTv.setVisibility(View.VISIBLE);

                    break;

                case IMAGE_REQUEST_CODE:

                    // A gallery image is not used directly. It is decoded, saved, turned into a
                    // URI and sent to a crop activity, and only the CROP_IMAGE result sets
                    // mSelectedImagePath. If no app resolves the crop intent, nothing is selected.
                    Uri selectedImage = data.getData();
                    Log.e(CreatePostActivity.class.getSimpleName(), "onActivityResult: IMAGE_REQUEST_CODE, selectedImage" + Objects.requireNonNull(selectedImage).toString());
                    Bitmap bitmap;
                    try{
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),selectedImage);
                        ImageStorage.saveToInternalStorage(bitmap,this);
                        Uri saveImage = ImageStorage.getImageUri(this,bitmap);
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(saveImage, "image/*");

                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                        // These extras ask the crop app to crop, return data and write its output
                        // into the same saveImage URI.
                        intent.putExtra("crop", "true");
                        intent.putExtra("return-data", true);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,saveImage);
                        // On API 19 and lower, read permission on the URI is also granted to every
                        // package that can handle the crop intent, in addition to the flags on the
                        // intent.
                        if (Build.VERSION.SDK_INT <= 19) {
                            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                grantUriPermission(packageName, saveImage, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                        }
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(intent, CROP_IMAGE);
                        }
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                    break;

                // createImageFile recorded the output path before the camera started.
                case CAMERA_REQUEST_CODE:
                    // A camera photo becomes type 2, while the video case below takes the same
                    // mCapturePath with type 1.
                    mSelectedImagePath = mCapturePath;
                    Glide.with(this)
                            .load(mSelectedImagePath).centerCrop()
                            .into(imageViewPost);
                    Log.d("CameraCapture image", mSelectedImagePath);
                    postTv.setVisibility(View.VISIBLE);
                    selectedRequestType = 2;
                    break;

                case CAMERA_VIDEO_REQUEST_CODE:
                    mSelectedImagePath = mCapturePath;
                    Glide.with(this)
                            .load(mSelectedImagePath).centerCrop()
                            .into(imageViewPost);
                    postTv.setVisibility(View.VISIBLE);
                    selectedRequestType = 1;
                    break;

                case CROP_IMAGE:

                    // The crop result's DATA column gives the file path; the returned intent, its
                    // data and the cursor must be non-null or requireNonNull throws.
                    Uri selectedImageData = data.getData();
                    String imgDecodableString;

                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(Objects.requireNonNull(data.getData()), filePathColumn, null, null, null);
                    Objects.requireNonNull(cursor).moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imgDecodableString = cursor.getString(columnIndex);
                    cursor.close();

                    Log.e(RangManchActivity.class.getSimpleName(), "onActivityResult: imgDecodableString: " + imgDecodableString);

                    mSelectedImagePath = imgDecodableString;

                    Log.d("selected Path",imgDecodableString);

                    postTv.setVisibility(View.VISIBLE);

                    List imageFormatList = Arrays.asList(imageSupportingFormat);

                    // The extension after the last dot is lowercased and matched against
                    // imageSupportingFormat: "/p/IMG.JPG" gives ".jpg" and type 2, while ".mp4"
                    // falls to type 1 and is shown through Glide.
                    if (imageFormatList.contains(mSelectedImagePath.substring(mSelectedImagePath.lastIndexOf(".")).toLowerCase())){
                        selectedRequestType = 2;
                        Log.d("Extension Image",mSelectedImagePath.substring(mSelectedImagePath.lastIndexOf(".")));
                        imageViewPost.setImageURI(data.getData());
                    }
                    else {
                        selectedRequestType = 1;
                        Log.d("Extension Video",mSelectedImagePath.substring(mSelectedImagePath.lastIndexOf(".")));
                        Glide.with(this).load(selectedImageData).into(imageViewPost);
                    }

                    break;

            }

        }
    }

    /**
     * Only on API 19 and lower, this revokes read permission on the URI for directory/file.txt
     * under the app's files directory, using the com.app.bbq.saathi.fileprovider authority; it
     * runs from onResume and onDestroy.
     */
    public static void revokeFileReadPermission(Context context) {
        if (Build.VERSION.SDK_INT<= 19){
            String directoryPath = context.getFilesDir() + File.separator + "directory";
            context.revokeUriPermission(FileProvider.getUriForFile(context, "com.app.bbq.saathi.fileprovider", new File(directoryPath + File.separator + "file.txt")), Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        revokeFileReadPermission(this);
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        revokeFileReadPermission(this);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Works on the field mSelectedImagePath rather than its arguments. The compressed file's path
     * replaces it, and the upload then runs with the current type. If compression fails, the user
     * is told and nothing is uploaded.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        private Context mContext;

        ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        /**
         * No progress dialog is shown while an image compresses; callUploadAPI opens one when the
         * upload starts.
         */
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... strings) {
            File imageFile = null;
            try {
                // Compressor with its default settings produces the compressed file; an
                // IOException returns null, so onPostExecute reports the error instead of
                // uploading.
                imageFile = new Compressor(CreatePostActivity.this).compressToFile(new File(mSelectedImagePath));

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return Objects.requireNonNull(imageFile).getAbsolutePath();
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            if (compressedFilePath == null) {
                Toast.makeText(CreatePostActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedImagePath = compressedFilePath;
            uploadFileWithProgress(mSelectedImagePath, selectedRequestType);
        }
    }

    /**
     * paths[0] is the source video and paths[1] the output directory. The "Compressing media..."
     * dialog stays up until callUploadAPI shows the upload dialog, or until a failed compression
     * is reported.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, String, String> {

        /**
         * The context is needed by SiliCompressor.with in doInBackground.
         */
        private Context mContext;
        VideoCompressAsyncTask(Context context){
            mContext = context;
        }

        @Override
        protected void onPreExecute() {

            showDialog("Compressing media...");

        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                // The returned value is the path of the compressed video. It stays null if
                // URISyntaxException was caught, and then nothing is uploaded.
                filePath = SiliCompressor.with(mContext).compressVideo(paths[0], paths[1]);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return  filePath;
        }


        @Override
        protected void onPostExecute(String compressedFilePath) {

            if (compressedFilePath == null) {
                dismissDialog();
                Toast.makeText(CreatePostActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedImagePath = compressedFilePath;
            uploadFileWithProgress(mSelectedImagePath, selectedRequestType);
        }

    }
}
