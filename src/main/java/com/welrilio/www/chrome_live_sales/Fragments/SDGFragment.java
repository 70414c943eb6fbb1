/*
 * Drives a screen that compares the advertising spots of one home channel with chosen competitor
 * channels over a period, showing per-channel spot count, duration, ratings and a cost-per-rating
 * figure in a list. Filter options arrive from Volley GET requests. A choice is stored as its
 * display text, and its ID is found by refetching the option list and matching Text to Value. Such
 * a match can cascade into further fetches, from category to advertiser to brand, genre and
 * channels. Pressing apply runs getCprp, whose success calls getData, whose success calls
 * showData, so costs are loaded before the spot rows are totalled.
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Adapters.SDGAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectAdvertiseBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectBrandBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCompChannelBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectCreativeBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectFromTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectGenreBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectMarketBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectProductBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectTgBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectToTimeBottomSheet;
import com.welrilio.www.chrome_live_sales.Fragments.Filters.SelectcatgryBottomSheet;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_SDG;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;
import com.welrilio.www.chrome_live_sales.pojo.SDG_POJO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public change*Value methods let callers set a chosen text, show it and start the request that
 * resolves its ID; getInstance hands callers the live fragment to call them on.
 */
public class SDGFragment extends Fragment {
    /**
     * The fragment whose view was created most recently, returned by getInstance(). It is null
     * until onCreateView first runs and after that view is destroyed.
     */
    private static SDGFragment instance;
    /**
     * Filter rows whose clicks open date pickers or bottom sheets; lnData is the filter panel,
     * which showData hides and several buttons show again.
     */
    LinearLayout lnHead, lnGenre, lnComptChannel, lnproduct, lncatgry, lnTg, lnBrand, lnAdvertise, lnMarket, lnChannel, lnDate, lnData, lnName, lnAllName, lnCreative, lnFromTime, lnToDate, lnToTime, lnDots, lntotRecycle;
    /**
     * date1 is set only by changeDateValue; selectFromDateText and selectedToDateText hold the
     * URL-encoded picked dates, or -1 while nothing has been picked.
     */
    String date1, creative1, product1, selectFromDateText, selectedToDateText;
    /**
     * Each ID field is set only when a refetched option's Text equals the chosen text in its
     * matching field, and with no match it keeps its earlier value; GenreID is the one that
     * changeGenreValue also clears.
     */
    String CategoryID = "", BrandID = "", HomeChannelID = "", homeChannel1 = "", tg1 = "", GenreID = "", TgID = "", advertise1 = "", MarketID = "", AdvertiserID = "",
            market1 = "", genre1 = "", brand1 = "", catgry1 = "", comptChannel1 = "";
    ImageView filterImage;
    private RecyclerView mRecyle;
    ArrayList<Float> maxOfSG = new ArrayList<>();
    ArrayList<Float> maxOfDC = new ArrayList<>();
    float maxSG, maxDC;
    ArrayList<Pojo_SDG> sdgDataList, sdgDataListMain;
    /**
     * Spot rows from getData's latest success reply; showData reads dashboardData.
     */
    JSONArray dashboardData, dashboardData1;
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String> categryList = new ArrayList<>();
    ArrayList<String> productList = new ArrayList<>();
    ArrayList<String> fromTimeList = new ArrayList<>();
    ArrayList<String> toTimeList = new ArrayList<>();
    ArrayList<String> marketList = new ArrayList<>();
    ArrayList<String> genreList = new ArrayList<>();
    ArrayList<String> advertiserList = new ArrayList<>();
    ArrayList<String> brandList = new ArrayList<>();
    ArrayList<String> creativeList = new ArrayList<>();
    ArrayList<String> TGList = new ArrayList<>();
    ArrayList<String> channelList = new ArrayList<>();
    /**
     * IDs of the chosen competitors, rebuilt by each successful getCompChannel and joined ahead of
     * HomeChannelID in getData's channel parameter.
     */
    ArrayList<String> compChannelIDList = new ArrayList<>();
    /**
     * Competitor options for the bottom sheet, as Pojo_channel names without the home channel,
     * kept sorted ignoring case.
     */
    ArrayList<Pojo_channel> comptChannelList = new ArrayList<>();
    ArrayList<String> CompValuesList = new ArrayList<>();
    TextView tvDate, tvMarket, tvHome, tvAdvertise, tvBrand, tvCrestive, tvTg, tvcatgry, tvproduct, tvCompChannel, tvGenre, tvAdvOnScreen, tvToDate, tvToTime, tvFromTime;
    Button btn_date, btn_market, btn_channel, btn_advertise, btn_brand, btn_tg, btn_category, btn_compChannel, btn_product, btn_toTime, btn_FromTime, btn_toDate, btn_ToTime;
    String fromTime1 = "", toTime1 = "";
    /**
     * Format of the dates shown after a pick and sent, URL-encoded, in the spot request.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy", Locale.US);
    private RecyclerView.Adapter adapter;
    String user_id, prefCategory;
    RequestQueue requestQueue;
    SharedPreferences.Editor editor;
    String agreementStartDate = "", agreementEndDate = "";
    /**
     * Costs from getCprp: index 0 is the home channel, then one entry per name of comptChannel1 in
     * split order; showData overwrites each entry with its row's computed figure.
     */
    ArrayList<Float> cprpValList = new ArrayList<>();
    JSONArray jsonArrayCprp;
    float sumCprp = 0;
    /**
     * Home channel cost as text, copied from cprpValList index 0; showData uses it when no
     * competitors are chosen.
     */
    String cprpString = "";
    String channelValue1 = "", channelGenre = "", compChnlValue = "";
    ArrayList<String> ArrayListGenre = new ArrayList<>();
    Map<String, String> HashMapGC = new HashMap<>();
    Map<String, String> HashMapC = new HashMap<>();
    SharedPreferences sharedPreferences;
    /**
     * Values of the chosen to and from times, resolved by getToTimeData and getfromTimeData; both
     * stay empty until a Text matches.
     */
    String toTimeID = "", fromTimeID = "";

    public SDGFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sdg, container, false);

        // A new queue is made each time the view is created, every request in this fragment goes
        // through it, and onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        lnHead = view.findViewById(R.id.lnHead);
        // Set before any listener is registered, so getInstance returns this fragment while its
        // views exist.
        instance = this;
        btn_market = view.findViewById(R.id.btn_market);
        btn_channel = view.findViewById(R.id.btn_channel);
        btn_date = view.findViewById(R.id.btn_date);
        btn_advertise = view.findViewById(R.id.btn_ad);
        btn_brand = view.findViewById(R.id.btn_brand);
        btn_tg = view.findViewById(R.id.btn_tg);
        btn_category = view.findViewById(R.id.btn_Category);
        btn_compChannel = view.findViewById(R.id.btn_compChannel);
        btn_product = view.findViewById(R.id.btn_product);
        btn_FromTime = view.findViewById(R.id.btn_fromTime);
        btn_toDate = view.findViewById(R.id.btn_todate);
        btn_ToTime = view.findViewById(R.id.btn_ToTime);
        sdgDataList = new ArrayList<>();
        sdgDataListMain = new ArrayList<>();
        lnName = view.findViewById(R.id.lnfilterName);
        lnData = view.findViewById(R.id.lnfilterData);
        lnAllName = view.findViewById(R.id.lnAllName);
        lnDots = view.findViewById(R.id.lndot);

        tvHome = view.findViewById(R.id.homeChannel);
        tvDate = view.findViewById(R.id.tvdate);
        tvToDate = view.findViewById(R.id.toDateTv);
        tvMarket = view.findViewById(R.id.market);
        tvAdvertise = view.findViewById(R.id.tvAdvertise);
        tvBrand = view.findViewById(R.id.brand);
        tvCrestive = view.findViewById(R.id.tvCreative);
        tvTg = view.findViewById(R.id.TG);
        tvcatgry = view.findViewById(R.id.tvcategory);
        tvproduct = view.findViewById(R.id.tvProduct);
        tvCompChannel = view.findViewById(R.id.comptChannel);
        tvGenre = view.findViewById(R.id.selectedGenre);
        tvAdvOnScreen = view.findViewById(R.id.advertiserText);
        tvFromTime = view.findViewById(R.id.fromTomeTv);
        tvToTime = view.findViewById(R.id.toTimeTv);

        lnChannel = view.findViewById(R.id.lnHomeChannel);
        lnDate = view.findViewById(R.id.lnDate);
        lnMarket = view.findViewById(R.id.lnmarket);
        lnAdvertise = view.findViewById(R.id.lnAdvertise);
        lnBrand = view.findViewById(R.id.lnBrand);
        lnCreative = view.findViewById(R.id.lnCreative);
        lnTg = view.findViewById(R.id.lnTg);
        lncatgry = view.findViewById(R.id.lnCatgry);
        lnproduct = view.findViewById(R.id.lnProduct);
        lnComptChannel = view.findViewById(R.id.lnComptChannel);
        lnGenre = view.findViewById(R.id.lnGenre);
        lnToDate = view.findViewById(R.id.lnToDate);
        lnFromTime = view.findViewById(R.id.lnFromtime);
        lnToTime = view.findViewById(R.id.lnToTime);


        filterImage = view.findViewById(R.id.filterImageId);
        rlApply = view.findViewById(R.id.rlApply);
        sharedPreferences = getActivity().getSharedPreferences(Config.APP_PREFS_DATA, Context.MODE_PRIVATE);

        // User, ad category and agreement period come from app preferences, each empty when
        // absent.
        user_id = sharedPreferences.getString(Config.PREFS_USER_ID, "");
        prefCategory = sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, "");

        agreementStartDate = sharedPreferences.getString(Config.PREFS_AGREEMENT_STDATE, "");
        agreementEndDate = sharedPreferences.getString(Config.PREFS_AGREEMENT_ENDDATE, "");

        // Both bounds default to the current time and move to the agreement dates only if both
        // strings parse.
        final Calendar calEndDate = Calendar.getInstance();
        final Calendar calStartDate = Calendar.getInstance();

        // Date.parse turns each stored string into milliseconds, format keeps only year, month and
        // day, and parsing that text back gives midnight of that day. If either parse throws,
        // setTime is never reached, so both calendars keep the current time.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy,MM,dd");
            String endDate = simpleDateFormat.format(Date.parse(agreementEndDate));
            String startDate = simpleDateFormat.format(Date.parse(agreementStartDate));

            calEndDate.setTime(simpleDateFormat.parse(endDate));
            calStartDate.setTime(simpleDateFormat.parse(startDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("agreement", "start :" + agreementStartDate + "    end:" + agreementEndDate);

        // -1 marks an unpicked date; getData removes each -1 that is followed by & from the
        // request URL.
        selectedToDateText = "-1";
        selectFromDateText = "-1";
        // Initial option lists. Every choice is still empty, so no ID is resolved unless an
        // option's Text is itself empty.
        getCategory();
        getMarket();
        getTG();
        getToTimeData();
        getfromTimeData();
        final Calendar calendar = Calendar.getInstance();
        // Writes the pick into tvDate in MM-dd-yyyy form and keeps an encoded copy for the query;
        // digits and hyphens pass through URL encoding unchanged.
        final DatePickerDialog.OnDateSetListener dateFrom = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                tvDate.setText(simpleDateFormat.format(calendar.getTime()));
                try {
                    selectFromDateText = URLEncoder.encode((tvDate.getText().toString().trim()), "UTF-8");
                    tvDate.setText(tvDate.getText().toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };

        // The dialog opens on the date taken when the view was created.
        final DatePickerDialog datePickerDialogFrom = new DatePickerDialog(getActivity(), R.style.DialogTheme, dateFrom, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        lnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Limit the selectable range to the agreement period
                datePickerDialogFrom.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                datePickerDialogFrom.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                datePickerDialogFrom.show();
            }
        });
        // The to-date has its own Calendar, so the two picks never write into the same object.
        Calendar toCalender = Calendar.getInstance();

        // Mirrors the from-date listener, but fills tvToDate and selectedToDateText.
        final DatePickerDialog.OnDateSetListener toDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                toCalender.set(Calendar.YEAR, year);
                toCalender.set(Calendar.MONTH, month);
                toCalender.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                tvToDate.setText(simpleDateFormat.format(toCalender.getTime()));
                try {
                    selectedToDateText = URLEncoder.encode((tvToDate.getText().toString().trim()), "UTF-8");
                    tvToDate.setText(tvToDate.getText().toString());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        };
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, toDate, toCalender.get(Calendar.YEAR), toCalender.get(Calendar.MONTH), toCalender.get(Calendar.DAY_OF_MONTH));
        // Bounds are applied on every open, from the agreement calendars computed above.
        lnToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog.getDatePicker().setMaxDate(calEndDate.getTimeInMillis());
                datePickerDialog.getDatePicker().setMinDate(calStartDate.getTimeInMillis());
                datePickerDialog.show();
            }
        });

        // Tapping the collapsed summary shows the filter panel again and hides the summary and
        // dots.
        lnAllName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnName.setVisibility(View.GONE);
                lnData.setVisibility(View.VISIBLE);
                lnDots.setVisibility(View.GONE);
            }
        });
        // Apply checks ten labels for their placeholder text. Genre, creative, product and to-date
        // are not checked, and an unpicked to-date stays -1 and is dropped from the URL.
        rlApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvHome.getText().equals("--Select Home Channel--")
                        || tvAdvertise.getText().equals("--Select Advertiser--")
                        || tvDate.getText().equals("--Select Date--")
                        || tvcatgry.getText().equals("--Select Category--")
                        || tvMarket.getText().equals("--Select Market--")
                        || tvBrand.getText().equals("--Select Brand--")
                        || tvTg.getText().equals("--Select Target Group--")
                        || tvToTime.getText().equals("--Select ToTime--")
                        || tvFromTime.getText().equals("--Select FromTime--")
                        || tvCompChannel.getText().equals("--Select Compt Channels--")) {
                    Toast.makeText(getActivity(), "Please Select All Required Fields", Toast.LENGTH_LONG).show();
                } else {
                    // Collapses to the summary and starts the chain: getCprp, then getData from
                    // its success, then showData from that success.
                    lnName.setVisibility(View.VISIBLE);
                    lnDots.setVisibility(View.VISIBLE);
                    getCprp();
                }
            }
        });

        // The filter icon and each summary button only reopen the filter panel; none of them
        // changes a selection.
        filterImage.setOnClickListener(new View.OnClickListener() {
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
        btn_category.setOnClickListener(new View.OnClickListener() {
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

        // Each row opens its bottom sheet with FromDS set to 100 and the option list from the
        // latest successful fetch, which is still empty if that fetch has not returned.
        lnChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectChannelBottomSheet bottomSheet = new SelectChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("channelList", channelList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectMarketBottomSheet bottomSheet = new SelectMarketBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("marketList", marketList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnGenre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectGenreBottomSheet bottomSheet = new SelectGenreBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("genreList", genreList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnAdvertise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectAdvertiseBottomSheet bottomSheet = new SelectAdvertiseBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("adverList", advertiserList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
        lnBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBrandBottomSheet bottomSheet = new SelectBrandBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("brandList", brandList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnCreative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCreativeBottomSheet bottomSheet = new SelectCreativeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("creativeList", creativeList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnTg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTgBottomSheet bottomSheet = new SelectTgBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("tgList", TGList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
        lncatgry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectcatgryBottomSheet bottomSheet = new SelectcatgryBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("categoryList", categryList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        lnproduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectProductBottomSheet bottomSheet = new SelectProductBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("productList", productList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
        lnFromTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectFromTimeBottomSheet bottomSheet = new SelectFromTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("fromtimeList", fromTimeList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
        lnToTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectToTimeBottomSheet bottomSheet = new SelectToTimeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putStringArrayList("totimeList", toTimeList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });

        // Competitors are passed as a Serializable list of Pojo_channel, unlike the string lists
        // of the other sheets.
        lnComptChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCompChannelBottomSheet bottomSheet = new SelectCompChannelBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putInt("FromDS", 100);
                bundle.putSerializable("comptChannelList", comptChannelList);
                bottomSheet.setArguments(bundle);
                bottomSheet.show(getFragmentManager(), bottomSheet.getTag());
            }
        });
        // Vertical list whose adapter is replaced on each showData.
        mRecyle = view.findViewById(R.id.recycle);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(layoutManager);
        mRecyle.setHasFixedSize(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the queue quits its dispatchers, so requests still waiting in it are not sent
        // after the views are gone.
        requestQueue.stop();
        // Cleared only while it still points here, so a newer fragment that has already registered
        // itself is kept.
        if (instance == this) instance = null;
    }

    public void showFilters() {
        lnData.setVisibility(View.VISIBLE);
    }

    /**
     * Returns true when the filter panel is GONE, and false when it is VISIBLE or INVISIBLE.
     */
    public boolean filtersVisibility() {
        return lnData.getVisibility() == View.GONE ? true : false;
    }
    public static SDGFragment getInstance() {
        return instance;
    }

    /**
     * Only the label and date1 change; the spot request reads selectFromDateText, which only
     * onCreateView and the date picker set.
     */
    public void changeDateValue(String date1) {
        this.date1 = date1;
        tvDate.setText(this.date1);
    }


    /**
     * Fetches the to-time options. The list is cleared only on success, and toTimeID comes from
     * the entry whose Text equals toTime1; with no match it keeps its earlier value.
     * changeToTimeValue calls this again to resolve a new choice.
     */
    private void getToTimeData() {
        String url = Config.getToTimeData();
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        toTimeList.clear();
                        JSONArray listOfToTime = response.getJSONArray("ListOfToTime");
                        for (int i = 0; i < listOfToTime.length(); i++) {
                            JSONObject toTimeObject = listOfToTime.getJSONObject(i);
                            String toTime = toTimeObject.getString("Text");
                            String toTimeValue = toTimeObject.getString("Value");

                            toTimeList.add(toTime);
                            if (toTime1.equals(toTimeObject.getString("Text"))) {
                                toTimeID = toTimeObject.getString("Value");
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A reply missing a key raises a toast; a network error here is only printed.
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
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Same flow as getToTimeData for from-times and fromTimeID, except that a network error is
     * ignored without any output.
     */
    private void getfromTimeData() {
        String url = Config.getfromTimeData();
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        JSONArray listOfFromTime = response.getJSONArray("ListOfFromTime");
                        fromTimeList.clear();
                        for (int i = 0; i < listOfFromTime.length(); i++) {
                            JSONObject fromTimeObject = listOfFromTime.getJSONObject(i);
                            String fromTime = fromTimeObject.getString("Text");
                            String fromTimeValue = fromTimeObject.getString("Value");

                            fromTimeList.add(fromTime);
                            if (fromTime1.equals(fromTimeObject.getString("Text"))) {
                                fromTimeID = fromTimeObject.getString("Value");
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
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * The placeholder clears GenreID and reloads home and competitor channels by advertiser alone.
     * A real genre goes through getGenre, whose match sets GenreID and reloads both channel lists
     * with it.
     */
    public void changeGenreValue(String genreName) {
        Log.i("genreName", genreName);
        this.genre1 = genreName;
        Log.i("genreText", genreName);
        tvGenre.setText(this.genre1);
        if (this.genre1.equals("--Select Genre--")) {
            btn_brand.setVisibility(View.GONE);
        } else {
            btn_brand.setText(this.genre1);
            btn_brand.setVisibility(View.VISIBLE);
        }

        if (!this.genre1.equals("--Select Genre--")) {
            getGenre(AdvertiserID);
        } else {
            GenreID = "";
            tvHome.setText(R.string.select_home_channel);
            getHomeChannel(GenreID, AdvertiserID);
            tvCompChannel.setText(R.string.select_comp);
            getCompChannel(GenreID, AdvertiserID);
        }
    }

    /**
     * The button shows the market when the label's text equals it; getMarket then refetches so
     * that MarketID follows the new name.
     */
    public void changeMarketValue(String marketText) {
        this.market1 = marketText;
        tvMarket.setText(market1);
        if (market1.equals(tvMarket.getText().toString())) {
            btn_market.setText(market1);
            btn_market.setVisibility(View.VISIBLE);
        } else {
            btn_market.setVisibility(View.GONE);
        }
        getMarket();
    }

    /**
     * Home channel and brand depend on the advertiser, so their labels return to placeholders.
     * Refetching advertisers under CategoryID sets AdvertiserID on a match, and from there brands,
     * genres and home channels reload.
     */
    public void changeAdverValue(String advertText) {
        this.advertise1 = advertText;
        tvAdvertise.setText(this.advertise1);
        btn_advertise.setText(this.advertise1);

        tvHome.setText(R.string.select_home_channel);
        tvBrand.setText(R.string.select_brand);
        getAdvertiser(CategoryID);
    }

    /**
     * Refetching brands is what sets BrandID for the new name.
     */
    public void changeBrandValue(String BrandText) {
        this.brand1 = BrandText;
        tvBrand.setText(this.brand1);
        btn_brand.setText(this.brand1);
        if (brand1.equals(tvBrand.getText().toString())) {
            btn_brand.setText(brand1);
            btn_brand.setVisibility(View.VISIBLE);
        } else {
            btn_brand.setVisibility(View.GONE);
        }
        getBrand();
    }

    /**
     * The creative text is kept and shown but is not sent by any request in this class.
     */
    public void changeCreativeValue(String CreativeText) {
        this.creative1 = CreativeText;
        tvCrestive.setText(creative1);
    }

    /**
     * getTG refetches the target groups so TgID follows the new name.
     */
    public void changeTgValue(String TgText) {
        this.tg1 = TgText;
        tvTg.setText(tg1);

        if (tg1.equals(tvTg.getText().toString())) {
            btn_tg.setText(tg1);
            btn_tg.setVisibility(View.VISIBLE);
        } else {
            btn_tg.setVisibility(View.GONE);
        }
        getTG();
    }


    /**
     * A new category invalidates advertiser, home channel, competitors and brand, so their labels
     * return to placeholders; getCategory resolves CategoryID and, on a match, reloads
     * advertisers.
     */
    public void changecatgryValue(String CatText) {
        this.catgry1 = CatText;
        tvcatgry.setText(catgry1);

        tvAdvertise.setText(R.string.select_adv);
        tvHome.setText(R.string.select_home_channel);
        tvCompChannel.setText(R.string.select_comp);
        tvBrand.setText(R.string.select_brand);
        getCategory();
    }

    /**
     * Like creative, the product text is only shown and not sent with the spot request.
     */
    public void changeproductValue(String productText) {
        this.product1 = productText;
        tvproduct.setText(product1);
        btn_product.setText(product1);
    }
    /**
     * comptText is a comma-separated list of channel names. Refetching the competitor channels
     * turns those names into IDs in compChannelIDList.
     */
    public void changeComptValue(String comptText) {
        this.comptChannel1 = comptText;
        Log.i("compName", comptChannel1);
        tvCompChannel.setText(comptChannel1);
        btn_compChannel.setText(comptChannel1);
        if (comptChannel1.equals(tvCompChannel.getText().toString())) {
            btn_compChannel.setText(comptChannel1);
            btn_compChannel.setVisibility(View.VISIBLE);
        } else {
            btn_compChannel.setVisibility(View.GONE);
        }
        getCompChannel(GenreID, AdvertiserID);
    }

    /**
     * Stores the to-time text and refetches the list so toTimeID matches it.
     */
    public void changeToTimeValue(String timeto) {
        this.toTime1 = timeto;
        tvToTime.setText(toTime1);
        getToTimeData();
    }

    /**
     * Stores the from-time text and refetches the list so fromTimeID matches it.
     */
    public void changeFromTimeValue(String timefrom) {
        this.fromTime1 = timefrom;
        tvFromTime.setText(fromTime1);
        getfromTimeData();
    }

    /**
     * channelPairKey is stored in channelGenre and only logged here. getHomeChannel, called with
     * the current GenreID and AdvertiserID, sets HomeChannelID, clears the competitor choice and
     * reloads the competitor options.
     */
    public void changeChannelValue(String channelText, String channelPairKey) {
        this.homeChannel1 = channelText;
        this.channelGenre = channelPairKey;
        tvHome.setText(this.homeChannel1);
        btn_channel.setText(this.homeChannel1);
        Log.i("channelPairValue", channelPairKey);
        Log.i("channelPairKey", channelText);

        tvCompChannel.setText(R.string.select_comp);
        getHomeChannel(GenreID, AdvertiserID);
    }
    /**
     * Builds and sends the spot query for the chosen filters. getCprp calls it from its success,
     * so cprpValList is filled before showData runs.
     */
    protected void getData() {
        // Summary buttons mirror the values being sent, so an unpicked date shows -1.
        btn_toDate.setText(String.valueOf(selectedToDateText));
        btn_ToTime.setText(toTime1);
        btn_FromTime.setText(fromTime1);
        btn_date.setText(String.valueOf(selectFromDateText));

        Log.i("CompList", compChannelIDList.toString());
        // Each competitor ID is followed by a comma and the home ID comes last: IDs 4 and 9 with
        // home 2 give 4,9,2. With no competitors the value is the home ID alone.
        String seperatedString = "";
        for (String item : compChannelIDList) {
            seperatedString = seperatedString + item + ",";
        }
        Log.i("ListString", seperatedString);


        // Non-cancelable dialog, dismissed in both listeners.
        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        // Unselected dates are "-1"; drop them from the query
        String url = Config.getSDGurl(MarketID, TgID, seperatedString + HomeChannelID, GenreID, CategoryID, AdvertiserID, BrandID, String.valueOf(selectFromDateText), String.valueOf(selectedToDateText), fromTimeID, toTimeID, user_id).replaceAll("-1&", "&");
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before parsing, so a parse failure does not leave the dialog on
                // screen.
                progressDialog.dismiss();
                try {
                    String jsonResponse = response.getString("response");
                    Log.i("jsonResponse", jsonResponse);
                    // Only a success reply with at least one row reaches showData; an empty list,
                    // any other reply, a parse failure or a network error all end in the same
                    // toast.
                    if (jsonResponse.equals("success")) {
                        dashboardData = response.getJSONArray("datalist");
                        dashboardData1 = response.getJSONArray("datalist");
                        Log.i("datalist", dashboardData.toString());
                        if (dashboardData.length() > 0) {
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
                progressDialog.dismiss();
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads per-channel costs with a POST, arranges them to match the row order of showData, then
     * calls getData.
     */
    private void getCprp() {
        // Names are re-joined with a trailing comma so the home name can be appended: competitors
        // A,B are sent as A,B, followed by the home name. With no competitors, split yields one
        // empty string and the list is a single comma before the home name.
        String[] listChannels = comptChannel1.split(",");
        Log.i("listChannels", String.valueOf(listChannels));
        String listChannel = "";
        for (String item : listChannels) {
            listChannel = listChannel + item + ",";
        }

        Log.i("listChannels", listChannel);
        String url = Config.CPRP_URL;

        final ProgressDialog progressDialog = ProgressDialog.show(getActivity(), "Processing...", "Please Wait...", false, false);
        final String finalListChannel = listChannel;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressDialog.dismiss();
                Log.i("cprpResponse", response);

                try {
                    // Cleared first so the list holds only this reply's costs.
                    cprpValList.clear();
                    JSONObject jsonObject = new JSONObject(response);
                    jsonArrayCprp = jsonObject.getJSONArray("data");


                    for (int i = 0; i < jsonArrayCprp.length(); i++) {
                        JSONObject costObject = jsonArrayCprp.getJSONObject(i);

                        // The first cost row for the home channel is added. The indexing in
                        // showData needs exactly one, so that the competitors start at index 1.
                        if (homeChannel1.equals(costObject.getString("channel"))) {
                            cprpValList.add(Float.parseFloat(costObject.getString("cost")));
                            break;
                        }

                    }
                    // A home channel without a cost entry counts as zero, as the competitors do.
                    if (cprpValList.isEmpty()) {
                        cprpValList.add(0f);
                    }
                    // One entry per name, in the same order that showData splits comptChannel1, so
                    // entry j+1 here pairs with competitor j there. Costs of 10 for home and 5 for
                    // A, with competitors A,B, give [10.0, 5.0, 0.0]. An empty comptChannel1 adds
                    // one 0 entry.
                    for (String comptChannel : comptChannel1.split(",")) {

                        Log.i("2222", comptChannel);
                        boolean entryExist = false;

                        for (int i = 0; i < jsonArrayCprp.length(); i++) {
                            JSONObject costObject = jsonArrayCprp.getJSONObject(i);

                            if (comptChannel.equals(costObject.getString("channel"))) {
                                cprpValList.add(Float.parseFloat(costObject.getString("cost")));
                                entryExist = true;
                                break;
                            }

                        }
                        // Channels without a cost entry count as zero
                        if (!entryExist) {
                            cprpValList.add(0f);
                        }
                        // The same value on every pass; it is still set when comptChannel1 is
                        // empty, because split then gives one element.
                        cprpString = String.valueOf(cprpValList.get(0));

                    }

                    Log.i("cprpList2", cprpValList.toString());

                    // The spot request is sent only once the costs are in place; a JSONException
                    // above skips it and leaves the previous list on screen.
                    getData();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure dismisses the dialog without a message and without sending the
                // spot request.
                progressDialog.dismiss();
                error.printStackTrace();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<>();
                // Form body of the POST: the request code and the channel names.
                param.put("request", "115");
                param.put("channel_list", finalListChannel + homeChannel1);
                Log.i("cprpChannels", param.toString());
                return param;
            }
        };

        // This request uses a fixed 500000 ms timeout instead of Config.TIMEOUT_MS.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * Turns dashboardData and cprpValList into one row per channel, sorted by spot count, with
     * column maxima for the adapter. It overwrites cprpValList entries in place, so each call
     * needs a fresh getCprp before it.
     */
    private void showData() {
        // Hides the filter panel so the results take its place.
        lnData.setVisibility(View.GONE);
        try {
            Log.i("cprpString@", cprpString + "r65rr");
            ArrayList<Float> arrayListDuration = new ArrayList<>();
            ArrayList<Float> arrayListRatings = new ArrayList<>();
            ArrayList<Float> arrayListSpot = new ArrayList<>();
            final ArrayList<SDG_POJO> sdgMainList;
            sdgMainList = new ArrayList<>();
            arrayListDuration.clear();
            arrayListRatings.clear();
            arrayListSpot.clear();
            int countSpot = 0;
            float sumDuration = 0;
            float totalRatings = 0;
            // Totals for the home channel only. These seed the column maxima and, when no
            // competitors are picked, fill the table's only row.
            for (int i = 0; i < dashboardData.length(); i++) {
                JSONObject spotObject = dashboardData.getJSONObject(i);
                String channelName = spotObject.getString("ChannelName");

                Log.i("channelName", channelName);
                Log.i("CompChannelText", homeChannel1);


                if (homeChannel1.equals(channelName)) {
                    countSpot++;
                    String duration = spotObject.getString("SpotDuration");
                    String ratings = spotObject.getString("Ratings");
                    sumDuration = sumDuration + Float.valueOf(duration);
                    totalRatings = totalRatings + Float.valueOf(ratings);

                    Log.i("sumFloat", String.valueOf(sumDuration));
                }
            }

            // Each home total is clamped at zero to seed its column maximum.
            float maxSpots = 0 < countSpot ? countSpot : 0;
            float maxDuration = 0 < sumDuration ? sumDuration : 0;
            float maxRatings = 0 < totalRatings ? totalRatings : 0;
            float cprpValue = 0;

            Log.i("cprpString2", cprpString);
            // The figure is cost times total duration over total ratings: cost 10, durations 20
            // and 30 and ratings 2 and 3 give 10 × 50 / 5 = 100. Zero ratings leave it at 0 and
            // avoid a division by zero.
            if(totalRatings!=0) {
                cprpValue = Float.valueOf(cprpString) * sumDuration / totalRatings;
            }
            float maxCPRP = 0 < cprpValue ? cprpValue : 0;
            Log.i("cprpValue", String.valueOf(cprpValue));

            // The spot count is written as integer text such as "3", and competitor rows as float
            // text such as "3.0". The comparator parses both. With competitors the loop below
            // builds the home row itself.
            if (comptChannel1.equals("")) {
                sdgMainList.add(new SDG_POJO(homeChannel1, String.valueOf(countSpot), String.valueOf(sumDuration), String.valueOf(totalRatings), String.valueOf(cprpValue)));
            }

            Log.i("comptChannel11", comptChannel1);
            if (!comptChannel1.equals("")) {

                // The home channel is put first, so row 0 is home and the rows after it are
                // competitors in the order getCprp used for cprpValList.
                String channelListSep = homeChannel1 + "," + comptChannel1;
                String[] separatedList = channelListSep.split(",");
                for (int j = 0; j < separatedList.length; j++) {
                    String separatedShow = separatedList[j];
                    Log.i("seperatedShow", separatedShow);
                    // Each channel starts at zero, then every spot whose ChannelName matches adds
                    // one spot, its rating and its duration.
                    arrayListSpot.add(0F);
                    arrayListRatings.add(0F);
                    arrayListDuration.add(0F);
                    for (int i = 0; i < dashboardData.length(); i++) {
                        JSONObject spotObject = dashboardData.getJSONObject(i);

                        if (separatedShow.equals(spotObject.getString("ChannelName"))) {
                            arrayListSpot.set(j, arrayListSpot.get(j) + 1F);
                            arrayListRatings.set(j, arrayListRatings.get(j) + Float.valueOf(spotObject.getString("Ratings")));
                            arrayListDuration.set(j, arrayListDuration.get(j) + Float.valueOf(spotObject.getString("SpotDuration")));
                        }
                    }
                    Log.i("cprpListD", arrayListDuration.toString());
                    Log.i("cprpListR", arrayListRatings.toString());
                    Log.i("cprpList", cprpValList.toString());
                    Log.i("cprpList", String.valueOf(cprpValList.size()));

                    // The raw cost at index j becomes cost × duration / ratings for that row: cost
                    // 5, duration 40 and ratings 4 give 50. A channel with no ratings gets 0.
                    if (arrayListRatings.get(j)!= 0) {
                        Log.i("durationVal", String.valueOf((arrayListDuration.get(j))));
                        Log.i("ratingVal", String.valueOf(arrayListRatings.get(j)));
                        Log.i("cprpVal", String.valueOf(cprpValList.get(j)));
                        cprpValList.set(j, cprpValList.get(j) * arrayListDuration.get(j) / arrayListRatings.get(j));
                        Log.i("cprpVal", String.valueOf(cprpValList.get(j)));
                    }else{
                        cprpValList.set(j, 0F);
                    }

                    Log.i("cprpList", cprpValList.toString());

                    // Maxima run over all rows; the home row repeats the values the seeds came
                    // from, so it cannot raise them.
                    maxSpots = maxSpots < arrayListSpot.get(j) ? arrayListSpot.get(j) : maxSpots;
                    maxDuration = maxDuration < arrayListDuration.get(j) ? arrayListDuration.get(j) : maxDuration;
                    maxRatings = maxRatings < arrayListRatings.get(j) ? arrayListRatings.get(j) : maxRatings;
                    maxCPRP = maxCPRP < cprpValList.get(j) ? cprpValList.get(j) : maxCPRP;

                    sdgMainList.add(new SDG_POJO(separatedList[j], String.valueOf(arrayListSpot.get(j)), String.valueOf(arrayListDuration.get(j)), String.valueOf(arrayListRatings.get(j)), String.valueOf(cprpValList.get(j))));
                }
                Log.i("durationList", arrayListDuration.toString());
                Log.i("ratingList", arrayListRatings.toString());
                Log.i("spotList", arrayListSpot.toString());
            }

            // Most spots first
            Collections.sort(sdgMainList, new Comparator<SDG_POJO>() {
                @Override
                public int compare(SDG_POJO sdg1, SDG_POJO sdg2) {
                    // Swapped arguments give descending order, and because Collections.sort is
                    // stable, rows with equal counts keep the order they were built in.
                    return Float.compare(Float.parseFloat(sdg2.getmSpots()), Float.parseFloat(sdg1.getmSpots()));
                }
            });

            // The adapter gets the sorted rows and the four maxima, and a new adapter replaces the
            // previous one on each call.
            final SDGAdapter adapter = new SDGAdapter(getActivity(), sdgMainList, maxSpots, maxDuration, maxRatings, maxCPRP);
            mRecyle.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            Log.i("sumDuration", String.valueOf(sumDuration));
            Log.i("sumRatings", String.valueOf(totalRatings));
            Log.i("CountSpot", String.valueOf(countSpot));


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Fetches the user's categories behind a transparent, non-cancelable spinner. A category whose
     * Text equals catgry1 sets CategoryID, is shown on its button, resets the on-screen advertiser
     * label and reloads advertisers for that ID.
     */
    protected void getCategory() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        progressDialog.show();
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Log.i("CatId1", sharedPreferences.getString(Config.PREFS_ADCATEGORY_ID, ""));
        String url = Config.getURLCategory(user_id);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();

                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        categryList.clear();
                        JSONArray jsonArray = response.getJSONArray("ListOfCategory");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject categoryObject = jsonArray.getJSONObject(i);
                            categryList.add(categoryObject.getString("Text"));

                            if (catgry1.equals(categoryObject.getString("Text"))) {
                                CategoryID = categoryObject.getString("Value");
                                Log.i("AdvertiserID", catgry1 + ":" + CategoryID);
                                btn_category.setText(catgry1);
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
                progressDialog.dismiss();
                Config.showToast(getContext(), "No spots detected for the selected period");

            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Loads advertisers for a category. The list is cleared even on a non-success reply and
     * re-sorted ignoring case after each add, so it ends sorted. The entry matching advertise1
     * sets AdvertiserID, reloads brands, advertiser-only home channels and genres, and resets the
     * genre and home labels.
     */
    protected void getAdvertiser(String advCatValue) {
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), R.style.MyGravity);
        progressDialog.show();
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        String url = Config.getURLAdvertiser(advCatValue);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {
                    progressDialog.dismiss();
                    advertiserList.clear();
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("ListOfAdvertiser");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject advertiserObject = jsonArray.getJSONObject(i);
                            String advvertiser = advertiserObject.getString("Text");
                            advertiserList.add(advvertiser);
                            // Both advertiser labels are set to advertise1 on every entry, so they
                            // show it whenever the reply has at least one entry.
                            btn_advertise.setText(advertise1);
                            tvAdvOnScreen.setText(advertise1);
                            Collections.sort(advertiserList, String.CASE_INSENSITIVE_ORDER);

                            if (advertise1.equals(advertiserObject.getString("Text"))) {
                                AdvertiserID = advertiserObject.getString("Value");
                                Log.i("AdvertiserID", advvertiser + ":" + AdvertiserID);
                                getBrand();
                                getHomeChannel("", AdvertiserID);
                                tvGenre.setText(R.string.selectgenre);
                                getGenre(AdvertiserID);
                                tvHome.setText(R.string.select_home_channel);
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
                progressDialog.dismiss();
                Config.logData(error.getMessage());
                Config.showToast(getContext(), "No spots detected for the selected period");

            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * An empty genre selects the advertiser-only channel URL; otherwise channels are filtered by
     * genre and advertiser. The entry matching homeChannel1 sets HomeChannelID and reloads
     * competitors, because getCompChannel leaves the home channel out of the competitor options.
     */
    private void getHomeChannel(String genreValue, String advertiserID) {
        String url = "";
        if (!genreValue.equals("")) {
            url = Config.getURLChannel(genreValue, advertiserID);
        } else {
            url = Config.getChannelAdv(advertiserID);
        }
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("ListOfChannel");
                        channelList.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject channelObject = jsonArray.getJSONObject(i);
                            String channel = channelObject.getString("Text");

                            channelList.add(channel);
                            // Sorted after each add; the match below reads the reply entry, not
                            // the list, so sorting does not affect it.
                            Collections.sort(channelList, String.CASE_INSENSITIVE_ORDER);

                            if (homeChannel1.equals(channelObject.getString("Text"))) {
                                HomeChannelID = channelObject.getString("Value");
                                // Picking a home channel drops any competitor choice, and the
                                // following getCompChannel reads the now-empty comptChannel1, so
                                // compChannelIDList stays empty until competitors are picked
                                // again.
                                comptChannel1 = "";
                                btn_compChannel.setText("");
                                btn_compChannel.setVisibility(View.GONE);
                                getCompChannel(GenreID, AdvertiserID);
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Rebuilds the competitor options without the home channel. It also collects into compChannelIDList
     * the Value of every channel named in comptChannel1.
     */
    private void getCompChannel(String genreValue, String advertiserID) {

        // Same URL choice as getHomeChannel, so competitor options come from the same channel set
        // as the home options.
        String url = "";
        if (!genreValue.equals("")) {
            url = Config.getURLChannel(genreValue, advertiserID);
        } else {
            url = Config.getChannelAdv(advertiserID);
        }
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");

                    if (jsonResponse.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("ListOfChannel");
                        comptChannelList.clear();
                        // Both lists are cleared only on success, so a failed reply keeps the
                        // previous options and IDs.
                        compChannelIDList.clear();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject channelObject = jsonArray.getJSONObject(i);

                            // The home channel is not offered as a competitor
                            if (!homeChannel1.equals(channelObject.getString("Text"))) {
                                Pojo_channel objpojo_channel = new Pojo_channel();
                                objpojo_channel.setChannelName(channelObject.getString("Text"));
                                comptChannelList.add(objpojo_channel);
                                Collections.sort(comptChannelList, new Comparator<Pojo_channel>() {
                                    @Override
                                    public int compare(Pojo_channel pc1, Pojo_channel pc2) {
                                        String channel1 = pc1.getChannelName();
                                        String channel2 = pc2.getChannelName();

                                        return channel1.compareToIgnoreCase(channel2);
                                    }
                                });

                            }
                            Log.i("comptChannel1", comptChannel1);
                            // Every reply entry is checked against each chosen name, whether or
                            // not it is the home channel. A name listed twice adds its Value
                            // twice, and an unmatched name adds nothing.
                            String[] separatedlistChannel = comptChannel1.split(",");
                            for (int j = 0; j < separatedlistChannel.length; j++) {
                                String chosenChannel = separatedlistChannel[j];

                                if (chosenChannel.equals(channelObject.getString("Text"))) {
                                    compChannelIDList.add(channelObject.getString("Value"));
                                    Log.i("comptChannel2", compChannelIDList.toString());
                                }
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Loads genres for an advertiser. On the entry matching genre1, GenreID is set and home and
     * competitor channels reload filtered by it; the home reload uses advID, the competitor reload
     * the AdvertiserID field.
     */
    protected void getGenre(String advID) {

        String url = Config.getURLGenre(advID);
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    String jsonResponse = response.getString("response");
                    // Cleared before the success check, so any reply that parses empties the list
                    // first.
                    genreList.clear();
                    if (jsonResponse.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("ListOfGenre");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject genreObject = jsonArray.getJSONObject(i);
                            genreList.add(genreObject.getString("Text"));
                            Collections.sort(genreList, String.CASE_INSENSITIVE_ORDER);

                            if (genre1.equals(genreObject.getString("Text"))) {
                                GenreID = genreObject.getString("Value");
                                tvHome.setText(R.string.select_home_channel);
                                getHomeChannel(GenreID,advID);
                                tvCompChannel.setText(R.string.select_comp);
                                getCompChannel(GenreID, AdvertiserID);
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads the user's markets; MarketID follows the entry whose Text equals market1 and otherwise
     * keeps its value. The button text is set to market1 on every entry.
     */
    protected void getMarket() {
        String url = Config.getURLMarket(user_id);
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {


                try {
                    marketList.clear();
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        JSONArray jsonArray = response.getJSONArray("ListOfMarket");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject marketObject = jsonArray.getJSONObject(i);
                            String marketName = marketObject.getString("Text");

                            marketList.add(marketName);

                            btn_market.setText(market1);
                            if (market1.equals(marketObject.getString("Text"))) {
                                MarketID = marketObject.getString("Value");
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads target groups; TgID follows the entry whose Text equals tg1 and otherwise keeps its
     * value, and the button shows tg1 once any entry arrives.
     */
    protected void getTG() {
        String url = Config.getURLTG();
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        TGList.clear();
                        JSONArray jsonArray = response.getJSONArray("ListOfTargetGroup");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject TGObject = jsonArray.getJSONObject(i);
                            String tgName = TGObject.getString("Text");
                            TGList.add(tgName);

                            btn_tg.setText(tg1);
                            if (tg1.equals(TGObject.getString("Text"))) {
                                TgID = TGObject.getString("Value");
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }


    /**
     * Brands depend on the user, AdvertiserID and CategoryID, so this runs after an advertiser
     * match in getAdvertiser and after a brand pick. BrandID is set from the entry whose Text
     * equals brand1.
     */
    protected void getBrand() {
        String url = Config.getURLBrand(user_id, AdvertiserID, CategoryID);
        Config.logData(url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    String jsonResponse = response.getString("response");
                    if (jsonResponse.equals("success")) {
                        brandList.clear();
                        JSONArray jsonArray = response.getJSONArray("ListOfBrand");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject brandObject = jsonArray.getJSONObject(i);
                            brandList.add(brandObject.getString("Text"));

                            if (brand1.equals(brandObject.getString("Text"))) {
                                BrandID = brandObject.getString("Value");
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
                Config.logData(error.getMessage());
                Config.showToast(getActivity(), "No spots detected for the selected period");
            }
        });
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Apply area, found in onCreateView; its click checks the filters and starts the cost and spot
     * requests.
     */
    RelativeLayout rlApply;
}
