/*
 * Shows a searchable list of time strings in a bottom sheet and hands the tapped value back to the
 * screen that opened it. The list and a routing code arrive in the fragment arguments.
 * onCreateView builds the list view and wires the search box to filterData, which attaches a new
 * adapter over the matching items. sendata uses the routing code to pick a target fragment's
 * static instance, passes it the chosen string and closes the sheet. getChannelData posts a form
 * request and appends the returned "channels" entries to the filtered list.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilio.www.chrome_live_sales.Adapters.ToTime_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_AudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectToTimeBottomSheet extends BottomSheetDialogFragment {
    private  RecyclerView mRecyle;
    private ArrayList<String> list;
    private RecyclerView.Adapter adapter;
    /**
     * Static handle to the most recently built sheet, so other classes can reach it through
     * getInstances without holding a reference.
     */
    public  static  SelectToTimeBottomSheet instances;
    private TextView tvOk;
    SharedPreferences preferences;
    String userId,clientId;
    EditText etsearch;
    /**
     * Holds the current search result; it stays null until filterData first runs, and
     * getChannelData appends to it.
     */
    private ArrayList<String> filteredItems;
    String texts;

    /**
     * Routing code read from the "FromDS" argument; sendata compares it against fixed values to
     * choose the receiving fragment.
     */
    int fromDBDs;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selection,container,false);
        // Publishing the instance here means getInstances returns null until a sheet has built its
        // view, and each newer sheet replaces the previous one.
        instances = this;
        TextView tvSelectTxt = (TextView) v.findViewById(R.id.tvselectTxt);
         tvOk=(TextView)v.findViewById(R.id.tvOk);

        mRecyle=(RecyclerView)v.findViewById(R.id.recycle);

            list=new ArrayList<>();

       // Arguments must be set before the sheet is shown, because getArguments is used without a
       // null check. The list read from "totimeList" replaces the empty list created just above,
       // and "FromDS" falls back to 0, which matches no branch in sendata.
       Bundle bundle= this.getArguments();
         list=bundle.getStringArrayList("totimeList");
         fromDBDs=bundle.getInt("FromDS",0);

        // The adapter receives this sheet as well as the list, and it shows the unfiltered list
        // until the first search.
        adapter = new ToTime_RecylerViewAdapter(list,getActivity(),this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyle.setLayoutManager(mLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        // Reads the stored user id from the private "UserData" preferences, with "0" used when no
        // id was saved.
        preferences=getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
         userId=preferences.getString("id","0");
        etsearch=(EditText)v.findViewById(R.id.etSearch);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {




            }

            // Filtering runs after every edit, so typing, deleting or pasting each rerun it
            // against the full list rather than against the previous result.
            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }



        });

        return v;
    }
    public static SelectToTimeBottomSheet getInstances() {
        return instances;
    }

    /**
     * Code 100, 101 and 102 call changeToTimeValue on SDGFragment, FragmentSDTL and
     * ExclAdvFragment. Codes 103, 105, 106 and 109 call changeChannelValue on Fragment_BreakTVR,
     * Fragment_ChannelRanking, Fragment_TrandLine and Fragment_AudienceProfile, and 112 also goes
     * to Fragment_ChannelRanking. Any other code sends nothing and leaves the sheet open. The
     * chosen target's getInstance must return a non-null fragment.
     */
    public void sendata(String str) {
        if (fromDBDs == 100) {
            SDGFragment.getInstance().changeToTimeValue(str);
            dismiss();


        } else if (fromDBDs == 101) {
            FragmentSDTL.getInstance().changeToTimeValue(str);
            dismiss();
        }
        else if (fromDBDs == 102) {
            ExclAdvFragment.getInstance().changeToTimeValue(str);
            dismiss();
        }
        else if (fromDBDs == 103) {
            Fragment_BreakTVR.getInstance().changeChannelValue(str);
            dismiss();
        }
else if (fromDBDs == 105) {
            Fragment_ChannelRanking.getInstance().changeChannelValue(str);
            dismiss();
        }
else if (fromDBDs == 106) {
            Fragment_TrandLine.getInstance().changeChannelValue(str);
            dismiss();
        }
else if (fromDBDs == 109) {
            Fragment_AudienceProfile.getInstance().changeChannelValue(str);
            dismiss();
        }
else if (fromDBDs == 112) {
            Fragment_ChannelRanking.getInstance().changeChannelValue(str);
            dismiss();
        }

    }
    /**
     * Rebuilds the result from the full list each time, keeping items whose lowercase form
     * contains the lowercase query. For example, "pm" keeps "10:00 PM" but not "10:00 AM", and an
     * empty query keeps every item. A new adapter is attached rather than the old one updated, so
     * the adapter field then refers to the one over filteredItems.
     */
    public void filterData(String query) {
        ArrayList<String> temps;
        String filter_item = null;
        temps = new ArrayList<>();
        for(int i = 0; i<list.size(); i++) {
            filter_item = list.get(i);
            if(list.get(i).toLowerCase().contains(query.toLowerCase())) {
                temps.add(filter_item);
            }
        }
        filteredItems=temps;

        adapter=new ToTime_RecylerViewAdapter(filteredItems, getActivity(), this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
    /**
     * Posts a form with the single parameter "request". On success it reads the "channels" array
     * from the JSON reply, appends each entry as a string to filteredItems, then notifies
     * whichever adapter the field holds. Parse and network errors are only printed.
     */
    public void getChannelData() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://api.example/dash/services.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("response", String.valueOf(response));
                try {
                    JSONObject obj = new JSONObject(response);
                    // getJSONArray throws JSONException when "channels" is missing or not an
                    // array, and that skips every append.
                    JSONArray jsonArray = obj.getJSONArray("channels");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Log.i("json", String.valueOf(jsonArray));
                        filteredItems.add(jsonArray.getString(i));

                    }

                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "105");
                return params;
            }
        };

        // A new request queue is created on each call instead of reusing one.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Volley timeouts are in milliseconds, so the first attempt may wait 500 seconds. Later
        // attempts use the default retry count and backoff multiplier.
        int socketTimeout = 500000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        requestQueue.add(stringRequest);

    }
}
