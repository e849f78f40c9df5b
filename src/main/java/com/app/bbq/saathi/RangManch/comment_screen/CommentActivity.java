/*
 * Shows the comments on one post and lets the user add a comment. The post id comes from the
 * launching intent's "postId" extra and is used by both the comment-list GET and the add-comment
 * POST. Opening the screen calls getCommentList(true). A send tap goes to addComment(). After the
 * server confirms the post, the list is fetched again without the loader. Each fetch rebuilds the
 * shared commentDataProviderList and rebinds a new CommentAdapter to it.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    Toolbar toolbar;
    RecyclerView recyclerViewComment;
    /**
     * Shared with every CommentAdapter built here, so the rows always reflect this list; it is
     * cleared and refilled on each successful fetch.
     */
    ArrayList<CommentDataProvider> commentDataProviderList = new ArrayList<>();
    TextView textViewSendComment;
    EditText editTextComment;
    /**
     * Read once in onCreate and reused by every request, so it must be set before initViews wires
     * the send button.
     */
    String postID;
    LocalStorage localStorage;
    ProgressBar progressBar;
    /**
     * Sets up the toolbar and back actions, reads the post id, binds the views, then starts the
     * first comment fetch with the loader flag on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // The title, back button and progress bar all live inside the included toolbar layout, so
        // they are looked up through it rather than through the activity root.
        toolbar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
        progressBar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);

        TextView tv_header = toolbar.findViewById(R.id.toolbar_title);
        tv_header.setText("Comments");
        tv_header.setPadding(20,0,0,0);
        setSupportActionBar(toolbar);
        localStorage=new LocalStorage(this);
        postID= getIntent().getStringExtra("postId");
        ImageView imageViewBack = toolbar.findViewById(R.id.back_button);
        imageViewBack.setOnClickListener(back);
        tv_header.setOnClickListener(back);
        tv_header.setPadding(20,0,0,0);
        setSupportActionBar(toolbar);
        initViews();
        // Passing true means the toolbar progress bar is hidden once this first request answers.
        getCommentList(true);
    }

    private void initViews()
    {
        recyclerViewComment=findViewById(R.id.recycler_view_comments);
        textViewSendComment=findViewById(R.id.text_view_send_comment);
        textViewSendComment.setOnClickListener(addComment);
        editTextComment=findViewById(R.id.edit_text_comment);
    }
    /**
     * Builds a fresh adapter over the shared list on every call instead of notifying an existing
     * one, so each successful fetch fully redraws the list.
     */
    private void setCommentAdapter()
    {
        recyclerViewComment.setNestedScrollingEnabled(false);

        CommentAdapter commentAdapter=new CommentAdapter(CommentActivity.this,commentDataProviderList);
        recyclerViewComment.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewComment.setAdapter(commentAdapter);
    }
    /**
     * Goes straight to the framework's back handling, closing this screen.
     */
    private View.OnClickListener back = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentActivity.super.onBackPressed();
        }
    };
    /**
     * Guards the send action against empty input and repeated taps before any network call.
     */
    private View.OnClickListener addComment = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Disabled while a request is in flight. It is enabled again on the empty-input path,
            // after a 200 reply, on a JSON parse failure and on a request error.
            textViewSendComment.setEnabled(false);
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editTextComment.getWindowToken(), 0);
            // Only a zero-length string is rejected, so a comment of spaces alone is still sent.
            if (editTextComment.getText().toString().length()==0)
            {
                Toast.makeText(getApplicationContext(),"Please enter comment",Toast.LENGTH_LONG).show();
                textViewSendComment.setEnabled(true); }
            else {
                addComment(); }
        }
    };
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Posts the typed comment for postID and, on a 200 code, clears the input and reloads the
     * list.
     */
    private void addComment()
    {
        String encodeComment = null;

        try {
            // Form-style encoding, so "hi there!" is sent as "hi+there%21"; CommentAdapter decodes
            // it back with URLDecoder. UTF-8 is a required charset on every Java platform, so the
            // catch branch does not run in practice.
            encodeComment = URLEncoder.encode(editTextComment.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HashMap<String, String> jsonParams = new HashMap<String, String>();
        jsonParams.put("post_id",postID);
        jsonParams.put("comment", encodeComment);
        APIManager.getInstance().callAPI
                (Request.Method.POST, Constants.BASE_URL + Constants.ADD_COMMENT, jsonParams, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
                    @Override
                    public void onSuccessFinished(String response)
                    { try {
                        JSONObject jsonObject=new JSONObject(response);
                        int code=jsonObject.getInt("code");
                        // The HTTP call can succeed while the body reports another code; only 200
                        // counts as an accepted comment.
                        if(code==200) {
                            editTextComment.setText("");
                            textViewSendComment.setEnabled(true);
                            getCommentList(false); } }
                    catch (JSONException e) { e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_LONG).show();
                        textViewSendComment.setEnabled(true); } }
                    @Override
                    public void onErrorFinished(String error)
                    { Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
                        textViewSendComment.setEnabled(true); } });
    }

    /**
     * Fetches all comments for the post. showLoader decides whether the progress bar is hidden
     * when a reply arrives; the refresh after posting passes false so the bar is left as it is.
     */
    private void getCommentList(final Boolean showLoader)
    {
        final HashMap<String, String> jsonParams = new HashMap<String, String>();
        // The post id is appended as a path segment, so an id of 42 requests BASE_URL +
        // GET_COMMENT + "/42"; the parameter map stays empty.
        APIManager.getInstance().callAPI
                (Request.Method.GET, Constants.BASE_URL + Constants.GET_COMMENT + "/"+postID, jsonParams, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
                    @Override
                    public void onSuccessFinished(String response) {
                        if(showLoader)
                            progressBar.setVisibility(View.GONE);try
                    {   JSONObject jsonObject = new JSONObject(response);
                        int code = jsonObject.getInt("code");
                        if (code == 200) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Cleared before parsing, so a reply with three items leaves exactly
                            // three entries rather than appending to the earlier ones.
                            commentDataProviderList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject commentObject = jsonArray.getJSONObject(i);
                                // Each array item must carry "comment", "date", "name" and
                                // "pic_url"; getString throws if one is absent, which jumps to the
                                // catch below.
                                commentDataProviderList.add(new CommentDataProvider(commentObject.getString("comment"), commentObject.getString("comment"),
                                        commentObject.getString("date"), commentObject.getString("name"), commentObject.getString("pic_url"))); }
                            // Stores the fresh total so other screens can show the count without
                            // refetching.
                            localStorage.setCommentCount(CommentActivity.this,commentDataProviderList.size());
                            setCommentAdapter(); } }
                    catch (JSONException e) { e.printStackTrace();
                        setCommentAdapter(); } }
                    @Override
                    public void onErrorFinished(String error)
                    { if(showLoader)
                        progressBar.setVisibility(View.GONE); } });
    }

}
