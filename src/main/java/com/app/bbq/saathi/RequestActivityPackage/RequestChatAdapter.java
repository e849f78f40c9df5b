/*
 * Shows the message thread of one request in a RecyclerView and lets the user reply to a message
 * from a dialog. Each row gets the message text and a reformatted timestamp. Rows whose user type
 * is "1" have their reply button hidden. Tapping reply opens a tablet or phone dialog layout, and
 * its send button reads the typed text from the shared messageContent field and posts it through
 * RequestChatDataProvider.sendMessageApi. On success a local "refresh" broadcast is sent; the
 * adapter itself never changes chatStatus.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestChatAdapter extends RecyclerView.Adapter<RequestChatAdapter.ViewHolder> {
   /**
    * The list passed in is stored as given; getItemCount and every bind read it directly, so its
    * owner must notify the adapter after changing it.
    */
   private List<RequestChatDataProvider> chatStatus;
   Context mContext;
   /**
    * Text box of the most recently opened reply dialog. Each showPopUp overwrites it and
    * callMessageApi reads the reply from it, so a send always uses the box of the dialog opened
    * last.
    */
   EditText messageContent;
   /**
    * Assigned in each ViewHolder constructor rather than here, so it stays null until
    * onCreateViewHolder has run at least once; callMessageApi needs it for the user id.
    */
   LocalStorage localStorage;
   ProgressDialog dialog;

    public RequestChatAdapter(Context mContext, List<RequestChatDataProvider> chatStatus) {
       this.mContext=mContext;
       this.chatStatus=chatStatus;
    }

    /**
     * Turns a server timestamp in yyyy-MM-dd HH:mm:ss form into full month name, day, year and
     * 12-hour time with an AM/PM marker, using the default locale. Returns null when the text does
     * not match the input pattern, because str is never assigned after the caught ParseException.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "MMMM dd yyyy, h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
    }
        return str;
 }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
 // create a new view
        View v = null;

        // Large and extra-large screens get chat_item, all others chat_item_mobile; both layouts
        // must contain every id ViewHolder looks up.
        if (isTablet(mContext)) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_item_mobile, parent, false);
        }

        return new ViewHolder(v);
    }

    public static boolean isTablet(Context mContext){
        // Keeps only the size bits of screenLayout, so SIZE_LARGE and SIZE_XLARGE count as tablets
        // while SIZE_SMALL and SIZE_NORMAL do not.
        return (mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public void forTablet() {

    }

    public void forMobile() {

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int  position) {
        holder.chat.setText(chatStatus.get(position).getMessage());

        holder.chat_date.setText(parseDateToddMMyyyy(chatStatus.get(position).getCreated_at()));

        // Only the exact string "1" hides the button; any other value, including "01" or " 1",
        // shows it, and a null user type throws here.
        if(chatStatus.get(position).getUser_type().equals("1")){
            holder.reply_button.setVisibility(View.GONE);
        }
        else{
            holder.reply_button.setVisibility(View.VISIBLE);
        }
        chatStatus.get(position).getUser_type().equals("1");
        // position is captured for this bind, and a recycled holder gets a new listener each time
        // it is rebound.
        holder.reply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUp(v,position);
            }
        });
    }

    public void showPopUp(View v ,final int position) {

        // The root view's context is used so the dialog attaches to the window holding the tapped
        // button.
        final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(v.getRootView().getContext());
        LayoutInflater inflater=(LayoutInflater) v.getRootView().getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (isTablet(mContext)) {
            final View view = inflater.inflate(R.layout.popup, null);
            final ImageView send_button = view.findViewById(R.id.send_button);
            messageContent = view.findViewById(R.id.pop);
            messageContent.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));

            final ImageView closeChat = view.findViewById(R.id.closechat);
            alertDialogBuilder.setView(view);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();


            // Not cancelable, so back or an outside tap leaves it open; only the close icon or a
            // send with text dismisses it.
            alertDialog.setCancelable(false);

            closeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            send_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {
                            // Only an exactly empty string is refused; whitespace-only text is
                            // still sent.
                            if (messageContent.getText().toString().equals("")) {
                                Toast.makeText(v1.getContext(), R.string.enter_message, Toast.LENGTH_SHORT).show();
                            } else {
                                // The dialog closes as soon as the request is handed off, before
                                // the server answers; the outcome arrives later as a toast.
                                callMessageApi(chatStatus.get(position), v1);
                                if (alertDialog != null && alertDialog.isShowing()) {
                                    alertDialog.dismiss();
                                }
                            }
                        }

            });
        }
        else {
            final View view = inflater.inflate(R.layout.popup_mobile, null);
            Button send_button = view.findViewById(R.id.send_button);
            EditText edittext = view.findViewById(R.id.pop);
            // Scroller, vertical scroll bar and ScrollingMovementMethod together let a long reply
            // scroll inside the phone text box.
            edittext.setScroller(new Scroller(mContext));
            edittext.setVerticalScrollBarEnabled(true);
            edittext.setMovementMethod(new ScrollingMovementMethod());
            messageContent = view.findViewById(R.id.pop);
            messageContent.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
            final ImageView closeChat = view.findViewById(R.id.closechat);
            alertDialogBuilder.setView(view);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            // Transparent window background so the popup_mobile layout's own shape shows instead
            // of the default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.show();

            Rect displayRectangle = new Rect();
            Window window = alertDialog.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

            // Width is set after show() because the visible frame is measured from the shown
            // window; a frame 1080 px wide gives (int)(1080 * 0.8) = 864 px, with the height left
            // as it is.
            alertDialog.getWindow().setLayout((int) (displayRectangle.width()* 0.8f), alertDialog.getWindow().getAttributes().height);
            alertDialog.setCancelable(false);

            closeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            });

            send_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v1) {

                    if (messageContent.getText().toString().equals("")) {
                        Toast.makeText(v1.getContext(), R.string.enter_message, Toast.LENGTH_SHORT).show();
                    } else {
                        callMessageApi(chatStatus.get(position), v1);
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                }
            });
        }


    }

    /**
     * Builds the POST body from the row's req_id, the text in messageContent and the stored user
     * id, then sends it to the add-request-message endpoint. Success broadcasts action "refresh"
     * with an empty "refreshapi" extra through LocalBroadcastManager and toasts message_sent;
     * failure toasts whatever message the provider hands back.
     */
    void callMessageApi(RequestChatDataProvider request_data, final View v1) {
        Map<String, String> map = new HashMap<>();
        map.put("req_id",request_data.getReq_id() );
        map.put("reply_text", messageContent.getText().toString() );
        map.put("user_id",localStorage.getId() );

        // A fresh provider per send; sendMessageApi never fills its list, so the list passed to
        // onSuccessFinished is empty and unused here.
        new RequestChatDataProvider().sendMessageApi(Request.Method.POST,Constants.BASE_URL + Constants.ADD_REQUEST_MESSAGE,map,mContext,new RequestChatDataProvider.ChatCallbackInterface() {
            @Override
            public void onSuccessFinished(List<RequestChatDataProvider> request_data) {
                Intent intent=new Intent("refresh");
                intent.putExtra("refreshapi","");
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                Toast.makeText(v1.getContext(), R.string.message_sent, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onErrorFinished(String Message) {
                Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {

return chatStatus.size();
}


/**
 * Inner class so it can reach mContext for fonts and assign the adapter's localStorage; the views
 * and fonts are looked up once per created holder.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

 TextView chat,chat_date;
 Button reply_button;
 RelativeLayout relativeLayout;
 ImageView closeChat;

    public ViewHolder(View v) {
 super(v);
 chat_date=v.findViewById(R.id.chat_date);
 chat=v.findViewById(R.id.chat);
 reply_button=v.findViewById(R.id.reply_button);
 relativeLayout=v.findViewById(R.id.chat_layout);
 closeChat=v.findViewById(R.id.closechat);
 chat.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
 chat_date.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
 reply_button.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
 localStorage = new LocalStorage(mContext);
}
}
}
