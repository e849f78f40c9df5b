/*
 * Binds a list of request-history items to RecyclerView rows, choosing a tablet or phone row
 * layout. For each row it formats the creation time, shows the request number, and picks the
 * English or Hindi title from the stored language setting. It shows the audio notice, the comment
 * or nothing, and maps the status code to a label and color. Tapping a row opens
 * RequestChatActivity with that item. The ViewHolder sets fonts and creates the LocalStorage that
 * onBindViewHolder reads, so a holder must be created before any bind.
 */
package com.app.bbq.saathi.RequestActivityPackage;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.ViewHolder> {


    Context mContext;
    private List<RequestHistoryDataProvider> requestStatus;
    /**
     * Assigned only in the ViewHolder constructor; onBindViewHolder relies on RecyclerView
     * creating a holder before binding it.
     */
    LocalStorage localStorage;

    public RequestAdapter(Context context, List<RequestHistoryDataProvider> Mystatus) {
        this.mContext = context;
        this.requestStatus = Mystatus;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Tablets use request_history_item and smaller screens use request_history_item_mobile;
        // both must supply the same view ids that ViewHolder looks up.
        if (isTablet(mContext)) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_history_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.request_history_item_mobile, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * Masks screenLayout down to its size bits, so LARGE and XLARGE screens count as tablets and
     * SMALL and NORMAL do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    @Override
    public void onBindViewHolder(@NonNull RequestAdapter.ViewHolder holder, final int position) {
        // If created_at does not match yyyy-MM-dd HH:mm:ss, parseDateToddMMyyyy returns null, and
        // null is set on the date view.
        String toParse = requestStatus.get(position).created_at;
        String creatingDate = parseDateToddMMyyyy(toParse);
        holder.createdDate.setText(creatingDate);
        String getReq_no = requestStatus.get(position).getReq_number();
        // trim() throws NullPointerException if the request number is null; the same holds for
        // both title branches below.
        getReq_no = getReq_no.trim();
        holder.requestNumber.setText(mContext.getString(R.string.request)+getReq_no);
        // Language value "1" shows the name; any other stored value, unknown ones included, shows
        // the Hindi title.
        if(localStorage.getSelectedLanguage().equalsIgnoreCase("1")) {
            String title = requestStatus.get(position).getName();
            title = title.trim();
            holder.requestType.setText(title);
        }else {
            String title = requestStatus.get(position).getHindi_title();
            title = title.trim();
            holder.requestType.setText(title);
        }

        // Unread requests are highlighted in grey
        if(requestStatus.get(position).is_app_read.equalsIgnoreCase("0")) {
            holder.relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.light_grey_color));
        } else {
            holder.relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        }

        // An audio file name takes priority over the comment. Both null and the literal text
        // "null" count as absent, and a row with neither has its comment view hidden.
        if (requestStatus.get(position).audio_file_name != null && !requestStatus.get(position).audio_file_name.equalsIgnoreCase("null")) {

            holder.comment.setVisibility(View.VISIBLE);
            holder.comment.setText(R.string.audio_send);

        } else if (requestStatus.get(position).getComment() ==null  || requestStatus.get(position).getComment().equalsIgnoreCase("null")) {

            holder.comment.setVisibility(View.GONE);

        } else {

            String getComment = requestStatus.get(position).getComment();
            getComment = getComment.trim();
            holder.comment.setText(getComment);
            holder.comment.setVisibility(View.VISIBLE);


        }

        holder.request_status.setText(requestStatus.get(position).getStatus());

        // "0" maps to pending and "1" to accepted; every other status value, unknown codes
        // included, is shown as reopened in purple.
        if ((requestStatus.get(position).getStatus().equals("0"))) {
            holder.request_status.setText(R.string.pending);
            holder.request_status.setTextColor(mContext.getResources().getColor(R.color.selected_color));
        } else if ((requestStatus.get(position).getStatus().equals("1"))) {
            holder.request_status.setText(R.string.accepted);
            holder.request_status.setTextColor(Color.parseColor("#12ae05"));
        } else {
            holder.request_status.setText(R.string.reopened);
            holder.request_status.setTextColor(Color.parseColor("#9400D3"));
        }


        // The listener captures the position from bind time and passes the whole item as the
        // "request" extra. RequestChatActivity reads it back with getSerializableExtra, so the
        // item must stay Serializable.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequestChatActivity.class);
                intent.putExtra("request", requestStatus.get(position));
                v.getContext().startActivity(intent);
                Log.d("pagal ", requestStatus.get(position).getReq_number() + "Date"  +requestStatus.get(position).created_at);
            }
        });
    }

    /**
     * Parses the server time with the input pattern and reformats it as the full month name, a
     * two-digit day, the year, and the 12-hour time with an AM/PM marker. Both formats use the
     * default locale and time zone. On ParseException it logs the stack trace and returns null; a
     * null argument is not handled.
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
    public int getItemCount() {
        return requestStatus.size();
    }

    /**
     * An inner class so it can reach mContext and the adapter's localStorage field.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView createdDate;
        private TextView requestNumber;
        private TextView comment;
        private TextView request_status;
        private TextView requestType;
        private RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            createdDate = itemView.findViewById(R.id.date);
            requestNumber = itemView.findViewById(R.id.request_no);
            comment = itemView.findViewById(R.id.description);
            request_status = itemView.findViewById(R.id.request_status);
            requestType = itemView.findViewById(R.id.reuest_type);
            relativeLayout = itemView.findViewById(R.id.card_view_item);
            // Each row is drawn at 90% opacity.
            relativeLayout.setAlpha(.90f);
            createdDate.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
            request_status.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
            requestNumber.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
            comment.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
            requestType.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
            // Each new holder replaces the adapter's shared LocalStorage with a fresh instance on
            // the same context.
            localStorage = new LocalStorage(mContext);
        }

        @Override
        public void onClick(View v) {

        }

    }
}
