/*
 * Binds each VegMenuDataProvider in the given list to one inflated menu_item_row, putting
 * getMenuName into its menu_item_name text view.
 */
package com.app.bbq.saathi.MenuActivityPackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.FontProvider;

import java.util.List;

/**
 * Lists today's menu items of one tab, one row per item showing its name.
 */
public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.ViewHolder> {

    Context mContext;
    /**
     * Kept as passed, not copied, so the row count follows this list; changes show only once the
     * adapter is notified.
     */
    private List<VegMenuDataProvider> menuItems;

    public MenuItemAdapter(Context context, List<VegMenuDataProvider> menuItems) {
        mContext = context;
        this.menuItems = menuItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.menuName.setText(menuItems.get(position).getMenuName());
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView menuName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            menuName = itemView.findViewById(R.id.menu_item_name);
            // The typeface is set once per created holder rather than at each bind; it reads the
            // outer adapter's mContext, which is why ViewHolder is an inner class and not a static
            // one.
            menuName.setTypeface(FontProvider.getInstance().setRobotoRegular(mContext));
        }
    }
}
