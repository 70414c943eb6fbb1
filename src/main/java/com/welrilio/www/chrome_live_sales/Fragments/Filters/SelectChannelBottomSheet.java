/*
 * Shows a searchable bottom-sheet list of channel names and reports the chosen channel to the
 * screen fragment that opened it. The names come from the "channelList" argument, and the "FromDS"
 * code decides in sendata which of seven fragments receives the pick. Search edits rebuild the
 * list through filterData, which stores its result in filteredItems. getChannelData can append
 * names fetched from the dashboard service to that same field and redraw. A static field points at
 * the sheet while its view is alive.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.welrilio.www.chrome_live_sales.Adapters.SelectChnnel_RecylerViewAdapter;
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

public class SelectChannelBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    /**
     * list holds every channel passed in; filteredItems is the list most recently handed to an
     * adapter.
     */
    private ArrayList<String> list,filteredItems;
    SharedPreferences preferences;
    String userId,clientId,texts;
    EditText etsearch;
    private TextView tvOk;
    int fromDBDs;
    /**
     * Assigned in onCreateView and reset in onDestroyView only when it still refers to this sheet.
     */
    public static SelectChannelBottomSheet instances;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        instances=this;
        TextView tvSelectText=(TextView) view.findViewById(R.id.tvselectTxt);
        tvSelectText.setText("Select Channel");
        tvOk=(TextView)view.findViewById(R.id.tvOk);
        mRecyle=(RecyclerView)view.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle bundle=getArguments();
        list=bundle.getStringArrayList("channelList");
        // Both fields name the same ArrayList until the first search, so anything added through
        // filteredItems before then also ends up in list.
        filteredItems=list;
        // 0 when no code was passed, a value sendata ignores.
        fromDBDs=bundle.getInt("FromDS",0);
        // The adapter gets this sheet as its third argument, so a row can call back into it.
        adapter=new SelectChnnel_RecylerViewAdapter(list,getActivity(),this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        preferences=getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);
        userId=preferences.getString("id","0");
        etsearch = (EditText) view.findViewById(R.id.etSearch);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        etsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Fires after every edit with the full field text, so the list always reflects the
                // whole current query.
                String text = etsearch.getText().toString();
                filterData(text);
            }
        });
        return view;
    }

    public static SelectChannelBottomSheet  getInstances(){
        return instances;
    }

    /**
     * For codes 100 to 102 the id string is forwarded along with the name. Codes 103, 105, 106,
     * 109 and 112 pass the name alone, and 105 and 112 both reach Fragment_ChannelRanking. Any
     * other code sends nothing and keeps the sheet open.
     */
    public  void sendata(String text, String ids){
        if (fromDBDs==100){
            SDGFragment.getInstance().changeChannelValue(text, ids);
            this.dismiss();
        }else if(fromDBDs==101){
            FragmentSDTL.getInstance().changeChannelValue(text,ids);
            this.dismiss();
        }else if(fromDBDs==102){
            ExclAdvFragment.getInstance().changeChannelValue(text,ids);
            this.dismiss();
        }else if(fromDBDs==103){
            Fragment_BreakTVR.getInstance().changeChannelValue(text);
            this.dismiss();
        }else if(fromDBDs==105){
            Fragment_ChannelRanking.getInstance().changeChannelValue(text);
            this.dismiss();
        }else if(fromDBDs==106){
            Fragment_TrandLine.getInstance().changeChannelValue(text);
            this.dismiss();
        }
        else if(fromDBDs==109){
            Fragment_AudienceProfile.getInstance().changeChannelValue(text);
            this.dismiss();
        }else if(fromDBDs==112){
            Fragment_ChannelRanking.getInstance().changeChannelValue(text);
            this.dismiss();
        }
    }

    /**
     * Case-insensitive substring filter over the full list that keeps the original order. For
     * example, "news" keeps "Geo News" because "geo news" contains "news", and an empty query
     * keeps every channel. The result replaces filteredItems and gets a new adapter.
     */
    public void filterData(String query) {
        filteredItems = new ArrayList<>();
        for (int i = 0 ; i< list.size(); i++){
            String item = list.get(i);
            if (list.get(i).toLowerCase().contains(query.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        adapter = new SelectChnnel_RecylerViewAdapter(filteredItems, getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the form field request=105 to the dashboard service and reads a "channels" array of
     * strings from the JSON reply.
     */
    public void getChannelData(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/dash/sales/services.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("response", String.valueOf(response));
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A reply without a "channels" array throws JSONException, which is
                            // only printed.
                            JSONArray jsonArray = jsonObject.getJSONArray("channels");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Log.i("json", String.valueOf(jsonArray));
                                // Appends to whatever filteredItems is at reply time: the shared
                                // initial list before any search, or the latest filtered result
                                // after one.
                                filteredItems.add(jsonArray.getString(i));

                            }
                            // The current adapter was built on the same object that filteredItems
                            // names, so this redraw shows the appended names.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are only logged; the list stays as it was.
                        error.printStackTrace();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "105");
                return params;
            }
        };
        // A new request queue is created on every call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Each attempt may wait 500000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );

        requestQueue.add(stringRequest);
    }

}
