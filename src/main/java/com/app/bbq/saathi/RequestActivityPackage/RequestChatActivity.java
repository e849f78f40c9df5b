/*
 * Shows the conversation for one request, which arrives as a serialized RequestHistoryDataProvider
 * in the "request" extra. onCreate chooses a tablet or phone layout, sets the toolbar title from
 * the request number, then loads messages. getMessageByRequestId issues a GET through
 * RequestChatDataProvider and either fills the RecyclerView with a new adapter or shows a
 * placeholder when the list is empty. A local "refresh" broadcast reloads the messages. A logout
 * timer restarts on start and on each user interaction while the user is logged in, and any
 * options-menu item logs the user out.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;
import com.app.bbq.saathi.utilityPackage.LogOutTimerUtil;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestChatActivity extends BaseActivity implements LogOutTimerUtil.LogOutListener{

    Toolbar toolbar;
    ProgressBar progressBar;
    TextView title;
    ImageView logoutImageView;
    RecyclerView recyclerView;
    LocalStorage localStorage;
    List<RequestChatDataProvider> chatDataProvider;
    public List<RequestChatDataProvider> chat_data;
    TextView chatPlaceholder;
    String TAG = "RequestChatActivity";
    /**
     * This empty instance is replaced in onCreate with the intent extra; the conversation URL is
     * built from whichever instance is held when the load runs.
     */
    RequestHistoryDataProvider requestHistoryDataProvider= new RequestHistoryDataProvider();

    /**
     * The extra's value is ignored; any "refresh" broadcast reloads the whole conversation.
     */
    public BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("refreshapi");
            getMessageByRequestId();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tablets are locked to landscape. On phones the toolbar and progress bar sit inside the
        // R.id.toolbar container, so they are looked up through it.
        if (isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(R.layout.activity_request_chat);
            toolbar = findViewById(R.id.toolbar);
            progressBar = findViewById(R.id.toolbar_progress);
        } else {
            setContentView(R.layout.activity_request_chat_mobile);
            toolbar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
            progressBar = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);
        }

        // Registered here and unregistered in onDestroy, so refreshes are still handled while the
        // activity is paused or stopped.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcast, new IntentFilter("refresh"));

        // The "request" extra must be present; if it is not, the field becomes null and the log
        // call on the next line throws.
        requestHistoryDataProvider=(RequestHistoryDataProvider)getIntent().getSerializableExtra("request");
        Log.d("request_id",requestHistoryDataProvider.getReq_id());
        setSupportActionBar(toolbar);
        chatDataProvider = new ArrayList<>();

        title = toolbar.findViewById(R.id.toolbar_title);
        title.setVisibility(View.VISIBLE);
        title.setText(getString(R.string.request)+requestHistoryDataProvider.getReq_number());
        title.setPadding(20,0,0,0);

        toolbar.setOverflowIcon(getResources().getDrawable(R.drawable.menu));
        localStorage = new LocalStorage(getApplicationContext());

        ImageView back = toolbar.findViewById(R.id.back_button);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike system back, which only finishes, this starts RequestHistoryActivity
                // again before finishing.
                Intent intent = new Intent(RequestChatActivity.this, RequestHistoryActivity.class);
                startActivity(intent);
                finish();
            }
        });


        chatPlaceholder = findViewById(R.id.chat_placeholder);
        recyclerView = findViewById(R.id.request_chat_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);


        // Runs after recyclerView, chatPlaceholder and progressBar are found, because the
        // callbacks use all three.
        getMessageByRequestId();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only hides the spinner; a request still in flight will update the views when its
        // callback arrives.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcast);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void getMessageByRequestId() {

        // Shown here and hidden in both the success and error callbacks.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();

        RequestChatDataProvider requestChatDataProvider=new RequestChatDataProvider();
        // The URL ends with getId(), not the getReq_id() value logged in onCreate; the params map
        // stays empty for this GET.
        requestChatDataProvider.showMessageApi(Request.Method.GET, Constants.BASE_URL + Constants.GET_CONVERSATION_BY_REQID+requestHistoryDataProvider.getId() ,params, RequestChatActivity.this, new RequestChatDataProvider.ChatCallbackInterface() {
            @Override
            public void onSuccessFinished(List<RequestChatDataProvider> result) {

                progressBar.setVisibility(View.GONE);
                // Each successful load builds a new adapter over the result list and replaces the
                // old one, so the previous list is dropped.
                if (result.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    chatPlaceholder.setVisibility(View.GONE);
                    chatDataProvider = result;
                    RequestChatAdapter adapter = new RequestChatAdapter(getApplicationContext(), result);
                    recyclerView.setAdapter(adapter);

                    adapter.notifyDataSetChanged();
                } else {
                    recyclerView.setVisibility(View.GONE);
                    chatPlaceholder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorFinished(String result) {
                // The error text passed to the callback is shown as-is in a short toast.
                Toast.makeText(RequestChatActivity.this, result, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Every menu item is handled as logout: it clears the login flag and location code, then opens
     * LoginActivity as a fresh task and finishes this activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setLocationCode(RequestChatActivity.this,"");
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void doLogout() {
        localStorage.setUserLogin(ApplicationController.getInstance().appContext, false);
        localStorage.setUserSessionTimeOut(getApplicationContext(), true);
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The timer starts only while the user is logged in, and onUserInteraction restarts it, so
        // inactivity is measured from the last touch.
        if (localStorage.getUserLogin()) {
            //Starting the timer for the first time
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "OnStart () &&& Starting timer");
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        if (localStorage.getUserLogin()) {
            //Reset the timer on user interaction...
            LogOutTimerUtil.startLogoutTimer(this, this);
            Log.e(TAG, "User interacting with screen");
        }
    }
}
