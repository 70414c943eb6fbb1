/*
 * Shows a bottom sheet of start times from the "fromtimeList" argument, filtered
 * case-insensitively as the user types. sendata forwards a chosen time to the screen selected by
 * "FromDS" and then closes the sheet. getChannelData posts a form request with Volley, appends
 * each string of the reply's "channels" JSON array to filteredItems, and then asks the current
 * adapter to redraw. getChannelData therefore needs filterData to have run first, since
 * filteredItems is created only there. The newest sheet is stored statically for getInstances.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilio.www.chrome_live_sales.Adapters.FromTime_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectFromTimeBottomSheet extends BottomSheetDialogFragment {

    private ArrayList<String> list;
    /**
     * Created fresh by each filterData call and shown through the adapter made in that call.
     * getChannelData appends to whichever list is current at reply time.
     */
    private ArrayList<String> filteredItems;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    String texts;
    String userId;
    String clientId;
    SharedPreferences preferences;
    EditText etsearch;
    int fromDBDs;
    /**
     * Overwritten by each sheet in onCreateView, so it points at the newest one and is null before
     * any view exists.
     */
    public static SelectFromTimeBottomSheet instances;
    private TextView tvOk;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        instances = this;
        TextView textTitle = (TextView) view.findViewById(R.id.tvselectTxt);
        textTitle.setText("Select From Time");
         tvOk = (TextView) view.findViewById(R.id.tvOk);
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        // Replaces the empty list just created; the "fromtimeList" argument must be present for
        // the adapter and the filter.
        list = bundle.getStringArrayList("fromtimeList");
        fromDBDs = bundle.getInt("FromDS", 0);

        adapter = new FromTime_RecylerViewAdapter(list, getActivity(), this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLinearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");


        etsearch = (EditText) view.findViewById(R.id.etSearch);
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

            @Override
            public void afterTextChanged(Editable s) {
                filterData(s.toString());
            }
        });
        return view;
    }
    public static SelectFromTimeBottomSheet getInstances(){
        return instances;
    }


    // Hand the chosen time back to the screen that opened this sheet
    public void sendata(String data){


        // Only codes 100, 101 and 102 are handled. Other values, including the default 0, neither
        // deliver the time nor close the sheet.
        if (fromDBDs == 100){
            SDGFragment.getInstance().changeFromTimeValue(data);
            dismiss();
        }else  if (fromDBDs == 101){
            FragmentSDTL.getInstance().changeFromTimeValue(data);
            dismiss();
        }else  if (fromDBDs == 102){
            ExclAdvFragment.getInstance().changeFromTimeValue(data);
            dismiss();
        }






    }

    /**
     * Keeps the times whose lowercased text contains the lowercased query, so an empty query keeps
     * all of them. Each call builds a new filteredItems and adapter, and the full list is never
     * modified.
     */
    public void filterData (String s){
        filteredItems = new ArrayList<>();
        for (int i = 0; i < list.size();i++){
            String item = list.get(i);
            if (list.get(i).toLowerCase().contains(s.toLowerCase())){
                filteredItems.add(item);
            }
        }
        adapter = new FromTime_RecylerViewAdapter(filteredItems,getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    public void getChannelData() {

        // The reply is expected to be a JSON object whose "channels" member is an array of
        // strings; the listener runs on the main thread when it arrives.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://sales.example/dash/services.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("response", String.valueOf(response));
                try {
                    JSONObject object = new JSONObject(response);



                    // If "channels" is missing or is not an array, getJSONArray throws and the
                    // catch below skips the whole append.
                    JSONArray array = object.getJSONArray("channels");
                    for (int i = 0; i < array.length(); i++) {
                        Log.i("json", String.valueOf(array));
                        // Items are appended without clearing, so a second call adds the same
                        // names again after the ones already shown.
                        filteredItems.add(array.getString(i));




                    }
                    // Redraws the adapter installed at reply time, which displays filteredItems
                    // only if that adapter came from filterData.
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // On malformed JSON the failure is only printed, and names appended before the
                    // failing entry stay in the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is only printed, and the list is left as it was.
                error.printStackTrace();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The request code is the only form field sent with the POST.
                params.put("request", "105");

                return params;
            }
        };
        // A new request queue is created on every call, and it needs the fragment to still be
        // attached so that getActivity is not null.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // 500000 ms gives each attempt a 500 second (about 8 minute) timeout, with Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }
}
