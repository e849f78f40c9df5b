/*
 * Turns GSI sections into RecyclerView rows. Each GsiDataProvider in the list is one section: its
 * header shows the header title and its rows come from getAllItemsInSection. The adapter reports
 * how many sections there are and how many rows each holds, creates header or row holders on
 * request, and binds them by section index and position within that section. Layouts switch
 * between tablet and phone versions by screen size. Row fonts and the colors of the dtd and mtd
 * values depend on each row's data.
 */
package com.app.bbq.saathi.GsiActivityPackage;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.FontProvider;

import java.util.List;

public class GsiAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder> {

    /**
     * Sections as passed in by the activity, stored as the same list reference. Every count and
     * index lookup reads from it.
     */
    private List<GsiDataProvider> gsiStatus;
    Context mContext;

    public GsiAdapter(Context context, List<GsiDataProvider> list) {
        mContext = context;
        this.gsiStatus = list;
    }

    @Override
    public int getSectionCount() {
        // One section per provider, so an empty list produces no headers and no rows.
        return gsiStatus.size();
    }

    @Override
    public int getItemCount(int section) {
        // A section's row count is the size of its sub-list.
        return gsiStatus.get(section).getAllItemsInSection().size();
    }

    /**
     * Masks screenLayout down to its size bits and compares them with LARGE, so large and xlarge
     * screens count as tablets and small and normal screens do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, final int section) {
        // The font is set on every bind and the text comes from the section's headerTitle.
        final String sectionHeaderTitle = gsiStatus.get(section).getHeaderTitle();
        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
        sectionViewHolder.sectionTitle.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
        sectionViewHolder.sectionTitle.setText(sectionHeaderTitle);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int section, int relativePosition, int absolutePosition) {
        // section selects the provider and relativePosition selects the row inside it, so
        // absolutePosition is not used.
        final List<GsiDataProvider> itemsInSection = gsiStatus.get(section).getAllItemsInSection();
        String excellent = itemsInSection.get(relativePosition).getExcellent();
        String good = itemsInSection.get(relativePosition).getGood();
        String average = itemsInSection.get(relativePosition).getAverage();
        String poor = itemsInSection.get(relativePosition).getPoor();
        String dtd = itemsInSection.get(relativePosition).getDtd();
        String mtd = itemsInSection.get(relativePosition).getMtd();
        String subCategory = itemsInSection.get(relativePosition).getSubCategory();
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A row whose sub-category is Total, in any letter case, gets the medium font; other rows
        // get the light font. Holders are reused, so both branches must set the typeface.
        if(itemsInSection.get(relativePosition).getSubCategory().equalsIgnoreCase("Total")){
            viewHolder.category.setTypeface(FontProvider.getInstance().setRobotoMedium(mContext));
        } else {
            viewHolder.category.setTypeface(FontProvider.getInstance().setRobotoLight(mContext));
        }

        viewHolder.category.setText(subCategory);

        viewHolder.excellent.setText(excellent);
        viewHolder.good.setText(good);
        viewHolder.average.setText(average);
        viewHolder.poor.setText(poor);
        viewHolder.dtd.setText(dtd);
        viewHolder.mtd.setText(mtd);

        // dtd and mtd are parsed as floats and compared with 88.5. For example, 88.5 or 92 takes
        // the first color and 88.4 takes the second. Both branches set a color because recycled
        // views keep the old one. A value that is not a number, such as an empty string, makes
        // Float.valueOf throw NumberFormatException.
        if(Float.valueOf(dtd)>=88.5){
            viewHolder.dtd.setTextColor(Color.parseColor("#12ae05"));
        } else {
            viewHolder.dtd.setTextColor(Color.parseColor("#f34513"));
        }

        if(Float.valueOf(mtd)>=88.5){
            viewHolder.mtd.setTextColor(Color.parseColor("#12ae05"));
        } else {
            viewHolder.mtd.setTextColor(Color.parseColor("#f34513"));
        }
    }

    /**
     * isHeader decides between a section-header holder and a row holder, and each then inflates
     * its tablet or phone layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, boolean isHeader) {
        /// HEADER VIEWTYPE
        if (isHeader) {
            View view = null;
            if(isTablet(mContext)){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_section_mobile, parent, false);
            }
            return new SectionViewHolder(view);
        }
        /// ITEM VIEWTYPE
        else {
            View view = null;
            if(isTablet(mContext)){
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gsi_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gsi_item_mobile, parent, false);
            }
            return new ViewHolder(view);
        }
    }

    /**
     * An inner class, so the constructor can read the adapter's mContext. It applies the bold font
     * once when the view is created, not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView category;
        TextView excellent;
        TextView good;
        TextView average;
        TextView poor;
        TextView dtd;
        TextView mtd;

        public ViewHolder(View itemView) {
            super(itemView);

            category = itemView.findViewById(R.id.cat_text);
            excellent = itemView.findViewById(R.id.gsi_excellent);
            good = itemView.findViewById(R.id.gsi_good);
            average = itemView.findViewById(R.id.gsi_average);
            poor = itemView.findViewById(R.id.gsi_poor);
            dtd = itemView.findViewById(R.id.gsi_dtd);
            mtd = itemView.findViewById(R.id.gsi_mtd);

            excellent.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));
            good.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));
            average.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));
            poor.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));
            dtd.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));
            mtd.setTypeface(FontProvider.getInstance().setRobotoBold(mContext));

        }
    }

    /**
     * Holds only the title view. Its font is set in onBindHeaderViewHolder, not here.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTitle;
        public SectionViewHolder(View itemView) {
            super(itemView);

            sectionTitle = itemView.findViewById(R.id.sectionTitle);
        }
    }

}
