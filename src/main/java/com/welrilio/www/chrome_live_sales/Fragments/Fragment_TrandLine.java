/*
 * Shows a trend-line chart of one metric per channel across a range of weeks, driven by a filter
 * panel. When the view is created, getFilterData posts request 112 to the stored host and fills
 * the channel, market, week and target-group lists that the filter rows hand to bottom sheets. The
 * public change methods, reachable through getInstance, store each choice in a String field and
 * copy it onto the panel text views and summary buttons; choosing a home channel also reloads its
 * same-genre competitors. Apply first checks that no text view still shows a placeholder, then
 * afterapplyData posts request 114 with the six chosen values. It turns the week-keyed response
 * into one LineDataSet per channel position, with the plotted metric picked by flag (1 share
 * percent, 2 minutes spent, 3 reach, 4 OTS). The metric tabs change flag and fetch again, and
 * tapping a point reads the shared jsonObject and keyList2 from the last response to fill the
 * bottom totals.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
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
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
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
import com.welrilio.www.chrome_live_sales.Adapters.TrendLineColorAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectDateBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectFromWeekBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectTgBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_ChannelRank;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_TrandLine extends Fragment {
    /**
     * Summary buttons above the chart that echo the current selections; tapping any of them only
     * reopens the filter panel, they never open a picker themselves.
     */
    Button btn_market, btn_channel, btn_tg, btn_FromWeek, btn_ToWeek, btn_compChannel;
    RecyclerView recyclerView;
    /**
     * The first four are the metric tabs that set flag; the bottom views show the OTS, minutes
     * spent, reach and share of the last tapped chart point.
     */
    TextView tvOTS, tvTimeSpot, tvReach, tvShare,bottomOts,bottomSpent,bottomReach,bottomShare;
    LineChart lineChart;
    String[] item;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    JSONArray jsonArray;
    /**
     * On a successful response jsonObject is replaced by the response's data object, and the chart
     * tap listener reads it later, so its keys must stay in step with keyList2.
     */
    JSONObject jsonObject, jsonObject1;
    /**
     * Week keys of the last response, in the order the JSON key iterator returned them; position i
     * is the x value of every entry built for that week.
     */
    ArrayList<String> keyList2;
    TrendLineColorAdapter colorAdapter;
    /**
     * Choice lists for the filter rows; getFilterData fills the first three, while toweekList is
     * only built in changeFromWeek from fromweekList minus the picked week.
     */
    ArrayList<String> marketList = new ArrayList<>(), TGList = new ArrayList<>(), fromweekList = new ArrayList<>(), toweekList = new ArrayList<>();
    /**
     * Competitors of the selected home channel, rebuilt and kept sorted by name in
     * getGenreWiseChannel.
     */
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    TextView tvHome,tvTg,tvMarket,tvFromWeek,tvToWeek,tvCompChannel, tvAdvOnScreen;
    /**
     * The filter values sent as request parameters by afterapplyData; each stays null until its
     * change method is called.
     */
    String homeChannel1, market1, toweek1, fromweek1, tg1, comptChannel1;
    /**
     * Legend rows for the color list; they are cleared for every week while parsing, so after a
     * response they describe the channels of the last week only.
     */
    ArrayList<ColorTrendLine> lines;
    /**
     * Static reference that lets other code reach this fragment's public change methods without
     * holding it directly.
     */
    private static Fragment_TrandLine instance;
    YAxis leftAxis;

    XAxis xAxis;
    float[][] values;
    ArrayList<String> xAixData;
    /**
     * Palette shared by the legend rows and the chart lines; both pick a color by channel
     * position, so a legend row and its line always match.
     */
    int[] colors;
    /**
     * lnData is the filter panel; afterapplyData hides it when data arrives and several controls
     * show it again.
     */
    LinearLayout lntotRecycle,lnData,lnAllName,lnChannel,lnToWeek,lnMarket,lnFromWeek,lnTg,lnComptChannel;
    RelativeLayout rlApply;
    ArrayList<String> channelList = new ArrayList<>();
    ArrayList<Pojo_ChannelRank> channelRanks_pojo = new ArrayList<Pojo_ChannelRank>();
    /**
     * flag holds the selected metric, 1 to 4 as handled in afterapplyData's switch, and starts at
     * 1 further down to match the highlighted Share tab.
     */
    int count = 0,flag;
    /**
     * Share percentages gathered while parsing a response; cleared at the start of each response.
     */
    ArrayList<Float> arrayListShare = new ArrayList<>();
    RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment__trand_line, container, false);
        // getInstance returns the fragment whose view was created most recently. It is null until
        // the first onCreateView runs and after that view is destroyed.
        instance=this;
        // One queue for all the requests of this view; onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        // Created fresh with every view, so a recreated view starts with no week keys or legend
        // rows.
        keyList2 = new ArrayList<>();
        xAixData = new ArrayList<>();
        lines = new ArrayList<>();
        btn_market = view.findViewById(R.id.btn_market);
        btn_channel = view.findViewById(R.id.btn_channel);
        btn_ToWeek = view.findViewById(R.id.btn_date);
        btn_tg = view.findViewById(R.id.btn_tg);
        btn_FromWeek=view.findViewById(R.id.btnfromWeek);
        btn_compChannel=view.findViewById(R.id.btn_compChannel);
        tvOTS = view.findViewById(R.id.ots_id);
        tvTimeSpot = view.findViewById(R.id.timeSpent_id);
        tvReach = view.findViewById(R.id.reach_id);
        tvShare = view.findViewById(R.id.share_id);
        recyclerView = view.findViewById(R.id.recycler_color);
        // Share starts highlighted because flag is set to 1 below.
        tvShare.setBackgroundResource(R.drawable.button_corner_shape);
        lnData=view.findViewById(R.id.lnfilterData);
        lnAllName=view.findViewById(R.id.lnAllName);
        lntotRecycle = view.findViewById(R.id.lnHead1);
        tvHome=view.findViewById(R.id.homeChannel);
        tvFromWeek=view.findViewById(R.id.tvfromWeek);
        tvToWeek=view.findViewById(R.id.tvToWeek);
        tvMarket=view.findViewById(R.id.market);
        lineChart=view.findViewById(R.id.LineChart_idTL);
        bottomOts=view.findViewById(R.id.totalots);
        bottomReach=view.findViewById(R.id.totalreach);
        bottomShare=view.findViewById(R.id.totalshare);
        bottomSpent=view.findViewById(R.id.totalspent);
        tvTg=view.findViewById(R.id.TG);
        tvCompChannel=view.findViewById(R.id.comptChannel);
        tvAdvOnScreen = view.findViewById(R.id.advertiserText);

        lnChannel=view.findViewById(R.id.lnHomeChannel);
        lnToWeek=view.findViewById(R.id.lnToWeek);
        lnMarket=view.findViewById(R.id.lnmarket);
        lnFromWeek=view.findViewById(R.id.lnFromWeek);
        lnTg=view.findViewById(R.id.lnTg);
        lnComptChannel=view.findViewById(R.id.lnComptChannel);
        rlApply=view.findViewById(R.id.rlApply);
        ImageView imageView = view.findViewById(R.id.filterImageId);

        // The filter icon only reopens the panel; the chart keeps its data until a new response
        // replaces it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        // Must be set before getFilterData runs, because that method reads the host address from
        // these preferences.
        sharedPreferences = getActivity().getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();

        // Starts loading the choice lists right away; the non-cancelable dialog it shows blocks
        // the filter rows until the response or error arrives.
        getFilterData();

        lineChart.refreshDrawableState();
        lineChart.setDrawBorders(false);
        lineChart.getAxisLeft().setDrawGridLines(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.setDrawGridBackground(false);
        // The chart legend is enabled here, but afterapplyData turns it off and the horizontal
        // color list serves as the legend instead.
        Legend l = lineChart.getLegend();
        l.setEnabled(true);
        lineChart.getAxisLeft().setEnabled(true);
        // Only the left axis is drawn; afterapplyData binds every data set to it.
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setTextColor(Color.BLACK);
        lineChart.getXAxis().setTextSize(16);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getDescription().setEnabled(false);
        lineChart.getAxisRight().setDrawGridLines(false);

        leftAxis = lineChart.getAxisLeft();
        leftAxis.setDrawGridLines(false);

        xAxis = lineChart.getXAxis();
        // The x axis starts at 0 because the first week in the response gets x index 0.
        xAxis.setAxisMinimum(0);
        xAxis.setTextSize(8.0f);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);


        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        // Apply runs afterapplyData only when all six summary texts differ from their placeholder
        // strings, so those strings must equal the text the layout and the reset in
        // changeChannelValue show before a choice is made.
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((tvHome.getText().equals("--Select Channel--")) || (tvToWeek.getText().equals("--Select To Week--")) ||
                        (tvFromWeek.getText().equals("--Select From Week--")) || (tvCompChannel.getText().equals("--Select Compt Channels--"))
                        || (tvMarket.getText().equals("--Select Market--"))
                        || (tvTg.getText().equals("--Select Target Group--"))) {
                    // The panel stays open and no request is sent while any field is unset.
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                } else {
                    afterapplyData();
                }
            }
        });

        // Every filter row opens its own bottom sheet with the same FromDS value and the current
        // field list; the lists are shared fields, so a sheet opened before getFilterData answers
        // gets them empty.
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectChannelBottomSheet channelBottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                bundle.putStringArrayList("channelList", channelList);
                channelBottomSheet.setArguments(bundle);
                channelBottomSheet.show(getFragmentManager(), channelBottomSheet.getTag());
            }
        });
        lnToWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectDateBottomSheet dateBottomSheet = new SelectDateBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                // toweekList stays empty until a from week has been chosen, because only
                // changeFromWeek fills it.
                bundle.putStringArrayList("dateList", toweekList);
                dateBottomSheet.setArguments(bundle);
                dateBottomSheet.show(getFragmentManager(), dateBottomSheet.getTag());
            }
        });
        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectMarketBottomSheet marketBottomSheet = new SelectMarketBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                bundle.putStringArrayList("marketList", marketList);
                marketBottomSheet.setArguments(bundle);
                marketBottomSheet.show(getFragmentManager(), marketBottomSheet.getTag());
            }
        });
        lnFromWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectFromWeekBottomSheet fromWeekBottomSheet = new SelectFromWeekBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                bundle.putStringArrayList("fromweekList", fromweekList);
                fromWeekBottomSheet.setArguments(bundle);
                fromWeekBottomSheet.show(getFragmentManager(), fromWeekBottomSheet.getTag());
            }
        });
        lnTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectTgBottomSheet tgBottomSheet = new SelectTgBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                bundle.putStringArrayList("tgList", TGList);
                tgBottomSheet.setArguments(bundle);
                tgBottomSheet.show(getFragmentManager(), tgBottomSheet.getTag());
            }
        });
        lnComptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectCompChannelBottomSheet bottomSheet = new SelectCompChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 106);
                // The competitor list holds Pojo_channel objects, so it travels as a Serializable
                // rather than a string list.
                bundle.putSerializable("comptChannelList", comptChannelList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
 // Share (flag 1) is the default metric, matching the tab highlighted earlier.
 flag=1;
        // Each metric tab fetches again only when it changes the metric; it highlights itself,
        // resets the other three and calls afterapplyData directly, without the placeholder check
        // that Apply does.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag!=1){
                    tvShare.setBackgroundResource(R.drawable.button_corner_shape);
                    tvOTS.setBackgroundResource(R.drawable.opposite_curves);
                    tvTimeSpot.setBackgroundResource(R.drawable.opposite_curves);
                    tvReach.setBackgroundResource(R.drawable.opposite_curves);
                    flag=1;
                    afterapplyData();
                }
            }
        });

        // Time spent tab, flag 2: plots minutes derived from hh:mm:ss strings.
        tvTimeSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag!=2){
                    tvTimeSpot.setBackgroundResource(R.drawable.button_corner_shape);
                    tvOTS.setBackgroundResource(R.drawable.opposite_curves);
                    tvReach.setBackgroundResource(R.drawable.opposite_curves);
                    tvShare.setBackgroundResource(R.drawable.opposite_curves);
                    flag=2;
                    afterapplyData();
                }

            }
        });

        // Reach tab, flag 3: plots the server's reach value as a number.
        tvReach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag!=3){
                    tvReach.setBackgroundResource(R.drawable.button_corner_shape);
                    tvShare.setBackgroundResource(R.drawable.opposite_curves);
                    tvOTS.setBackgroundResource(R.drawable.opposite_curves);
                    tvTimeSpot.setBackgroundResource(R.drawable.opposite_curves);
                    flag=3;
                    afterapplyData();
                }
            }
        });

        // OTS tab, flag 4: plots the server's ots value as a number.
        tvOTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(flag!=4){
                    tvOTS.setBackgroundResource(R.drawable.button_corner_shape);
                    tvReach.setBackgroundResource(R.drawable.opposite_curves);
                    tvTimeSpot.setBackgroundResource(R.drawable.opposite_curves);
                    tvShare.setBackgroundResource(R.drawable.opposite_curves);
                    flag=4;
                    afterapplyData();
                }


            }
        });
        // All six summary buttons behave alike and only make the filter panel visible again.
        btn_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_ToWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_compChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        btn_FromWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        // Fifteen colors; afterapplyData picks them by channel position modulo 14, so for example
        // position 15 uses colors[1], the same as position 1.
        colors = new int[]{getResources().getColor(R.color.pieRed, null),
                getResources().getColor(R.color.cyan, null),
                getResources().getColor(R.color.pieYellow, null),
                getResources().getColor(R.color.tabcolor, null),
                getResources().getColor(R.color.red, null),
                getResources().getColor(R.color.blue, null),
                getResources().getColor(R.color.yellow, null),
                getResources().getColor(R.color.darkGyra, null),
                getResources().getColor(R.color.green, null),
                getResources().getColor(R.color.colorAccent, null),
                getResources().getColor(android.R.color.holo_green_dark, null),
                getResources().getColor(android.R.color.holo_purple, null),
                getResources().getColor(android.R.color.holo_blue_bright, null),
                getResources().getColor(R.color.normalblue, null),
                getResources().getColor(android.R.color.darker_gray, null)
        };
        recyclerView.setHasFixedSize(true);
        // Horizontal list that shows one colored name per channel under the chart.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Maps a tapped point back to its source record: the entry's x is the week index and the
        // highlight's data set index is the channel position within that week's array.
        lineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                try{
                    Log.i("entry", String.valueOf(e));
                    Log.i("entryH", String.valueOf(h));
                    Log.i("data2", String.valueOf(keyList2));
                    String s="";
                    Log.i("searching in",jsonObject.toString());
                    // Works only because entries were built with x = week index and data set =
                    // channel position; for example tapping the third line at the second week
                    // reads data[keyList2.get(1)][2].
                    JSONArray array=jsonObject.getJSONArray(keyList2.get((int) e.getX()));
                    JSONObject jsonObject1=array.getJSONObject(h.getDataSetIndex());
                      // Without a colon the minutes text is not touched and keeps whatever the
                      // previous tap put there.
                      s=jsonObject1.getString("time_spent");
                    if(s.contains(":")){
                        // hh:mm:ss converted to minutes
                        String itemSpent[]=s.split(":");
                        // For example "01:30:30" gives 1*60 + 30 + 30/60 = 90.5, shown as "90.5"
                        // by the two-decimal pattern below.
                        float value =(float) Integer.parseInt(itemSpent[0])*60+ Integer.parseInt(itemSpent[1])+ (float)Integer.parseInt(itemSpent[2])/60;

                        DecimalFormat decimalFormat = new DecimalFormat("#.##");
                        String input = decimalFormat.format(value);
                        bottomSpent.setText(String.valueOf(input));
                    }

                    // Reach and share are shown exactly as the server sent them, commas included.
                    bottomReach.setText(jsonObject.getJSONArray(keyList2.get((int) e.getX())).getJSONObject(h.getDataSetIndex()).getString("reach"));
                    String ots = jsonObject.getJSONArray(keyList2.get((int) e.getX())).getJSONObject(h.getDataSetIndex()).getString("ots");
                    bottomShare.setText(jsonObject.getJSONArray(keyList2.get((int) e.getX())).getJSONObject(h.getDataSetIndex()).getString("share"));

                    // OTS is parsed and shown with at most one decimal; "1234.56" becomes "1234.6"
                    // and "12.0" becomes "12".
                    double value = Double.valueOf(ots);
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    String inputOts = decimalFormat.format(value);
                    bottomOts.setText(inputOts);

                }catch (Exception e1){
                    e1.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        return view;
    }
    /**
     * Stops the queue made in onCreateView and clears the static reference only if it still points
     * here, so a newer fragment's own registration is not wiped out.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
        if (instance == this) instance = null;
    }

    public void showFilters(){
        lnData.setVisibility(View.VISIBLE);
    }
    /**
     * Returns true when the filter panel is GONE and false otherwise, including when it is only
     * INVISIBLE.
     */
    public boolean filtersVisibility(){
        if (lnData.getVisibility()== View.GONE){
          return true;
        }else{
            return false;
        }


    }
    public static Fragment_TrandLine getInstance(){
        return instance;
    }

    /**
     * Stores the home channel, echoes it on the panel and its button, and resets the competitor
     * label because competitors depend on the home channel.
     */
    public void changeChannelValue(String s) {
        homeChannel1 = s;
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        Log.i("cVal", homeChannel1);
        tvCompChannel.setText(R.string.select_comp);
        // Reloads the competitor list for the new home channel; comptChannel1 keeps its old value
        // until a new competitor is picked.
        getGenreWiseChannel(homeChannel1);
    }

    /**
     * Posts request 112 to the fixed service address, not the stored host, then fills
     * comptChannelList with every other channel that shares the named channel's genre.
     */
    private void getGenreWiseChannel(final String ChannelName) {
        // A non-cancelable dialog blocks input until the response or error handler dismisses it.
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/services.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        String genre;
                        try {
                            Log.i("response TrendLine", response);
                            // Cleared only when a response arrives; on a network error the list
                            // keeps the previous home channel's competitors.
                            comptChannelList.clear();
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("channels");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String s = jsonObject.getString("channel");
                                jsonObject.getString("genre");
                                // The first channel whose name matches decides the genre, and the
                                // break further down stops the scan there; with no match the list
                                // stays empty.
                                if (ChannelName.equals(s)) {
                                    // competitors are the other channels of the home channel's genre
                                    genre = jsonObject.getString("genre");
                                    Log.i("printGenre", genre);
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                                        if (genre.equals(jsonObject1.getString("genre"))) {
                                            String channel = jsonObject1.getString("channel");
                                            // The home channel itself is left out of its own
                                            // competitors.
                                            if (!ChannelName.equals(channel)) {
                                                Pojo_channel channel1 = new Pojo_channel();
                                                channel1.setChannelName(channel);
                                                comptChannelList.add(channel1);
                                                // Sorting after each add keeps the list in
                                                // case-insensitive order; "bravo" then "Alpha" ends
                                                // as Alpha, bravo.
                                                Collections.sort(comptChannelList, new Comparator<Pojo_channel>() {
                                                    @Override
                                                    public int compare(Pojo_channel lhs, Pojo_channel rhs) {
                                                        return lhs.getChannelName().compareToIgnoreCase(rhs.getChannelName());

                                                    }
                                                });
                                            }

                                        }
                                    }
                                    break;

                                }

                            }

                        } catch (JSONException e) {
                            // On a JSON error the list holds only the competitors gathered before
                            // the failure.
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.printStackTrace();
                        dialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "112");

                return params;
            }
        };
        // Long socket timeout of 500000 ms with Volley's default retry count and backoff; the same
        // policy is used by the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding the string request to the queue
        requestQueue.add(stringRequest);
    }

    /**
     * Stores the to week; its choices already exclude the chosen from week because changeFromWeek
     * built them.
     */
    public void changeDateValue(String s) {
        toweek1 = s;
        tvToWeek.setText(toweek1);
        btn_ToWeek.setText(toweek1);

    }

    /**
     * Stores the market and echoes it on the panel and on the summary button, which is made
     * visible.
     */
    public void changeMarketValue(String s) {
        market1 = s;
        tvMarket.setText(market1);

        if(market1.equals(tvMarket.getText().toString())){
            btn_market.setText(market1);
            btn_market.setVisibility(View.VISIBLE);
        }else{
            btn_market.setVisibility(View.GONE);
        }
        Log.i("mVal", market1);
    }

    /**
     * Stores the target group and echoes it on the panel and on its summary button, which is made
     * visible.
     */
    public void changeTgValue(String s) {
        tg1 = s;
        tvTg.setText(tg1);
        if(tg1.equals(tvTg.getText().toString())){
            btn_tg.setText(tg1);
            btn_tg.setVisibility(View.VISIBLE);
        }else {
            btn_tg.setVisibility(View.GONE);
        }


    }

    /**
     * To-week choices are all from-weeks except the selected one. For example, [W1, W2, W3] with
     * W2 picked leaves [W1, W3].
     */
    public void changeFromWeek(String s) {
        fromweek1 = s;
        tvFromWeek.setText(fromweek1);
        btn_FromWeek.setText(fromweek1);
        // Rebuilding the list does not clear an earlier to-week choice, so tvToWeek keeps its text
        // even if it now equals the from week; every copy of the picked week is left out.
        toweekList.clear();
        for (int i = 0; i < fromweekList.size(); i++) {
            if (!fromweek1.equals(fromweekList.get(i))) {
                toweekList.add(fromweekList.get(i));
            }
        }
    }

    private void getToWeekData(final String week) {
        String host = sharedPreferences.getString(Config.HOST_URL, "");
        StringRequest stringRequest = new StringRequest(Request.Method.POST, host,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("response TrendLine", response);
                            JSONObject jsonObject = new JSONObject(response);
                            toweekList.clear();
                            JSONArray jsonArray = jsonObject.getJSONArray("weeks");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String data = jsonArray.getString(i);
                                if (!week.equals(data)) {
                                    toweekList.add(jsonArray.getString(i));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "112");

                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Adding the string request to the queue
        requestQueue.add(stringRequest);
    }

    public void changeComptValue(String s) {
        comptChannel1 = s;
        tvCompChannel.setText(comptChannel1);
        btn_compChannel.setText(comptChannel1);
        if(comptChannel1.equals(tvCompChannel.getText().toString())){
            btn_compChannel.setText(comptChannel1);
            btn_compChannel.setVisibility(View.VISIBLE);
        }else{
            btn_compChannel.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the choice lists, then posts request 112 to the host stored under Config.HOST_URL and
     * refills them from the response's channels, markets, weeks and tgs arrays.
     */
    public void getFilterData() {
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The lists are emptied before the request, so they stay empty until the response arrives,
        // or stay empty for good on a network error.
        channelList.clear();
        comptChannelList.clear();
        marketList.clear();
        fromweekList.clear();
        TGList.clear();
        String host = sharedPreferences.getString(Config.HOST_URL, "");
        //creating a string request to send request to the url
        StringRequest stringRequest = new StringRequest(Request.Method.POST, host,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("response TrendLine", response);
                            JSONObject object = new JSONObject(response);
                            JSONArray jsonArray = object.getJSONArray("channels");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                String s = jsonObject.getString("channel");
                                // Reading genre is required: a channel without it throws
                                // JSONException and ends parsing for all lists.
                                jsonObject.getString("genre");
                                Log.i("chaneelRank", s);
                                channelList.add(s);
                                // Channel names are kept in case-insensitive order; markets, weeks
                                // and target groups keep the server's order.
                                Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);

                            }
                            JSONArray marketArray = object.getJSONArray("markets");
                            for (int i = 0; i < marketArray.length(); i++) {
                                String s = marketArray.getString(i);
                                marketList.add(s);
                            }
                            JSONArray weekArray = object.getJSONArray("weeks");
                            for (int i = 0; i < weekArray.length(); i++) {
                                String s = weekArray.getString(i);
                                fromweekList.add(s);
                            }
                            JSONArray tgArray = object.getJSONArray("tgs");
                            for (int i = 0; i < tgArray.length(); i++) {
                                String s = tgArray.getString(i);
                                TGList.add(s);
                            }
                            // The first entry of each list is dropped; for channels this is the
                            // alphabetically first name after sorting, for the others the first
                            // item the server sent.
                            channelList.remove(0);
                            fromweekList.remove(0);
                            marketList.remove(0);
                            TGList.remove(0);
                        } catch (JSONException e) {
                            // On a JSON error the lists keep whatever was parsed so far and the
                            // first-entry removals above are skipped.
                            e.printStackTrace();
                            dialog.dismiss();
                        }
                        dialog.dismiss();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network error the dialog closes and every choice list stays empty.
                        dialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("request", "112");

                return params;
            }
        };

        //Adding the string request to the queue
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Posts request 114 with the six chosen filter values, then turns the response into one chart
     * line per channel position, with the y values picked by flag.
     */
    public void afterapplyData() {
        // keyList2 is cleared at once, before the request; the non-cancelable dialog below keeps
        // the chart from being tapped until new keys are in place.
        channelRanks_pojo.clear();
        keyList2.clear();
        ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://dashboard.example/services.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        int home=0;
                        Log.i("trendLineVal", response);
                        ArrayList<String> weekList = new ArrayList<>();
                        ArrayList<Float> ySharevalue = new ArrayList<>();
                        weekList.clear();
                        arrayListShare.clear();
                        try {

                            jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");


                            // Status "402" means no data: a toast is shown, the panel stays open
                            // and the chart keeps its previous content.
                            if (status.equals("402")) {
                                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                            } else {
                                // The panel is hidden only when data arrives, so the chart comes
                                // into view.
                                lnData.setVisibility(View.GONE);
                                jsonObject = jsonObject.getJSONObject("data");

                                // The x order of the weeks is the key iterator's order, and
                                // keyList2 keeps that order for the tap listener.
                                Iterator<String> iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    keyList2.add(iterator.next());
                                }
                                ArrayList<ArrayList<Entry>> arrayLists = new ArrayList<>();
                                for (int i = 0; i < keyList2.size(); i++) {
                                    String s = keyList2.get(i);
                                    // Axis labels come from the keys with each
                                    // backslash-apostrophe pair replaced by a hyphen; keyList2
                                    // keeps the raw keys for lookups.
                                    weekList.add(s.replace("\\'", "-"));
                                }
                                for (int i = 0; i < keyList2.size(); i++) {

                                     // Each week's value is read as a string and parsed into the
                                     // array of channel records for that week.
                                     jsonArray = new JSONArray(jsonObject.getString(keyList2.get(i)));
                                    // Legend rows and share values restart for every week, so only
                                    // the last week's channels reach the color list.
                                    lines.clear();
                                    ySharevalue.clear();
                                    // Week total of the shares with commas removed; for shares
                                    // "1,200" and "800" the total is 2000.
                                    float shareTotal=0;
                                    for (int l=0;l<jsonArray.length();l++){

                                        String share = jsonArray.getJSONObject(l).getString("share");
                                        share = share.replace(",", "");
                                    shareTotal = shareTotal + Float.parseFloat(share);

                                    }
                                    for (int k = 0; k < jsonArray.length(); k++) {

                                       jsonObject1 = jsonArray.getJSONObject(k);

                                        Log.i("ListJOt", String.valueOf(jsonArray.length()));

                                        ColorTrendLine legendItem = new ColorTrendLine();
                                        legendItem.setItemName(jsonObject1.getString("channel"));
                                        // Records the home channel's position; a later week with a
                                        // match overwrites it, and with no match home stays 0, so
                                        // the first line is drawn thick.
                                        if (homeChannel1.equals(jsonObject1.getString("channel"))){
                                            Log.i("index", String.valueOf(k));

                                            home=k;
                                        }
                                        // Colors go by position k, so a line keeps its color
                                        // across weeks only while every week lists channels in the
                                        // same order.
                                        legendItem.setItemColor(colors[k % 14]);
                                        lines.add(legendItem);
                                        Log.i("ListJ", String.valueOf(jsonArray.getJSONObject(k).getString("channel")));

                                        String yPlot = "";


                                        // Picks the y value for the current metric; every branch
                                        // leaves yPlot as a numeric string that Float.valueOf
                                        // parses below.
                                        switch (flag) {
                                            case 1:
                                                // With two or more channels the share becomes a
                                                // percent of the week's total: 1200 of 2000 gives
                                                // 1200 / 2000 * 100 = 60.
                                                if (jsonArray.length() > 1) {
                                                    // share as percentage of the week's total
                                                    String share = jsonObject1.getString("share");
                                                    share = share.replace(",", "");
                                                    ySharevalue.add(Float.parseFloat(share));
                                                    Log.i("valueNeededList", String.valueOf(ySharevalue));
                                                    Log.i("valueNeededSUM", String.valueOf(shareTotal));
                                                    float sharePercent=0;
                                                    // get(k) lines up with this channel because exactly
                                                    // one value is appended per record of this week, in
                                                    // order.
                                                    yPlot=String.valueOf(ySharevalue.get(k) / shareTotal * 100);
                                                    sharePercent=Float.parseFloat(yPlot);
                                                    arrayListShare.add(sharePercent);
                                                    Log.i("valueNeeded1", yPlot);

                                                } else {
                                                    // A lone channel plots its raw share, since its
                                                    // percent would always be 100.
                                                    String share = jsonObject1.getString("share");
                                                    yPlot = share.replace(",", "");
                                                    Log.i("valueNeeded2", yPlot);

                                                }
                                                break;

                                            case 2:
                                                String time_spent = jsonObject1.getString("time_spent");
                                                float minutes = 0;
                                                // Without a colon the minutes stay 0; with one, h*60
                                                // + m + s/60 as in the tap listener.
                                                if (time_spent.contains(":")) {
                                                    String itemSpent[] = time_spent.split(":");
                                                    minutes = Integer.parseInt(itemSpent[0])* 60 + Integer.parseInt(itemSpent[1]) + (float) Integer.parseInt(itemSpent[2]) / 60;
                                                }
                                                Log.i("valueNeededT", String.valueOf(minutes));
                                                yPlot = String.valueOf(minutes);
                                                Log.i("valueNeededT",yPlot);
                                                break;
                                            case 3:
                                                // Unlike share, reach and ots keep any commas, so
                                                // they must already be plain numbers or
                                                // Float.valueOf throws and the catch below ends the
                                                // whole build.
                                                yPlot = jsonObject1.getString("reach");
                                                break;
                                            case 4:
                                                yPlot = jsonObject1.getString("ots");
                                                break;
                                            default:
                                                break;
                                        }

                                        // Line k collects the k-th record of every week, with x =
                                        // week index; the first week creates the lists and later
                                        // weeks append to them.
                                        ArrayList<Entry> entries;
                                        if (arrayLists.size() > k) {
                                            entries = arrayLists.get(k);
                                            entries.add(new Entry(i, Float.valueOf(yPlot)));
                                            arrayLists.set(k, entries);

                                        } else {
                                            entries = new ArrayList<>();
                                            entries.add(new Entry(i, Float.valueOf(yPlot)));
                                            arrayLists.add(entries);
                                            Log.i("ListYV", arrayLists.size() + "");
                                        }
                                    }
                                }

                                // The color list is rebuilt from the last week's legend rows.
                                colorAdapter = new TrendLineColorAdapter(getContext(), lines);
                                recyclerView.setAdapter(colorAdapter);
                                colorAdapter.notifyDataSetChanged();
                                List<ILineDataSet> set = new ArrayList<>();
                                int i = 0;
                                LineData datum = new LineData();

                                // One data set per channel position; i counts them so its width
                                // and color match the legend and home indexes.
                                for (ArrayList<Entry> lineEntries : arrayLists) {
                                    LineDataSet dataSet = new LineDataSet(lineEntries, "");
                                    dataSet.setCircleColorHole(Color.BLUE);
                                    // The home channel's line is drawn wider, 5 against 3.
                                    if(i==home){
                                        dataSet.setLineWidth(5);
                                    }else {
                                        dataSet.setLineWidth(3);
                                    }
                                    dataSet.setCircleRadius(6);
                                    dataSet.setHighLightColor(Color.TRANSPARENT);
                                    // Same position modulo 14 as the legend, so each line's color
                                    // matches its row in the color list.
                                    dataSet.setColor(colors[i % 14]);
                                    dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                                    dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
                                    lineChart.getLegend().setEnabled(false);
                                    i++;

                                    // Casts the x value to an index into weekList; granularity
                                    // keeps labels on whole steps, and x runs from 0 to the number
                                    // of weeks minus 1.
                                    xAxis.setValueFormatter(new IAxisValueFormatter() {
                                        @Override
                                        public String getFormattedValue(float value, AxisBase axis) {
                                            return weekList.get((int) value);

                                        }
                                    });
                                    // Minutes get a two-decimal label, for example 12.3456 shows
                                    // as "12.35"; other metrics use the chart's default label.
                                    if(flag==2){
                                        dataSet.setValueFormatter(new IValueFormatter() {
                                            @Override
                                            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                                                float input_value = Float.parseFloat(String.valueOf(value));
                                                String s = new DecimalFormat("#.##").format(input_value);
                                                return s;
                                            }
                                        });
                                    }
                                    set.add(dataSet);
                                    xAxis.setGranularityEnabled(true);
                                    datum.addDataSet(dataSet);
                                    lineChart.setDescription(null);
                                    // The chart is updated inside the loop, so after the last pass
                                    // it shows every data set.
                                    lineChart.setData(datum);
                                    // At most six weeks fit across the chart at once; wider ranges
                                    // scroll.
                                    lineChart.setVisibleXRangeMaximum(6);
                                    lineChart.notifyDataSetChanged();
                                    lineChart.invalidate();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The dialog closes after both the success and failure paths of parsing.
                        dialog.dismiss();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Request 114 takes the six filter values; a field never chosen is sent as null.
                Map<String, String> params = new HashMap<>();
                params.put("request", "114");
                params.put("home_channel", homeChannel1);
                params.put("market", market1);
                params.put("to_week", toweek1);
                params.put("from_week", fromweek1);
                params.put("tg", tg1);
                params.put("competition_channel", comptChannel1);
                Log.i("print Trends Params", params.toString());
                return params;
            }
        };

        //Adding the string request to the queue
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    }
