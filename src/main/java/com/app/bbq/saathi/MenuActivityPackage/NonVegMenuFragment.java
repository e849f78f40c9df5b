/*
 * Non-veg tab of the menu screen: it requests today's menu for the stored location, keeps only
 * items whose type is "2" and lists them, or shows a placeholder when none match. A modal loading
 * dialog is shown before the request and dismissed in both the success and error callbacks. The
 * veg tab sends the same request with its own filter, so each tab fetches the full menu
 * separately.
 */
package com.app.bbq.saathi.MenuActivityPackage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.app.bbq.saathi.utilityPackage.LocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NonVegMenuFragment extends Fragment {
    TextView placeholder;
    RecyclerView recyclerView;
    LocalStorage localStorage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_non_veg_menu, container, false);

        placeholder = rootview.findViewById(R.id.nonveg_menu_placeholder);
        recyclerView = rootview.findViewById(R.id.non_veg_recyclerview);
        localStorage = new LocalStorage(getContext());

        // Not cancelable, so the user can't dismiss it while the request runs; it closes only from
        // a callback.
        final ProgressDialog dialog = new ProgressDialog(getContext());
        dialog.setMessage(getString(R.string.loading));
        dialog.setCancelable(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        //apply hmenu api
        String url = Constants.BASE_URL + Constants.GET_TODAY_MENU + localStorage.getLocationCode();
        // No headers are sent; the location code travels in the URL itself.
        Map<String, String> headerParams = new HashMap<>();
        dialog.show();

        // A new provider per request matters because the provider appends parsed items to its own
        // list.
        VegMenuDataProvider menuDataProvider = new VegMenuDataProvider();
        menuDataProvider.avaliableVegMenu(Request.Method.GET, url, headerParams, getContext(),new VegMenuDataProvider.VegMenuCallBackInterface() {
            @Override
            public void onSuccessFinished(List<VegMenuDataProvider> vegMenuDataProviders) {

                if(dialog != null) {
                    if(dialog.isShowing())
                        dialog.dismiss();
                }
                List<VegMenuDataProvider> vegMenuFilterList = new ArrayList<>();
                // The placeholder is shown when the response has no items of this tab's type.
                if (vegMenuDataProviders.size() == 0) {
                    recyclerView.setVisibility(View.GONE);
                    placeholder.setVisibility(View.VISIBLE);

                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    placeholder.setVisibility(View.GONE);
                    for (int i = 0; i < vegMenuDataProviders.size(); i++) {
                        VegMenuDataProvider menuItem = vegMenuDataProviders.get(i);

                        // Type codes are compared as text: "2" marks a non-veg item here, and "1"
                        // marks a veg item in the other tab. Each match builds a new adapter over
                        // the growing list, so the adapter left on the view is the one from the
                        // last match. For example, types 1, 2, 2 add two items and set the adapter
                        // twice, the second time with both items in the list.
                        if (menuItem.getType().equalsIgnoreCase("2")) {
                            vegMenuFilterList.add(menuItem);
                            MenuItemAdapter menuItemAdapter = new MenuItemAdapter(getContext(), vegMenuFilterList);
                            recyclerView.setAdapter(menuItemAdapter);
                            Log.d("muttonn",String.valueOf(menuItemAdapter));

                        }
                    }
                    // Reached when the response had items but none of type "2", for example types
                    // 1, 1; the list is hidden again and the placeholder shown.
                    if (vegMenuFilterList.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        placeholder.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onErrorFinished(String msgError) {

                // msgError is the server message, the network error text or the parsing error
                // text. A fragment no longer attached (the screen was left) has no context to show it.
                if (getContext() != null)
                    Toast.makeText(getContext(), msgError, Toast.LENGTH_LONG).show();
                if(dialog != null) {
                    if(dialog.isShowing())
                        dialog.dismiss();
                }
            }
        });

        return rootview;
    }

}
