/*
 * Shows an audience breakdown per channel for a chosen home channel, market, week and competitor,
 * fetched over HTTP with Volley. onCreateView binds the views, starts getFilterData to fill the
 * channel, region and week lists, and wires the filter rows to bottom sheets that receive those
 * lists. The change*Value methods store each picked value in a field and update its label. Picking
 * a home channel triggers getGenreWiseChannel, which rebuilds the competitor list from channels of
 * the same genre. afterapplyData posts the four stored selections and fills the RecyclerView, with
 * showFlag (set by three tab views) choosing which group of columns each row carries.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.PieChart;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Adapters.AdapterAudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectDateBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectRegionBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_AudienceProfile;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one static reference to the instance whose view exists, set in onCreateView and cleared in
 * onDestroyView.
 */
public class Fragment_AudienceProfile extends Fragment {


    Button btn_channel, btn_compChannel, btn_date, btn_region;
    TextView tvHome, tvDate, tvRegion, tvCompChannel, tvGender, tvTarget, tvNCCS;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Current selections that afterapplyData sends as home_channel, week, region and
     * competition_channel; getFilterData seeds the first three from the option lists and the
     * change*Value methods overwrite them.
     */
    String homeChannel1, date1, region1, comptChannel1;
    /**
     * Options for the bottom sheets, cleared and refilled by getFilterData; channels are kept in
     * case-insensitive order, regions and weeks in reply order.
     */
    ArrayList<String> channelList = new ArrayList<>();
    ArrayList<String> DatesList = new ArrayList<>();
    ArrayList<String> RegionList = new ArrayList<>();
    /**
     * Competitor choices, cleared by getFilterData and rebuilt by getGenreWiseChannel each time a
     * home channel is picked.
     */
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    private RecyclerView recyclerView;
    ArrayList<String> keyList, data;
    /**
     * Rows for the adapter; afterapplyData clears and refills this same list object rather than
     * replacing it.
     */
    ArrayList<Pojo_AudienceProfile> audienceProfileArrayList;
    ArrayList<Pojo_AudienceProfile> audienceProfileArrayList2;
    PieChart pieChart1;
    AdapterAudienceProfile adapterAudienceProfile;
    private static Fragment_AudienceProfile instance;
    LinearLayout lnName, lnData, lntotRecycle, lnAllName, lnChannel, lnDate, lnRegion, lnComptChannel;
    RelativeLayout rlApply;
    /**
     * Selects the column group: 1 gives male and female values, 2 the three nccs values, 3 the
     * seven age bands; it starts at 1 with tvGender highlighted.
     */
    int showFlag;
    /**
     * Created per view in onCreateView and stopped in onDestroyView, so each view has its own
     * queue.
     */
    RequestQueue requestQueue;

    public Fragment_AudienceProfile() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment__audience_profile, container, false);
        // Set before any request is queued, so getInstance returns this fragment while its view
        // exists.
        instance = this;
        // One queue for all the requests of this view; onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        keyList = new ArrayList<>();
        audienceProfileArrayList = new ArrayList<>();
        audienceProfileArrayList2 = new ArrayList<>();
        data = new ArrayList<>();
        pieChart1 = (PieChart) view.findViewById(R.id.piechart1);
        btn_channel = (Button) view.findViewById(R.id.btn_channel);
        btn_date = (Button) view.findViewById(R.id.btn_date);
        btn_compChannel = (Button) view.findViewById(R.id.btn_compChannel);
        btn_region = (Button) view.findViewById(R.id.btn_region);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_tvr);
        tvGender = (TextView) view.findViewById(R.id.ots_id);
        tvTarget = (TextView) view.findViewById(R.id.timeSpent_id);
        tvNCCS = (TextView) view.findViewById(R.id.reach_id);
        lnName = (LinearLayout) view.findViewById(R.id.lnfilterName);
        lnData = (LinearLayout) view.findViewById(R.id.lnfilterData);
        lnAllName = (LinearLayout) view.findViewById(R.id.lnAllName);
        lntotRecycle = (LinearLayout) view.findViewById(R.id.lnHead1);
        tvHome = (TextView) view.findViewById(R.id.homeChannel);
        tvDate = (TextView) view.findViewById(R.id.tvdate);
        tvRegion = (TextView) view.findViewById(R.id.region_id);
        tvCompChannel = (TextView) view.findViewById(R.id.comptChannel);
        lnChannel = (LinearLayout) view.findViewById(R.id.lnHomeChannel);
        lnDate = (LinearLayout) view.findViewById(R.id.lnDate);
        lnRegion = (LinearLayout) view.findViewById(R.id.lnRegion);
        lnComptChannel = (LinearLayout) view.findViewById(R.id.lnComptChannel);
        rlApply = (RelativeLayout) view.findViewById(R.id.rlApply);


        // The filter icon, like the three summary buttons below, only reopens the filter panel;
        // values are chosen through the ln rows.
        ImageView box = (ImageView) view.findViewById(R.id.filterImageId);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        // Must be bound before getFilterData runs, because that method reads the host URL from
        // these preferences.
        sharedPreferences = getActivity().getSharedPreferences(Config.APP_DATA, Activity.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Starts loading the options once views and preferences are bound; a non-cancelable dialog
        // covers the screen until the reply or an error arrives.
        getFilterData();

        // Tapping the summary row returns to editing: the summary and results header hide while
        // the filter panel shows.
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lnName.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                lntotRecycle.setVisibility(View.GONE);

            }
        });


        // Apply proceeds only if none of the four labels still equals its literal placeholder
        // text; otherwise it shows a toast and sends nothing.
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (tvHome.getText().equals("--Select Channel--") || tvRegion.getText().equals("--Select Market--")
                        || tvDate.getText().equals("--Select Week--") || tvCompChannel.getText().equals("--Select Compt Channels--")) {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                } else {
                    // The summary and results header are shown before the request; the filter
                    // panel is hidden later, and only if the reply status is not 402.
                    lnName.setVisibility(View.VISIBLE);
                    lntotRecycle.setVisibility(View.VISIBLE);

                    afterapplyData();


                }

            }
        });

        // Highlights the first tab to match the starting flag of 1.
        tvGender.setBackgroundResource(R.drawable.button_corner_shape);

        showFlag = 1;

        // A tab click is ignored when its flag is already active; otherwise it moves the
        // highlight, sets the flag and calls afterapplyData directly, so the stored selections are
        // fetched again and shown in the new column group.
        tvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (showFlag != 1) {
                    tvGender.setBackgroundResource(R.drawable.button_corner_shape);
                    tvNCCS.setBackgroundResource(R.drawable.opposite_curves);
                    tvTarget.setBackgroundResource(R.drawable.opposite_curves);
                    showFlag = 1;
                    afterapplyData();
                }

            }
        });

        // Sets flag 2, which afterapplyData maps to the nccs a, b and cde values.
        tvTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showFlag != 2) {
                    tvTarget.setBackgroundResource(R.drawable.button_corner_shape);
                    tvGender.setBackgroundResource(R.drawable.opposite_curves);
                    tvNCCS.setBackgroundResource(R.drawable.opposite_curves);
                    showFlag = 2;
                    afterapplyData();
                }
            }
        });

        // Sets flag 3, which afterapplyData maps to the seven age-band values.
        tvNCCS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showFlag != 3) {
                    tvNCCS.setBackgroundResource(R.drawable.button_corner_shape);
                    tvGender.setBackgroundResource(R.drawable.opposite_curves);
                    tvTarget.setBackgroundResource(R.drawable.opposite_curves);
                    showFlag = 3;
                    afterapplyData();
                }

            }
        });

        btn_compChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        btn_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });


        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        // Each filter row opens its bottom sheet with the fixed FromDS code and the current option
        // list; a sheet opened before getFilterData answers gets an empty list, since the lists
        // are cleared when that request is sent.
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectChannelBottomSheet selectChannelBottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 109);
                bundle.putStringArrayList("channelList", channelList);
                selectChannelBottomSheet.setArguments(bundle);
                selectChannelBottomSheet.show(getFragmentManager(), selectChannelBottomSheet.getTag());


            }
        });

        lnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectDateBottomSheet selectDateBottomSheet = new SelectDateBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 109);
                bundle.putStringArrayList("dateList", DatesList);
                selectDateBottomSheet.setArguments(bundle);
                selectDateBottomSheet.show(getFragmentManager(), selectDateBottomSheet.getTag());


            }
        });

        lnRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectRegionBottomSheet selectRegionBottomSheet = new SelectRegionBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 109);
                // The region list is stored as a Serializable rather than a string list, so it
                // must be read back from the bundle the same way.
                bundle.putSerializable("regionList", RegionList);
                selectRegionBottomSheet.setArguments(bundle);
                selectRegionBottomSheet.show(getFragmentManager(), selectRegionBottomSheet.getTag());


            }
        });

        lnComptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SelectCompChannelBottomSheet selectCompChannelBottomSheet = new SelectCompChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 109);
                // The sheet gets whatever the latest getGenreWiseChannel reply left; the list
                // stays empty until a home channel is picked after getFilterData has cleared it.
                bundle.putSerializable("comptChannelList", comptChannelList);
                selectCompChannelBottomSheet.setArguments(bundle);
                selectCompChannelBottomSheet.show(getFragmentManager(), selectCompChannelBottomSheet.getTag());


            }
        });

        return view;
    }


    /**
     * Returns the fragment whose view was created last; null until onCreateView has run once and
     * after that view is destroyed.
     */
    public static Fragment_AudienceProfile getInstance() {
        return instance;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops this view's queue from dispatching; a recreated view builds a new queue in
        // onCreateView.
        requestQueue.stop();
        // Cleared only while it still points here, so a newer fragment that already registered
        // itself is kept.
        if (instance == this) instance = null;
    }

    public void showFilters() {
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the filter panel is hidden, not when it is shown.
     */
    public boolean filtersVisibility() {
        return lnData.getVisibility() == View.GONE;
    }

    /**
     * Stores the picked home channel, shows it on label and button, puts the competitor label back
     * to its prompt and refetches competitors for the new channel's genre; comptChannel1 keeps its
     * earlier value until changeComptValue runs.
     */
    public void changeChannelValue(String homeChannelValue) {
        homeChannel1 = homeChannelValue;
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        //compChannel
        tvCompChannel.setText(R.string.select_comp);
        getGenreWiseChannel(homeChannel1);
    }

    /**
     * Posts request code 110 to a fixed service address and rebuilds comptChannelList from the
     * channels array in the reply.
     */
    private void getGenreWiseChannel(final String ChannelName) {

        // Non-cancelable transparent dialog; the success callback dismisses it first thing and the
        // error callback dismisses it too.
        final ProgressDialog pd = new ProgressDialog(getActivity(), R.style.MyGravity);
        pd.show();
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent progress dialog

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/dash/sales/services.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                try {
                    Log.i("response filter", response);
                    // Cleared on reply, so a chosen name that matches no entry leaves the
                    // competitor list empty.
                    comptChannelList.clear();
                    String name, genre;
                    JSONObject jsonObject1 = new JSONObject(response);
                    JSONArray jsonArray = jsonObject1.getJSONArray("channels");
                    int j = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        name = jsonObject.getString("channel");
                        genre = jsonObject.getString("genre");

                        // Only the first entry whose name equals the chosen channel is used; the
                        // break ends the outer scan once that genre's channels are gathered.
                        if (ChannelName.equals(name)) {
                            genre = jsonObject.getString("genre");
                            Log.i("printGenre", genre);

                            // competing channels are the other channels of the same genre
                            for (j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(j);

                                // Example: entries A/news, B/news and C/film with A chosen give
                                // [B]; C is skipped by genre and A by name. A channel listed twice
                                // under that genre is added twice.
                                if (genre.equals(jsonObject2.getString("genre"))) {
                                    String name1 = jsonObject2.getString("channel");
                                    if (!ChannelName.equals(name1)) {

                                        Pojo_channel channel = new Pojo_channel();
                                        channel.setChannelName(name1);
                                        comptChannelList.add(channel);

                                        // Sorting after every add keeps the list in
                                        // case-insensitive name order at each step.
                                        Collections.sort(comptChannelList, new Comparator<Pojo_channel>() {
                                            @Override
                                            public int compare(Pojo_channel s1, Pojo_channel s2) {
                                                return s1.getChannelName().compareToIgnoreCase(s2.getChannelName());
                                            }
                                        });

                                    }
                                }
                            }
                            break;
                        }

                    }


                } catch (JSONException e) {
                    // A malformed reply is logged, and any competitors added before the failing
                    // key stay in the list.
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                pd.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("request", "110");
                return stringMap;
            }
        };

        // Initial timeout of 500000 ms with Volley's default retry count and backoff multiplier;
        // all three requests use this policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Stores the region and shows it on label and button; no request follows.
     */
    public void changeRegionValue(String regionValue) {
        region1 = regionValue;
        tvRegion.setText(region1);
        btn_region.setText(region1);
    }

    /**
     * Only the button gets the Week prefix; the label and stored value keep the bare string, so 12
     * shows on the button as Week 12.
     */
    public void changeDateValue(String dateValue) {
        date1 = dateValue;
        tvDate.setText(date1);
        btn_date.setText("Week " + date1);
    }

    /**
     * Stores the picked competitor, shows it on label and button, and makes the summary button
     * visible with that name.
     */
    public void changeComptValue(String Comptvalue) {
        Log.i("compName", Comptvalue);
        comptChannel1 = Comptvalue;
        tvCompChannel.setText(comptChannel1);
        btn_compChannel.setText(comptChannel1);

        if (comptChannel1.equals(tvCompChannel.getText().toString())) {
            btn_compChannel.setText(comptChannel1);
            btn_compChannel.setVisibility(View.VISIBLE);
        } else {
            btn_compChannel.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the channel, region and week options by posting request code 110 to the host URL from
     * preferences. All four option lists are cleared before sending, so they stay empty until the
     * reply is parsed.
     */
    public void getFilterData() {

        final ProgressDialog pd = new ProgressDialog(getActivity(), R.style.MyGravity);
        pd.show();
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent progress dialog
        channelList.clear();
        comptChannelList.clear();
        RegionList.clear();
        DatesList.clear();
        // The address comes from preferences under Config.HOST_URL rather than a constant.
        final String url = sharedPreferences.getString(Config.HOST_URL, "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("advRespo", response);
                try {
                    String weeks = "";

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("channels");

                    // Channels are sorted case-insensitively after every add and homeChannel1 is
                    // reset to the first name each time, so after the loop it holds the
                    // alphabetically first one; names b, A, c leave A.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String channelName = jsonObject1.getString("channel");
                        channelList.add(channelName);

                        Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);
                        homeChannel1 = channelList.get(0);
                        // The label shows the select prompt while the button shows the default;
                        // apply checks the labels, not the stored fields.
                        tvHome.setText(R.string.select_channel);
                        btn_channel.setText(homeChannel1);
                    }

                    //RegionList
                    JSONArray regionArray = jsonObject.getJSONArray("regions");

                    // Regions are not sorted, so region1 defaults to the first region in reply
                    // order; an empty array leaves region1 and its label untouched.
                    for (int j = 0; j < regionArray.length(); j++) {
                        String region = regionArray.getString(j);
                        RegionList.add(region);
                        region1 = RegionList.get(0);
                        //region_id
                        tvRegion.setText(R.string.select_market);
                        btn_region.setText(region1);

                    }

                    JSONArray weekArray = jsonObject.getJSONArray("week");

                    // Weeks also keep reply order, so date1 defaults to the first week listed.
                    for (int k = 0; k < weekArray.length(); k++) {
                        weeks = weekArray.getString(k);
                        DatesList.add(weeks);
                        date1 = DatesList.get(0);

                        tvDate.setText(R.string.Week);
                        btn_date.setText(date1);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Dismissed after the try so a parse failure still closes the dialog; parsing
                // stops at the failing key, leaving later lists empty.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("request", "110");
                return stringMap;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches rows for the stored selections with request code 111 and rebuilds the list; it is
     * called from apply and from each tab change, and each call queues its own request.
     */
    public void afterapplyData() {
        // Cleared before the request is sent, and the shown adapter told; the adapter built on
        // success is given this same list object.
        audienceProfileArrayList.clear();
        if (adapterAudienceProfile != null) {
            adapterAudienceProfile.notifyDataSetChanged();
        }
        final ProgressDialog pd = new ProgressDialog(getActivity(), R.style.MyGravity);
        pd.show();
        pd.setIndeterminate(true);
        pd.setCancelable(false);
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); //transparent progress dialog
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/dash/sales/services.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("ValAudRespo", response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    // Status 402 shows a toast and keeps the filter panel open; the list stays
                    // empty because it was cleared before sending.
                    if (jsonObject1.getString("status").equals("402")) {
                        Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    } else {
                        lnData.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject1.getJSONArray("data");

                        // getString throws on any missing key among the fourteen read per row,
                        // which aborts the loop before the adapter is rebuilt.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject rowObj = jsonArray.getJSONObject(k);

                            String maleData = rowObj.getString("male_data");
                            String femaleData = rowObj.getString("female_data");

                            String nccsAData = rowObj.getString("nccs_a_data");
                            String nccsBData = rowObj.getString("nccs_b_data");
                            String nccsCData = rowObj.getString("nccs_cde_data");

                            String targetData1 = rowObj.getString("2_14_yrs_data");
                            String targetData2 = rowObj.getString("15_21_yrs_data");
                            String targetData3 = rowObj.getString("22_30_yrs_data");
                            String targetData4 = rowObj.getString("31_40_yrs_data");
                            String targetData5 = rowObj.getString("41_50_yrs_data");
                            String targetData6 = rowObj.getString("51_60_yrs_data");
                            String targetData7 = rowObj.getString("61_yrs_data");

                            String channelName = rowObj.getString("channel");

                            // Only the active group's fields are passed; every other slot gets an
                            // empty string, and showFlag is handed to the adapter as well.
                            switch (showFlag) {
                                case 1:

                                    audienceProfileArrayList.add(new Pojo_AudienceProfile(maleData, femaleData, "",
                                            "", "", "", "",
                                            "", "", "", "",
                                            "", "", channelName));


                                    Log.i("data1", String.valueOf(audienceProfileArrayList));
                                    break;
                                case 2:

                                    //  nccs_a,nccs_b,nccs_cde

                                    audienceProfileArrayList.add(new Pojo_AudienceProfile("", "", nccsAData, nccsBData, "", nccsCData, "",
                                            "", "", "", "",
                                            "", "", channelName));


                                    Log.i("data3", String.valueOf(audienceProfileArrayList));

                                    break;
                                case 3:

                                    audienceProfileArrayList.add(new Pojo_AudienceProfile("", "", "",
                                            "", "", "", targetData1,
                                            targetData2, targetData3, targetData4, targetData5,
                                            targetData6, targetData7, channelName));

                                    Log.i("data2", String.valueOf(audienceProfileArrayList));
                                    break;
                            }

                        }

                        Log.i("arrayList", String.valueOf(audienceProfileArrayList));

                        // A new layout manager and adapter are created on every successful reply,
                        // each built on the same list object and the flag in force at that moment.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        recyclerView.setHasFixedSize(true);
                        adapterAudienceProfile = new AdapterAudienceProfile(getActivity(), audienceProfileArrayList, showFlag);
                        recyclerView.setAdapter(adapterAudienceProfile);
                        adapterAudienceProfile.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                // Reached after the 402 path, the success path and a parse failure alike, so the
                // dialog always closes once a reply arrives.
                pd.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the list stays cleared and the panels stay as they were set
                // before sending.
                pd.dismiss();
            }
        }) {
            // Volley calls this when it builds the request body, so the values sent are those held
            // at send time, not at the moment of the click.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("request", "111");
                stringMap.put("home_channel", homeChannel1);
                stringMap.put("region", region1);
                stringMap.put("week", date1);
                stringMap.put("competition_channel", comptChannel1);
                Log.i("params", stringMap.toString());
                return stringMap;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

}
