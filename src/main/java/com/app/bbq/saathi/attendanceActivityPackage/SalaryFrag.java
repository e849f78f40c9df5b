/*
 * Loads salary slip data from the getSalarySlipById endpoint and shows it as a table. The table
 * has a column of row labels built by hand in component_holder, next to a horizontally scrolling
 * RecyclerView that gets one list of strings per salary entry. Control runs onViewCreated, then
 * initJsonBuilder, then callSalaryApi, and the success callback parses the response into
 * salaryComponentModel before createViews reads it. The view references and the gson instance are
 * shared state that the callback depends on, so both are set before the request is issued. When
 * the response holds no salary entries, the table container is hidden and a placeholder is shown
 * instead.
 */
package com.app.bbq.saathi.attendanceActivityPackage;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.app.bbq.saathi.ApiManager.APIManager;
import com.app.bbq.saathi.ApiManager.ApplicationController;
import com.app.bbq.saathi.R;
import com.app.bbq.saathi.utilityPackage.Constants;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class SalaryFrag extends Fragment {

    /**
     * Wraps the whole table so that it can be hidden as one unit when there is no data.
     */
    LinearLayout layout_holder;
    private Gson gson;
    private SalaryComponentModel salaryComponentModel;
    private RecyclerView component_recycler;
    private FrameLayout placeHolder;
    private LinearLayout component_holder;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.salary_fragment,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        component_holder= view.findViewById(R.id.component_holder);
        component_recycler=view.findViewById(R.id.component_recycler);
        layout_holder=view.findViewById(R.id.layout_holder);
        placeHolder=view.findViewById(R.id.placeholder);
        // Runs last so that every view reference is assigned before the request whose callback
        // writes into those views is started.
        initJsonBuilder();
    }

    private void initJsonBuilder() {
        // gson must exist before callSalaryApi runs, because onSuccessFinished parses the response
        // with it.
        gson = new GsonBuilder().create();
        callSalaryApi();
    }

    private void callSalaryApi(){
        // The request takes no parameters, so an empty map is sent with the GET.
        HashMap<String, String> hashMap = new HashMap<>();
        String URL = Constants.BASE_URL + "getSalarySlipById";

        APIManager.getInstance().callAPI(Request.Method.GET,URL, hashMap, getActivity(), new APIManager.APICallbackInterface() {
            @Override
            public void onSuccessFinished(String jsonResp) {
                Log.i("dataListSalary",jsonResp);
                // Parsing and view building share one try block. Any exception in createViews,
                // including one from a missing data or salData object in the response, is printed,
                // and the screen stays as it was inflated.
                try {
                    salaryComponentModel = gson.fromJson(jsonResp, SalaryComponentModel.class);
                    createViews();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorFinished(String e) {
                // Errors are only logged and no placeholder is shown, so the layout stays in its
                // inflated state.
                Log.d("error",e);
            }
        });
    }

    void createViews(){
        // An empty salData list selects the placeholder branch below.
        if(salaryComponentModel.data.salData.size()>0){
            ArrayList<ArrayList<String>> dataList=new ArrayList<>();
            for(int i=0;i<salaryComponentModel.data.salData.size();i++){

                SalaryComponentModel.SalaryData componentData=salaryComponentModel.data.salData.get(i);
                // Each entry becomes a flat list of 25 strings. The order of the adds fixes the
                // index at which the adapter finds each value, so reordering these lines shifts
                // every value after the change.
                ArrayList<String> datamodel=new ArrayList<>();
                datamodel.add(componentData.month);
                datamodel.add(componentData.rating);
                datamodel.add(componentData.sc_days);
                datamodel.add(componentData.sc_location);
                datamodel.add(componentData.dp);
                datamodel.add(componentData.gross);
                datamodel.add(componentData.net);
                datamodel.add(componentData.sc);
                datamodel.add(componentData.fsc);
                datamodel.add(componentData.nh_pay);
                datamodel.add(componentData.variable_pay);
                datamodel.add(componentData.other_arrear);
                datamodel.add(componentData.net_fixed_gross);
                datamodel.add(componentData.food_deduction);
                datamodel.add(componentData.salary_advance);
                datamodel.add(componentData.loan);
                datamodel.add(componentData.mobile);
                datamodel.add(componentData.other_deduction);
                datamodel.add(componentData.pf);
                datamodel.add(componentData.esic);
                datamodel.add(componentData.lwf);
                datamodel.add(componentData.pt);
                datamodel.add(componentData.income_tax);
                datamodel.add(componentData.total_deduction);
                datamodel.add(componentData.net_salary);
                dataList.add(datamodel);
            }
            // compList holds the row labels, and each label becomes one TextView stacked in
            // component_holder.
            ArrayList<String> compList = salaryComponentModel.data.comp;
            for(int i=0;i<compList.size();i++){
                TextView txt=new TextView(ApplicationController.getInstance().appContext);
                // The height is 150 raw pixels, not dp, so the visible row height changes with
                // screen density.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150);
                txt.setPadding(25,25,25,25);
                txt.setGravity(Gravity.CENTER);
                txt.setText(compList.get(i).toUpperCase());
                txt.setLayoutParams(param);
                // Example with compList ["Month","Rating","Gross"]: index 0 "MONTH" gets 14sp
                // black text and no background. Index 1 "RATING" gets 12sp bold black text on
                // comp_color because its index is odd. Index 2 "GROSS" gets 12sp text on
                // white_color.
                if(i==0) {
                    txt.setTextSize(14);
                    txt.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_color));
                }
                else {
                    txt.setTextSize(12);
                    // The match ignores case and uses the original label, so "Net Salary" and "NET
                    // SALARY" both get bold black text.
                    if(compList.get(i).equalsIgnoreCase("rating") ||
                            compList.get(i).equalsIgnoreCase("net fixed gross") ||
                            compList.get(i).equalsIgnoreCase("total deduction") ||
                            compList.get(i).equalsIgnoreCase("net salary")
                    ){
                        txt.setTypeface(null, Typeface.BOLD);
                        txt.setTextColor(ContextCompat.getColor(requireContext(),R.color.black_color));
                    }
                    if(i%2!=0)
                        txt.setBackgroundColor(getResources().getColor(R.color.comp_color));
                    else
                        txt.setBackgroundColor(getResources().getColor(R.color.white_color));
                }
                component_holder.addView(txt);
            }
            // With horizontal orientation, the salary entries sit side by side to the right of the
            // label column.
            component_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            Log.i("dataListSalary",dataList.toString());
            ComponentRecyclerAdapter adapter = new ComponentRecyclerAdapter(getActivity(), dataList);
            component_recycler.setAdapter(adapter);
        }
        else {
            layout_holder.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        }
    }
}
