/*
 * Lets the user choose a category, date range, time band, genre, market, target group, advertiser,
 * brand and channel, then charts per-day spot counts, durations, ratings and a derived cost for
 * that channel. The public change*Value methods are reached through the static getInstance(). Each
 * stores a chosen display name and starts the lookups that turn names into IDs, chaining from
 * category to genre to advertiser to brand and channel through shared name lists, name-to-ID maps
 * and ID fields. Apply runs getCprp, whose response calls getData, whose response calls showData.
 * showData fills the per-day lists that both the chart and its tap listener index by day.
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
import com.github.mikephil.charting.components.Legend;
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
 * Volley delivers every response on the main thread, so the listeners below can read and write the
 * shared lists, maps and ID fields without locking. Requests started together can still answer in
 * any order, so a later response may overwrite what an earlier one set.
 */
public class ExclAdvFragment extends Fragment {

    /**
     * Each filter row pairs an ln* layout that opens a picker with a tv* text that shows the
     * current choice. The apply listener compares these texts with their placeholder strings, so
     * the texts are also the record of which filters are still unset.
     */
    TextView tvHome,tvDate,tvMarket,tvAdvertise,tvBrand,tvCrestive,tvTg,tvcatgry,tvproduct,tvGenre,
            tvToDate,tvFromTime,tvToTime,tvAdvOnScreen;
    /**
     * The btn_* views form the summary strip above the chart. Most of them only reopen the filter
     * panel. Their labels are rewritten by the change methods and by getData.
     */
    Button btn_creative,btn_market,btn_channel,btn_advertise,btn_brand,btn_date,btn_tg,btn_category,btn_product,btn_compChannel,
            btn_FromTime,btn_ToTime,btn_toDate;
    LinearLayout lnName,lnData,lnDate,lnMarket,lnAdvertise,lnBrand,lnCreative,lnTg,lncatgry,lnproduct,lnToDate,lnGenre,lnFromTime,
            lnToTime,lnAllName,linearLayout1,lnChannel,linearLayout2,lntotRecycle,lnDots;
    RelativeLayout rlApply;
    /**
     * These four texts show the totals for the day last tapped on the chart and are filled by the
     * value-selected listener in onCreateView.
     */
    TextView bottomSPOTS, bottomCPRP,bottomGPRP,bottomDURATION;

    private CombinedChart mChart;
    /**
     * jsonArrayCprp keeps the last "data" array from the CPRP post. dashboardData keeps the last
     * "datalist" rows from getData, which showData buckets by day.
     */
    JSONArray jsonArrayCprp,dashboardData;
    JSONObject jsonObject,jsonObject1;
    /**
     * user_id comes from shared preferences and is passed into every lookup URL. creative1 and
     * product1 only drive display text.
     */
    String date1,creative1,product1,user_id;
    String prefAdverId = "";

    /**
     * These are the name lists handed to the bottom-sheet pickers. Each list is rebuilt by the
     * lookup or map walk that owns it, so a picker opened before its lookup answers receives
     * whatever the list holds at that moment.
     */
    ArrayList<String> categryList = new ArrayList<>();
    ArrayList<String> productList = new ArrayList<>();
    ArrayList<String> marketList = new ArrayList<>();
    ArrayList<String> advertiserList = new ArrayList<>();
    ArrayList<String> brandList = new ArrayList<>();
    ArrayList<String> creativeList = new ArrayList<>();
    ArrayList<String> genreList = new ArrayList<>();
    ArrayList<String> TGList = new ArrayList<>();
    ArrayList<String> channelList = new ArrayList<>();
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    ArrayList<String> CompValuesList = new ArrayList<>();


    /**
     * These hold the display names of the current choices. Lookups compare them with the server's
     * Text or name fields to find the matching ID, so a name has to match exactly, case included,
     * or the ID is not updated.
     */
    String homeChannel1="",market1="",genre1="",advertise1="",brand1="",tg1="",comptChannel1="",catgry1 = "";

    ArrayList<String> xAixData;

    String xDate="";
    /**
     * These are the x-axis labels, one per day in the chosen range. Position i labels chart x
     * value i, and the axis formatter in showData reads it by that index.
     */
    ArrayList<String> xVals = new ArrayList<>();
    /**
     * These hold the URL-encoded "MM-dd-yyyy" dates set by the date pickers. They stay null until
     * a date is picked, and String.valueOf then turns them into the text "null" wherever they are
     * put into a URL.
     */
    String selectedFromDateText;
    String selectedToDateText;
    /**
     * These are server IDs resolved from the chosen names. An ID changes only when a lookup finds
     * a matching name, so a choice that matches nothing leaves the previous ID in place.
     */
    String AdvertiserID="";
    String TgID="";
    String MarketID="",GenreID="",HomeChannelID="",CategoryID ="";

    CombinedData data;

    /**
     * This formatter gives the date pickers' output, and getDates parses the same "MM-dd-yyyy"
     * pattern back, so the two must stay in step.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    ArrayList<String> keyList;
    /**
     * There is one slot per day of the range, filled by showData: summed spot durations, summed
     * ratings, spot counts and the derived cost. The chart tap listener reads all four at the
     * tapped day's index.
     */
    ArrayList<Float>durationList = new ArrayList<>();
    ArrayList<Float>ratingList = new ArrayList<>();
    ArrayList<Float>spotList = new ArrayList<>();
    ArrayList<Float>cprpList = new ArrayList<>();
    /**
     * This holds every "cost" value from the CPRP response, in response order. Only its first
     * element is used, through cprpString.
     */
    ArrayList<Float>cprpValList = new ArrayList<>();
    /**
     * This holds the per-day values as strings, one object per day. The entry builders parse them
     * back into floats for the chart.
     */
    ArrayList<Pojo_SDG> sdltList;
    /**
     * This is the first cost from the CPRP response, as text. showData parses it and multiplies it
     * into every day's cost value, and it is reset to "0" before each response is read.
     */
    String cprpString = "";



    /**
     * This is set in onCreateView to the fragment that most recently created its view. It is null
     * before that and after that view is destroyed.
     */
    private static ExclAdvFragment instance;

    String[] item;
    float sumCprp=0;
    /**
     * This is kept as a field so showData can set the label formatter and the axis maximum on it
     * after the data arrives.
     */
    XAxis xAxis;

    String channelValue1="";
    RequestQueue requestQueue;

    ArrayList<String> ArrayListGenre = new ArrayList<String>();
    Map<String, String> HashMapGC = new HashMap<>();
    Map<String, String> HashMapC = new HashMap<>();
    /**
     * mapChannel, mapBrand and mapAdvertiser map display names to server IDs. Because they are
     * HashMaps, a repeated name keeps the last ID put. Their iteration order, and so the order of
     * the picker lists built from them, is not defined.
     */
    Map<String, String> mapChannel = new HashMap<>();
    Map<String, String> mapBrand = new HashMap<>();
    Map<String, String> mapAdvertiser = new HashMap<>();
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    String BrandID="";
    String channelGenre = "";
    String compChnlValue = "";
    /**
     * These are the agreement period strings from preferences. onCreateView parses them into the
     * calendars that bound both date pickers.
     */
    String agreementStartDate = "",agreementEndDate = "";
    String prefCategory;

    /**
     * These hold the time-band names shown in the from-time and to-time pickers. Each list is
     * rebuilt only on a "success" response.
     */
    ArrayList<String> fromTimeList = new ArrayList<>();
    ArrayList<String> toTimeList = new ArrayList<>();

    /**
     * These hold the chosen time-band names and the IDs resolved for them. The IDs go into the
     * genre, brand/channel and chart URLs.
     */
    String fromTime1="",toTime1="";
    String fromTimeID="",toTimeID="";
    String urlResponse = "";


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated without attaching it to the container; the fragment manager adds
        // the returned view itself.
        View rootView =  inflater.inflate(R.layout.fragment_excl_adv, container, false);
        // The static instance is set here, before any lookup starts, and cleared when the view goes.
        instance = this;
        // All requests from this fragment share this queue; it is stopped when the view goes.
        requestQueue = Volley.newRequestQueue(getActivity());
        // These lists are created fresh for each new view, while the other fields keep their
        // values across view re-creation of the same fragment.
        keyList = new ArrayList<>();
        sdltList = new ArrayList<>();
        xAixData = new ArrayList<>();

        // The view lookups below must all run before any listener is attached and before the first
        // lookup response arrives, because those callbacks write to these views.
        btn_market           = (Button) rootView.findViewById(R.id.btn_market);
        btn_channel          = (Button) rootView.findViewById(R.id.btn_channel);
        btn_date             = (Button) rootView.findViewById(R.id.btn_date);
        btn_advertise        = (Button) rootView.findViewById(R.id.btn_ad);
        btn_brand            = (Button) rootView.findViewById(R.id.btn_brand);
        btn_product          = (Button) rootView.findViewById(R.id.btn_product);
        btn_tg               = (Button) rootView.findViewById(R.id.btn_tg);
        btn_category         = (Button) rootView.findViewById(R.id.btn_Category);
        btn_FromTime         = (Button) rootView.findViewById(R.id.btn_fromTime);
        btn_toDate           = (Button) rootView.findViewById(R.id.btn_todate);
        btn_ToTime           = (Button) rootView.findViewById(R.id.btn_ToTime);

        lnName               = (LinearLayout) rootView.findViewById(R.id.lnfilterName);
        lnData               = (LinearLayout) rootView.findViewById(R.id.lnfilterData);
        lnAllName            = (LinearLayout) rootView.findViewById(R.id.lnAllName);
        lntotRecycle         = (LinearLayout) rootView.findViewById(R.id.lnHead1);
        lnDots               = (LinearLayout) rootView.findViewById(R.id.lndot);
        linearLayout1        = (LinearLayout) rootView.findViewById(R.id.main_LL);
        linearLayout2        = (LinearLayout) rootView.findViewById(R.id.main_LL2);



        bottomCPRP = (TextView) rootView.findViewById(R.id.bottom_cprp_id);
        bottomDURATION = (TextView) rootView.findViewById(R.id.bottom_duration_id);
        bottomSPOTS = (TextView) rootView.findViewById(R.id.bottom_spots_id);
        bottomGPRP = (TextView) rootView.findViewById(R.id.bottom_grps_id);


        tvHome               = (TextView) rootView.findViewById(R.id.homeChannel);
        tvDate               = (TextView) rootView.findViewById(R.id.tvdate);
        tvMarket             = (TextView) rootView.findViewById(R.id.market);
        tvAdvertise          = (TextView) rootView.findViewById(R.id.tvAdvertise);
        tvBrand              = (TextView) rootView.findViewById(R.id.brand);
        tvCrestive           = (TextView) rootView.findViewById(R.id.tvCreative);
        tvTg                 = (TextView) rootView.findViewById(R.id.TG);
        tvcatgry             = (TextView) rootView.findViewById(R.id.tvcategory);
        tvproduct            = (TextView) rootView.findViewById(R.id.tvProduct);
        tvToDate             = (TextView) rootView.findViewById(R.id.toDateTv);
        tvGenre              = (TextView) rootView.findViewById(R.id.selectedGenre);
        tvAdvOnScreen        = (TextView) rootView.findViewById(R.id.advertiserText);
        tvFromTime           = (TextView) rootView.findViewById(R.id.fromTomeTv);
        tvToTime             = (TextView) rootView.findViewById(R.id.toTimeTv);


        lnChannel            = (LinearLayout) rootView.findViewById(R.id.lnHomeChannel);
        lnDate               = (LinearLayout) rootView.findViewById(R.id.lnDate);
        lnMarket             = (LinearLayout) rootView.findViewById(R.id.lnmarket);
        lnAdvertise          = (LinearLayout) rootView.findViewById(R.id.lnAdvertise);
        lnBrand              = (LinearLayout) rootView.findViewById(R.id.lnBrand);
        lnCreative           = (LinearLayout) rootView.findViewById(R.id.lnCreative);
        lnTg                 = (LinearLayout) rootView.findViewById(R.id.lnTg);
        lncatgry             = (LinearLayout) rootView.findViewById(R.id.lnCatgry);
        lnproduct            = (LinearLayout) rootView.findViewById(R.id.lnProduct);
        lnToDate             = (LinearLayout) rootView.findViewById(R.id.lnToDate);
        lnGenre              = (LinearLayout) rootView.findViewById(R.id.lnGenre);
        lnFromTime           = (LinearLayout) rootView.findViewById(R.id.lnFromtime);
        lnToTime             = (LinearLayout) rootView.findViewById(R.id.lnToTime);
        rlApply              = (RelativeLayout) rootView.findViewById(R.id.rlApply);

        // The filter icon only opens the filter panel. It does not hide the chart the way the "all
        // names" row does.
        ImageView image_filter = (ImageView) rootView.findViewById(R.id.filterImageId);
        image_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });
        // Missing preference keys read as the defaults given here. user_id feeds the category and
        // market lookups and the genre, brand/channel and chart URLs.
        sharedPreferences    = getActivity().getSharedPreferences(Config.APP_PREFS_DATA,  Context.MODE_PRIVATE);
        user_id              = sharedPreferences.getString(Config.PREFS_USER_ID, "");
        prefCategory         = sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, "");
        agreementStartDate   = sharedPreferences.getString(Config.PREFS_AGREEMENT_STDATE, "");
        agreementEndDate     = sharedPreferences.getString(Config.PREFS_AGREEMENT_ENDDATE, "");
        prefAdverId          = sharedPreferences.getString(Config.PREFS_ADVERTISER_ID, "");


        /**
         *@Functionality   converting the agreement date strings to calendars
         */
        Calendar calEndDate = Calendar.getInstance();
        // Both calendars start at the current time and keep it if parsing below fails.
        Calendar calStartDate = Calendar.getInstance();
        // Both strings are reformatted before either calendar is set, so if Date.parse throws on
        // either one, neither calendar changes.
        try {
            // The "yyyy,MM,dd" pattern holds only date fields, so formatting and parsing back
            // drops the time of day, and each calendar lands on midnight of its agreement date.
            final SimpleDateFormat dateParseformat = new SimpleDateFormat("yyyy,MM,dd");
            String endDate = dateParseformat.format(Date.parse(agreementEndDate));
            String startDate = dateParseformat.format(Date.parse(agreementStartDate));
            calEndDate.setTime(dateParseformat.parse(endDate));
            calStartDate.setTime(dateParseformat.parse(startDate));
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.i("agreement","start :"+agreementStartDate+"    end:"+agreementEndDate);

        // These five lookups start in parallel. Only getCategory shows a progress dialog, and its
        // responses may interleave with the others in any order.
        getCategory();
        getMarket();
        getTG();
        getToTimeData();
        getfromTimeData();

        /**
         * @Functionality to Show the filters and hide graph
         */
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row of chosen names swaps back to the filter form, hiding the name
                // strip, the chart block and the dot row until apply succeeds again.
                lnName.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                lntotRecycle.setVisibility(View.GONE);
                lnDots.setVisibility(View.GONE);
            }
        });

        /**
         * @Functionality to show the graph and selected name
         */
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks below run independently. This first check only needs the dates,
                // category, times and genre; it loads the advertiser, brand and channel data when
                // that panel is hidden. The second check also needs channel, advertiser, market,
                // brand and target group before the chart request starts, so an incomplete form
                // can show the toast twice.
                if (tvDate.getText().equals("--Select Date--") 
                        || tvToDate.getText().equals("--Select To Date--")
                        || tvcatgry.getText().equals("--Select Category--")
                        || tvToTime.getText().equals("--Select ToTime--")
                        || tvFromTime.getText().equals("--Select FromTime--")
                        || tvGenre.getText().equals("--Select Genre--")) {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                } else {
                    // When the advertiser/brand/channel panel is hidden, getUrlBrChAd fetches that
                    // data and shows the panel once its response arrives, or hides it again if the
                    // response has no rows.
                    if (linearLayout2.getVisibility() == View.GONE) {
                        getUrlBrChAd();
                    } else {
                        linearLayout2.setVisibility(View.VISIBLE);
                    }
                }

                if (tvHome.getText().equals("--Select Channel--") 
                        || tvAdvertise.getText().equals("--Select Advertiser--")
                        || tvDate.getText().equals("--Select Date--") 
                        || tvToDate.getText().equals("--Select To Date--")
                        || tvcatgry.getText().equals("--Select Category--") 
                        || tvMarket.getText().equals("--Select Market--")
                        || tvBrand.getText().equals("--Select Brand--") 
                        || tvTg.getText().equals("--Select Target Group--")
                        || tvToTime.getText().equals("--Select ToTime--")
                        || tvFromTime.getText().equals("--Select FromTime--")) {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                } else {
                    // Only a complete form reaches here. getCprp then starts the chain that ends
                    // in showData redrawing the chart.
                    lnName.setVisibility(View.VISIBLE);
                    lnDots.setVisibility(View.VISIBLE);
                    lntotRecycle.setVisibility(View.VISIBLE);
                    getCprp();
                }
            }
        });

        /**
         * @Functionality button click listener to show filter dialog
         */
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picker receives the key "FromDS" set to 102 and the current name list under
                // its own key. The channel list is built by getHomeChannel2, so it stays empty
                // until an advertiser and brand have been resolved.
                SelectChannelBottomSheet selectChannelBottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("channelList",  channelList);
                selectChannelBottomSheet.setArguments(bundle);
                selectChannelBottomSheet.show(getFragmentManager(), selectChannelBottomSheet.getTag());
            }
        });

        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMarketBottomSheet selectMarketBottomSheet = new SelectMarketBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("marketList",  marketList);
                selectMarketBottomSheet.setArguments(bundle);
                selectMarketBottomSheet.show(getFragmentManager(), selectMarketBottomSheet.getTag());
            }
        });



        lnGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectGenreBottomSheet selectGenreBottomSheet = new SelectGenreBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("genreList",genreList);
                selectGenreBottomSheet.setArguments(bundle);
                selectGenreBottomSheet.show(getFragmentManager(), selectGenreBottomSheet.getTag());
            }
        });

        lnAdvertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAdvertiseBottomSheet selectAdvertiseBottomSheet = new SelectAdvertiseBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("adverList", advertiserList);
                selectAdvertiseBottomSheet.setArguments(bundle);
                selectAdvertiseBottomSheet.show(getFragmentManager(), selectAdvertiseBottomSheet.getTag());
            }
        });



        lnBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand list at tap time is logged, which helps tell whether getBrand has
                // filled it yet.
                Log.i("printBrandList", String.valueOf(brandList));
                SelectBrandBottomSheet selectBrandBottomSheet = new SelectBrandBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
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
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("tgList", TGList);
                selectTgBottomSheet.setArguments(bundle);
                selectTgBottomSheet.show(getFragmentManager(), selectTgBottomSheet.getTag());
            }
        });

        lnFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectFromTimeBottomSheet selectFromTimeSheet = new SelectFromTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                // The time pickers use the keys "fromtimeList" and "totimeList", unlike the
                // "…List" naming of the other pickers, so a picker reading its bundle must use
                // these exact strings.
                bundle.putStringArrayList("fromtimeList",fromTimeList);
                selectFromTimeSheet.setArguments(bundle);
                selectFromTimeSheet.show(getFragmentManager(), selectFromTimeSheet.getTag());
            }
        });

        lnToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectToTimeBottomSheet selectToTimeBottomSheet = new SelectToTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("totimeList",toTimeList);
                selectToTimeBottomSheet.setArguments(bundle);
                selectToTimeBottomSheet.show(getFragmentManager(), selectToTimeBottomSheet.getTag());
            }
        });


        lncatgry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SelectcatgryBottomSheet selectcatgryBottomSheet = new SelectcatgryBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 102);
                bundle.putStringArrayList("categoryList",  categryList);
                selectcatgryBottomSheet.setArguments(bundle);
                selectcatgryBottomSheet.show(getFragmentManager(), selectcatgryBottomSheet.getTag());
            }
        });

        // This single calendar is reused for every pick. Only year, month and day are overwritten,
        // which is enough because the formatter prints only those fields.
        final Calendar calendar = Calendar.getInstance();
        // The from-date dialog opens with today's year and month and the day of month reduced by
        // 30.
        final DatePickerDialog DatePickerDialogFrom = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The date is shown as "MM-dd-yyyy". URL encoding leaves digits and hyphens
                // unchanged, so selectedFromDateText holds the same text as the label, and
                // getDates can parse it with the same pattern.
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
                // The limits are set again on every tap from the agreement calendars built in
                // onCreateView, so picks stay inside the agreement period.
                DatePickerDialogFrom.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                DatePickerDialogFrom.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                DatePickerDialogFrom.show();
            }
        });

        final Calendar toCalender = Calendar.getInstance();
        // The to-date dialog opens on today. Nothing checks it against the from-date; if it comes
        // earlier, getDates returns no days and the chart has no points.
        final DatePickerDialog toDatePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                toCalender.set(Calendar.YEAR, year);
                toCalender.set(Calendar.MONTH, monthOfYear);
                toCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                tvToDate.setText(simpleDateFormat.format(toCalender.getTime()));
                try {
                    // As with the from-date, the encoded text equals the shown "MM-dd-yyyy" text,
                    // which getDates and the URL builders depend on.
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
                toDatePickerDialog.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                toDatePickerDialog.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                toDatePickerDialog.show();
            }
        });


        // The summary buttons do not open pickers; each one only brings the filter panel back into
        // view.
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


        btn_advertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);

            }
        });

        btn_brand.setOnClickListener(new View.OnClickListener() {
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
        btn_tg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);

            }
        });

        btn_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnData.setVisibility(View.VISIBLE);
            }
        });


        // The description label is turned off. The next lines hide both y-axes and their grid
        // lines, so values are read from the tap summary rather than from an axis.
        mChart = (CombinedChart) rootView.findViewById(R.id.chart_SDTL);
        mChart.getDescription().setEnabled(false);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);

        YAxis y = mChart.getAxisLeft();
        y.setDrawGridLines(false);

        mChart.setDrawBarShadow(false);

        YAxis y1 = mChart.getAxisRight();
        y1.setEnabled(false);

        YAxis y2 = mChart.getAxisLeft();
        y2.setEnabled(false);
        y2.setDrawGridLines(false);


        // Labels are rotated to vertical at the bottom and the axis starts at 0, where the first
        // day's entries sit.
        xAxis = mChart.getXAxis();
        xAxis.setLabelRotationAngle(-90);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(0f);
        xAxis.setTextSize(8f);
        // This spacing is replaced by the value 15 that showData sets after loading data.
        xAxis.setSpaceMax(5f);

        // Every data set places day i at x = i, so the tapped entry's x is the day index into all
        // four per-day lists, whether a line point or a bar was tapped.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The index comes from the same showData pass that filled these lists, so it is in
                // range as long as the chart data and the lists have not been rebuilt apart.
                Float grpValue = ratingList.get((int) e.getX());
                Float spotValue = spotList.get((int) e.getX());
                Float durationValue = durationList.get((int) e.getX());
                Float cprpValue = cprpList.get((int) e.getX());

                double d_grp   = grpValue.doubleValue();
                // This pattern keeps up to four decimals, so 12.345678 shows as "12.3457". The
                // spot pattern keeps one decimal. The "#" patterns round to whole numbers using
                // DecimalFormat's default half-even mode, so 1499.5 becomes "1500".
                String grp    = new DecimalFormat("##.####").format(d_grp);

                double d_spot   = spotValue.doubleValue();
                String spot     = new DecimalFormat("#.#").format(d_spot);

                double d_duration   = durationValue.doubleValue();
                String duration     = new DecimalFormat("#").format(d_duration);

                double d_cprp   = cprpValue.doubleValue();
                // The unscaled cost is shown here, while the bar plots the same value divided by
                // 1000.
                String cprp     = new DecimalFormat("#").format(d_cprp);

                bottomGPRP.setText(grp);
                bottomDURATION.setText(duration);
                bottomSPOTS.setText(spot);
                bottomCPRP.setText(cprp);
                Log.i("grpPosition",String.valueOf(grpValue));
            }

            @Override
            public void onNothingSelected() {

            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
        // The static reference is cleared only when it still points at this fragment, so a
        // fragment whose view was created later keeps its registration.
        if (instance == this) instance = null;
    }

    /**
     * @Functionality to show the data on graph
     */
    private ArrayList<Entry> getLineEntriesData(ArrayList<Entry> mArrayList) {

        // This gives one entry per day, with x as the day index. The spot count parses back
        // exactly because it was written with String.valueOf(float).
        for (int i = 0; i < sdltList.size(); i++) {
            float spotsVal = Float.valueOf(sdltList.get(i).getSpotsVal());
            mArrayList.add(new Entry(i, spotsVal));
        }
        return mArrayList;
    }
    /**
     * This builds the duration line. Each element sits in its own try, so a value that fails to
     * parse drops only that day's point, and the other points keep their x positions because x is
     * the loop index.
     */
    private ArrayList<Entry> getLineEntriesData2(ArrayList<Entry> mArrayList) {

        for (int i = 0; i < sdltList.size(); i++) {
            try {
                float durationVal = Float.valueOf(sdltList.get(i).getDurationVal());
                // Durations are divided by 5 before plotting; for example, 150 summed seconds of
                // duration plots at 30.
                mArrayList.add(new Entry(i, durationVal/5));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return mArrayList;
    }

    /**
     * This builds the ratings (GRP) line, one entry per day at x = day index, unscaled.
     */
    private ArrayList<Entry> getLineEntriesData3(ArrayList<Entry> mArrayList) {

        for (int i = 0; i < sdltList.size(); i++) {
            float grpsVal = Float.valueOf(sdltList.get(i).getGrpsVal());
            mArrayList.add(new Entry(i, grpsVal));
        }
        return mArrayList;
    }

    /**
     * Costs are plotted divided by 1000; for example, a day cost of 24000 draws a bar of height
     * 24. The tap summary still shows 24000.
     */
    private ArrayList<BarEntry> getBarEnteries(ArrayList<BarEntry> mArrayList) {
        for (int i = 0; i < sdltList.size(); i++) {
            float cprpVal = Float.valueOf(sdltList.get(i).getCprpVal());
            mArrayList.add(new BarEntry(i, cprpVal/1000));
        }
        return mArrayList;
    }
    /**
     * This builds the spot-count line. The value text size is 0, so values are enabled but not
     * drawn on the chart.
     */
    private LineData generateLineData() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        entries = getLineEntriesData(entries);
        LineDataSet set = new LineDataSet(entries, "Line");
        set.setColors(new int[]{Color.parseColor("#008CA7")});
        set.setLineWidth(3f);
        set.setCircleColor(Color.parseColor("#008CA7"));
        set.setCircleRadius(5f);
        set.setFillColor(Color.parseColor("#008CA7"));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(0f);
        // All four data sets depend on the right axis. They therefore share one y scale, and the
        // /5 and /1000 scaling decides how high durations and costs sit relative to spots and
        // ratings.
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * This builds the duration line from getLineEntriesData2. Its label is the same as the ratings
     * line's, which does not show because showData disables the legend.
     */
    private LineData generateLineData2() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        entries = getLineEntriesData2(entries);
        LineDataSet set = new LineDataSet(entries, "Line1");
        set.setColors(new int[]{Color.parseColor("#0D3251")});
        set.setLineWidth(3f);
        set.setCircleColor(Color.parseColor("#0D3251"));
        set.setCircleRadius(5f);
        set.setFillColor(Color.parseColor("#0D3251"));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(0f);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * This builds the ratings line from getLineEntriesData3, styled like the other lines and
     * differing only in color.
     */
    private LineData generateLineData3() {
        LineData d = new LineData();
        ArrayList<Entry> entries = new ArrayList<Entry>();
        entries = getLineEntriesData3(entries);
        LineDataSet set = new LineDataSet(entries, "Line1");
        set.setColors(new int[]{Color.parseColor("#DE5656")});
        set.setLineWidth(3f);
        set.setCircleColor(Color.parseColor("#DE5656"));
        set.setCircleRadius(5f);
        set.setFillColor(Color.parseColor("#DE5656"));
        set.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set.setDrawValues(true);
        set.setValueTextSize(0f);
        set.setAxisDependency(YAxis.AxisDependency.RIGHT);
        d.addDataSet(set);
        return d;
    }

    /**
     * This builds the single cost bar set. A width of 0.8 leaves a gap of 0.2 x units between
     * neighbouring days.
     */
    private BarData generateBarData() {
        ArrayList<BarEntry> entries1 = new ArrayList<>();
        entries1 = getBarEnteries(entries1);
        BarDataSet set1 = new BarDataSet(entries1, "Bar");
        set1.setColor(Color.parseColor("#F7B441"));
        set1.setValueTextSize(0f);
        set1.setAxisDependency(YAxis.AxisDependency.RIGHT);

        BarData d = new BarData(set1);
        d.setBarWidth(0.8f);
        return d;
    }

    public void showFilters(){
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * This returns true when the filter panel is hidden, not when it is shown.
     */
    public boolean filtersVisibility(){
        return  lnData.getVisibility() == View.GONE ;
    }


    /**
     * This returns null before any view has been created and after the current fragment's view is
     * destroyed, so callers must check the result.
     */
    public static ExclAdvFragment getInstance(){
        return instance;
    }

    /**
     * @Functionality to Show the home channel data
     */
    public  void changeChannelValue(String cVal,String channelGenre){

        this.homeChannel1 = cVal;
        this.channelGenre = channelGenre;
        tvHome.setText(homeChannel1);
        btn_channel.setText(homeChannel1);
        Log.i("cVal",cVal);
        getHomeChannel2();
    }

    /**
     * @Functionality to Show the Genre data
     */
    public  void changeGenreValue(String gVal){

        this.genre1 = gVal;
        Log.i("printBrandList2", String.valueOf(brandList));
        Log.i("genreText", genre1 );
        // Picking the placeholder clears the genre-dependent state and hides the
        // advertiser/brand/channel panel, so a later apply must fetch it again through
        // getUrlBrChAd.
        if (genre1.equals("--Select Genre--")){
            linearLayout2.setVisibility(View.GONE);
            mapAdvertiser.clear();
            mapBrand.clear();
            mapChannel.clear();
            genreList.clear();
            brandList.clear();
        }
        tvGenre.setText(genre1);
        if (genre1.equals(tvGenre.getText().toString())){
            btn_brand.setText(gVal);
            btn_brand.setVisibility(View.VISIBLE);
        }
        else{
            btn_brand.setVisibility(View.GONE);
        }

        // Brand data is cleared before getGenre re-fetches genres. When the chosen name matches a
        // returned genre, getGenre sets GenreID and chains on to getUrlBrChAd.
        brandList.clear();
        mapBrand.clear();

        getGenre();
    }

    /**
     * @Functionality to Show the Market data
     */

    public  void changeMarketValue(String mVal){
        this.market1 = mVal;
        tvMarket.setText(market1);
        if (market1.equals(tvMarket.getText().toString())){
            btn_market.setText(mVal);
            btn_market.setVisibility(View.VISIBLE);
        }
        else {
            btn_market.setVisibility(View.GONE);
        }
        Log.i("mVal",mVal);
        // The market list is fetched again only so the response can match market1 and set
        // MarketID.
        getMarket();
    }

    /**
     * @Functionality to Show the Advertiser data

     */
    public  void changeAdverValue(String aVal){
        this.advertise1 = aVal;
        tvAdvertise.setText(advertise1);
        tvAdvOnScreen.setText(aVal);
        btn_advertise.setText(aVal);
        // The brand text is reset to its placeholder, but BrandID keeps its old value until
        // getBrand matches a new brand name.
        tvBrand.setText(R.string.select_brand);
        brandList.clear();
        // This walks the current advertiser map. On a name match it sets AdvertiserID and fetches
        // the channels and brands for that advertiser.
        getAdvertiser();
    }

    /**
     * @Functionality to Show the Brand data

     */
    public void changeBrandValue(String bVal){
        this.brand1 = bVal;
        tvBrand.setText(brand1);
        btn_brand.setText(bVal);
        if (brand1.equals(tvBrand.getText().toString())){
            btn_brand.setText(bVal);
            btn_brand.setVisibility(View.VISIBLE);
        }
        else{
            btn_brand.setVisibility(View.GONE);
        }
        Log.i("printBrandList3", String.valueOf(brandList));
        // This sets BrandID on a name match and then rebuilds the channel list. Channels come from
        // all rows of the chosen advertiser, not only the rows for this brand.
        getBrand();
    }

    /**
     * @Functionality to Show the Creative data
     */
    public void changeCreativeValue(String crVal){
        // The creative choice only changes its label. No ID is looked up for it.
        this.creative1 = crVal;
        tvCrestive.setText(creative1);
    }

    /**
     * @Functionality to Show the TG data
     */
    public void changeTgValue(String tgVal){
        this.tg1 = tgVal;
        tvTg.setText(tg1);
        if (tg1.equals(tvTg.getText().toString())){
            btn_tg.setText(tg1);
            btn_tg.setVisibility(View.VISIBLE);
        }
        else{
            btn_tg.setVisibility(View.GONE);
        }
        // The target-group list is fetched again so its response can match tg1 and set TgID.
        getTG();
    }

    /**
     * @Functionality to Show the Category data
     */
    public void changecatgryValue(String catVal){
        this.catgry1 = catVal;
        tvcatgry.setText(catgry1);
        btn_category.setText(catVal);
        // Only the labels of the dependent filters are reset here. Their ID fields keep earlier
        // values until new names are resolved, which the placeholder check in the apply listener
        // forces before a chart request.
        tvAdvertise.setText(R.string.select_adv);
        tvMarket.setText(R.string.select_market);
        tvTg.setText(R.string.select_tg);
        tvBrand.setText(R.string.select_brand);
        tvHome.setText(R.string.select_channel);
        tvCrestive.setText(R.string.select_creative);
        // The category list is re-fetched. On a match, its response sets CategoryID, calls
        // getGenre and resets the genre label.
        getCategory();
    }

    /**
     * @Functionality to Show the Product data
     */

    public void changeproductValue(String pVal){
        // The product choice only updates labels. It resets the market, target group, brand and
        // creative labels but starts no lookup.
        this.product1 = pVal;
        tvproduct.setText(product1);
        btn_product.setText(pVal);
        tvMarket.setText(R.string.select_market);
        tvTg.setText(R.string.select_tg);
        tvBrand.setText(R.string.select_brand);
        tvCrestive.setText(R.string.select_creative);
    }

    public void changeToTimeValue(String timeVal){
        this.toTime1 = timeVal;
        tvToTime.setText(toTime1);
        // The list is fetched again so the response can turn the chosen name into toTimeID.
        getToTimeData();
    }

    public void changeFromTimeValue(String timeVal){
        this.fromTime1 = timeVal;
        tvFromTime.setText(fromTime1);
        getfromTimeData();
    }


    /**
     * logic for time fields
     */

    private void getToTimeData() {
        // The to-time bands are fetched. Only a "success" response rebuilds the list, and toTimeID
        // changes only when a row's Text equals toTime1. A missing key throws JSONException, which
        // shows the support toast.
        String getTotimeData =Config.getToTimeData();
        Config.logData(getTotimeData);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getTotimeData, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("response").equals("success")) {
                        JSONArray totimearray = response.getJSONArray("ListOfToTime");
                        toTimeList.clear();
                        for (int t = 0; t < totimearray.length(); t++) {
                            JSONObject totimeObject = totimearray.getJSONObject(t);
                            String timeName = totimeObject.getString("Text");
                            final String timeId = totimeObject.getString("Value");
                            toTimeList.add(timeName);

                            if (toTime1.equals(totimeObject.getString("Text"))) {
                                toTimeID = totimeObject.getString("Value");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(),"Please contact support");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        // The DefaultRetryPolicy arguments mean the Config timeout and one retry, whose timeout
        // Volley doubles. The same policy is used for every request in this class
        // except the CPRP post.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }
    private void getfromTimeData() {
        // This mirrors getToTimeData for the from-time list and fromTimeID. Here a network failure
        // is ignored without any message, and the list stays as it was.
        String getfromtimeData =Config.getfromTimeData();
        Config.logData(getfromtimeData);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getfromtimeData, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    if (response.getString("response").equals("success")) {
                        JSONArray fromtimearray = response.getJSONArray("ListOfFromTime");
                        fromTimeList.clear();
                        for (int f = 0; f < fromtimearray.length(); f++) {
                            JSONObject fromtimeObject = fromtimearray.getJSONObject(f);
                            String timeName = fromtimeObject.getString("Text");
                            final String timeId = fromtimeObject.getString("Value");
                            fromTimeList.add(timeName);

                            if (fromTime1.equals(fromtimeObject.getString("Text"))) {
                                fromTimeID = fromtimeObject.getString("Value");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(),"Please contact support");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);

    }
    /**
     * logic for category field
     */

    protected void getCategory() {
        // The dialog cannot be cancelled, so it blocks the screen until one of the two listeners
        // dismisses it.
        final ProgressDialog loading = new ProgressDialog(getActivity(),R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        Log.i("CatId1",sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, ""));

        String getCategoryurl =Config.getURLCategory(user_id);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, getCategoryurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed before parsing, so it closes even when the JSON turns
                // out to be malformed.
                loading.dismiss();
                try {
                    String responseCode = response.getString("response");
                    if (responseCode.equals("success")) {
                        categryList.clear();

                        JSONArray respArray_Catgry = response.getJSONArray("ListOfCategory");
                        for (int y = 0; y < respArray_Catgry.length(); y++) {
                            JSONObject jsonObject = respArray_Catgry.getJSONObject(y);
                            categryList.add(jsonObject.getString("Text"));

                            // A category whose Text equals the chosen name sets CategoryID and
                            // starts getGenre at once. getGenre's URL also uses the dates and time
                            // IDs, so those should already be chosen.
                            if (catgry1.equals(jsonObject.getString("Text"))) {

                                CategoryID = jsonObject.getString("Value");
                                Log.i("AdvertiserID", catgry1 + ":" + CategoryID);
                                tvAdvOnScreen.setText(R.string.select_adv);
                                getGenre();
                                tvGenre.setText(R.string.selectgenre);
                            }

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(),"Please contact support");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Config.showToast(getContext(), "No spots detected for the selected period");

            }
        }) ;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /*GETTING GENRES*/

    protected void getGenre() {
        // The dates are the encoded picker texts. If no date has been picked, String.valueOf puts
        // the text "null" into the URL.
        String geturl =  Config.getExcGenre(CategoryID,String.valueOf(selectedFromDateText),String.valueOf(selectedToDateText),fromTimeID,toTimeID,user_id);
        Config.logData(geturl);
        final ProgressDialog loading = new ProgressDialog(getActivity(),R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, geturl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    loading.dismiss();
                    // The brand, channel and advertiser state is cleared on every response, even a
                    // non-success one, so the lower filters are emptied whenever genres are
                    // reloaded.
                    mapBrand.clear();
                    mapChannel.clear();
                    mapAdvertiser.clear();
                    brandList.clear();
                    if(response.getString("response").equals("success")) {
                        genreList.clear();
                        JSONArray jsonArray = response.getJSONArray("datalist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            String genreName = jObj.getString("GenreName");
                            String genreId = jObj.getString("GenreID");


                            genreList.add(genreName);
                            // Sorting inside the loop re-sorts after each add. The final list
                            // comes out case-insensitively ordered, the same as sorting once after
                            // the loop.
                            Collections.sort(genreList, String.CASE_INSENSITIVE_ORDER);
                            Log.i("genreText", genre1 );
                            // Only the genre that exactly matches the chosen name sets GenreID and
                            // triggers the advertiser/brand/channel fetch. The labels for those
                            // filters go back to their placeholders.
                            if(genre1.equals(jObj.getString("GenreName"))){
                                GenreID = jObj.getString("GenreID");
                                Log.i("GenreId", genre1 + ":" + GenreID);
                                brandList.clear();
                                mapBrand.clear();
                                getUrlBrChAd();
                                tvHome.setText(R.string.select_channel);
                                tvAdvertise.setText(R.string.select_adv);
                                tvBrand.setText(R.string.select_brand);

                            }


                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(),"Please contact support");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");

            }
        }) ;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /*Getting Exclusive Brand and Channel */

    private void getUrlBrChAd() {
        // This uses the same URL as getHomeChannel. This call only gathers advertisers, and
        // getHomeChannel later re-reads the rows for one advertiser.
        String geturl = Config.getExcBrandChannel(CategoryID,GenreID,String.valueOf(selectedFromDateText),String.valueOf(selectedToDateText),fromTimeID,toTimeID,user_id);
        Config.logData(geturl);
        final ProgressDialog loading = new ProgressDialog(getActivity(), R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, geturl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The panel is made visible on any response and is hidden again below when the
                // success response has no rows.
                linearLayout2.setVisibility(View.VISIBLE);
                Log.i("ExcCatGenre", response.toString());
                try {
                    loading.dismiss();
                    mapAdvertiser.clear();
                    mapBrand.clear();
                    String responseCode = response.getString("response");
                    if(responseCode.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("datalist");
                        if(jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObj = jsonArray.getJSONObject(i);
                                String channelName = jObj.getString("ChannelName");
                                String channelId = jObj.getString("ChannelId");
                                String brandName = jObj.getString("BrandName");
                                String brandId = jObj.getString("BrandID");
                                String AdvertiserId = jObj.getString("AdvertiserID");
                                String AdvertiserName = jObj.getString("AdvertiserName");
                                // Only advertisers are kept here, one entry per name. If a name
                                // appears with different IDs, the last row's ID wins.
                                mapAdvertiser.put(AdvertiserName, AdvertiserId);
                            }
                        }else {
                            linearLayout2.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "No spots detected for the selected period", Toast.LENGTH_SHORT).show();
                        }
                        tvAdvertise.setText(R.string.select_adv);
                        brandList.clear();
                        // This rebuilds advertiserList from the new map. If the previously chosen
                        // advertiser is still present, it also re-resolves AdvertiserID and
                        // fetches that advertiser's channels.
                        getAdvertiser();

                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                error.printStackTrace();

            }
        }) ;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);

    }

    /* GETTING EXCLUSIVE HOMECHANNELS FOR ADVERTISER */

    protected void getHomeChannel() {
        String geturl = Config.getExcBrandChannel(CategoryID,GenreID,String.valueOf(selectedFromDateText),String.valueOf(selectedToDateText),fromTimeID,toTimeID,user_id);
        Config.logData(geturl);
        final ProgressDialog loading = new ProgressDialog(getActivity(),R.style.MyGravity);
        loading.show();
        loading.setIndeterminate(true);
        loading.setCancelable(false);
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, geturl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.i("ExcCatGenre", response.toString());
                try {
                    loading.dismiss();
                    String responseCode = response.getString("response");
                    // Brand and channel maps are cleared before the check, so a non-success
                    // response leaves both pickers empty.
                    mapBrand.clear();
                    mapChannel.clear();
                    brandList.clear();
                    if(responseCode.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("datalist");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);
                            String channelName = jObj.getString("ChannelName");
                            String channelId = jObj.getString("ChannelId");
                            String brandName = jObj.getString("BrandName");
                            String brandId = jObj.getString("BrandID");
                            String AdvertiserId = jObj.getString("AdvertiserID");
                            String AdvertiserName = jObj.getString("AdvertiserName");
                            // Only rows for the chosen advertiser contribute channels and brands.
                            // getBrand runs once per matching row, and the last run leaves
                            // brandList with every distinct brand collected; with three matching
                            // rows it runs three times.
                            if(advertise1.equals(jObj.getString("AdvertiserName"))){
                                mapChannel.put(channelName,jObj.getString("ChannelId"));
                                mapBrand.put(brandName,jObj.getString("BrandID"));
                                getBrand();
                            }
                        }


                    }
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading.dismiss();
                error.printStackTrace();

            }
        }) ;
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);

    }

    /**
     * This is a local rebuild with no request. channelList gets every name in mapChannel, and
     * HomeChannelID changes only if homeChannel1 is among them.
     */
    protected void getHomeChannel2() {
        channelList.clear();
        for (Map.Entry<String,String> entry : mapChannel.entrySet()) {
            Log.i("HashMapCC",entry.getKey() + " = " + entry.getValue());
            channelList.add(String.valueOf(entry.getKey()));
            if(homeChannel1.equals(String.valueOf(entry.getKey()))){
                HomeChannelID = String.valueOf(entry.getValue());
                Log.i("channelId=", homeChannel1 + ":" + HomeChannelID);
            }
        }

    }

    /* GETTING ADVERTISER */
    protected void getAdvertiser() {
        // This is a local rebuild with no request. On a name match it resets the channel and brand
        // labels, because getHomeChannel refills both maps for the newly resolved advertiser.
        advertiserList.clear();
        for (Map.Entry<String,String> entry : mapAdvertiser.entrySet()) {
            Log.i("HashMapCC",entry.getKey() + " = " + entry.getValue());
            advertiserList.add(String.valueOf(entry.getKey()));
            if(advertise1.equals(String.valueOf(entry.getKey()))){
                AdvertiserID = String.valueOf(entry.getValue());
                tvAdvOnScreen.setText(advertise1);
                Log.i("adverId=", advertise1 +":"+AdvertiserID);
                tvHome.setText(R.string.select_channel);
                tvBrand.setText(R.string.select_brand);
                brandList.clear();
                getHomeChannel();

            }
        }
    }

    /* GETTING BRAND FROM ADVERTISER*/
    protected void getBrand() {
        // This is a local rebuild with no request. On a match, BrandID is set and the channel
        // label is reset so a channel must be chosen again for the new brand.
        brandList.clear();
        for (Map.Entry<String,String> entry : mapBrand.entrySet()) {
            Log.i("HashMapCC",entry.getKey() + " = " + entry.getValue());
            brandList.add(String.valueOf(entry.getKey()));
            if(brand1.equals(String.valueOf(entry.getKey()))){
                BrandID = String.valueOf(entry.getValue());
                Log.i("brandId=", brand1 + ":" + BrandID);
                tvHome.setText(R.string.select_channel);
                getHomeChannel2();

            }
        }
    }

    /* GETTING MARKET*/
    protected void getMarket() {

        String getMarketurl = Config.getURLMarket(user_id);
        Config.logData(getMarketurl);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET, getMarketurl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {
                    // Unlike the time and target-group lookups, the market list is cleared before
                    // the response code is checked, so a non-success reply leaves it empty.
                    marketList.clear();
                    String marketCode = response.getString("response");
                    if (marketCode.equals("success")) {


                        JSONArray respArray_Market = response.getJSONArray("ListOfMarket");

                        for (int y = 0; y < respArray_Market.length(); y++) {
                            JSONObject jsonObject = respArray_Market.getJSONObject(y);
                            String MarketName = jsonObject.getString("Text");
                            marketList.add(MarketName);

                            // The button label is set once per row to the chosen name, even when
                            // that name matches no row.
                            btn_market.setText(market1);
                            if (market1.equals(jsonObject.getString("Text"))) {
                                MarketID = jsonObject.getString("Value");
                                Log.i("MarketID", market1 + ":" + MarketID);
                            }
                        }

                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                    Config.showToast(getActivity(),"Please contact support");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjReq);
    }

    /**
     * @getting TG
     */

    protected void getTG() {

        final String TG_URL = Config.getURLTG();
        Config.logData(TG_URL);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, TG_URL, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            String responseCode = response.getString("response");
                            if (responseCode.equals("success")) {
                                // The list is cleared only on "success"; any other reply keeps the
                                // old target groups and TgID.
                                TGList.clear();
                                JSONArray respArray_TG = response.getJSONArray("ListOfTargetGroup");

                                for (int y = 0; y < respArray_TG.length(); y++) {
                                    JSONObject jsonObject = respArray_TG.getJSONObject(y);

                                    String tgName = jsonObject.getString("Text");
                                    TGList.add(tgName);
                                    btn_tg.setText(tg1);
                                    if (tg1.equals(jsonObject.getString("Text"))) {
                                        TgID = jsonObject.getString("Value");
                                        Log.i("TGID", tg1 + ":" + TgID);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(),"Please contact support");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }

        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }



    /**
     * Both arguments must be "MM-dd-yyyy" text. The returned labels use "dd MMM yyyy" in
     * Locale.US, which is the form showData compares with each row's LogDate.
     */
    private static List<String> getDates(String dateString1, String dateString2) {
        ArrayList<String> dates = new ArrayList<String>();
        DateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
        SimpleDateFormat sdf3 = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        Date date1 = null;
        Date date2 = null;


        // A parse failure is only logged and leaves the Date null for the setTime calls below.
        try {
            date1 = sdf.parse(dateString1);
            date2 = sdf.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);


        // The list runs from the first date up to and including the second date. For example,
        // day D to day D+3 yields four labels: D, D+1, D+2 and D+3. If the second date is before
        // the first, the list is empty.
        while (!cal1.after(cal2)) {
            String newDate = sdf.format(cal1.getTime());
            String formattedDate = sdf3.format(cal1.getTime());
            Log.i("formatted",formattedDate );
            dates.add(formattedDate);

            Log.i("newdate is",newDate);
            cal1.add(Calendar.DATE, 1);
        }
        return dates;
    }



    private void getCprp() {
        final String url = Config.CPRP_URL;
        // This dialog is shown and cannot be cancelled. It stays up across the CPRP post and is
        // dismissed in either listener, after which getData shows its own dialog.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                try {
                    Log.i("cprpResponse", response);
                    cprpValList.clear();
                    cprpString = "0";
                    // Text that is not JSON, or a reply without a "data" array, throws
                    // JSONException here. Then getData is not called and the chart keeps what it
                    // showed before.
                    JSONObject object = new JSONObject(response);
                    jsonArrayCprp = object.getJSONArray("data");

                    for (int i = 0; i<jsonArrayCprp.length();i++){
                        JSONObject costObject = jsonArrayCprp.getJSONObject(i);
                        String cprp1 =costObject.getString("cost");
                        Log.i("cprp1",cprp1);
                        Log.i("cprpString",cprpString);
                        cprpValList.add(Float.parseFloat(cprp1));
                        // Every iteration rewrites cprpString with element 0, so it always ends up
                        // holding the first cost in "data". If "data" is empty it stays "0": a
                        // channel without a cost counts as zero.
                        cprpString=String.valueOf(cprpValList.get(0));
                    }
                   // getData runs only after the cost has been read, because showData multiplies
                   // cprpString into every day's value.
                   getData();
                }

                catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // channel_list carries the chosen channel's display name, not HomeChannelID.
                // getParams builds the body when the request is sent, so it uses homeChannel1 as
                // it stands then.
                params.put("request", "115");
                params.put("channel_list", homeChannel1);
                Log.i("cprpChannels",params.toString());
                return params;
            }
        };
        // This request waits up to 500 seconds, with one retry, and the backoff multiplier of 1
        // doubles the timeout on the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    protected void getData()
    {

        // The summary strip shows the encoded date texts, which read the same as the picked
        // "MM-dd-yyyy" dates.
        btn_date.setText(String.valueOf(selectedFromDateText));
        btn_toDate.setText(String.valueOf(selectedToDateText));
        btn_FromTime.setText(fromTime1);
        btn_ToTime.setText(toTime1);

        Log.i("dateFormat",selectedToDateText);
        Log.i("select to date",selectedToDateText);
        btn_date.setText(String.valueOf(selectedFromDateText));


        //Showing the progress dialog
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        // replaceAll treats "-1&" as a pattern and removes each "-1" that sits directly before an
        // ampersand; for example, "a=-1&b=2" becomes "a=&b=2".
        String getSdglUrl = Config.getSDGurl(MarketID, TgID, HomeChannelID, GenreID,
                CategoryID, AdvertiserID, BrandID, String.valueOf(selectedFromDateText),String.valueOf(selectedToDateText),fromTimeID,toTimeID,user_id).replaceAll("-1&", "&");


        Config.logData(getSdglUrl);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getSdglUrl, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                           String jsonResp = response.getString("response");
                            Log.i("jsonResponse", jsonResp);
                            if (jsonResp.equals("success")) {
                                     dashboardData = response.getJSONArray("datalist");
                                    Log.i("datalist", dashboardData.toString());
                                // Only a success reply with at least one row redraws the chart. An
                                // empty list, another response code or malformed JSON only shows
                                // the no-spots toast and leaves the previous chart in place.
                                if (dashboardData.length() > 0){
                                    Config.showToast(getActivity(), "Tap on Points to see Details");
                                    showData();
                                }
                                else{
                                    Config.showToast(getActivity(), "No spots detected for the selected period");
                                }

                            }else {
                                Config.showToast(getActivity(), "No spots detected for the selected period");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Config.showToast(getActivity(),"No spots detected for the selected period");
                        }
                    }
                }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * This rebuilds all per-day state from dashboardData and the chosen dates, then replaces the
     * chart data. The tap listener's lists and the chart entries are rebuilt together here so
     * their indexes match.
     */
    private void showData() {
        float deltaValForLog = 0.0f;

        // getDates supplies "dd MMM yyyy" labels. Each bucket is matched against LogDate by exact
        // string equality, so a row whose LogDate is written differently is never counted.
        List<String> dates = getDates(String.valueOf(selectedFromDateText), String.valueOf(selectedToDateText));
        Log.i("datesVal", dates.toString());

        // The filter panel is hidden so the freshly drawn chart is in view.
        lnData.setVisibility(View.GONE);
        sdltList.clear();
        xVals.clear();

        try {
            durationList.clear();
            ratingList.clear();
            spotList.clear();
            cprpList.clear();
            // This loop checks every row once for every day, so the work grows with days times
            // rows. Each day gets exactly one slot in each list, even when no row matches it.
            for (int date = 0; date < dates.size(); date++) {
                String xDate = dates.get(date);
                // A zero is added first so the set calls below can accumulate into this day's
                // slot. The slot index equals the loop index because the lists were cleared above.
                spotList.add(0.0f);
                ratingList.add(0.0f);
                durationList.add(0.0f);
                for (int log = 0; log < dashboardData.length(); log++) {
                    JSONObject jsonObject = dashboardData.getJSONObject(log);
                    String channel = jsonObject.getString("ChannelName");
                    String logdate = jsonObject.getString("LogDate");
                    // A row counts only when its ChannelName equals the chosen channel's display
                    // name and its LogDate equals the day label exactly. Each match adds one spot
                    // and that row's Ratings and SpotDuration to the day's totals.
                    if (homeChannel1.equals(channel) && xDate.equals(logdate)) {
                        spotList.set(date, spotList.get(date) + 1.0f);

                        ratingList.set(date, ratingList.get(date) + Float.parseFloat(jsonObject.getString("Ratings")));
                        durationList.set(date, durationList.get(date) + Float.parseFloat(jsonObject.getString("SpotDuration")));
                        Log.i("sumFloat", String.valueOf(deltaValForLog));
                    }
                }

               Log.i("cprpValList", cprpValList.toString());
                float cprp;

                // The day value is cost × duration ÷ ratings. For example, cost 1000, duration 60
                // and ratings 2.5 give 24000. Days without ratings get 0 instead of dividing by
                // zero, and a non-numeric cprpString throws NumberFormatException here.
                if(ratingList.get(date) != 0) {
                    cprp = Float.parseFloat(cprpString) * durationList.get(date) / ratingList.get(date);
                }
                else {
                    cprp = 0.0f;
                }

                Log.i("cprpDivided",String.valueOf(cprp));
                cprpList.add(cprp);
                Log.i("cprpDivided",String.valueOf(cprpList));
                xVals.add(dates.get(date));
                Log.i("durationList", durationList.toString());


                Log.i("spotList2", spotList.toString());


                // The day's totals are stored as text. The entry builders parse them back, so this
                // object must be added once per day in day order.
                Pojo_SDG  sdgVal = new Pojo_SDG();
                sdgVal.setSpotsVal(String.valueOf(spotList.get(date)));
                sdgVal.setCprpVal(String.valueOf(cprpList.get(date)));
                sdgVal.setDurationVal(String.valueOf(durationList.get(date)));
                sdgVal.setGrpsVal(String.valueOf(ratingList.get(date)));
                sdltList.add(sdgVal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This combines one LineData holding the spot, duration and ratings lines with the cost
        // bars. Both kinds place day i at x = i.
        data  = new CombinedData();
        LineData  d1 = generateLineData();
        LineData  d2 = generateLineData2();
        LineData  d3 = generateLineData3();
        LineData  d = new LineData();
        // Only the first data set of each generated LineData is taken, which is the only set each
        // one holds.
        d.addDataSet(d1.getDataSetByIndex(0));
        d.addDataSet(d2.getDataSetByIndex(0));
        d.addDataSet(d3.getDataSetByIndex(0));
        d.setDrawValues(true);
        data.setData(d);
        data.setData(generateBarData());
        data.setDrawValues(true);

        // The cast drops any fraction, so an x label is looked up by whole day index in xVals, and
        // every entry sits on a whole index.
        IAxisValueFormatter xAxisFormatter = new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xVals.get((int) value);
            }
        };

        // The axis runs a quarter unit beyond the last day so the final point is not drawn on the
        // edge.
        xAxis.setAxisMaximum(data.getXMax() + 0.25f);
        xAxis.setValueFormatter(xAxisFormatter);

        // Bars are drawn first, so the three lines appear on top of them.
        mChart.setDrawOrder(new CombinedChart.DrawOrder[] {CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE,  CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.LINE});
        Legend l = mChart.getLegend();
        l.setEnabled(false);
        mChart.setData(data);
        mChart.getXAxis().setSpaceMax(15f);
        // At most eight days are visible at once, and longer ranges scroll sideways. This is set
        // after setData so it applies to the new data's range.
        mChart.setVisibleXRangeMaximum(8);
        mChart.notifyDataSetChanged();
        mChart.invalidate();
    }



}
