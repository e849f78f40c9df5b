/*
 * Binds a list of DIYDataProvider items to grid cells, inflating a tablet or phone row depending
 * on screen size. Each cell shows the item's title and an overlay icon chosen by its type string.
 * Tapping the icon opens WebViewDoc with the item's rating, reviews and title as the "type", "url"
 * and "diyTitle" extras. The list is kept by reference, so the caller must notify the adapter
 * after changing it.
 */
package com.app.bbq.saathi.DIY;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;

import java.util.List;

public class DIYAdapter extends RecyclerView.Adapter<DIYAdapter.ViewHolder> {
    private Context mContext;
    List<DIYDataProvider> zomatoDataProviders;

    public DIYAdapter(Context mContext, List<DIYDataProvider> diyDataProviderList) {
        this.mContext = mContext;
        this.zomatoDataProviders = diyDataProviderList;
    }

    /**
     * Masks the size bits of screenLayout and compares them with LARGE: large and xlarge screens
     * count as tablets, small and normal do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (isTablet(mContext)) {
            // Code for Tab portion
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zomato_rating_row, parent, false);
        } else {
            // Code for Mobile portion
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.zomato_rating_row_mobile, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        zomatoDataProviders.get(position).getReviews();
        if (zomatoDataProviders.get(position).getRating().equalsIgnoreCase("3")) {


        } else if (zomatoDataProviders.get(position).getRating().equalsIgnoreCase("1")) {

        } else if (zomatoDataProviders.get(position).getRating().equalsIgnoreCase("2")) {

        } else {

        }
        holder.diyTitleTextview.setText(zomatoDataProviders.get(position).title);
        // "1" shows the video icon, "2" the image icon and "3" the doc icon; any other type leaves
        // the background untouched.
        if (zomatoDataProviders.get(position).type.equalsIgnoreCase("1")){
            holder.overlayImageView.setBackgroundResource(R.drawable.video);
        }else if (zomatoDataProviders.get(position).type.equalsIgnoreCase("2")){
            holder.overlayImageView.setBackgroundResource(R.drawable.image);
        }else if (zomatoDataProviders.get(position).type.equalsIgnoreCase("3")){
            holder.overlayImageView.setBackgroundResource(R.drawable.doc);
        }

        // position is captured at bind time and the item is read from the list on tap.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context can be a non-Activity one, such as
        // the application context DIYActivity passes.
        holder.overlayImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WebViewDoc.class);
                // For DIY items, getRating holds the item type and getReviews the asset URL, as
                // filled in by DIYDataProvider.diyApiCall.
                intent.putExtra("type",zomatoDataProviders.get(position).getRating());
                intent.putExtra("url",zomatoDataProviders.get(position).getReviews());
                intent.putExtra("diyTitle",zomatoDataProviders.get(position).getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return zomatoDataProviders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout overlayLayout;
        ImageView overlayImageView;
        TextView diyTitleTextview;
        private TextView review;
        private TextView comment;
        private RatingBar ratingBar;
        LinearLayout layout_linear;
        WebView webview;

        /**
         * Only the overlay icon, title and layout_linear are looked up; both row layouts need
         * overlay_imageview and diy_title_text_view for binding to work.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            overlayImageView = itemView.findViewById(R.id.overlay_imageview);
            diyTitleTextview = itemView.findViewById(R.id.diy_title_text_view);
            layout_linear=itemView.findViewById(R.id.layout_linear);

        }
    }
}
