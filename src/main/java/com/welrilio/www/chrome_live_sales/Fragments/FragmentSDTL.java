/*
 * Lets the user pick a category, advertiser, brand, genre, channel, market, target group, date
 * range and time range, then charts one channel's daily spots, ratings, durations and cost per
 * rating point. Option lists come from the server through Volley, and each load response turns the
 * chosen display text into a server ID by matching its "Text" against the stored choice. Apply
 * runs three steps in order: getCprp fetches a cost for the channel, getData fetches the spot
 * rows, and showData adds them up per day and draws a combined bar and line chart. Tapping a chart
 * point writes that day's totals into the bottom text views. Callers outside the fragment change a
 * filter through the public change*Value methods, reached via getInstance(), and each of these
 * updates the labels and reloads the related list.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectAdvertiseBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectBrandBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectFromTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectGenreBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectTgBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectToTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectcatgryBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_SDG;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every filter choice in two forms: display text in the fields ending in 1 (market1, tg1,
 * advertise1 and so on), and a server ID in the fields ending in ID. Only the load methods'
 * responses write the IDs, and only when a returned "Text" equals the stored choice, so an ID
 * keeps its old value until a matching response arrives.
 */
public class FragmentSDTL extends Fragment {
    private static FragmentSDTL instance;
    TextView tvHome, tvDate, tvMarket, tvAdvertise, tvBrand, tvCrestive, tvTg, tvcatgry, tvproduct, tvToDate, tvGenre, tvFromTime, tvToTime, tvAdvOnScreen;
    /**
     * Option lists handed to the bottom sheets. Each is refilled by its load method's response, so
     * a sheet opened before that response arrives gets whatever the list held at that moment,
     * possibly nothing.
     */
    ArrayList<String> categryList = new ArrayList<>(), productList = new ArrayList<>(), marketList = new ArrayList<>(), advertiserList = new ArrayList<>(), brandList = new ArrayList<>(), creativeList = new ArrayList<>(),
            genreList = new ArrayList<>(), TGList = new ArrayList<>(), channelList = new ArrayList<>();
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    ArrayList<String> CompValuesList = new ArrayList<>();
    /**
     * The fields given "" start empty so that the equals checks in the load responses can run
     * before any choice is made. product1, creative1, date1 and item stay null until something
     * assigns them, and selectedToDateText stays null until the to-date dialog sets it.
     */
    String homeChannel1 = "", market1 = "", genre1 = "", advertise1 = "", brand1 = "", tg1 = "", catgry1 = "", comptChannel1 = "", xDate = "", product1,
            creative1, date1, item[], selectedToDateText;
    /**
     * The "data" array from the most recent CPRP response; getCprp copies its costs into
     * cprpValList.
     */
    JSONArray jsonArrayCprp;
    JSONObject jsonObject, jsonObject1;
    /**
     * The "datalist" rows from the most recent successful getData response. showData scans every
     * row once for each day in the range.
     */
    JSONArray dashboardData;
    /**
     * xVals holds one date label per plotted day, at the same index as that day's chart entries,
     * so the axis formatter can look a label up by x position.
     */
    ArrayList<String> keyList, xAixData, xVals = new ArrayList<>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    RequestQueue requestQueue;
    /**
     * One Pojo_SDG per day in the selected range. The four chart entry builders read its string
     * values back and use the list index as the x value.
     */
    ArrayList<Pojo_SDG> sdltList;
    private CombinedChart mChart;
    CombinedData data;
    Button btn_date, btn_channel, btn_compChannel, btn_ToTime, btn_toDate, btn_advertise, btn_brand, btn_creative, btn_tg, btn_category, btn_market, btn_product, btn_FromTime;
    LinearLayout lnDate, lntotRecycle, lnData, lnMarket, lnAdvertise, lnBrand, lnCreative, lnTg, lncatgry, lnproduct,
            lnToDate, lnToTime, lnFromTime, lnGenre, lnName, lnAllName, lnChannel, lnDots;
    RelativeLayout rlApply;
    /**
     * Server IDs that getData puts into the spot-data URL. Each is "" until a load response
     * matches the chosen text.
     */
    String user_id, AdvertiserID = "", TgID = "", MarketID = "", GenreID = "", HomeChannelID = "", CategoryID = "", prefCategory, selectedFromDateText;
    /**
     * Both date dialogs write MM-dd-yyyy, and getDates parses the same pattern, so the stored date
     * texts must stay in this form.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    /**
     * Per-day totals indexed by day offset from the start date. The tap handler reads them with
     * the entry's x value, so all four lists must keep one element per day in the same order.
     */
    ArrayList<Float> durationList = new ArrayList<>(), ratingList = new ArrayList<>(), spotList = new ArrayList<>(), cprpList = new ArrayList<>(),
            cprpValList = new ArrayList<>();
    float sumCprp = 0;
    String cprpString = "";
    TextView bottomCPRP, bottomDURATION, bottomSPOTS, bottomGPRP;
    XAxis xAxis;
    String channelValue1 = "";
    ArrayList<String> ArrayListGenre = new ArrayList();
    Map<String, String> HashMapGC = new HashMap<String, String>();
    Map<String, String> HashMapC = new HashMap<String, String>();
    String BrandID = "", channelGenre = "", compChnlValue = "", agreementStartDate = "", agreementEndDate = "";
    /**
     * Time-range option lists, refilled by getfromTimeData and getToTimeData.
     */
    ArrayList<String> fromTimeList = new ArrayList<>(), toTimeList = new ArrayList<>();
    /**
     * fromTimeID and toTimeID are set only when a time list response contains a "Text" equal to
     * fromTime1 or toTime1.
     */
    String fromTime1 = "", toTime1 = "", fromTimeID = "", toTimeID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_sdtl, container, false);
        // Static reference to the fragment whose view was created most recently, read through
        // getInstance() and cleared when that view is destroyed. The public change*Value methods
        // are reached through it.
        instance = this;
        // A new request queue is created each time the view is created and stopped when it goes.
        requestQueue = Volley.newRequestQueue(getActivity());
        // These lists are recreated with each new view, so no data from an earlier view carries
        // over.
        keyList = new ArrayList<>();
        sdltList = new ArrayList<>();
        xAixData = new ArrayList<>();
        btn_market = (Button) v.findViewById(R.id.btn_market);
        btn_channel = (Button) v.findViewById(R.id.btn_channel);
        btn_date = (Button) v.findViewById(R.id.btn_date);
        btn_advertise = (Button) v.findViewById(R.id.btn_ad);
        btn_brand = (Button) v.findViewById(R.id.btn_brand);
        btn_product = (Button) v.findViewById(R.id.btn_product);
        btn_tg = (Button) v.findViewById(R.id.btn_tg);
        btn_category = (Button) v.findViewById(R.id.btn_Category);
        btn_FromTime = (Button) v.findViewById(R.id.btn_fromTime);
        btn_toDate = (Button) v.findViewById(R.id.btn_todate);
        btn_ToTime = (Button) v.findViewById(R.id.btn_ToTime);
        lnName = (LinearLayout) v.findViewById(R.id.lnfilterName);
        lnData = (LinearLayout) v.findViewById(R.id.lnfilterData);
        lnAllName = (LinearLayout) v.findViewById(R.id.lnAllName);
        lntotRecycle = (LinearLayout) v.findViewById(R.id.lnHead1);
        lnDots = (LinearLayout) v.findViewById(R.id.lndot);


        bottomCPRP = (TextView) v.findViewById(R.id.bottom_cprp_id);
        bottomDURATION = (TextView) v.findViewById(R.id.bottom_duration_id);
        bottomSPOTS = (TextView) v.findViewById(R.id.bottom_spots_id);
        bottomGPRP = (TextView) v.findViewById(R.id.bottom_grps_id);
        tvHome = (TextView) v.findViewById(R.id.homeChannel);
        tvDate = (TextView) v.findViewById(R.id.tvdate);
        tvMarket = (TextView) v.findViewById(R.id.market);
        tvAdvertise = (TextView) v.findViewById(R.id.tvAdvertise);
        tvBrand = (TextView) v.findViewById(R.id.brand);
        tvCrestive = (TextView) v.findViewById(R.id.tvCreative);
        tvTg = (TextView) v.findViewById(R.id.TG);
        tvcatgry = (TextView) v.findViewById(R.id.tvcategory);
        tvproduct = (TextView) v.findViewById(R.id.tvProduct);
        tvToDate = (TextView) v.findViewById(R.id.toDateTv);
        tvGenre = (TextView) v.findViewById(R.id.selectedGenre);
        tvAdvOnScreen = (TextView) v.findViewById(R.id.advertiserText);
        tvFromTime = (TextView) v.findViewById(R.id.fromTomeTv);
        tvToTime = (TextView) v.findViewById(R.id.toTimeTv);
        lnChannel = (LinearLayout) v.findViewById(R.id.lnHomeChannel);
        lnDate = (LinearLayout) v.findViewById(R.id.lnDate);
        lnMarket = (LinearLayout) v.findViewById(R.id.lnmarket);
        lnAdvertise = (LinearLayout) v.findViewById(R.id.lnAdvertise);
        lnBrand = (LinearLayout) v.findViewById(R.id.lnBrand);
        lnCreative = (LinearLayout) v.findViewById(R.id.lnCreative);
        lnTg = (LinearLayout) v.findViewById(R.id.lnTg);
        lncatgry = (LinearLayout) v.findViewById(R.id.lnCatgry);
        lnproduct = (LinearLayout) v.findViewById(R.id.lnProduct);
        lnToDate = (LinearLayout) v.findViewById(R.id.lnToDate);
        lnGenre = (LinearLayout) v.findViewById(R.id.lnGenre);
        lnFromTime = (LinearLayout) v.findViewById(R.id.lnFromtime);
        lnToTime = (LinearLayout) v.findViewById(R.id.lnToTime);
        rlApply = (RelativeLayout) v.findViewById(R.id.rlApply);
        ImageView ivFilter = (ImageView) v.findViewById(R.id.filterImageId);

        // The filter icon only shows the filter panel. The panel is hidden again in showData, once
        // a chart has been drawn.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });

        // The user ID, ad category and agreement dates come from the app's private preferences. A
        // missing key reads as "".
        sharedPreferences = getActivity().getSharedPreferences(Config.APP_PREFS_DATA, Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString(Config.PREFS_USER_ID, "");
        prefCategory = sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, "");
        agreementStartDate = sharedPreferences.getString(Config.PREFS_AGREEMENT_STDATE, "");
        agreementEndDate = sharedPreferences.getString(Config.PREFS_AGREEMENT_ENDDATE, "");

        // Both calendars bound the two date dialogs. They start at the current time and keep it if
        // parsing below fails. If the end date fails to parse, neither calendar is changed.
        final Calendar calEndDate = Calendar.getInstance();
        final Calendar calStartDate = Calendar.getInstance();

        try {
            // Date.parse returns epoch milliseconds, which DateFormat.format accepts as a Number.
            // Formatting to yyyy,MM,dd and parsing that back drops the time of day, so each
            // calendar ends up at local midnight of its agreement day.
            SimpleDateFormat input = new SimpleDateFormat("yyyy,MM,dd");
            String stringDate = input.format(Date.parse(agreementEndDate));
            String stringDate1 = input.format(Date.parse(agreementStartDate));

            calEndDate.setTime(input.parse(stringDate));
            calStartDate.setTime(input.parse(stringDate1));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.i("agreement", "start :" + agreementStartDate + "    end:" + agreementEndDate);
        // These five loads go onto the queue together and their responses can arrive in any order.
        // Only getCategory shows a spinner, and its response may chain into getAdvertiser when a
        // category is already chosen.
        getCategory();
        getMarket();
        getTG();

        getToTimeData();
        getfromTimeData();

        // Tapping the summary strip swaps back to the filter panel and hides the chart header and
        // the dot row until Apply is pressed again.
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnName.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                lntotRecycle.setVisibility(View.GONE);
                lnDots.setVisibility(View.GONE);
            }
        });
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Apply goes ahead only when every listed label has left its placeholder. Genre,
                // product and creative are not checked. The placeholders are compared as literal
                // strings, so these literals must stay in step with the string resources that the
                // change methods put back.
                if (!(tvHome.getText().equals("--Select Channel--")) && !(tvAdvertise.getText().equals("--Select Advertiser--")) && !(tvDate.getText().equals("--Select Date--")) && !(tvToDate.getText().equals("--Select To Date--"))
                        && !(tvcatgry.getText().equals("--Select Category--")) && !(tvMarket.getText().equals("--Select Market--")) && !(tvTg.getText().equals("--Select Target Group--"))
                        && !(tvToTime.getText().equals("--Select ToTime--")) && !(tvFromTime.getText().equals("--Select FromTime--")) && !(tvBrand.getText().equals("--Select Brand--"))) {
                    lnName.setVisibility(View.VISIBLE);
                    lnDots.setVisibility(View.VISIBLE);
                    lntotRecycle.setVisibility(View.VISIBLE);
                    // Starts the chain getCprp, then getData on its success, then showData when
                    // rows come back.
                    getCprp();
                } else {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();

                }
            }
        });
        // Every selection tile follows this pattern: a new bottom sheet receives FromDS 101 and
        // the current list field under its own key, then is shown through the fragment manager.
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet selectChannelBottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("channelList", channelList);
                selectChannelBottomSheet.setArguments(bundle);
                selectChannelBottomSheet.show(getFragmentManager(), selectChannelBottomSheet.getTag());
            }
        });
        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectMarketBottomSheet selectMarketBottomSheet = new SelectMarketBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("marketList", marketList);
                selectMarketBottomSheet.setArguments(bundle);
                selectMarketBottomSheet.show(getFragmentManager(), selectMarketBottomSheet.getTag());
            }
        });
        lnGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectGenreBottomSheet selectGenreBottomSheet = new SelectGenreBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("genreList", genreList);
                selectGenreBottomSheet.setArguments(bundle);
                selectGenreBottomSheet.show(getFragmentManager(), selectGenreBottomSheet.getTag());
            }
        });
        lnAdvertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectAdvertiseBottomSheet selectAdvertiseBottomSheet = new SelectAdvertiseBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("adverList", advertiserList);
                selectAdvertiseBottomSheet.setArguments(bundle);
                selectAdvertiseBottomSheet.show(getFragmentManager(), selectAdvertiseBottomSheet.getTag());
            }
        });
        lnBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // advertise1 holds the placeholder text only if a change method passed it in. In
                // that case the brand sheet opens empty, because the last advertiser's brands no
                // longer apply. When advertise1 is still "", the list is left as it is.
                if (advertise1.equals("--Select Advertiser--")) {
                    brandList.clear();
                }
                SelectBrandBottomSheet selectBrandBottomSheet = new SelectBrandBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("brandList", brandList);
                selectBrandBottomSheet.setArguments(bundle);
                selectBrandBottomSheet.show(getFragmentManager(), selectBrandBottomSheet.getTag());
            }
        });


        lnTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTgBottomSheet selectTgBottomSheet = new SelectTgBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("tgList", TGList);
                selectTgBottomSheet.setArguments(bundle);
                selectTgBottomSheet.show(getFragmentManager(), selectTgBottomSheet.getTag());
            }
        });
        lnFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectFromTimeBottomSheet selectFromTimeBottomSheet = new SelectFromTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("fromtimeList", fromTimeList);
                selectFromTimeBottomSheet.setArguments(bundle);
                selectFromTimeBottomSheet.show(getFragmentManager(), selectFromTimeBottomSheet.getTag());
            }
        });
        lnToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectToTimeBottomSheet selectToTimeBottomSheet = new SelectToTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("totimeList", toTimeList);
                selectToTimeBottomSheet.setArguments(bundle);
                selectToTimeBottomSheet.show(getFragmentManager(), selectToTimeBottomSheet.getTag());
            }
        });
        lncatgry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectcatgryBottomSheet selectcatgryBottomSheet = new SelectcatgryBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 101);
                bundle.putStringArrayList("categoryList", categryList);
                selectcatgryBottomSheet.setArguments(bundle);
                selectcatgryBottomSheet.show(getFragmentManager(), selectcatgryBottomSheet.getTag());
            }
        });
        // This calendar is shared by every pick in the from-date dialog, and each onDateSet
        // overwrites its year, month and day.
        final Calendar calendar = Calendar.getInstance();
        final DatePickerDialog datePickerDialogFrom = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The label is written first and then URL-encoded into selectedFromDateText.
                // MM-dd-yyyy contains only digits and hyphens, which URLEncoder leaves unchanged,
                // so getDates can still parse the encoded text.
                tvDate.setText(simpleDateFormat.format(calendar.getTime()));
                try {
                    selectedFromDateText = URLEncoder.encode(tvDate.getText().toString().trim(), "UTF-8");
                    tvDate.setText(tvDate.getText().toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 30);

        lnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement bounds are reapplied each time the dialog opens, so the user can
                // only pick days between the agreement start and end.
                datePickerDialogFrom.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                datePickerDialogFrom.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                datePickerDialogFrom.show();
            }
        });

        final Calendar toCalender = Calendar.getInstance();
        // Same pattern as the from-date dialog, writing the label and selectedToDateText. It opens
        // on today's date.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                toCalender.set(Calendar.YEAR, i);
                toCalender.set(Calendar.MONTH, i1);
                toCalender.set(Calendar.DAY_OF_MONTH, i2);
                tvToDate.setText(simpleDateFormat.format(toCalender.getTime()));
                try {
                    selectedToDateText = URLEncoder.encode(tvToDate.getText().toString().trim(), "UTF-8");
                    tvToDate.setText(tvToDate.getText().toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }, toCalender.get(Calendar.YEAR), toCalender.get(Calendar.MONTH), toCalender.get(Calendar.DAY_OF_MONTH));
        lnToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The to-date is kept inside the same agreement bounds as the from-date. Nothing
                // here stops the user from picking a to-date earlier than the from-date; in that
                // case getDates returns an empty list and no days are plotted.
                datePickerDialog.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Each summary button only reopens the filter panel. Editing still happens through the
        // tiles.
        btn_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_market.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_brand.setOnClickListener(new View.OnClickListener() {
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
        btn_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        btn_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lnData.setVisibility(View.VISIBLE);
            }
        });


        //Graph Plot
        mChart = (CombinedChart) v.findViewById(R.id.chart_SDTL);
        // Both y axes are hidden and every data set is bound to the right axis. Bars and lines
        // therefore share one hidden scale, which is why the builders divide cost by 10000 and
        // duration by 5.
        mChart.getDescription().setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.setDrawBarShadow(false);

        mChart.getAxisLeft().setDrawGridLines(false);

        xAxis = mChart.getXAxis();
        // Labels are rotated upright at the bottom, and the axis starts at 0 because day indexes
        // start at 0.
        xAxis.setLabelRotationAngle(-90f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(0f);
        xAxis.setTextSize(8f);
        xAxis.setSpaceMax(5f);


        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // e.getX() is a day index because every entry is built with x equal to its list
                // index. The values shown are the raw totals, not the scaled values used to draw
                // the bars and the duration line.
                Float grpValue = ratingList.get((int) e.getX());
                Float spotsValue = spotList.get((int) e.getX());
                Float durationValue = durationList.get((int) e.getX());
                Float cprpValue = cprpList.get((int) e.getX());
                double val = Double.valueOf(grpValue);
                // Ratings keep up to four decimals, spots one, and duration and cost none. For
                // example, a rating of 1.23456 shows as 1.2346 and a cost of 40000.0 shows as
                // 40000.
                DecimalFormat format = new DecimalFormat("##.####");
                String grpVal = format.format(val);
                double val2 = Double.valueOf(spotsValue);
                DecimalFormat format2 = new DecimalFormat("#.#");
                String spotsVal = format2.format(val2);
                double val3 = Double.valueOf(durationValue);
                DecimalFormat format3 = new DecimalFormat("#");
                String durVal = format3.format(val3);
                double val4 = Double.valueOf(cprpValue);
                DecimalFormat format4 = new DecimalFormat("#");
                String cprpVal = format4.format(val4);
                bottomGPRP.setText(grpVal);
                bottomDURATION.setText(durVal);
                bottomSPOTS.setText(spotsVal);
                bottomCPRP.setText(cprpVal);
                Log.i("grpPosition", String.valueOf(grpValue));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue halts its dispatchers, so requests still waiting are not started once
        // the view is gone.
        requestQueue.stop();
        // The reference is cleared only if it still points here, so a newer fragment that has
        // already replaced it keeps its own.
        if (instance == this) instance = null;
    }

    /**
     * Spots line: y is the day's spot count, parsed back from the string stored in Pojo_SDG.
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> array) {

        for (int index = 0; index < sdltList.size(); index++) {
            array.add(new Entry(index, Float.valueOf(sdltList.get(index).getSpotsVal())));
        }
        return array;
    }

    /**
     * Duration line, divided by 5 to share the hidden right axis with the other sets; 30 seconds
     * plots as 6. A value that fails to parse is logged and its day is skipped, so this set can
     * have fewer entries than there are days.
     */
    private ArrayList<Entry> getLineEntriesData2(ArrayList<Entry> array) {

        for (int index = 0; index < sdltList.size(); index++) {
            try {
                array.add(new Entry(index, Float.valueOf(sdltList.get(index).getDurationVal()) / 5));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Ratings line: y is the day's summed rating, unscaled.
     */
    private ArrayList<Entry> getLineEntriesData3(ArrayList<Entry> array) {

        for (int index = 0; index < sdltList.size(); index++) {
            array.add(new Entry(index, Float.valueOf(sdltList.get(index).getGrpsVal())));
        }
        return array;
    }

    /**
     * Bar height is the day's cost per rating point divided by 10000, so 40000 draws as a bar of
     * height 4.
     */
    private ArrayList<BarEntry> getBarEnteries(ArrayList<BarEntry> barEntries) {
        for (int x = 0; x < sdltList.size(); x++) {
            barEntries.add(new BarEntry(x, Float.valueOf(sdltList.get(x).getCprpVal()) / 10000));
        }
        return barEntries;
    }

    /**
     * Each generate method wraps a single styled data set in its own LineData. showData takes that
     * set out again and merges all three into one LineData.
     */
    private LineData generateLineData() {
        LineData lineData = new LineData();
        ArrayList<Entry> lineEntries = getLineEntriesData(new ArrayList<Entry>());

        LineDataSet lineDataSet = new LineDataSet(lineEntries, "Line");
        lineDataSet.setColors(new int[]{Color.parseColor("#008CA7")});
        lineDataSet.setLineWidth(3);
        lineDataSet.setCircleColor(Color.parseColor("#008CA7"));
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setFillColor(Color.parseColor("#008CA7"));
        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawValues(true);
        // Values are set to be drawn, but with a text size of 0 they take no visible space on the
        // chart.
        lineDataSet.setValueTextSize(0);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);

        lineData.addDataSet(lineDataSet);
        return lineData;
    }

    private LineData generateLineData2() {
        LineData lineData = new LineData();
        ArrayList<Entry> lineEntries2 = getLineEntriesData2(new ArrayList<Entry>());

        LineDataSet lineDataSet2 = new LineDataSet(lineEntries2, "Line1");
        lineDataSet2.setColors(new int[]{Color.parseColor("#0D3251")});
        lineDataSet2.setLineWidth(3);
        lineDataSet2.setCircleColor(Color.parseColor("#0D3251"));
        lineDataSet2.setCircleRadius(5f);

        lineDataSet2.setFillColor(Color.parseColor("#0D3251"));
        lineDataSet2.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet2.setDrawValues(true);
        lineDataSet2.setValueTextSize(0);
        lineDataSet2.setAxisDependency(YAxis.AxisDependency.RIGHT);

        lineData.addDataSet(lineDataSet2);
        return lineData;
    }

    private LineData generateLineData3() {
        LineData lineData = new LineData();
        ArrayList<Entry> lineEntries3 = getLineEntriesData3(new ArrayList<Entry>());

        LineDataSet lineDataSet3 = new LineDataSet(lineEntries3, "Line1");
        lineDataSet3.setColors(new int[]{Color.parseColor("#DE5656")});
        lineDataSet3.setLineWidth(3);
        lineDataSet3.setCircleColor(Color.parseColor("#DE5656"));
        lineDataSet3.setCircleRadius(5f);

        lineDataSet3.setFillColor(Color.parseColor("#DE5656"));
        lineDataSet3.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet3.setDrawValues(true);
        lineDataSet3.setValueTextSize(0);
        lineDataSet3.setAxisDependency(YAxis.AxisDependency.RIGHT);

        lineData.addDataSet(lineDataSet3);
        return lineData;
    }

    /**
     * A bar width of 0.8 leaves a small gap between neighbouring days, since entries are one x
     * unit apart.
     */
    private BarData generateBarData() {
        ArrayList<BarEntry> barEntries = getBarEnteries(new ArrayList<BarEntry>());

        BarDataSet barDataSet = new BarDataSet(barEntries, "Bar");
        barDataSet.setColor(Color.parseColor("#F7B441"));
        barDataSet.setValueTextSize(0);
        barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        BarData barData = new BarData(barDataSet);
        barData.setBarWidth(0.8f);
        return barData;
    }


    public void showFilters() {
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true only when the panel is GONE. An INVISIBLE panel counts as visible here.
     */
    public boolean filtersVisibility() {
        if (lnData.getVisibility() == View.GONE)
            return true;
        else return false;
    }

    public static FragmentSDTL getInstance() {
        return instance;
    }

    /**
     * After storing the choice, the channel list is reloaded with the current genre and advertiser
     * IDs, so the response can match the new text and set HomeChannelID.
     */
    public void changeChannelValue(String cVal, String channelGenre) {

        homeChannel1 = cVal;
        this.channelGenre = channelGenre;
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        Log.i("cVal", homeChannel1);
        getHomeChannel(GenreID, AdvertiserID);
    }

    /**
     * Scans HashMapC for the key equal to channelGenre and copies its value into channelValue1. If
     * the key is absent, channelValue1 keeps its previous value.
     */
    private void getCompGenre(String channelGenre) {
        if (HashMapC.containsKey(channelGenre)) {
            for (Map.Entry<String, String> entry : HashMapC.entrySet()) {
                if (String.valueOf(entry.getKey()).equals(channelGenre)) {
                    channelValue1 = String.valueOf(entry.getValue());
                }
            }
        }
        Log.i("channelGenre", channelValue1);
    }

    /**
     * Only the labels change here. selectedFromDateText, which getData and getDates read, is still
     * set only by the from-date dialog.
     */
    public void changeDateValue(String date1) {
        this.date1 = date1;
        tvDate.setText(this.date1);
        btn_date.setText(this.date1);

    }

    /**
     * getMarket is reloaded so that its response can match market1 and set MarketID.
     */
    public void changeMarketValue(String market1) {
        this.market1 = market1;
        tvMarket.setText(this.market1);
        if (market1.equals(tvMarket.getText().toString())) {
            btn_market.setText(this.market1);
            btn_market.setVisibility(View.VISIBLE);
        } else {
            btn_market.setVisibility(View.GONE);
        }
        Log.i("mVal", this.market1);
        getMarket();
    }

    /**
     * The channel and brand labels go back to their placeholders because they depend on the
     * advertiser. Reloading advertisers for CategoryID lets the response match advertise1, set
     * AdvertiserID, and then load channels, genres and brands for it.
     */
    public void changeAdverValue(String advertise1) {
        this.advertise1 = advertise1;
        tvAdvertise.setText(this.advertise1);
        btn_advertise.setText(this.advertise1);
        tvHome.setText(R.string.select_channel);
        tvBrand.setText(R.string.select_brand);
        getAdvertiser(CategoryID);
    }

    /**
     * Choosing the placeholder clears GenreID and reloads channels for the advertiser alone. Any
     * other genre reloads the genre list, whose matching row sets GenreID and then reloads
     * channels for that genre and advertiser.
     */
    public void changeGenreValue(String genre1) {
        this.genre1 = genre1;
        Log.i("genreText", genre1);
        tvGenre.setText(this.genre1);
        if (genre1.equals("--Select Genre--")) {
            btn_brand.setVisibility(View.GONE);
        } else {
            btn_brand.setText(this.genre1);
            btn_brand.setVisibility(View.VISIBLE);
        }
        if (genre1.equals("--Select Genre--")) {
            GenreID = "";
            tvHome.setText(R.string.select_channel);
            getHomeChannel(GenreID, AdvertiserID);
        } else {
            getGenre(AdvertiserID);
        }
    }

    /**
     * getBrand reloads the brands so that the row whose "Text" equals brand1 sets BrandID.
     */
    public void changeBrandValue(String brand1) {
        this.brand1 = brand1;
        tvBrand.setText(this.brand1);
        btn_brand.setText(this.brand1);
        if (brand1.equals(tvBrand.getText().toString())) {
            btn_brand.setText(this.brand1);
            btn_brand.setVisibility(View.VISIBLE);
        } else {
            btn_brand.setVisibility(View.GONE);
        }
        getBrand();
    }

    public void changeCreativeValue(String creative1) {
        this.creative1 = creative1;
        tvCrestive.setText(this.creative1);
    }

    public void changeTgValue(String tg1) {
        this.tg1 = tg1;
        tvTg.setText(this.tg1);
        if (tg1.equals(tvTg.getText().toString())) {
            btn_tg.setText(this.tg1);
            btn_tg.setVisibility(View.VISIBLE);
        } else {
            btn_tg.setVisibility(View.GONE);
        }
        getTG();
    }

    /**
     * A new category resets every label that depends on it to its placeholder. getCategory then
     * sets CategoryID from the matching row and loads that category's advertisers.
     */
    public void changecatgryValue(String catgry1) {
        this.catgry1 = catgry1;
        tvcatgry.setText(this.catgry1);
        btn_category.setText(this.catgry1);
        tvAdvertise.setText(R.string.select_adv);
        tvMarket.setText(R.string.select_market);
        tvTg.setText(R.string.select_tg);
        tvBrand.setText(R.string.select_brand);
        tvHome.setText(R.string.select_channel);
        tvFromTime.setText(R.string.select_fromTime);
        tvToTime.setText(R.string.select_toTime);
        tvBrand.setText(R.string.select_brand);
        tvCrestive.setText(R.string.select_creative);
        getCategory();
    }

    /**
     * Only resets dependent labels. No list is reloaded and no ID changes.
     */
    public void changeproductValue(String product1) {
        this.product1 = product1;
        tvproduct.setText(this.product1);
        btn_product.setText(this.product1);
        tvMarket.setText(R.string.select_market);
        tvTg.setText(R.string.select_tg);
        tvBrand.setText(R.string.select_brand);
        tvCrestive.setText(R.string.select_creative);
    }

    /**
     * The time list is reloaded so that the row matching toTime1 sets toTimeID.
     */
    public void changeToTimeValue(String toTime) {
        toTime1 = toTime;
        tvToTime.setText(toTime1);
        getToTimeData();
    }

    public void changeFromTimeValue(String fromTime) {
        fromTime1 = fromTime;
        tvFromTime.setText(fromTime1);
        getfromTimeData();
    }


    /**
     * A reply other than "success" returns early and leaves toTimeList as it was. On success the
     * list is rebuilt in server order. A network error is only logged.
     */
    private void getToTimeData() {
        String urlIDs = Config.getToTimeData();
        Config.logData(urlIDs);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlIDs, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String response1 = response.getString("response");
                    if (!response1.equals("success")) {
                        return;
                    }
                    JSONArray ListOfToTime = response.getJSONArray("ListOfToTime");
                    toTimeList.clear();
                    for (int i = 0; i < ListOfToTime.length(); i++) {

                        JSONObject jsonObject = ListOfToTime.getJSONObject(i);
                        String text = jsonObject.getString("Text");
                        String value = jsonObject.getString("Value");
                        toTimeList.add(text);
                        if (toTime1.equals(jsonObject.getString("Text"))) {
                            toTimeID = jsonObject.getString("Value");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(), "Please contact support");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Mirrors getToTimeData for the start time, except that a network error is ignored completely.
     */
    private void getfromTimeData() {
        String urlIDs = Config.getfromTimeData();
        Config.logData(urlIDs);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlIDs, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String response1 = response.getString("response");
                    if (!response1.equals("success")) {
                        return;
                    }
                    JSONArray ListOfFromTime = response.getJSONArray("ListOfFromTime");
                    fromTimeList.clear();
                    for (int i = 0; i < ListOfFromTime.length(); i++) {

                        JSONObject jsonObject = ListOfFromTime.getJSONObject(i);
                        String text = jsonObject.getString("Text");
                        String value = jsonObject.getString("Value");
                        fromTimeList.add(text);
                        if (fromTime1.equals(jsonObject.getString("Text"))) {
                            fromTimeID = jsonObject.getString("Value");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(), "Please contact support");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }


    /**
     * Returns each day from dateString1 to dateString2, both included and both given as
     * MM-dd-yyyy, formatted as "dd MMM yyyy" in US English. For day 5 to day 7 of one month it
     * yields days 5, 6 and 7. If the end is before the start, the list is empty.
     */
    private static List<String> getDates(String dateString1, String dateString2) {
        ArrayList<String> dates = new ArrayList<String>();
        DateFormat df1 = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        DateFormat df3 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        Date date1 = null;
        Date date2 = null;

        try {
            date1 = df1.parse(dateString1);
            date2 = df1.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        // Collects the days from the start date up to and including the end date
        while (!cal1.after(cal2)) {
            // inputDate is only logged. The label added to the list uses the dd MMM yyyy format.
            String inputDate = df1.format(cal1.getTime());
            String dayLabel = df3.format(cal1.getTime());
            Log.i("formatted", dayLabel);
            dates.add(dayLabel);
            Log.i("newdate is", inputDate);
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }

    /**
     * The spinner blocks the screen until the CPRP reply comes back. A JSON error here stops the
     * chain: the dialog is closed, but getData is never called and the chart stays as it was.
     */
    private void getCprp() {
        String url = Config.CPRP_URL;
        // The user cannot cancel this dialog; it is dismissed first thing in either callback.
        final ProgressDialog loading = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading.dismiss();
                try {
                    Log.i("cprpResponse", response);
                    cprpValList.clear();
                    cprpString = "0";
                    JSONObject jsonObject = new JSONObject(response);
                    jsonArrayCprp = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArrayCprp.length(); i++) {
                        JSONObject jsObj = jsonArrayCprp.getJSONObject(i);
                        String cost = jsObj.getString("cost");
                        Log.i("cprp1", cost);
                        Log.i("cprpString", cprpString);
                        cprpValList.add(Float.parseFloat(cost));
                        // This is rewritten on every pass, but always with element 0, so
                        // cprpString ends up holding the first returned cost. With an empty "data"
                        // array it stays "0": a channel without a cost counts as zero.
                        cprpString = String.valueOf(cprpValList.get(0));
                    }
                    getData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loading.dismiss();
                volleyError.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // StringRequest sends these as form fields in the POST body. The channel is sent
                // by display name, not by HomeChannelID.
                Map<String, String> params = new HashMap<String, String>();
                params.put("request", "115");
                params.put("channel_list", homeChannel1);
                Log.i("cprpChannels", params.toString());
                return params;
            }
        };
        // The long timeout keeps a slow cost lookup from failing before the server replies; the
        // default retry count and backoff still apply.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds the per-day totals and redraws the chart. The date texts must already be in
     * MM-dd-yyyy form, as written by the two dialogs.
     */
    private void showData() {
        List<String> dates = getDates(String.valueOf(selectedFromDateText), String.valueOf(selectedToDateText));
        Log.i("datesVal", dates.toString());
        // The filter panel is hidden as soon as drawing starts, leaving the chart on screen.
        lnData.setVisibility(View.GONE);
        // Every per-day list is cleared, so indexes restart at 0 and stay in line with xVals and
        // the new chart entries.
        sdltList.clear();
        try {
            durationList.clear();
            ratingList.clear();
            spotList.clear();
            cprpList.clear();
            xVals.clear();
            for (int i = 0; i < dates.size(); i++) {
                String selectedDate = dates.get(i);
                // Each day starts at zero, so a day with no matching rows still gets a point at
                // height 0.
                spotList.add(Float.valueOf(0));
                ratingList.add(Float.valueOf(0));
                durationList.add(Float.valueOf(0));
                // Sum spots, ratings and durations of the selected channel for this day
                for (int j = 0; j < dashboardData.length(); j++) {
                    JSONObject jsonObject = dashboardData.getJSONObject(j);
                    String channelName = jsonObject.getString("ChannelName");
                    String logDate = jsonObject.getString("LogDate");
                    // A row counts only if its ChannelName equals the chosen channel text and its
                    // LogDate equals the day label in dd MMM yyyy form. Rows for other channels,
                    // or dates in any other format, are ignored.
                    if (homeChannel1.equals(channelName) && selectedDate.equals(logDate)) {
                        // Each matching row counts as one spot, so three matching rows on a day
                        // give that day 3 spots.
                        spotList.set(i, spotList.get(i) + 1);

                        ratingList.set(i, ratingList.get(i) + Float.valueOf(jsonObject.getString("Ratings")));

                        durationList.set(i, durationList.get(i) + Float.valueOf(jsonObject.getString("SpotDuration")));


                        float sumFloat = 0;
                        Log.i("sumFloat", String.valueOf(sumFloat));
                    }
                }
                Log.i("cprpValList", cprpValList.toString());
                // Cost per rating point for the day: the first cost from the CPRP response times
                // the day's summed duration, divided by its summed rating. For cost 2000, duration
                // 30 and rating 1.5 this gives 2000 * 30 / 1.5 = 40000. A day with zero ratings is
                // set to 0 instead of being divided by zero.
                float dayCprp = ratingList.get(i) != 0 ? (Float.valueOf(cprpString) * durationList.get(i)) / (ratingList.get(i)) : 0;
                Log.i("cprpDivided", String.valueOf(dayCprp));

                cprpList.add(dayCprp);
                Log.i("cprpDivided", String.valueOf(cprpList));

                Log.i("durationList", String.valueOf(durationList));
                // The label goes in at index i, in step with the per-day lists, so the axis
                // formatter finds it from the entry's x value.
                xVals.add(dates.get(i));
                Log.i("durationList2", String.valueOf(durationList));
                Log.i("spotList2", String.valueOf(spotList));

                // Values are stored as strings and parsed back to floats by the entry builders.
                Pojo_SDG pojo_sdg = new Pojo_SDG();
                pojo_sdg.setSpotsVal(String.valueOf(spotList.get(i)));
                pojo_sdg.setCprpVal(String.valueOf(cprpList.get(i)));
                pojo_sdg.setDurationVal(String.valueOf(durationList.get(i)));
                pojo_sdg.setGrpsVal(String.valueOf(ratingList.get(i)));
                sdltList.add(pojo_sdg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The three line sets share one LineData so the combined chart draws them together.
        data = new CombinedData();


        LineData lineData = new LineData();

        LineData lineData1 = generateLineData();
        LineDataSet lineDataSet = (LineDataSet) lineData1.getDataSetByIndex(0);
        lineData.addDataSet(lineDataSet);

        LineData lineData2 = generateLineData2();
        LineDataSet lineDataSet2 = (LineDataSet) lineData2.getDataSetByIndex(0);
        lineData.addDataSet(lineDataSet2);

        LineData lineData3 = generateLineData3();
        LineDataSet lineDataSet3 = (LineDataSet) lineData3.getDataSetByIndex(0);
        lineData.addDataSet(lineDataSet3);

        lineData.setDrawValues(true);
        data.setData(lineData);


        // CombinedData holds line and bar data side by side, so this call adds the bars without
        // removing the lines.
        data.setData(generateBarData());

        data.setDrawValues(true);
/*Setting AxisValueFormetter */
        IAxisValueFormatter formatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is an x position, and the cast truncates it to a day index; 2.7
                // reads the label at index 2.
                return xVals.get((int) value);
            }
        };

        // The axis ends a quarter unit past the last day, so the final bar and point are not
        // clipped at the edge.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        xAxis.setValueFormatter(formatter);

        // Bars are drawn first and the lines over them, so the bars never hide the points.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE,
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.LINE
        });


        mChart.getLegend().setEnabled(false);

        mChart.setData(data);
        mChart.getXAxis().setSpaceMax(15f);
        // At most eight days are visible at once. Longer ranges scroll sideways.
        mChart.setVisibleXRangeMaximum(8f);
        // The chart is told its data changed and then redrawn, so it recalculates its ranges
        // before painting.
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }

    /**
     * Copies the chosen dates and times onto the summary buttons before fetching, so they show the
     * range being charted while the request runs.
     */
    protected void getData() {
        Log.i("dateFormat", selectedToDateText);
        Log.i("select to date", selectedToDateText);
        btn_date.setText(String.valueOf(selectedFromDateText));
        btn_toDate.setText(String.valueOf(selectedToDateText));
        btn_FromTime.setText(fromTime1);
        btn_ToTime.setText(toTime1);
        final ProgressDialog loading = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        String url = Config.getSDGurl(MarketID, TgID, HomeChannelID, GenreID, CategoryID, AdvertiserID, BrandID, String.valueOf(selectedFromDateText), String.valueOf(selectedToDateText), fromTimeID, toTimeID, user_id);
        // Every "-1&" becomes "&", so a parameter sent as "a=-1&b" arrives as "a=&b", with an
        // empty value instead of -1.
        String newUrl = url.replaceAll("-1&", "&");
        Config.logData(newUrl);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, newUrl, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loading.dismiss();
                        try {
                            String jsonResponse = response.getString("response");
                            Log.i("jsonResponse", jsonResponse);
                            // The chart is redrawn only for a "success" reply with at least one
                            // row. An empty list, any other reply, a JSON error or a network error
                            // each show the same toast and leave the old chart in place.
                            if (jsonResponse.equals("success")) {
                                dashboardData = response.getJSONArray("datalist");
                                Log.i("datalist", String.valueOf(dashboardData));
                                if (dashboardData.length() > 0) {
                                    Config.showToast(getActivity(), "Tap on Points to see Details");
                                    showData();
                                } else {
                                    Config.showToast(getActivity(), "No spots detected for the selected period");
                                }
                            } else {
                                Config.showToast(getActivity(), "No spots detected for the selected period");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(), "No spots detected for the selected period");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Shows a spinner the user cannot cancel. It is closed in both the response and the error
     * callback.
     */
    protected void getCategory() {
        final ProgressDialog loading = new ProgressDialog(getActivity(), R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        String CatgOne = sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, "");
        Log.i("CatId1", CatgOne);
        String url1 = Config.getURLCategory(user_id);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url1, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        loading.dismiss();
                        try {
                            String jsonResponse = response.getString("response");
                            if (jsonResponse.equals("success")) {
                                categryList.clear();
                                JSONArray ListOfCategories = response.getJSONArray("ListOfCategory");
                                for (int i = 0; i < ListOfCategories.length(); i++) {
                                    JSONObject jsonObject = ListOfCategories.getJSONObject(i);
                                    categryList.add(jsonObject.getString("Text"));
                                    // The list is re-sorted after every add, so when the loop ends
                                    // it is in case-insensitive order.
                                    Collections.sort(categryList, String.CASE_INSENSITIVE_ORDER);
                                    // When the stored category is in the reply, its row sets
                                    // CategoryID, resets the advertiser label and loads that
                                    // category's advertisers. This is how a category chosen
                                    // earlier carries through a reload.
                                    if (catgry1.equals(jsonObject.getString("Text"))) {
                                        CategoryID = jsonObject.getString("Value");
                                        Log.i("AdvertiserID", catgry1 + ":" + CategoryID);
                                        tvAdvOnScreen.setText(R.string.select_adv);
                                        getAdvertiser(CategoryID);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(), "Please contact support");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Config.showToast(getContext(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Loads the advertisers for a category. On a match with advertise1, it also loads channels,
     * genres and brands for that advertiser.
     */
    protected void getAdvertiser(String CategoryID) {
        String url1 = Config.getURLAdvertiser(CategoryID);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url1, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The list is cleared before the reply is checked, so a reply other
                            // than "success" leaves it empty.
                            advertiserList.clear();
                            String jsonResponse = response.getString("response");
                            if (jsonResponse.equals("success")) {
                                JSONArray ListOfAdvertisers = response.getJSONArray("ListOfAdvertiser");
                                for (int i = 0; i < ListOfAdvertisers.length(); i++) {
                                    JSONObject jsonObject = ListOfAdvertisers.getJSONObject(i);
                                    String text = jsonObject.getString("Text");
                                    advertiserList.add(text);
                                    Collections.sort(advertiserList, String.CASE_INSENSITIVE_ORDER);
                                    // The on-screen advertiser label is set to advertise1 for
                                    // every row, whether or not that row matches.
                                    tvAdvOnScreen.setText(advertise1);
                                    if (advertise1.equals(jsonObject.getString("Text"))) {
                                        AdvertiserID = jsonObject.getString("Value");
                                        Log.i("AdvertiserID", text + ":" + AdvertiserID);
                                        channelList.clear();
                                        // Channels are first loaded for the advertiser alone, with
                                        // an empty genre. A later genre match in getGenre can load
                                        // them again narrowed by genre.
                                        getHomeChannel("", AdvertiserID);
                                        getGenre(AdvertiserID);
                                        tvBrand.setText(R.string.select_brand);
                                        getBrand();
                                        tvGenre.setText(R.string.selectgenre);
                                    }

                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(), "Please contact support");
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getContext(), "No spots detected for the selected period");
            }
        });

        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * A non-empty genreId selects the genre-and-advertiser endpoint; an empty one selects the
     * advertiser-only endpoint.
     */
    private void getHomeChannel(String genreId, String advertiserId) {
        String urlIDs = "";
        if (!(genreId.equals("")))
            urlIDs = Config.getURLChannel(genreId, advertiserId);
        else
            urlIDs = Config.getChannelAdv(advertiserId);
        Config.logData(urlIDs);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlIDs, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String response1 = response.getString("response");
                    if (!response1.equals("success")) {
                        return;
                    }
                    JSONArray ListOfChannel = response.getJSONArray("ListOfChannel");
                    channelList.clear();
                    for (int i = 0; i < ListOfChannel.length(); i++) {
                        JSONObject jsonObject = ListOfChannel.getJSONObject(i);
                        String text = jsonObject.getString("Text");
                        channelList.add(text);
                        Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);
                        // HomeChannelID changes only when a returned channel name equals
                        // homeChannel1. Otherwise it keeps its earlier value.
                        if (homeChannel1.equals(jsonObject.getString("Text"))) {
                            HomeChannelID = jsonObject.getString("Value");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(), "Please contact support");
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }

    /**
     * Brands depend on the user, advertiser and category IDs. Unlike most lists here, brandList
     * keeps the server's order and is not sorted.
     */
    protected void getBrand() {
        String urlIDs = Config.getURLBrand(user_id, AdvertiserID, CategoryID);
        Config.logData(urlIDs);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlIDs, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        brandList.clear();
                        JSONArray ListOfBrand = response.getJSONArray("ListOfBrand");
                        for (int i = 0; i < ListOfBrand.length(); i++) {
                            JSONObject jsonObject = ListOfBrand.getJSONObject(i);
                            brandList.add(jsonObject.getString("Text"));
                            if (brand1.equals(jsonObject.getString("Text"))) {
                                BrandID = jsonObject.getString("Value");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(), "Please contact support");
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    protected void getMarket() {
        final String urlIDs = Config.getURLMarket(user_id);
        Config.logData(urlIDs);
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlIDs, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The list is cleared before the reply is checked, so a reply other than
                    // "success" leaves it empty.
                    marketList.clear();
                    String response1 = response.getString("response");
                    if (response1.equals("success")) {
                        JSONArray ListOfMarket = response.getJSONArray("ListOfMarket");
                        for (int i = 0; i < ListOfMarket.length(); i++) {

                            JSONObject jsonObject = ListOfMarket.getJSONObject(i);
                            String text = jsonObject.getString("Text");
                            marketList.add(text);
                            // The summary button is set to market1 for every row, so it shows the
                            // stored choice even when the reply contains no match.
                            btn_market.setText(market1);
                            Collections.sort(marketList, String.CASE_INSENSITIVE_ORDER);
                            if (market1.equals(jsonObject.getString("Text"))) {
                                MarketID = jsonObject.getString("Value");
                                Log.i("MarketID", market1 + ":" + MarketID);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(), "Please contact support");
                }
            }


        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Target groups keep the server's order. TgID is set only from the row whose "Text" equals
     * tg1.
     */
    protected void getTG() {
        String urltg = Config.getURLTG();
        Config.logData(urltg);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urltg, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String jsonResponse = response.getString("response");
                            if (jsonResponse.equals("success")) {
                                TGList.clear();
                                JSONArray ListOfTargetGroup = response.getJSONArray("ListOfTargetGroup");
                                for (int i = 0; i < ListOfTargetGroup.length(); i++) {
                                    JSONObject jsonObject = ListOfTargetGroup.getJSONObject(i);
                                    String tgText = jsonObject.getString("Text");
                                    TGList.add(tgText);
                                    btn_tg.setText(tg1);
                                    if (tg1.equals(jsonObject.getString("Text"))) {
                                        TgID = jsonObject.getString("Value");
                                        Log.i("TGID", tg1 + ":" + TgID);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(), "Please contact support");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }

    /**
     * Loads the genres for an advertiser. When a row matches genre1, it sets GenreID and reloads
     * channels narrowed by that genre.
     */
    protected void getGenre(final String AdvertiserId) {
        String urlGenre = Config.getURLGenre(AdvertiserId);
        Config.logData(urlGenre);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, urlGenre, null, new
                Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String jsonResponse = response.getString("response");
                            // The list is cleared before the reply is checked, so a reply other
                            // than "success" leaves it empty.
                            genreList.clear();
                            if (jsonResponse.equals("success")) {
                                JSONArray ListOfGenre = response.getJSONArray("ListOfGenre");
                                for (int i = 0; i < ListOfGenre.length(); i++) {
                                    JSONObject jsonObject = ListOfGenre.getJSONObject(i);
                                    genreList.add(jsonObject.getString("Text"));
                                    Collections.sort(genreList, String.CASE_INSENSITIVE_ORDER);

                                    if (genre1.equals(jsonObject.getString("Text"))) {
                                        GenreID = jsonObject.getString("Value");
                                        tvHome.setText(R.string.select_channel);
                                        getHomeChannel(GenreID, AdvertiserId);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(), "Please contact support");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                String msg = error.getMessage();
                Config.logData(msg);
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);

    }
}
