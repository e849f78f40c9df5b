/*
 * Tests of MenuListActivity's veg and non-veg tabs against the stub server. The store passed to
 * userAt decides the menu: PUN01 has three veg and two non-veg items, and BLR01 has none, so both
 * tabs show placeholders. The last test adds and removes fresh tab fragments whose requests fail,
 * and checks they add no toast beyond the two open tabs' errors.
 */
package com.app.bbq.saathi.food;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.bbq.saathi.MenuActivityPackage.MenuListActivity;
import com.app.bbq.saathi.MenuActivityPackage.NonVegMenuFragment;
import com.app.bbq.saathi.MenuActivityPackage.VegMenuFragment;
import com.app.bbq.saathi.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MenuListTest extends FoodTestSupport {

    @Test
    public void theMenuListsVegAndNonVegItemsOnTheirTabs() throws Exception {
        userAt("PUN01", "POS-PUN-01");
        MenuListActivity menu = Robolectric.buildActivity(MenuListActivity.class).setup().get();
        RecyclerView veg = menu.findViewById(R.id.veg_recyclerview);
        // A holder at position 2 means all three veg rows are bound, which names needs for every
        // position.
        waitUntil("the veg items", () -> veg.getAdapter() != null && veg.findViewHolderForAdapterPosition(2) != null);
        assertEquals(List.of("Paneer Tikka", "Veg Biryani", "Dal Makhani"), names(veg));

        ((ViewPager) menu.findViewById(R.id.view_pager)).setCurrentItem(1);
        // The non-veg list is looked up after the page change and may not exist until its page is
        // created, hence the null check in the wait.
        RecyclerView nonVeg = menu.findViewById(R.id.non_veg_recyclerview);
        waitUntil("the non-veg items", () -> nonVeg != null && nonVeg.getAdapter() != null
                && nonVeg.findViewHolderForAdapterPosition(1) != null);
        assertEquals(List.of("Chicken Tikka", "Fish Curry"), names(nonVeg));
    }

    @Test
    public void anEmptyMenuShowsThePlaceholderOnBothTabs() throws Exception {
        userAt("BLR01", "POS-BLR-01");
        MenuListActivity menu = Robolectric.buildActivity(MenuListActivity.class).setup().get();
        waitUntil("both placeholders", () -> menu.findViewById(R.id.veg_menu_placeholder).getVisibility() == View.VISIBLE
                && menu.findViewById(R.id.nonveg_menu_placeholder) != null
                && menu.findViewById(R.id.nonveg_menu_placeholder).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, menu.findViewById(R.id.veg_recyclerview).getVisibility());
    }

    /** A tab closed before its request fails shows no error (it has no screen for it any more), and does not crash. */
    @Test
    public void aTabClosedBeforeItsRequestFailsShowsNothing() throws Exception {
        userAt("PUN|01", "POS-PUN-01"); // a store code the server can't read: it answers 400
        FragmentManager fm = Robolectric.buildActivity(MenuListActivity.class).setup().get().getSupportFragmentManager();
        // The two toasts come from the activity's own tabs failing.
        waitUntil("the open tabs' errors", () -> ShadowToast.shownToastCount() == 2);
        for (Fragment tab : new Fragment[]{new VegMenuFragment(), new NonVegMenuFragment()}) {
            // commitNow adds and then removes each tab at once, so the tab is gone while its
            // request is still pending.
            fm.beginTransaction().add(tab, null).commitNow();
            fm.beginTransaction().remove(tab).commitNow();
        }
        List<Dialog> loading = ShadowDialog.getShownDialogs();
        // Dialogs 2 and 3 are taken as the added tabs' loading dialogs, after the open tabs'
        // dialogs at 0 and 1.
        waitUntil("both requests to fail", () -> !loading.get(2).isShowing() && !loading.get(3).isShowing());
        // The count stays at the two toasts from before, so the removed tabs showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Throws if a position has no bound holder, so callers must wait until the last row is
            // laid out.
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.menu_item_name)).getText().toString());
        }
        return names;
    }
}
