/*
 * Builds a screen where the user picks a home channel, week, market, target group and competitor
 * channels, then shows how every returned channel ranks on share, time spent, reach and OTS. The
 * ranks appear as one line per channel on a chart and as a grid of cards. When the view is
 * created, getFilterData loads the option lists that the bottom-sheet pickers receive. The public
 * change…Value methods store each selection in a field and update its label. Choosing a home
 * channel also runs getGenreWiseChannel, which rebuilds the competitor options from channels of
 * the same genre. Apply calls afterapplyData, whose response feeds loadDataSingle for the chart
 * and getRecyclerViewData for the grid; every request shares one Volley queue that lives as long
 * as the view.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Adapters.AdapterChannelRanking;
import com.welrilio.www.chrome_live_sales.Adapters.GridSpacingItemDecoration;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectDateBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectTgBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_ChannelRank;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the current filter selections, the parsed server data and the chart and grid built from
 * it. Each network call shows a non-cancelable progress dialog until its response or error
 * listener runs.
 */
public class Fragment_ChannelRanking extends Fragment {
    LineChart lineChart;
    XAxis xAxis;
    YAxis leftAxis;
    /**
     * Selections sent with request 113. Each stays null until its change…Value method runs.
     * homeChannel1 also decides which chart line is drawn thicker.
     */
    String homeChannel1;
    String date1;
    String market1;
    String tg1;
    String comptChannel1;
    RelativeLayout rlApply;
    ImageView filterImage2;
    Button btn_channel, btn_market, btn_date, btn_tg, btn_compChannel;
    LinearLayout lnData, lntotRecycle, lnAllName, lnComptChannel;
    TextView tvHome, tvDate, tvMarket, tvTg, tvAdvOnScreen, tvCompChannel;
    LinearLayout lnChannel, lnDate, lnMarket, lnTg;
    RecyclerView recyclerView;
    /**
     * Set in onCreateView. onDestroyView clears it only if it still points to this fragment, so a
     * newer fragment's reference is not wiped when an older one is destroyed.
     */
    private static Fragment_ChannelRanking instance;
    /**
     * Option lists for the pickers. getFilterData fills markets, target groups, weeks and
     * channels; getGenreWiseChannel fills comptChannelList for the chosen home channel.
     */
    ArrayList<String> marketList = new ArrayList<>();
    ArrayList<String> TGList = new ArrayList<>();
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    ArrayList<String> DatesList = new ArrayList<>();
    ArrayList<String> channelList = new ArrayList<>();
    ArrayList<String> keyList;
    /**
     * Data array from the last request 113 response that was not status "402".
     */
    JSONArray jsonArrayMain;
    /**
     * Raw list that loadDataSingle points at each metric's unranked values in turn, ending on time
     * spent. OptimalValueFormatter reads only its size, which is the channel count.
     */
    ArrayList currentList = null;
    /**
     * Grid rows built by getRecyclerViewData. afterapplyData empties the list before each request
     * so rows from earlier applies do not pile up.
     */
    ArrayList<Pojo_ChannelRank> channelRanks_pojo;
    /**
     * One name and colour pair per channel, built in the same order and with the same colors[i %
     * 13] pick as the chart lines, so grid entry i and line i share a colour.
     */
    ArrayList<ColorTrendLine> lines;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * Palette of 13 colours. Lines and grid entries use colors[i % 13], so the fourteenth channel
     * (i = 13) reuses colors[0].
     */
    int[] colors;
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_ranking, container, false);
        instance = this;
        // One queue for all the requests of this view; onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());
        keyList = new ArrayList<>();
        // Created once per view. afterapplyData and getRecyclerViewData clear and refill these
        // lists rather than replacing them, so each new adapter receives the same list objects.
        channelRanks_pojo = new ArrayList<>();
        lines = new ArrayList<>();
        btn_market = (Button) view.findViewById(R.id.btn_market);
        btn_channel = (Button) view.findViewById(R.id.btn_channel);
        btn_date = (Button) view.findViewById(R.id.btn_date);
        btn_tg = (Button) view.findViewById(R.id.btn_tg);
        btn_compChannel = (Button) view.findViewById(R.id.btn_compChannel);
        lnData = (LinearLayout) view.findViewById(R.id.lnfilterData);
        lnComptChannel = (LinearLayout) view.findViewById(R.id.lnComptChannel);
        lnAllName = (LinearLayout) view.findViewById(R.id.lnAllName);
        lntotRecycle = (LinearLayout) view.findViewById(R.id.lnHead1);
        tvHome = (TextView) view.findViewById(R.id.homeChannel);
        tvDate = (TextView) view.findViewById(R.id.tvdate);
        tvMarket = (TextView) view.findViewById(R.id.market);
        tvTg = (TextView) view.findViewById(R.id.TG);
        tvAdvOnScreen = (TextView) view.findViewById(R.id.advertiserText);
        tvCompChannel = (TextView) view.findViewById(R.id.comptChannel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_idCR);//Recycler View
        lnChannel = (LinearLayout) view.findViewById(R.id.lnHomeChannel);
        lnDate = (LinearLayout) view.findViewById(R.id.lnDate);
        lnMarket = (LinearLayout) view.findViewById(R.id.lnmarket);
        lnTg = (LinearLayout) view.findViewById(R.id.lnTg);
        rlApply = (RelativeLayout) view.findViewById(R.id.rlApply);
        lineChart = (LineChart) view.findViewById(R.id.lineChart_CR);
        filterImage2 = (ImageView) view.findViewById(R.id.filterId);
        // getFilterData reads the server address from these preferences under Config.HOST_URL.
        sharedPreferences = getActivity().getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Grid lines, borders, both y axes, the description and the legend are switched off. Only
        // the x-axis metric names remain at the bottom, and ranks appear as point labels.
        lineChart.refreshDrawableState();
        lineChart.setDrawBorders(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.setDrawGridBackground(false);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setTextColor(Color.WHITE);
        lineChart.getXAxis().setTextSize(16f);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        Description desc = lineChart.getDescription();
        desc.setEnabled(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        xAxis = lineChart.getXAxis();
        // x starts at 0 to match the first metric's point. With setVisibleXRangeMaximum(4) in
        // loadDataSingle, all four points fit in the view at once.
        xAxis.setAxisMinimum(0f);
        xAxis.setTextSize(8f);
        xAxis.setDrawAxisLine(false);
        Legend mLegend = lineChart.getLegend();
        mLegend.setEnabled(false);
        xAxis.setDrawGridLines(false);
        // The label order must match the x positions used in loadDataSingle: Share at 0, Time
        // Spent at 1, Reach at 2, OTS at 3.
        final ArrayList<String> metricNames = new ArrayList<String>();
        metricNames.add("Share");
        metricNames.add("Time Spent");
        metricNames.add("Reach");
        metricNames.add("OTS");
        // Each line plots the four ranks at x = 0..3, so the axis names them from metricNames.
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The cast truncates, so only x values from 0 to 3 have a label; any other value
                // falls outside metricNames.
                return metricNames.get((int) value);
            }
        });
        // Filter options are fetched once per created view. The lists stay empty until that
        // response arrives.
        getFilterData();

        // Tapping the summary row, the filter icon or any of the five summary buttons only reopens
        // the filter panel lnData. afterapplyData hides it again when data arrives.
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply proceeds only when none of the five labels shows its placeholder. These
                // literal strings must equal the texts the labels show before a choice; otherwise
                // an untouched filter passes the check.
                if (!(tvHome.getText().equals("--Select Channel--"))  && !(tvDate.getText().equals("--Select Week--")) && !(tvCompChannel.getText().equals("--Select Compt Channels--"))
                        && !(tvMarket.getText().equals("--Select Market--"))  && !(tvTg.getText().equals("--Select Target Group--")))
                {
                    afterapplyData();
                } else {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                }
            }
        });
        filterImage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker gets its option list plus FromDS = 112 in its arguments.
                SelectChannelBottomSheet dialog = new SelectChannelBottomSheet();
                Bundle args = new Bundle();
                args.putInt("FromDS", 112);
                args.putStringArrayList("channelList", channelList);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        lnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateBottomSheet dialog = new SelectDateBottomSheet();
                Bundle args = new Bundle();
                args.putInt("FromDS", 112);
                args.putStringArrayList("dateList", DatesList);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMarketBottomSheet dialog = new SelectMarketBottomSheet();
                Bundle args = new Bundle();
                args.putInt("FromDS", 112);
                args.putStringArrayList("marketList", marketList);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        lnTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTgBottomSheet dialog = new SelectTgBottomSheet();
                Bundle args = new Bundle();
                args.putInt("FromDS", 112);
                args.putStringArrayList("tgList", TGList);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        lnComptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCompChannelBottomSheet dialog = new SelectCompChannelBottomSheet();
                Bundle args = new Bundle();
                args.putInt("FromDS", 112);
                // Sent with putSerializable because the list holds Pojo_channel objects rather
                // than strings.
                args.putSerializable("comptChannelList", comptChannelList);
                dialog.setArguments(args);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        btn_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        btn_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        btn_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        btn_compChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(LinearLayout.VISIBLE);
            }
        });
        colors = new int[]{
                getResources().getColor(R.color.pieRed, null),
                getResources().getColor(R.color.cyan, null),
                getResources().getColor(R.color.pieYellow, null),
                getResources().getColor(R.color.normalblue, null),
                getResources().getColor(android.R.color.holo_green_dark, null),
                getResources().getColor(android.R.color.holo_purple, null),
                getResources().getColor(android.R.color.holo_blue_bright, null),
                getResources().getColor(android.R.color.darker_gray, null),
                getResources().getColor(R.color.tabcolor, null),
                getResources().getColor(R.color.red, null),
                getResources().getColor(R.color.blue, null),
                getResources().getColor(R.color.darkGyra, null),
                getResources().getColor(R.color.green, null)
        };
        recyclerView.setHasFixedSize(true);
        // Cards are laid out three per row. GridSpacingItemDecoration gets the same column count
        // plus the item width dimension in pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        int itemWidthInPixels = getResources().getDimensionPixelSize(R.dimen.recycler_view_item_width);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, itemWidthInPixels));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue shuts down its dispatcher threads, so no further requests from this
        // view are sent.
        requestQueue.stop();
        if (instance == this) instance = null;
    }

    public void showFilters() {
        // Opens the filter panel, the same effect as the in-view filter buttons.
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the filter panel is GONE, that is, hidden and taking no space. A VISIBLE
     * or INVISIBLE panel gives false.
     */
    public boolean filtersVisibility() {
        return lnData.getVisibility() == View.GONE;
    }

    /**
     * Null until onCreateView has run and after that view is destroyed. Otherwise it refers to the
     * fragment whose view was created most recently.
     */
    public static Fragment_ChannelRanking getInstance() {
        return instance;
    }

    /**
     * Shows the new home channel on its label and summary button. It resets the competitor label
     * to the select_comp string and reloads competitor options, because those depend on the home
     * channel.
     */
    public void changeChannelValue(String channelVal) {
        Log.i("channelValue22", channelVal);
        homeChannel1 = channelVal;
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        Log.i("cVal", homeChannel1);
        tvCompChannel.setText(R.string.select_comp);
        // comptChannelList is refilled only when this asynchronous request's response arrives.
        getGenreWiseChannel(channelVal);
    }

    private void getGenreWiseChannel(final String ChannelName) {
        // setCancelable(false) blocks back-button dismissal, so only the response or error
        // listener closes the dialog.
        final ProgressDialog loading = new ProgressDialog(getActivity(), R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Competitor data comes from this fixed address, not from the Config.HOST_URL preference
        // that getFilterData uses.
        String url = "https://salesdash.example/dash/sales/services.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    Log.i("response filter", response);
                    // Cleared only once a response arrives. After a network error the previous
                    // home channel's competitors remain.
                    comptChannelList.clear();
                    JSONObject jobj = new JSONObject(response);
                    JSONArray channeljArray = jobj.getJSONArray("channels");
                    for (int i = 0; i < channeljArray.length(); i++) {
                        JSONObject mainObject = channeljArray.getJSONObject(i);
                        String channelVal1 = mainObject.getString("channel");
                        String genreVal = mainObject.getString("genre");
                        // Only the first entry whose channel equals ChannelName sets the genre,
                        // and the break after the inner loop ends the search. If no entry matches,
                        // the list stays empty.
                        if (ChannelName.equals(channelVal1)) {
                            String printGenre = mainObject.getString("genre");
                            Log.i("printGenre", printGenre);
                            // collect every other channel of the same genre as a competitor
                            for (int j = 0; j < channeljArray.length(); j++) {
                                JSONObject newmainObject = channeljArray.getJSONObject(j);

                                // Example: with entries A/news, B/news, C/sport, D/news and home
                                // A, the list gets B and D. C is skipped by genre and A by name; a
                                // duplicated entry would be added twice.
                                if (printGenre.equals(newmainObject.getString("genre"))) {
                                    String newchannel = newmainObject.getString("channel");
                                    if(!ChannelName.equals(newchannel)) {
                                        Pojo_channel competitor = new Pojo_channel();
                                        competitor.setChannelName(newchannel);
                                        comptChannelList.add(competitor);
                                        //Channel Name Sorted
                                        Collections.sort(comptChannelList, new Comparator<Pojo_channel>() {
                                            // Sorting after every add re-sorts the whole list each
                                            // time. The final order equals one sort at the end,
                                            // case-insensitive, so "beta", "Alpha" becomes
                                            // "Alpha", "beta".
                                            public int compare(Pojo_channel v1, Pojo_channel v2) {
                                                return v1.getChannelName().compareToIgnoreCase(v2.getChannelName());
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged. Competitors added before the failure stay in
                    // the list.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                loading.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Uses the same request code as getFilterData. This response is read only for its
                // channels array and each entry's channel and genre fields.
                params.put("request", "112");
                return params;
            }
        };
        // Timeout of 500000 ms (500 s) with one retry. The backoff multiplier of 1.0 doubles the
        // retry's timeout, so the worst case is about 1500 s before the error listener
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
    public void changeDateValue(String dateVal) {
        // Unlike the market, target group and competitor methods, this one only relabels the date
        // button and leaves its visibility unchanged.
        date1 = dateVal;
        tvDate.setText(date1);
        btn_date.setText(date1);
    }

    public void changeMarketValue(String marketVal) {
        // Stores the market and mirrors it on the label and on the summary button, which becomes
        // visible. changeTgValue and changeComptValue follow the same pattern.
        market1 = marketVal;
        tvMarket.setText(market1);
        if (market1.equals(tvMarket.getText().toString())) {
            btn_market.setText(market1);
            btn_market.setVisibility(View.VISIBLE);
        } else {
            btn_market.setVisibility(View.GONE);
        }
        Log.i("mVal", market1);
    }

    public void changeTgValue(String tgVal) {
        tg1 = tgVal;
        tvTg.setText(tg1);
        if (tg1.equals(tvTg.getText().toString())) {
            btn_tg.setText(tg1);
            btn_tg.setVisibility(View.VISIBLE);
        } else {
            btn_tg.setVisibility(View.GONE);
        }
    }

    public void changeComptValue(String comptVal) {
        comptChannel1 = comptVal;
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
     * Loads the channel, market, week and target group options in one request 112, sent to the
     * address saved under Config.HOST_URL, with an empty string when nothing is saved.
     */
    public void getFilterData() {
        final ProgressDialog loading = new ProgressDialog(getActivity(), R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The channel and competitor lists are emptied before sending, the other three only when a
        // response arrives. After a network error, DatesList, TGList and marketList keep their
        // earlier contents.
        channelList.clear();
        comptChannelList.clear();
        String url = sharedPreferences.getString(Config.HOST_URL, "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("filter", response);
                try {
                    DatesList.clear();
                    TGList.clear();
                    marketList.clear();
                    JSONObject jobj = new JSONObject(response);
                    JSONArray channels = jobj.getJSONArray("channels");
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject mainObject = channels.getJSONObject(i);
                        String channelVal = mainObject.getString("channel");
                        channelList.add(channelVal);
                        // Re-sorting after each add leaves the channels in case-insensitive name
                        // order, not server order. Markets, weeks and target groups below keep
                        // server order.
                        Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);
                    }
                    JSONArray marketArray = jobj.getJSONArray("markets");
                    for (int i = 0; i < marketArray.length(); i++) {
                        String marketVal = marketArray.getString(i);
                        marketList.add(marketVal);
                    }
                    JSONArray weekArray = jobj.getJSONArray("weeks");
                    for (int i = 0; i < weekArray.length(); i++) {
                        String weekVal = weekArray.getString(i);

                        DatesList.add(weekVal);
                    }
                    JSONArray rateTgArray = jobj.getJSONArray("tgs");
                    for (int i = 0; i < rateTgArray.length(); i++) {
                        String tgVal = rateTgArray.getString(i);
                        TGList.add(tgVal);
                    }
                    Log.i("weekList", String.valueOf(DatesList.size()));
                    // Drops the first element of each list. For channels that is the first name in
                    // sorted order, not the server's first entry; for the other three it is the
                    // server's first entry. Each array needs at least one element, because
                    // remove(0) on an empty list throws IndexOutOfBoundsException, and this catch
                    // handles only JSONException.
                    channelList.remove(0);
                    DatesList.remove(0);
                    marketList.remove(0);
                    TGList.remove(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading.dismiss();
                }
                loading.dismiss();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }

        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "112");
                return params;
            }
        };
        // Same timeout and retry settings as getGenreWiseChannel.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Sends the five selections as request 113. The response carries either status "402", meaning
     * no data, or a data array of per-channel metrics that drives both the chart and the grid.
     * Clearing channelRanks_pojo first means the grid is rebuilt from this response alone.
     */
    public void afterapplyData() {
        channelRanks_pojo.clear();
        final ProgressDialog loading = new ProgressDialog(getActivity(), R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        String url = "https://salesdash.example/dash/sales/services.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("channelVal", response);
                try {
                    JSONObject jobj = new JSONObject(response);
                    String statusVal = jobj.getString("status");
                    Log.i("status", statusVal);
                    // On "402" the toast shows and the filter panel stays open for a new choice.
                    // The chart and grid keep the previous result, though channelRanks_pojo is
                    // already empty.
                    if (statusVal.equals("402")) {
                        Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                    } else {
                        // Hiding the panel reveals the chart and grid. Both builders get the same
                        // array, so chart line i and grid entry i describe the same channel.
                        lnData.setVisibility(LinearLayout.GONE);
                        jsonArrayMain = jobj.getJSONArray("data");
                        loadDataSingle(jsonArrayMain);
                        getRecyclerViewData(jsonArrayMain);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed after either branch and after a parse error, so a delivered response
                // always closes the dialog.
                loading.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these values when it builds the request body, so the fields must
                // already hold the selections. Any selection that was never made is a null
                // value, which Volley refuses, so the request fails.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "113");
                params.put("home_channel", homeChannel1);
                params.put("market", market1);
                params.put("week", date1);
                params.put("tg", tg1);
                params.put("competition_channel", comptChannel1);
                Log.i("params", String.valueOf(params));
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Replaces each row's share, time spent, reach and OTS with that row's rank among all rows,
     * then draws one line per channel through four points. Each row must carry channel, reach,
     * share, ots and time_spent. If a key is missing or a number does not parse, the catch logs it
     * and the chart keeps what it showed before.
     */
    private void loadDataSingle(JSONArray jsonArray) {
        try {

            ArrayList<String> channelList = new ArrayList<>();
            ArrayList<Float> shareList = new ArrayList<>();
            ArrayList<Float> timeList = new ArrayList<>();
            ArrayList<Float> reachList = new ArrayList<>();
            ArrayList<Float> otsList = new ArrayList<>();
            // Index of the row whose channel equals homeChannel1. It stays 0 when none matches, so
            // the first row is drawn thick; if the name appears more than once, the last match
            // wins.
            int homePosition = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                channelList.add(jsonObject.getString("channel"));
                reachList.add(Float.valueOf(jsonObject.getString("reach")));
                // Commas are stripped so a thousands-separated share such as "1,234.5" parses as
                // 1234.5. Reach and OTS are parsed as they come.
                shareList.add(Float.valueOf(jsonObject.getString("share").replace(",", "")));
                otsList.add(Float.valueOf(jsonObject.getString("ots")));
                String timeVal = jsonObject.getString("time_spent");
                if (homeChannel1.equals(jsonObject.getString("channel"))) {
                    Log.i("index", String.valueOf(i));
                    homePosition = i;
                }
                int totalDuration = 0;
                // Time spent in "h:m:s" form becomes seconds times 1440; a constant factor does
                // not change the ranking. "01:02:03" gives 3600 + 120 + 3 = 3723 s, stored as
                // 5361120. A value without a colon counts as 0. The int product stays in range
                // only up to 1491308 seconds.
                if (timeVal.contains(":"))
                {
                    String[] split = timeVal.split(":");
                    totalDuration = ( Integer.parseInt(split[0])*3600 + Integer.parseInt(split[1])*60 + Integer.parseInt(split[2])) * 1440;
                }
                timeList.add((float)totalDuration);
            }

            Log.d("check", reachList.toString());
            Log.d("check", shareList.toString());
            Log.d("check", otsList.toString());
            Log.d("check", timeList.toString());
            // replace each metric's values with their rank (1 = lowest value)
            for (int i = 0; i < 4; i++)
            {
                ArrayList<Float> newRanks = new ArrayList<>();
                // The array is sized to the channel count so toArray fills it in place.
                // currentList is pointed at the raw list of the same metric, which the rank step
                // reads.
                Float[] currentArray = null;
                switch (i)
                {
                    case 0:
                        currentArray = new Float[channelList.size()];
                        reachList.toArray(currentArray);
                        currentList = reachList;
                        break;
                    case 1:
                        currentArray = new Float[channelList.size()];
                        shareList.toArray(currentArray);
                        currentList = shareList;
                        break;
                    case 2:
                        currentArray = new Float[channelList.size()];
                        otsList.toArray(currentArray);
                        currentList = otsList;
                        break;
                    case 3:
                        currentArray = new Float[channelList.size()];
                        timeList.toArray(currentArray);
                        currentList = timeList;
                        break;

                }
                // Exchange sort: for each k, any later smaller value is swapped into slot k, so
                // the copy ends in ascending order. Example [30, 10, 20]: k = 0 gives [10, 30,
                // 20], k = 1 gives [10, 20, 30].
                for (int k = 0; k < currentArray.length - 1; k++)
                {
                    for (int j = k; j < currentArray.length; j++) {
                        Log.d("check", currentArray[k] + ":" + currentArray[j]);
                        if (currentArray[k] > currentArray[j]) {
                            Float temp = currentArray[k];
                            currentArray[k] = currentArray[j];
                            currentArray[j] = temp;
                        }
                    }
                }


                for (int j = 0; j < currentList.size(); j++)
                {

                    // Rank is the first position of the raw value in the sorted copy, plus one, so
                    // [30, 10, 20] gives [3, 1, 2]. Ties share the lower rank and leave a gap: [5,
                    // 5, 7] gives [1, 1, 3].
                    newRanks.add((float) (Arrays.asList(currentArray).indexOf(currentList.get(j)) + 1));
                    Log.i("ArrayList",String.valueOf(newRanks));
                }
                // The ranked list replaces the raw list of the same metric. After the loop all
                // four lists hold ranks, while currentList still refers to the last raw list, time
                // spent.
                switch (i)
                {
                    case 0:
                        Log.i("CheckList1", String.valueOf(newRanks));
                        reachList = newRanks;
                        break;
                    case 1:
                        Log.i("CheckList2", String.valueOf(newRanks));
                        shareList = newRanks;
                        break;
                    case 2:
                        Log.i("CheckList3", String.valueOf(newRanks));
                        otsList = newRanks;
                        break;
                    case 3:
                        Log.i("CheckList4", String.valueOf(newRanks));
                        timeList = newRanks;
                        break;
                }
            }

            Log.d("Check", timeList.toString());

            List<ILineDataSet> dataSets = new ArrayList<>();
            // One data set per row, with points at x = 0 to 3 in the axis label order: share,
            // time, reach, OTS. Because rank 1 is the lowest value, a channel's highest values sit
            // highest on the chart.
            for (int i = 0; i < channelList.size(); i++) {
                ArrayList<Entry> newEntry = new ArrayList<>();
                newEntry.add(new Entry(0, shareList.get(i)));
                newEntry.add(new Entry(1, timeList.get(i)));
                newEntry.add(new Entry(2, reachList.get(i)));
                newEntry.add(new Entry(3, otsList.get(i)));

                LineDataSet dataSet = new LineDataSet(newEntry, "");
                dataSet.setCircleColorHole(Color.WHITE);
                // The home channel's line is 5 wide against 3 for the others.
                if(i == homePosition){
                    dataSet.setLineWidth(5f);
                } else {
                    dataSet.setLineWidth(3f);//set line size
                }
                dataSet.setCircleRadius(8f);    //circle border size
                dataSet.setHighLightColor(Color.TRANSPARENT); //highlight colour

                dataSet.setColor(colors[i % 13]);
                dataSet.setMode(LineDataSet.Mode.LINEAR);
                // Point labels go through OptimalValueFormatter, which turns a stored rank into a
                // position counted from the top.
                dataSet.setValueFormatter(new OptimalValueFormatter());

                // a new data set is created per line
                dataSets.add(dataSet);
            }

            LineData lineData = new LineData(dataSets);

            // Selecting a point does nothing. With the transparent highlight colour set above,
            // taps leave no visible mark.
            lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                }

                @Override
                public void onNothingSelected() {

                }
            });
            lineChart.setDescription(null);

            // setData replaces the earlier lines. notifyDataSetChanged recalculates the chart's
            // ranges for the new data, and invalidate redraws it.
            lineChart.setData(lineData);
            lineChart.setVisibleXRangeMaximum(4);
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same four-point rank lines as loadDataSingle, with three differences: rank 1 is
     * the highest value, time spent is plain seconds, and the thick line is always row 0. Its raw
     * lists are held in a local variable, so currentList is untouched and no value formatter is
     * set.
     */
    private void loadDataLineChart(JSONArray jsonArray) {
        try {

            ArrayList<String> channelList = new ArrayList<>();
            ArrayList<Float> shareList = new ArrayList<>();
            ArrayList<Float> timeList = new ArrayList<>();
            ArrayList<Float> reachList = new ArrayList<>();
            ArrayList<Float> otsList = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                channelList.add(jsonObject.getString("channel"));
                reachList.add(Float.valueOf(jsonObject.getString("reach")));
                shareList.add(Float.valueOf(jsonObject.getString("share").replace(",", "")));
                otsList.add(Float.valueOf(jsonObject.getString("ots")));
                String timeVal = jsonObject.getString("time_spent");
                String[] split = timeVal.split(":");
                // "01:02:03" gives 3723 seconds. Without two colons split has fewer than three
                // parts and split[2] throws; the catch below logs it and the chart stays
                // unchanged.
                int totalDuration = Integer.parseInt(split[0])*3600 + Integer.parseInt(split[1])*60 + Integer.parseInt(split[2]);
                timeList.add((float)totalDuration);
            }

            Log.d("check", reachList.toString());
            Log.d("check", shareList.toString());
            Log.d("check", otsList.toString());
            Log.d("check", timeList.toString());
            // replace each metric's values with their rank (1 = highest value)
            for (int i = 0; i < 4; i++)
            {
                ArrayList<Float> newRanks = new ArrayList<>();
                Float[] currentArray = null;
                ArrayList<Float> currentValues = null;
                switch (i)
                {
                    case 0:
                        currentArray = new Float[channelList.size()];
                        reachList.toArray(currentArray);
                        currentValues = reachList;
                        break;
                    case 1:
                        currentArray = new Float[channelList.size()];
                        shareList.toArray(currentArray);
                        currentValues = shareList;
                        break;
                    case 2:
                        currentArray = new Float[channelList.size()];
                        otsList.toArray(currentArray);
                        currentValues = otsList;
                        break;
                    case 3:
                        currentArray = new Float[channelList.size()];
                        timeList.toArray(currentArray);
                        currentValues = timeList;
                        break;

                }
                // Descending exchange sort: [30, 10, 20] becomes [30, 20, 10], so the ranks come
                // out [1, 3, 2].
                for (int k = 0; k < currentArray.length - 1; k++)
                {
                    for (int j = k; j < currentArray.length; j++) {
                        Log.d("check", currentArray[k] + ":" + currentArray[j]);
                        if (currentArray[k] < currentArray[j]) {
                            Float temp = currentArray[k];
                            currentArray[k] = currentArray[j];
                            currentArray[j] = temp;
                        }
                    }
                }


                for (int j = 0; j < currentValues.size(); j++)
                {

                    newRanks.add((float) (Arrays.asList(currentArray).indexOf(currentValues.get(j)) + 1));
                }
                switch (i)
                {
                    case 0:
                        reachList = newRanks;
                        break;
                    case 1:
                        shareList = newRanks;
                        break;
                    case 2:
                        otsList = newRanks;
                        break;
                    case 3:
                        timeList = newRanks;
                        break;
                }


            }

            Log.d("Check", timeList.toString());

            List<ILineDataSet> dataSets = new ArrayList<>();
            for (int i = 0; i < channelList.size(); i++) {
                ArrayList<Entry> newEntry = new ArrayList<>();
                newEntry.add(new Entry(0, shareList.get(i)));
                newEntry.add(new Entry(1, timeList.get(i)));
                newEntry.add(new Entry(2, reachList.get(i)));
                newEntry.add(new Entry(3, otsList.get(i)));

                LineDataSet dataSet = new LineDataSet(newEntry, "");
                dataSet.setCircleColorHole(Color.BLUE);
                // Row 0 is 6 wide and the rest 4. Circles are blue, radius 6, with a blue hole of
                // radius 4.
                if (i == 0) {
                    dataSet.setLineWidth(6f);
                } else {
                    dataSet.setLineWidth(4f);//set line size
                }
                dataSet.setCircleHoleRadius(4f);
                dataSet.setCircleColor(Color.BLUE);    //circle colour
                dataSet.setCircleRadius(6f);    //circle border size
                dataSet.setHighLightColor(Color.TRANSPARENT); //highlight colour

                dataSet.setColor(colors[i % 13]);
                dataSet.setMode(LineDataSet.Mode.LINEAR);

                // a new data set is created per line
                dataSets.add(dataSet);
            }

            LineData lineData = new LineData(dataSets);

            lineChart.setDescription(null);

            lineChart.setData(lineData);
            lineChart.setVisibleXRangeMaximum(4);
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one grid row and one colour entry per data row, then installs a new
     * AdapterChannelRanking over the shared lists. Metrics stay as text, except time spent, which
     * becomes seconds without loadDataSingle's factor of 1440.
     */
    private void getRecyclerViewData(JSONArray jsonArray) {
        try {
            // lines is cleared here and channelRanks_pojo in afterapplyData. Both must start empty
            // so that row i lines up with colour i.
            lines.clear();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String channel = jsonObject.getString("channel");
                String reach = (jsonObject.getString("reach"));
                String share = (jsonObject.getString("share").replace(",", ""));
                String ots = (jsonObject.getString("ots"));
                String time = (jsonObject.getString("time_spent"));
                Log.i("ListReach", channel);
                int totalDuration = 0;
                if (time.contains(":"))
                {
                    String[] split = time.split(":");
                    int hours = Integer.parseInt(split[0]);
                    int mins = Integer.parseInt(split[1]);
                    int secs = Integer.parseInt(split[2]);

                    // "00:30:15" gives 1815 seconds. A time without a colon stays 0.
                    totalDuration = hours * 3600 + mins* 60 + secs;
                }
                ColorTrendLine currentLine = new ColorTrendLine();
                currentLine.setItemName(jsonArray.getJSONObject(i).getString("channel"));
                // Uses the same colour index as chart line i in loadDataSingle, so a grid entry
                // and its line share a colour.
                currentLine.setItemColor(colors[i % 13]);
                lines.add(currentLine);
                Pojo_ChannelRank pojo = new Pojo_ChannelRank();
                pojo.setChannel(channel);
                pojo.setShare(share);
                pojo.setOts(ots);
                pojo.setReach(reach);
                pojo.setTime(totalDuration);
                channelRanks_pojo.add(pojo);
            }
            // A new adapter is created on each call. If parsing throws partway, the catch skips
            // this step, the grid keeps its previous adapter, and the shared lists hold the
            // partial rows.
            AdapterChannelRanking myAdapter = new AdapterChannelRanking(getContext(), channelRanks_pojo, lines);
            recyclerView.setAdapter(myAdapter);
            myAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a stored rank into a position counted from the top. With n = currentList.size()
     * channels, rank r prints as n + 1 - r: for three channels the highest value, rank 3, prints
     * "1". While currentList is null the rank prints unchanged. It implements both the axis and
     * point formatter interfaces; loadDataSingle uses it for point labels.
     */
    protected class OptimalValueFormatter implements IAxisValueFormatter, IValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Reads the fragment's field at draw time, so it depends on loadDataSingle having set
            // currentList to a list whose size is the current channel count. The cast truncates
            // any fraction.
            if (currentList != null)
                return String.valueOf(currentList.size() + 1 - (int)value);
            else
                return  String.valueOf((int)value);
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex,
                                        ViewPortHandler viewPortHandler) {
            // Same formula as the axis version; entry, dataSetIndex and viewPortHandler are not
            // read.
            if (currentList != null)
                return String.valueOf(currentList.size() + 1 - (int)value);
            else
                return  String.valueOf((int)value);
        }
    }

}
