/*
 * Robolectric tests of three store screens that load their content from the test server: the DIY
 * item grid, the GSI figures table and the location picker. Each test first calls userAt with a
 * location code and a POS store code, then builds the activity. It then polls with waitUntil until
 * the asynchronous answer has filled the views, and only then asserts. Row reads child views from
 * a RecyclerView holder that is already laid out. pick drives the auto-complete's item listener
 * the same way its drop-down would.
 */
package com.app.bbq.saathi.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bbq.saathi.DIY.DIYActivity;
import com.app.bbq.saathi.DIY.WebViewDoc;
import com.app.bbq.saathi.GsiActivityPackage.GsiActivity;
import com.app.bbq.saathi.LocationActivityPackage.LocationSelectionActivity;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StoreScreensTest extends FoodTestSupport {

    @Test
    public void diyShowsTheStoreItemsAndATapOpensTheDocument() throws Exception {
        userAt("PUN01", "POS-PUN-01");
        DIYActivity diy = Robolectric.buildActivity(DIYActivity.class).setup().get();
        RecyclerView grid = diy.findViewById(R.id.zomato_recycler_view);
        // The wait checks that position 3 has a view holder, not only that an adapter exists. The
        // grid binds rows only after the answer arrives, and without a bound holder the Row built
        // below would have nothing to read.
        waitUntil("the DIY items", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(3) != null);
        assertEquals(4, grid.getAdapter().getItemCount());
        Row last = new Row(grid, 3);
        assertEquals("Pune store opening checklist", ((TextView) last.find(R.id.diy_title_text_view)).getText().toString());
        // Tapping the overlay of the last item starts the document viewer. getNextStartedActivity
        // takes that intent off the application's queue of started activities.
        last.find(R.id.overlay_imageview).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewDoc.class.getName(), open.getComponent().getClassName());
        // These are the extras the viewer reads: the type as a string ("3" for this item), a URL
        // ending in the item's static page, and the item's title.
        assertEquals("3", open.getStringExtra("type"));
        assertTrue(open.getStringExtra("url").endsWith("static/pune-opening.html"));
        assertEquals("Pune store opening checklist", open.getStringExtra("diyTitle"));
    }

    @Test
    public void gsiShowsEachCategoryWithItsRowsInGreenOrRed() throws Exception {
        userAt("PUN01", "POS-PUN-01");
        GsiActivity gsi = Robolectric.buildActivity(GsiActivity.class).setup().get();
        RecyclerView rows = gsi.findViewById(R.id.gsi_recycler);
        // Position 4 is the last of the five rows, so its holder only exists once the whole table
        // is bound.
        waitUntil("the GSI rows", () -> rows.getAdapter() != null && rows.findViewHolderForAdapterPosition(4) != null);
        // Food header, Taste, Variety, Service header, Staff courtesy
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Food", ((TextView) new Row(rows, 0).find(R.id.sectionTitle)).getText().toString());
        Row taste = new Row(rows, 1);
        assertEquals("Taste", ((TextView) taste.find(R.id.cat_text)).getText().toString());
        assertEquals("120", ((TextView) taste.find(R.id.gsi_excellent)).getText().toString());
        // A green day-to-date figure (#12ae05) for Taste, and red (#f34513) for both of Variety's
        // figures, shows that each row's colour is chosen per value.
        assertEquals(Color.parseColor("#12ae05"), ((TextView) taste.find(R.id.gsi_dtd)).getCurrentTextColor());
        Row variety = new Row(rows, 2);
        assertEquals(Color.parseColor("#f34513"), ((TextView) variety.find(R.id.gsi_dtd)).getCurrentTextColor());
        assertEquals(Color.parseColor("#f34513"), ((TextView) variety.find(R.id.gsi_mtd)).getCurrentTextColor());
        assertEquals("Service", ((TextView) new Row(rows, 3).find(R.id.sectionTitle)).getText().toString());
    }

    @Test
    public void locationRefusesNoPickAndAnotherStoreThenStoresTheOwnStore() throws Exception {
        // Empty codes mean the picker starts with no store of its own. The employee's home store
        // is set instead in LoginActivity's static field, which the screen checks the pick
        // against.
        userAt("", "");
        LoginActivity.employeeLocationCode = "PUN01";
        LocationSelectionActivity screen = Robolectric.buildActivity(LocationSelectionActivity.class).setup().get();
        AutoCompleteTextView box = screen.findViewById(R.id.locationcode);
        waitUntil("the store list", () -> box.getAdapter() != null && box.getAdapter().getCount() == 3);
        // typing narrows the list; clearing the text below the threshold brings every store back
        box.setText("PU");
        waitUntil("the narrowed list", () -> box.getAdapter().getCount() < 3);
        box.setText("");
        waitUntil("the whole list", () -> box.getAdapter().getCount() == 3);

        // Submitting with nothing picked is refused with the invalid-location toast.
        screen.findViewById(R.id.submit_location).performClick();
        assertEquals(screen.getString(R.string.envalid_location), ShadowToast.getTextOfLatestToast());

        // Entries read as the code, two spaces, then the store name in brackets. A different store
        // from the employee's own is refused.
        pick(box, "BLR01  (Bengaluru Indiranagar)");
        screen.findViewById(R.id.submit_location).performClick();
        assertEquals(screen.getString(R.string.location_code_not_matched), ShadowToast.getTextOfLatestToast());

        // Picking the employee's own store saves its code, POS code and cluster, starts Home and
        // finishes this screen.
        pick(box, "PUN01  (Pune Viman Nagar)");
        screen.findViewById(R.id.submit_location).performClick();
        LocalStorage storage = new LocalStorage(screen);
        assertEquals("PUN01", storage.getLocationCode());
        assertEquals("POS-PUN-01", storage.getPosStoreCode());
        assertEquals("Pune", storage.getCluster());
        assertEquals(HomePageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** Chooses a line of the auto-complete list as its drop-down does: an item click on a list holding the box's adapter. */
    private static void pick(AutoCompleteTextView box, String line) {
        // The item listener needs an AdapterView, so this throwaway ListView holds the box's own
        // adapter. The same adapter gives the positions, and the listener receives a null view
        // with the position passed as the id.
        ListView list = new ListView(box.getContext());
        list.setAdapter(box.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (line.equals(list.getItemAtPosition(i))) {
                box.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        // The test fails here if the line is not among the offered entries, for example if the
        // filter had left the list narrowed.
        throw new AssertionError("not offered: " + line);
    }

    /** One row of a RecyclerView. */
    private static final class Row {
        final android.view.View row;

        /**
         * This throws a NullPointerException when the holder is not laid out yet, which is why
         * every caller waits for the holder first.
         */
        Row(RecyclerView list, int position) {
            row = list.findViewHolderForAdapterPosition(position).itemView;
        }

        android.view.View find(int id) {
            return row.findViewById(id);
        }
    }
}
