/*
 * Serves both as one chat message row and as the caller of the chat endpoints through APIManager.
 * showMessageApi parses the "data" array of a response whose code is "200" into rows, appends them
 * to this instance's chatDAtaProviders and hands that list to the callback. sendMessageApi only
 * checks the code and hands back the same list untouched. Any other code reports the response's
 * "message", and a JSON failure reports a string resource.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.content.Context;
import android.util.Log;

import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.baseFiles.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RequestChatDataProvider extends BaseActivity{

    /**
     * The five-argument constructor sets only message, created_at, req_id, user_type and
     * sender_id, so hr_comment, hr_comment_created_at and audio_file_name stay null for rows built
     * here.
     */
    String message,created_at,req_id,user_type,sender_id,hr_comment,hr_comment_created_at,audio_file_name;

    /**
     * Belongs to the calling instance; showMessageApi appends without clearing, so a second call
     * on the same instance returns the earlier rows followed by the new ones.
     */
    List<RequestChatDataProvider> chatDAtaProviders=new ArrayList<>();

    public String getAudio_file_name() {
        return audio_file_name;
    }

    public String getHr_comment_created_at() {
        return hr_comment_created_at;
    }

    public String getHr_comment() {
        return hr_comment;
    }

    public RequestChatDataProvider(){}

    public RequestChatDataProvider(String message, String created_at, String req_id, String user_type, String sender_id) {
        this.message = message;
        this.created_at = created_at;
        this.req_id = req_id;
        this.user_type = user_type;
        this.sender_id = sender_id;
    }
    public String getMessage() {
        return message;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getReq_id() {
        return req_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getSender_id() {
        return sender_id;
    }

    /**
     * Success means the "code" string equals "200"; a response lacking "code", or lacking
     * "message" on a non-200 code, throws JSONException and becomes the error_message string.
     */
    public void sendMessageApi(int requestType, String url, Map<String, String> map, final Context context, final ChatCallbackInterface chatCallbackInterface) {
        APIManager.getInstance().callAPI(requestType, url, map,context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String result) {

                try {
                    JSONObject response = new JSONObject(result);
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        // Hands over the instance list as it stands; nothing is added for a send.
                        chatCallbackInterface.onSuccessFinished(chatDAtaProviders);
                    } else {
                        String errorMessage = response.getString("message");
                        chatCallbackInterface.onErrorFinished(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    chatCallbackInterface.onErrorFinished(context.getResources().getString(R.string.error_message));
                }
            }

            @Override
            public void onErrorFinished(String Message) {
                chatCallbackInterface.onErrorFinished(Message);

            }
        });

    }

    /**
     * Each element of "data" needs all five keys readable by getString; one missing key ends the
     * parse with parsing_error, and rows added before it stay in the list.
     */
    public void showMessageApi(int requestType, String url, Map<String, String> map, final Context context, final ChatCallbackInterface chatCallbackInterface) {
        APIManager.getInstance().callAPI(requestType, url, map, context, new APIManager.APICallbackInterface() {

            @Override
            public void onSuccessFinished(String result) {
                Log.d("chatresult",result);

                try {
                    JSONObject response = new JSONObject(result);
                    String code = response.getString("code");
                    if (code.equals("200")) {
                        JSONArray data = response.getJSONArray("data");
                        for (int i = 0; i < (data.length()); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);

                            RequestChatDataProvider requestChatDataProvider=new RequestChatDataProvider(
                                    jsonObject.getString("message"),
                                    jsonObject.getString("created_at"),
                                    jsonObject.getString("req_id"),
                                    jsonObject.getString("user_type"),
                                    jsonObject.getString("sender_id"));
                            chatDAtaProviders.add(requestChatDataProvider);


                        }

                        // An empty "data" array still reaches onSuccessFinished, with an empty
                        // list on a fresh instance.
                        chatCallbackInterface.onSuccessFinished(chatDAtaProviders);
                    } else {
                        String errorMessage = response.getString("message");
                        chatCallbackInterface.onErrorFinished(errorMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    chatCallbackInterface.onErrorFinished(context.getResources().getString(R.string.parsing_error));
                }
            }

            @Override
            public void onErrorFinished(String Message) {
                chatCallbackInterface.onErrorFinished(Message);

            }
        });

    }
    /**
     * Each of the APIManager callbacks above forwards to exactly one of these two methods.
     */
    interface ChatCallbackInterface{
        void onSuccessFinished(List<RequestChatDataProvider>chatDAtaProviders);
        void onErrorFinished(String Message);
    }

}
