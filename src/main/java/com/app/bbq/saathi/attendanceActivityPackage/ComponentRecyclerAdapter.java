/*
 * Turns each inner list of dataList into one vertical column of TextViews. The cells are built in
 * code on every bind rather than inflated from a layout. The header cell at index 0 is larger,
 * bold and has no background of its own. Every later cell is 12sp, striped by index parity, and
 * bold when its index appears in BOLD_ROWS. The column count is the size of the outer list.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;

import java.util.ArrayList;

/**
 * Salary slip columns: one column per month, one cell per value, in the order SalaryFrag lists them
 * (month first). Cells are as tall as SalaryFrag's label rows, so each value sits beside its label.
 */
public class ComponentRecyclerAdapter extends RecyclerView.Adapter<ComponentRecyclerAdapter.ColumnViewHolder> {
    // rating, net fixed gross, total deduction, net salary: the rows SalaryFrag prints in bold
    private static final int[] BOLD_ROWS = {1, 12, 23, 24};
    /**
     * Passed straight to LayoutParams as a height, so it is in pixels, not dp, and does not scale
     * with screen density.
     */
    private static final int ROW_HEIGHT = 150;

    private final Context mContext;
    /**
     * The outer list holds one entry per column and each inner list the cell texts from top to
     * bottom. The constructor keeps the caller's list itself, so later changes show only after the
     * caller notifies the adapter.
     */
    private final ArrayList<ArrayList<String>> dataList;

    public ComponentRecyclerAdapter(Context mContext, ArrayList<ArrayList<String>> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ColumnViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        int width = parent.getResources().getDimensionPixelSize(R.dimen.attend_salary_column_width);
        column.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ColumnViewHolder(column);
    }

    @Override
    public void onBindViewHolder(@NonNull ColumnViewHolder holder, int position) {
        ArrayList<String> values = dataList.get(position);
        // Holders are recycled, so the cells of whatever column this holder showed last must go
        // first. Without this, a reused column would keep its old cells and stack the new ones
        // under them.
        holder.column.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            TextView txt = new TextView(mContext);
            txt.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT));
            txt.setPadding(25, 25, 25, 25);
            txt.setGravity(Gravity.CENTER);
            txt.setText(values.get(i));
            txt.setTextColor(ContextCompat.getColor(mContext, R.color.black_color));
            if (i == 0) {
                txt.setTextSize(14);
                txt.setTypeface(null, Typeface.BOLD);
            } else {
                txt.setTextSize(12);
                // A freshly made TextView starts with a normal typeface, so only matches need
                // setting. For example, i = 12 matches and is bold, while i = 13 matches nothing
                // and stays normal.
                for (int row : BOLD_ROWS) {
                    if (row == i) {
                        txt.setTypeface(null, Typeface.BOLD);
                    }
                }
                // Odd indexes get comp_color and even ones white: rows 1 and 3 are tinted, row 2
                // is white.
                txt.setBackgroundColor(ContextCompat.getColor(mContext, i % 2 != 0 ? R.color.comp_color : R.color.white_color));
            }
            holder.column.addView(txt);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout column;

        ColumnViewHolder(@NonNull LinearLayout column) {
            super(column);
            this.column = column;
        }
    }
}
