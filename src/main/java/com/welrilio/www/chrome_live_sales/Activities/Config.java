/*
 * Holds the server base addresses, the request timeout, the SharedPreferences key names and static
 * builders that produce request URLs for the API. Each builder appends an endpoint name and query
 * string to HOST_URL, reading the field at call time, so a reassignment of HOST_URL changes every
 * URL built afterwards. Only the login builder URL-encodes its values; the others concatenate
 * arguments as given. The toast and log helpers are shared conveniences for screens that call the
 * API.
 */
package com.welrilio.www.chrome_live_sales.Activities;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Config {

    /**
     * The trailing slash lets builders append an endpoint name directly, as in HOST_URL +
     * "GetTargetGroupMaster".
     */
    public static String HOST_URL = "http://reports.sales-portal.example/api/Service/";
    public static String URL_IMAGE = "http://reports.sales-portal.example";
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes, used by the login screen as the per-attempt Volley
     * timeout.
     */
    public static int TIMEOUT_MS = 5 * 60 * 1000;
    /**
     * The values of these PREFS_ fields are the literal key strings written to SharedPreferences,
     * so changing one leaves entries saved under the old string unreadable through the new key.
     */
    public static String PREFS_USERID = "PREFS_USERID";
    public static String PREFS_PASSWORD = "PREFS_PASSWORD";
    public static String PREFS_EMAIL_ID = "emailID";
    public static String PREFS_LOGGED_IN = "LOGGED_IN";
    public static String APP_DATA = "chrome_sale";
    /**
     * Name of the private preferences file that the login screen fills after a successful sign-in.
     */
    public static String APP_PREFS_DATA = "ad_sales";
    public static String PREFS_USER_ID="USER_ID";
    public static String PREFS_ADVERTISER_ID="ADVERTISER_ID";
    public static String PREFS_ADVERTISER_NAME="ADVERTISER_NAME";
    public static String PREFS_LOGO="LOGO";
    public static String PREFS_AGREEMENT_STDATE="Agreement_Start_date";
    public static String PREFS_AGREEMENT_ENDDATE="Agreement_End_date";
    public static String PREFS_REPORT_STDDATE="Report_Start_Date";
    public static String PREFS_REPORT_ENDDDATE="Report_End_date";
    public static String PREFS_MARKETID="MarketID";
    public static String PREFS_TG="TG";
    public static String PREFS_DATA_TODATE="DataUpToDate";
    public static String PREFS_ADCATEGORY_ID="AdCategoryID";

    public static String CPRP_URL="https://sales-portal.example/dash/ad_sales/services.php";
    public static final String URL_SIGNUP = "https://sales-portal.example/dash/ad_sales/services.php";

    /**
     * For example, a user id of "a b&c" becomes "a+b%26c", so the '&' cannot start a new query
     * parameter.
     */
    public static String getUrlLogin(String userid,String password){
        String URL_LOGIN = HOST_URL+"AppLogin?username="+encode(userid)+"&password="+encode(password);
        return URL_LOGIN;
    }

    // Query values are URL-encoded so characters such as '&', '#' or '+' in credentials reach the server intact
    private static String encode(String value){
        // A null value comes back as null, and string concatenation then writes the text "null"
        // into the URL.
        if(value == null){
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this raw-value fallback is only a
            // compile-time requirement of the checked exception.
            return value;
        }
    }

    public static void showToast(Context context, String data){
        Toast.makeText(context, data, Toast.LENGTH_LONG).show();
    }

    /**
     * Null messages are skipped, so callers may pass possibly-null values without checking.
     */
    public  static void logData(String data){
        if(data != null){
            Log.d("Optimal_Tag",data);
        }

    }
    public static String getfromTimeData() {
        String Master_FromTime = HOST_URL + "GetFromTimeMaster";
        return Master_FromTime;

    }
    public static String getToTimeData() {
        String Master_ToTime = HOST_URL + "GetToTimeMaster";
        return Master_ToTime;
    }

    /**
     * This and the builders below insert their arguments unencoded, so callers must pass values
     * already safe in a query string; a null argument appears as the text "null".
     */
    public static String getURLCategory(String UserID){
        String URLCategory = HOST_URL+"GetCategoryMaster?UserID="+UserID;
        return URLCategory;
    }
    public static String getChannelAdv(String AdvertiserID){
        String URL_Channel = HOST_URL+"GetChannelMaster?AdvertiserID="+AdvertiserID;
        return URL_Channel;
    }
    public static String getURLAdvertiser(String category_id){
        String URLAdvertiser = HOST_URL+"GetAdvertiserCategoryWise?CategoryID="+category_id;

        return URLAdvertiser;

    }

    /**
     * Produces three parameters in the fixed order UserID, AdvertiserID, AdCategoryID.
     */
    public static String getURLBrand(String userid,String advertiserid,String adcategoryid){
        String URLBrand = HOST_URL+"GetBrandAdvertiserWise?UserID="+userid+"&AdvertiserID="+advertiserid+"&AdCategoryID="+adcategoryid;
        return URLBrand;
    }

    public static String getURLGenre(String advertiserid){
        String URLGenre = HOST_URL+"GetGenreAdvertiserWise?AdvertiserID="+advertiserid;
        return URLGenre;
    }

    public static String getURLChannel(String genreid,String adv_id){
        String URLChannel = HOST_URL+"GetChannelGenerWise?GenreID="+genreid+"&AdvertiserID="+adv_id;
        return URLChannel;
    }

    public static String getChannelAdvWise(String AdvertiserID){
        String URL_Channel = HOST_URL+"GetChannelMaster?AdvertiserID="+AdvertiserID;
        return URL_Channel;
    }

    public static String getURLMarket(String userid){
        String URLMarket = HOST_URL+"GetMarketMaster?UserID="+userid;
        return URLMarket;
    }

    public static String getURLTG(){
        String URLTG = HOST_URL+"GetTargetGroupMaster";
        return URLTG;
    }

    /**
     * Parameters map one-to-one onto query keys in declaration order, and the result always
     * carries orderby=brand before UserID; for example market "1" and TG "5" start the query with
     * "DetailReport?Market=1&TG=5".
     */
    public static String getSDGurl(String market,String TG,String channel,String genre,String category,String advertiser,String brand,
                                   String datefrom,String dateto,String timefrom,String timeto,String userid){
       String URLSDG =HOST_URL+"DetailReport?Market="+market+"&TG="+TG+"&Channel="+channel+"&Genre="+genre+"&Category="+category+
                "&Advertiser="+advertiser+"&Brand="+brand+"&FromDate="+datefrom+"&ToDate="+dateto+"&FromTime="+timefrom+"&ToTime="+timeto+"&orderby=brand&UserID="+userid;
       return URLSDG;
    }

    /**
     * Like getSDGurl but limited to category, genre, date and time range and user.
     */
    public static String getExcBrandChannel(String category,String genre,String datefrom,String dateto,String timefrom,String timeto,String userid){
        String URL_Exc_Channel =HOST_URL+"ExclusiveBrandChannel?Category="+category+"&Genre="+genre
                +"&FromDate="+datefrom+"&ToDate="+dateto+"&FromTime="+timefrom+"&ToTime="+timeto+"&UserID="+userid;
        return URL_Exc_Channel;
    }

    public static String getExcGenre(String category,String datefrom,String dateto,String timefrom,String timeto,String userid){
        String URL_Exc_Genre = HOST_URL+"ExclusiveGenre?Category="+category+"&FromDate="+datefrom+"&ToDate="+dateto+"&FromTime="+timefrom+"&ToTime="+timeto+"&UserID="+userid;
        return URL_Exc_Genre;
    }
}
