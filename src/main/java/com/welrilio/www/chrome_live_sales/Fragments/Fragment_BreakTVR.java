/*
 * Loads filter options, lets the user choose a home channel, week, market, target group and
 * competitor channel, then fetches break TVR rows and shows them grouped by time in a
 * RecyclerView. onCreateView binds the views, wires the listeners and calls getFilterData, which
 * fills the option lists from one POST reply; each filter row opens a bottom sheet with its list,
 * and the public change...Value methods store a selection in a field and on its labels. Choosing a
 * home channel starts a second request that rebuilds the competitor list from channels of the same
 * genre. Apply calls afterapplyData, which posts the five stored selections and turns the reply
 * into one ItemIterator per time key for AdapterTVR. Every request goes through the one Volley
 * queue created for the current view.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.welrilio.www.chrome_live_sales.Adapters.AdapterTVR;
import com.welrilio.www.chrome_live_sales.Adapters.BreakTVRAdapter2;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectDateBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectTgBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.ChannelGenre_Pojo;
import com.welrilio.www.chrome_live_sales.pojo.ColorTrendLine;
import com.welrilio.www.chrome_live_sales.pojo.ItemIterator;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_BreakTVr;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;
import com.welrilio.www.chrome_live_sales.pojo.ValueComparator;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_BreakTVR extends Fragment {
    private RecyclerView recyclerView;
    /**
     * Static handle to the fragment whose view was created most recently. It is reassigned on
     * every onCreateView and cleared when that view is destroyed.
     */
    private static Fragment_BreakTVR instance;
    String[] tot_channel;
    /**
     * Thirteen colors built in onCreateView and handed to each new AdapterTVR.
     */
    int[] colors;
    ArrayList<String> data;
    AdapterTVR adapterTVR;
    PieChart pieChart1;
    RequestQueue queue;
    ArrayList<String> keyList;
    /**
     * Refilled by afterapplyData with one object per reply row; cleared at the start of every
     * apply, before its request is sent.
     */
    ArrayList<Pojo_BreakTVr> breaktvrList;
    ArrayList<Pojo_BreakTVr> breaktvrList2;
    Button btn_channel, btn_date, btn_compChannel,btn_market,btn_tg;
    /**
     * lnData is the filter panel, lnName the strip that shows once data is applied, and
     * lntotRecycle the results block.
     */
    LinearLayout lnChannel,lnDate,lnComptChannel,lnData,lnName,lntotRecycle,lnAllName,lnMarket,lnTG;
    RelativeLayout rlApply;
    TextView  tvHome,tvDate,tvCompChannel,tvMarket,tvTg;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    /**
     * One ItemIterator per distinct time key in the last applied reply; this is the list the
     * RecyclerView's adapter shows.
     */
    ArrayList<ItemIterator> itemParentArrayList=new ArrayList<>();
    /**
     * Cleared on each successful apply and passed to AdapterTVR with no items added here.
     */
    ArrayList<BreakTVRAdapter2> adapter2ArrayList= new ArrayList<>();

    ArrayList<ColorTrendLine> lines=new ArrayList<>();
    /**
     * The option lists below are refilled by getFilterData and passed to the bottom sheets;
     * comptChannelList is instead rebuilt by getGenreWiseChannel.
     */
    ArrayList<String>channelList=new ArrayList<>();
    ArrayList<String> DatesList=new ArrayList<>();
    ArrayList<Pojo_channel> comptChannelList=new ArrayList<>();
    ArrayList<ChannelGenre_Pojo> channelGenrePojoArrayList=new ArrayList<>();
    ArrayList<String> marketList=new ArrayList<>();
    ArrayList<String> tgList=new ArrayList<>();
    /**
     * The current selections, sent as request parameters by afterapplyData. homeChannel1 starts as
     * "", the others as null until a change...Value call or getFilterData sets them.
     */
    String homeChannel1="",date1,comptChannel1,market1,tg1;
    /**
     * Maps each raw time key to the row objects for that key; cleared on each successful apply
     * before it is refilled.
     */
    HashMap<String, ArrayList<Pojo_BreakTVr>> hashMap = new HashMap<>();
    /**
     * Builds the view and starts the first data load. The order matters: the queue, the bound
     * views and the preferences must all exist before getFilterData runs at the end, because it
     * reads the host URL from the preferences, adds its request to the queue and writes to the
     * views in its reply.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment__break_tvr,container,false);
        instance=this;
        // One queue for all the requests of this view; onDestroyView stops it.
        queue = Volley.newRequestQueue(getActivity());
        keyList=new ArrayList<>();
        breaktvrList = new ArrayList<>();
        breaktvrList2=new ArrayList<>();
        data = new ArrayList<>();
        pieChart1 = (PieChart) view.findViewById(R.id.piechart1);
        btn_channel=(Button)view.findViewById(R.id.btn_channel);
        btn_date=(Button)view.findViewById(R.id.btn_date);
        btn_compChannel=(Button)view.findViewById(R.id.btn_compChannel);
        recyclerView = (RecyclerView)view.findViewById(R.id.recycle_tvr);
        tvMarket=(TextView)view.findViewById(R.id.market_id);
        tvTg=(TextView)view.findViewById(R.id.tg_id);
        lnMarket=(LinearLayout)view.findViewById(R.id.lnMarket);
        lnTG=(LinearLayout)view.findViewById(R.id.lnTg);
        btn_market=(Button)view.findViewById(R.id.btn_market);
        btn_tg=(Button)view.findViewById(R.id.btn_tg);
        lnName=(LinearLayout)view.findViewById(R.id.lnfilterName);
        lnData=(LinearLayout)view.findViewById(R.id.lnfilterData);
        lnAllName=(LinearLayout)view.findViewById(R.id.lnAllName);
        lntotRecycle=(LinearLayout)view.findViewById(R.id.lnHead1);
        tvHome=(TextView)view.findViewById(R.id.homeChannel);
        tvDate=(TextView)view.findViewById(R.id.tvdate);
        tvCompChannel=(TextView)view.findViewById(R.id.comptChannel);
        lnChannel=(LinearLayout)view.findViewById(R.id.lnHomeChannel);
        lnDate=(LinearLayout)view.findViewById(R.id.lnDate);
        lnComptChannel=(LinearLayout)view.findViewById(R.id.lnComptChannel);
        rlApply=(RelativeLayout)view.findViewById(R.id.rlApply);
        // Holds the host URL that getFilterData posts to; editor is created here but is not
        // written to in this code.
        sharedPreferences=getActivity().getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();

        ImageView filterImage=(ImageView)view.findViewById(R.id.filterImageId);
        // The filter icon only reopens the panel; it does not reload any data.
        filterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        // A tap on the name strip hides the strip and the results and shows the panel again; a
        // successful apply shows them once more.
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnName.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                lntotRecycle.setVisibility(View.GONE);
            }
        });
        // Apply sends the request only when none of the five labels still shows its placeholder
        // text. The check reads the labels, not the stored fields, so it relies on the
        // change...Value methods keeping the two in step.
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!tvHome.getText().equals("--Select Channel--") && !tvDate.getText().equals("--Select Week--")
                        && !tvMarket.getText().equals("--Select Market--") && !tvTg.getText().equals("--Select Target Group--")
                        && !tvCompChannel.getText().equals("--Select Compt Channels--")) {
                    afterapplyData();
                } else {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Each summary button below does nothing more than reopen the filter panel.
        btn_compChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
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
        btn_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        // Each filter row opens its bottom sheet with the matching option list and FromDS set to
        // 103. If it is opened before the filter reply has arrived, the list is still empty when
        // the sheet is built.
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet selectChannelBottomSheet=new SelectChannelBottomSheet();
                Bundle bundle=new Bundle();
                bundle.putInt("FromDS", 103);
                bundle.putStringArrayList("channelList",channelList);
                selectChannelBottomSheet.setArguments(bundle);
                selectChannelBottomSheet.show(getFragmentManager(),selectChannelBottomSheet.getTag());
            }
        });

        lnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateBottomSheet selectDateBottomSheet=new SelectDateBottomSheet();
                Bundle bundle=new Bundle();
                bundle.putInt("FromDS", 103);
                bundle.putStringArrayList("dateList",DatesList);
                selectDateBottomSheet.setArguments(bundle);
                selectDateBottomSheet.show(getFragmentManager(),selectDateBottomSheet.getTag());
            }
        });
        // The competitor list depends on the home channel and stays empty until
        // getGenreWiseChannel has filled it.
        lnComptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCompChannelBottomSheet dialog = new SelectCompChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 103);
                bundle.putSerializable("comptChannelList", comptChannelList);
                dialog.setArguments(bundle);
                dialog.show(getFragmentManager(), dialog.getTag());
            }
        });
        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectMarketBottomSheet dialogMarket = new SelectMarketBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 103);
                bundle.putSerializable("marketList", marketList);
                dialogMarket.setArguments(bundle);
                dialogMarket.show(getFragmentManager(), dialogMarket.getTag());
            }
        });
        lnTG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectTgBottomSheet dialogTG = new SelectTgBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 103);
                bundle.putSerializable("tgList", tgList);
                dialogTG.setArguments(bundle);
                dialogTG.show(getFragmentManager(), dialogTG.getTag());
            }
        });

        // getColor with a theme argument needs API level 23 or later; passing a null theme
        // resolves the plain resource color.
        colors = new int[]{getResources().getColor(R.color.pieRed, null), getResources().getColor(R.color.cyan, null), getResources().getColor(R.color.pieYellow, null),
                getResources().getColor(R.color.normalblue, null), getResources().getColor(android.R.color.holo_green_dark, null), getResources().getColor(android.R.color.holo_purple, null),
                getResources().getColor(android.R.color.holo_blue_bright, null), getResources().getColor(android.R.color.darker_gray, null), getResources().getColor(R.color.tabcolor, null),
                getResources().getColor(R.color.red, null), getResources().getColor(R.color.blue, null), getResources().getColor(R.color.darkGyra, null), getResources().getColor(R.color.green, null)};

        // Runs last, so the views it updates and the queue it uses already exist.
        getFilterData();
        return view;
    }
    /**
     * Stopping the queue halts its dispatchers, so requests still waiting in it are not processed
     * after the view is gone. The static handle is cleared only if it still points here, so a
     * newer fragment that has already replaced it is left alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        queue.stop();
        if (instance == this) instance = null;
    }

  /**
   * Returns null before any view is created and after the latest one is destroyed, so callers must
   * check for null.
   */
  public static Fragment_BreakTVR getInstance(){
      return instance;
}
    public void showFilters() {
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the panel is GONE; VISIBLE and INVISIBLE both give false.
     */
    public boolean filtersVisibility() {
        if (lnData.getVisibility() == View.GONE)
            return true;
        else return false;
    }
    /**
     * Resets the competitor label to the select_comp string, because the old competitor choice
     * belonged to the previous channel's genre, then requests the new genre's competitors.
     */
    public void changeChannelValue(String Channel) {
        homeChannel1=Channel;
        Log.i("homeChannel",homeChannel1);
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        tvCompChannel.setText(R.string.select_comp);
        getGenreWiseChannel(homeChannel1);
    }

    // Fills comptChannelList with the other channels of the selected channel's genre.
    private void getGenreWiseChannel(final String changeChannelVal) {
        // The dialog cannot be cancelled, so both the success and error listeners dismiss it; on
        // success it is dismissed before parsing, so a JSON error still closes it.
        final ProgressDialog dialog1=new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog1.show();
        dialog1.setIndeterminate(true);
        dialog1.setCancelable(false);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://dashboard.example/dash/sales/services.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog1.dismiss();
                        try {
                            Log.i("response filter",response);
                            comptChannelList.clear();
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("channels");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String channelName = jsonObject1.getString("channel");
                                // The result is discarded, but an entry without a "genre" key
                                // throws here and ends the whole parse in the catch block.
                                jsonObject1.getString("genre");

                                if(changeChannelVal.equals(channelName)){
                                    String genre=jsonObject1.getString("genre");
                                    Log.i("printGenre",genre);
                                    for(int j=0;j<jsonArray.length();j++){
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                        if(genre.equals(jsonObject2.getString("genre"))){
                                            String channelVal=jsonObject2.getString("channel");
                                            if(!changeChannelVal.equals(channelVal)){
                                                Pojo_channel pojo_channel=new Pojo_channel();
                                                pojo_channel.setChannelName(channelVal);
                                                comptChannelList.add(pojo_channel);
                                                Collections.sort(comptChannelList, new Comparator<Pojo_channel>() {
                                                    @Override
                                                    public int compare(Pojo_channel Channel, Pojo_channel t1) {
                                                        return Channel.getChannelName().compareToIgnoreCase(t1.getChannelName());
                                                    }
                                                });
                                            }

                                        }
                                    }
                                    // Leaves the loop after the first entry that matches the
                                    // chosen channel, so later entries with the same name are not
                                    // read.
                                    return;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                dialog1.dismiss();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "108");
                return params;
            }
        };
        // Sets a 500000 ms (500 s) initial timeout, together with the library's default retry
        // count and backoff multiplier; the other two requests use the same policy.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);

    }
    public void changeDateValue(String dateVal) {
        date1=dateVal;
        tvDate.setText(date1);
        btn_date.setText(date1);
        Log.i("dateVal",date1);
    }

    /**
     * Stores the market and shows it on the label and the button, making the button visible.
     */
    public void changeMarketValue(String marketVal) {
        market1=marketVal;
        tvMarket.setText(market1);
        if(market1.equals(tvMarket.getText().toString())){
            btn_market.setText(market1);
            btn_market.setVisibility(View.VISIBLE);
        }
        else {
            btn_market.setVisibility(View.GONE);
        }
        Log.i("marketVal",market1);
    }
    /**
     * Same pattern for the target group; the label text replaces the placeholder that Apply checks
     * for.
     */
    public void changeTgValue(String tgval) {
        tg1=tgval;
        tvTg.setText(tg1);
        if(tg1.equals(tvTg.getText().toString())){
            btn_tg.setText(tg1);
            btn_tg.setVisibility(View.VISIBLE);
        }
        else {
            btn_tg.setVisibility(View.GONE);
        }
        Log.i("tgVal",tg1);
    }

    /**
     * Stores the competitor channel and shows it on the label and the button.
     */
    public void changeComptValue(String compVal) {
        comptChannel1=compVal;
        tvCompChannel.setText(comptChannel1);
        btn_compChannel.setText(comptChannel1);
        if(comptChannel1.equals(tvCompChannel.getText().toString())){
            btn_compChannel.setText(comptChannel1);
            btn_compChannel.setVisibility(View.VISIBLE);
        }
        else {
            btn_compChannel.setVisibility(View.GONE);
        }
        Log.i("comChannel",comptChannel1);
    }
    /**
     * Clears every option list, then posts request 108 to the host URL stored in the preferences,
     * with "" as the default if none is stored. The reply's "channels", "weeks", "markets" and
     * "tgs" arrays fill the four lists in that order. A missing array throws, and the catch leaves
     * that list and all the later ones empty.
     */
    public void getFilterData() {
        final ProgressDialog dialog=new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Every list is cleared here and refilled as the reply is read.
        channelList.clear();
        comptChannelList.clear();
        channelGenrePojoArrayList.clear();
        DatesList.clear();
        marketList.clear();
        tgList.clear();
        String url = sharedPreferences.getString(Config.HOST_URL, "");

        StringRequest StringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.i("response filter",response);
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("channels");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                String channelName = jsonObject1.getString("channel");
                                jsonObject1.getString("genre");
                                channelList.add(channelName);
                                // Sorting after every insert keeps channelList in case-insensitive
                                // order at each step of the loop.
                                Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);
                                // Resets the channel label to its prompt; the button shows
                                // homeChannel1, which is "" until a channel has been chosen.
                                tvHome.setText(R.string.select_channel);
                                btn_channel.setText(homeChannel1);
                            }
                            JSONArray jsonArray1 = jsonObject.getJSONArray("weeks");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                  String Weeks = jsonArray1.getString(i);
                                  DatesList.add(Weeks);
                                  btn_date.setText(date1);
                              }
                            JSONArray jsonArray2=jsonObject.getJSONArray("markets");
                            for(int i=0;i<jsonArray2.length();i++){

                                String Market=jsonArray2.getString(i);
                                marketList.add(Market);

                                // Runs only when the reply has at least one market, and clears any
                                // earlier market choice; the market label itself is not reset
                                // here.
                                market1="";
                                btn_market.setText(market1);
                            }
                            JSONArray jsonArray3 = jsonObject.getJSONArray("tgs");
                            for(int i=0;i<jsonArray3.length();i++){

                                String TG=jsonArray3.getString(i);
                                tgList.add(TG);
                                // Clears tg1 and puts the target group label back to its
                                // placeholder, so Apply is blocked until a new target group is
                                // picked.
                                tg1="";
                                tvTg.setText("--Select Target Group--");
                                btn_tg.setText(tg1);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed after parsing, whether or not a JSON error occurred.
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "108");
                return params;
            }
        };
        StringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(StringRequest);
    }
    /**
     * Posts request 109 with the five selections. A "402" status only shows a toast and leaves the
     * panel and the old results as they were. Any other status hides the panel and rebuilds all
     * grouping state from the "data" array.
     */
    public void afterapplyData() {
        breaktvrList.clear();
        final ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        dialog.show();
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://dashboard.example/dash/sales/services.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("Val_BreakTVR", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equals("402")) {
                                Toast.makeText(getActivity(), "No Data Available", Toast.LENGTH_SHORT).show();
                            } else {
                                // On any other status the panel closes, the name strip and results
                                // (hidden by a tap on the strip) show again, and all grouping state
                                // from the previous apply is cleared before it is refilled.
                                lnData.setVisibility(View.GONE);
                                lnName.setVisibility(View.VISIBLE);
                                lntotRecycle.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                hashMap.clear();
                                itemParentArrayList.clear();
                                adapter2ArrayList.clear();
                                lines.clear();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Pojo_BreakTVr breakTVr = new Pojo_BreakTVr();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String channelName = jsonObject1.getString("channel");
                                    String hour = jsonObject1.getString("hour");
                                    String min=jsonObject1.getString("minute");

                                    String break_tvr=jsonObject1.getString("breaktvr");
                                    Log.i("breaktvrPercentage",break_tvr);
                                    // The key is the raw hour and minute joined by a colon, e.g.
                                    // "14" and "05" give "14:05". It is then parsed as HH:mm and
                                    // formatted as h:mm, so val_Time becomes "2:05". Grouping uses
                                    // the raw key, so "9:0" and "09:00" would form separate
                                    // groups.
                                    String timeKey = hour + ":" + min;
                                    DateFormat fm = new SimpleDateFormat("HH:mm");
                                    Date Time = null;
                                    try {
                                        Time = fm.parse(timeKey);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    SimpleDateFormat fmOut = new SimpleDateFormat("h:mm");
                                    String val_Time = fmOut.format(Time);
                                    val_Time = val_Time.toLowerCase();
                                    Log.i("timeRequired",timeKey);
                                    // The first row with a new key creates both an empty list in
                                    // the map and a new ItemIterator, so the two structures always
                                    // have the same set of keys.
                                    if(!hashMap.containsKey(timeKey)){
                                        hashMap.put(timeKey,new ArrayList<Pojo_BreakTVr>());
                                        ItemIterator itemV=new ItemIterator(timeKey,new ArrayList<Pojo_BreakTVr>());
                                        itemParentArrayList.add(itemV);
                                    }
                                    // The same breakTVr object is stored in the map and later in
                                    // breaktvrList, so the setters called below are visible
                                    // through both.
                                    hashMap.get(timeKey).add(breakTVr);
                                    // A linear search finds the ItemIterator for this key and
                                    // appends a fresh object built from the row's values, separate
                                    // from breakTVr.
                                    for(int j=0;j<itemParentArrayList.size();j++){
                                        if(itemParentArrayList.get(j).key.equals(timeKey)) {
                                            itemParentArrayList.get(j).entriesPojo.add(new Pojo_BreakTVr(channelName,"",hour,min,break_tvr,timeKey,""));
                                            break;
                                        }
                                    }
                                    // Re-sorted with ValueComparator after each row, so the list
                                    // is in that comparator's order when it reaches the adapter.
                                    Collections.sort(itemParentArrayList,new ValueComparator());
                                    breakTVr.setbPerc(break_tvr);
                                    breakTVr.setChannel(channelName);
                                    breakTVr.setHour(hour);

                                    // setMinute receives the whole time key, not just the minute,
                                    // and setTimes receives the 12-hour form computed above.
                                    breakTVr.setMinute(timeKey);
                                    breakTVr.setTimes(val_Time);
                                    breaktvrList.add(breakTVr);


                                }
                                // A new layout manager and a new adapter are set on every
                                // successful apply, replacing the previous results.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recyclerView.setHasFixedSize(true);
                                adapterTVR=new AdapterTVR(getActivity(),itemParentArrayList,colors,adapter2ArrayList);
                                recyclerView.setAdapter(adapterTVR);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Dismissed for the "402" case, for a successful parse and after a JSON
                        // error alike.
                        dialog.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
            }
        }) {
            // Volley calls this when it builds the request body, so it sends the field values at
            // that moment, not the values at the time afterapplyData was called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "109");
                params.put("home_channel", homeChannel1);
                params.put("week", date1);
                params.put("market",market1);
                params.put("tg",tg1);
                params.put("competition_channel", comptChannel1);
                Log.i("params",params.toString());
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }
}
