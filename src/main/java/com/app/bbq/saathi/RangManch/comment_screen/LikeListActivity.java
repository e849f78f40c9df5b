/*
 * Screen that shows which users liked a post. The post id comes from the "postId" intent extra.
 * onCreate sets up Gson, the toolbar and the RecyclerView before the request is sent, because the
 * response callback needs both the parser and the view. A 200 reply has its "data" array mapped by
 * Gson into LikeDataProvider objects and shown through a new LikeAdapter; other replies and
 * request errors leave the list empty.
 */
package com.app.bbq.saathi.RangManch.comment_screen;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LikeListActivity extends AppCompatActivity {

    Gson gson;
   RecyclerView recyclerViewLikeList;
    /**
     * Replaced outright on a successful fetch rather than filled in place.
     */
    List<LikeDataProvider> likeDataProviderArrayList = new ArrayList<>();
    /**
     * The call order matters: gson and recyclerViewLikeList must exist before getLikeList can
     * answer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
        initGSON();
        initToolBar();
        initViews();
        getLikeList();
    }

    /**
     * Hides the progress bar and right-hand icon, since this screen uses neither. Both the back
     * arrow and the title close the screen.
     */
    private void initToolBar() {
        Toolbar toolbar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
        View toolbar_progress = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);
        toolbar_progress.setVisibility(View.GONE);
        ImageView backButton = toolbar.findViewById(R.id.back_button);
        TextView tv_header = toolbar.findViewById(R.id.toolbar_title);
        tv_header.setOnClickListener(backAction);
        ImageView iconRight = toolbar.findViewById(R.id.icon_on_toolbar);
        iconRight.setVisibility(View.GONE);

        backButton.setOnClickListener(backAction);
        tv_header.setText("Likes");
    }

    /**
     * finish() ends the activity directly instead of going through back handling.
     */
    private View.OnClickListener backAction=new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {

            finish();
        }
    };

    private void initGSON(){
        gson = new GsonBuilder().create();
    }

    private void initViews(){
        recyclerViewLikeList = findViewById(R.id.recycler_view_likes);
    }

    /**
     * Adds a vertical divider each time it runs. It runs once per successful fetch.
     */
    private void setLikeAdapter()
    {
      LikeAdapter  adapter = new LikeAdapter(likeDataProviderArrayList,this);
        recyclerViewLikeList.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerViewLikeList.getContext(), DividerItemDecoration.VERTICAL);
        recyclerViewLikeList.addItemDecoration(dividerItemDecoration);
        recyclerViewLikeList.setAdapter(adapter);
    }

    /**
     * Requests BASE_URL + LIKE_USER_LIST + "/" + postId with an empty parameter map; a post id of
     * 7 gives the path ending "/7".
     */
    private void getLikeList( ){
        String postId = getIntent().getStringExtra("postId");
        HashMap<String,String> map = new HashMap<>();
        APIManager.getInstance().callAPI
                (
                        Request.Method.GET,
                        Constants.BASE_URL + Constants.LIKE_USER_LIST + "/"+postId,
                        map,
                        ApplicationController.getInstance().appContext,
                        new APIManager.APICallbackInterface() {
                            @Override
                            public void onSuccessFinished(String response)
                            { try { JSONObject jsonObject=new JSONObject(response);
                                int code=jsonObject.getInt("code");
                                // Only a body code of 200 leads to parsing; any other code leaves
                                // the screen with no rows.
                                if(code==200) {
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    // Gson turns the JSON array into LikeDataProvider[] by field
                                    // name. Arrays.asList wraps it in a fixed-size list, so it can
                                    // be read but not grown or shrunk.
                                    likeDataProviderArrayList= Arrays.asList(gson.fromJson(array.toString(), LikeDataProvider[].class));
                                    setLikeAdapter(); } }
                            catch (JSONException e) { e.printStackTrace(); } }
                            @Override
                            public void onErrorFinished(String error) { } });

    }
}
