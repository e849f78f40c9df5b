/*
 * Shows a single quiz question fetched from the server and submits the option the user taps.
 * onCreate builds the toolbar and views, then starts a GET request whose callback fills the
 * question text and up to four option buttons. It also stores the question id and each option's id
 * in fields. onClick reads those fields, blocks window touches, highlights the tapped button and
 * passes the option id to submitAnswer. submitAnswer posts it with the question id and closes the
 * screen on a success code.
 */
package com.app.bbq.saathi.Quiz;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;
import com.github.ybq.android.spinkit.SpinKitView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Full-screen loader shown from toolbar setup until the question request succeeds or fails.
     */
    RelativeLayout loaderView;

    SpinKitView spinKitView;

    ImageView imageViewThanku ;

    /**
     * Set by getQuestion's success callback and sent as question_id by submitAnswer.
     */
    String questionID;

    Button buttonOption1,buttonOption2,buttonOption3,buttonOption4;

    TextView textViewQuestion;

    /**
     * Option ids by position: index 0 of question_options goes to optionId1, index 3 to optionId4.
     * Any id whose option was not in the response stays null.
     */
    String optionId1,optionId2,optionId3,optionId4;

    ProgressDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        initToolBar();
        initUI();
        getQuestion();
    }
    private void initToolBar(){
        // Both toolbar views are looked up inside the included layout with id toolbar, not
        // directly on the activity.
        Toolbar toolBar=findViewById(R.id.toolbar).findViewById(R.id.toolbar_main);
        View toolbar_progress = findViewById(R.id.toolbar).findViewById(R.id.toolbar_progress);
        toolbar_progress.setVisibility(View.GONE);
        ImageView backButton = toolBar.findViewById(R.id.back_button);
        TextView headerText = toolBar.findViewById(R.id.toolbar_title);
        ImageView icon_on_toolbar = toolBar.findViewById(R.id.icon_on_toolbar);
        icon_on_toolbar.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        headerText.setText("Play Quiz");

        headerText.setOnClickListener(backAction);
        // Replaces the listener set on the back button a few lines above, so tapping it finishes
        // the activity instead of reaching onClick.
        backButton.setOnClickListener(backAction);
        loaderView = findViewById(R.id.loader_layout);
        // Stays visible until one of getQuestion's callbacks hides it.
        loaderView.setVisibility(View.VISIBLE);
    }

    private void initUI(){
        buttonOption1 = findViewById(R.id.button_option1);
        buttonOption2 = findViewById(R.id.button_option2);
        buttonOption3 = findViewById(R.id.button_option3);
        buttonOption4 = findViewById(R.id.button4);
        buttonOption1.setOnClickListener(this);
        buttonOption2.setOnClickListener(this);
        buttonOption3.setOnClickListener(this);
        buttonOption4.setOnClickListener(this);
        textViewQuestion = findViewById(R.id.textView_question);
        imageViewThanku = findViewById(R.id.imageView_thanku);
        spinKitView = findViewById(R.id.spin_kit);
    }

    /**
     * Closes the screen without submitting anything; shared by the title text and the back button.
     */
    private View.OnClickListener backAction = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
    private void getQuestion(){
        // Sends a GET with an empty parameter map; both callbacks hide the loader before doing
        // anything else.
        APIManager.getInstance().callAPI(Request.Method.GET, Constants.BASE_URL + Constants.GET_QUESTION, new HashMap<String, String>(), ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                try {
                    loaderView.setVisibility(View.GONE);
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                    // This is the code field in the JSON body, not the HTTP status; any other
                    // value shows the server's message instead.
                    if (code == 200) {
                        JSONArray jsonArray = responseObject.getJSONArray("data");
                        // Only the first question is used. An empty data array makes get(0) throw
                        // JSONException, which ends in the error_message toast.
                        JSONObject dataObject = (JSONObject) jsonArray.get(0);
                        Log.d("Question",dataObject.getString("question"));
                        questionID = dataObject.getString("id");
                        textViewQuestion.setText(dataObject.getString("question"));
                        JSONArray question_optionsArray = dataObject.getJSONArray("question_options");
                        // Fills buttons by position. For example, three options fill A to C, while
                        // button 4 keeps its layout text and optionId4 stays null. Options past
                        // the fourth are ignored by the switch.
                        for (int i = 0; i < question_optionsArray.length(); i++){
                            JSONObject optionObject = (JSONObject) question_optionsArray.get(i);
                            switch (i) {
                                case 0:
                                    buttonOption1.setText("A) "+optionObject.getString("options"));
                                    optionId1 = optionObject.getString("id");
                                    break;
                                case 1:
                                    buttonOption2.setText("B) "+optionObject.getString("options"));
                                    optionId2 = optionObject.getString("id");
                                    break;
                                case 2:
                                    buttonOption3.setText("C) "+optionObject.getString("options"));
                                    optionId3 = optionObject.getString("id");
                                    break;
                                case 3:
                                    buttonOption4.setText("D) "+optionObject.getString("options"));
                                    optionId4 = optionObject.getString("id");
                                    break;
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), responseObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.error_message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onErrorFinished(String errorText) {
                loaderView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Shows a progress dialog that both callbacks dismiss; answer is whichever option id onClick
     * read from its field.
     */
    private void submitAnswer(String answer){
        showDialog("Submitting your answer");
        HashMap<String, String> map = new HashMap<>();
        map.put("question_id", questionID);
        map.put("question_option_id", answer);
        APIManager.getInstance().callAPI(Request.Method.POST, Constants.BASE_URL + Constants.SUBMIT_ANSWER , map, ApplicationController.getInstance().appContext, new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String response) {
                dismissDialog();
                try{
                    JSONObject responseObject = new JSONObject(response);
                    int code = responseObject.getInt("code");
                    if (code == 200) {
                        // Runs only when the body's code is 200. The toast uses the application
                        // context, so it can still appear after the activity closes.
                        finish();
                        finish();
                        Toast.makeText(getApplicationContext(),"Your answer submitted successfully",Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), responseObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorFinished(String errorText) {
                dismissDialog();
                // Lifts the touch block set in onClick so the user can tap an option again after a
                // network error.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                Toast.makeText(getApplicationContext(), errorText, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // block further touches once an answer is chosen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Buttons are matched by identity. Each branch marks the chosen button with the selected
        // drawable and white text, then submits that button's stored option id. That id is null if
        // the question has not loaded or had fewer options.
        if(view == buttonOption1){
            buttonOption1.setBackground(getResources().getDrawable(R.drawable.selected_color));
            buttonOption1.setTextColor(getResources().getColor(R.color.white_color));
            submitAnswer(optionId1);
        } else if (view == buttonOption2){
            buttonOption2.setBackground(getResources().getDrawable(R.drawable.selected_color));
            buttonOption2.setTextColor(getResources().getColor(R.color.white_color));
            submitAnswer(optionId2);
        } else if (view == buttonOption3){
            buttonOption3.setBackground(getResources().getDrawable(R.drawable.selected_color));
            buttonOption3.setTextColor(getResources().getColor(R.color.white_color));
            submitAnswer(optionId3);
        } else if (view == buttonOption4){
            buttonOption4.setBackground(getResources().getDrawable(R.drawable.selected_color));
            buttonOption4.setTextColor(getResources().getColor(R.color.white_color));
            submitAnswer(optionId4);
        }

    }


}
