/*
 * Lets the user pick a store from a searchable list and saves it once it matches the logged-in
 * employee's location code. onCreate sets up the toolbar, the progress dialog and the input, then
 * calls callLocationApi, which shows the dialog, loads the stores and fills the
 * AutoCompleteTextView with "code  (name)" strings through CustomSearchAdapter. Picking a
 * suggestion records its index in selectedLocationIndex, which points into both the string list
 * and locationDataProviderArray because both are built in the same order. The submit button checks
 * that row against LoginActivity.employeeLocationCode, writes its six fields to LocalStorage and
 * opens HomePageActivity.
 */
package com.app.bbq.saathi.LocationActivityPackage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.app.bbq.saathi.LoginActivityPackage.LoginActivity;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.mainScreenActivityPackage.HomePageActivity;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.FontProvider;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationSelectionActivity extends AppCompatActivity {

    // Declaring views
    Button button;
    AutoCompleteTextView locationCode;
    ProgressDialog dialog;
    Toolbar locationtoolbar;
    LocalStorage localStorage;

    // Array List for location data
    List<LocationDataProvider> locationDataProviderArray = new ArrayList<>();
    /**
     * Holds 9999 until a suggestion is picked; the submit handler refuses to go on while it does.
     */
    int selectedLocationIndex = 9999;

    /**
     * The mask keeps only the size bits, so the check is true for the large and xlarge size
     * classes; a normal phone screen compares below SCREENLAYOUT_SIZE_LARGE.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Hides the keyboard using the window token of whichever view currently has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    // when Activity called initially
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_selection_mobile);

        // For initializing Toolbar
        locationtoolbar = findViewById(R.id.locationtoolbar);
        TextView toolbarTextView = locationtoolbar.findViewById(R.id.toolbar_title);
        // INVISIBLE keeps the button's space in the toolbar, so the title does not shift.
        locationtoolbar.findViewById(R.id.back_button).setVisibility(View.INVISIBLE);
        toolbarTextView.setText("Set Location");
        setSupportActionBar(locationtoolbar);

        // For initializing button
        button = findViewById(R.id.submit_location);

        // For Progress Dialog initialization
        dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.fetching_location));
        // The user cannot dismiss the dialog while the list loads; only the two API callbacks
        // dismiss it.
        dialog.setCancelable(false);

        //for Auto Text view setting
        locationCode = findViewById(R.id.locationcode);
        locationCode.setTypeface(FontProvider.getInstance().setRobotoRegular(getApplicationContext()));

        locationCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For an IME action the event is null, so both the Enter key and the Done action
                // are caught; returning false leaves the default handling in place.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    hideSoftKeyboard(LocationSelectionActivity.this);
                }
                return false;
            }
        });

        // initialize Local Storage
        localStorage = new LocalStorage(this);

        // hit Location  API
        callLocationApi();

        // Perform the action on click
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(locationCode.getWindowToken(), 0);
                // The 9999 value means no suggestion has been picked, even if text was typed by
                // hand.
                if (selectedLocationIndex==9999)
                    Toast.makeText(LocationSelectionActivity.this, R.string.envalid_location, Toast.LENGTH_SHORT).show();
                else if(!LoginActivity.employeeLocationCode.equals(locationDataProviderArray.get(selectedLocationIndex).getLocationCode().trim())){
                    // The trimmed store code has to equal the employee's code exactly, including
                    // case.
                    Toast.makeText(LocationSelectionActivity.this, R.string.location_code_not_matched, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d("index", String.valueOf(selectedLocationIndex));
                    // Each value is trimmed again before it is stored, on top of the trimming done
                    // while parsing.
                    localStorage.setCluster(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getCluster().trim());
                    localStorage.setLocation(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getLocation().trim());
                    localStorage.setLocationCode(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getLocationCode().trim());
                    localStorage.setPosStoreCode(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getPosStoreCode().trim());
                    localStorage.setRegion(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getRegion().trim());
                    localStorage.setRollCd(getApplicationContext(), locationDataProviderArray.get(selectedLocationIndex).getRollCd().trim());
                    // finish after startActivity removes this screen, so Back from the home page
                    // does not come back here.
                    Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);
                    startActivity(intent);
                    finish();
                    Log.d("locationvalue", locationDataProviderArray.get(selectedLocationIndex).getLocationCode());
                    finish();
                }
            }
        });
    }

    // call API
    void callLocationApi(){
        dialog.show();
        Map<String, String> params = new HashMap<>();
        // The store list request sends a fixed company code as its only parameter.
        params.put("CompanyCode", "02");
        LocationDataProvider locationDataProvider = new LocationDataProvider();
        locationDataProvider.locationCode(Request.Method.POST, Constants.BBQ_BASE_URL + Constants.STORE_LIST, params, this, new LocationDataProvider.LocationCallbackInterface() {

            @Override
            public void onSuccessFinished(List<LocationDataProvider> data) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                // Rows stay in API order, the same order used to build the strings below, which
                // keeps the indices aligned.
                locationDataProviderArray = data;
                final ArrayList<String> location = new ArrayList<>();

                for(int i = 0;  i < data.size(); i++){
                    LocationDataProvider item = data.get(i);
                    // Two spaces and a "(" split the code from the name; the adapter matches the
                    // typed text as a prefix of the whole string or anywhere after the first "(".
                    // For "A12  (Central)", typing "a1" matches by prefix and "ent" matches
                    // through the name.
                    location.add(item.getLocationCode()+"  ("+item.getLocation()+")");
                }

                // The adapter keeps its own unfiltered copy of these strings to search in.
                CustomSearchAdapter customAdapter = new CustomSearchAdapter(LocationSelectionActivity.this, android.R.layout.simple_list_item_1, location);
                customAdapter.notifyDataSetChanged();

                locationCode.setAdapter(customAdapter);

                locationCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position counts within the filtered suggestions, so it is mapped back to
                        // the full list by text. If only "A12  (Central)" is shown, position is 0
                        // even though indexOf may give 7.
                        String selection = (String) parent.getItemAtPosition(position);
                        Log.d("location",position+"<----Lonh--->"+location.indexOf(selection));
                        // indexOf returns the first match, so two identical strings both resolve
                        // to the earlier row.
                        if(location.contains(selection)){
                            selectedLocationIndex = location.indexOf(selection);
                        }
                    }
                });
            }

            @Override
            public void onErrorFinished(String message) {
                // On failure the suggestion list is never set and the index stays at 9999, so
                // submit shows the invalid-location message.
                Toast.makeText(LocationSelectionActivity.this, message, Toast.LENGTH_LONG).show();
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
