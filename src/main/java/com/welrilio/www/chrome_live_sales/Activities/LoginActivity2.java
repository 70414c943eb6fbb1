/*
 * Shows a login form, checks that both fields are non-empty, then sends the credentials to the
 * login endpoint built by Config and acts on the JSON reply. A blocking progress dialog covers the
 * wait and is dismissed at the start of both the success and the error callback. When the reply
 * reports success and a user type of "2" or "3", the account details are copied into the private
 * preferences file under Config key names and the main screen replaces this one. Any other outcome
 * shows a toast and leaves the form open for another attempt.
 */
package com.welrilio.www.chrome_live_sales.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.welrilio.www.chrome_live_sales.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity2 extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);

        // Declared final so the anonymous click listener can read them.
        final TextView user_id = (TextView)findViewById(R.id.user_id);
        final TextView password = (TextView)findViewById(R.id.password);

        Button login_button = (Button)findViewById(R.id.login_button);

        login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both inputs are trimmed, so a value made only of spaces counts as empty.
                String str_userid = user_id.getText().toString().trim();
                String str_password = password.getText().toString().trim();

                // The user id is checked first, so a click with both fields empty flags only the
                // user id field.
                if(TextUtils.isEmpty(str_userid)) {
                    user_id.setError("Please enter user id");
                } else if(TextUtils.isEmpty(str_password)) {
                    password.setError("Please enter password");
                } else {
                    apiLogin(str_userid, str_password);


                }
            }
        });

    }




    /**
     * Each call builds a new request and queue; calls are not de-duplicated, but the
     * non-cancelable dialog covers the screen until a callback dismisses it.
     */
    private void apiLogin(final String emailid, final String password) {

        // The last argument false makes the dialog non-cancelable, so only the dismiss calls in
        // the two callbacks close it.
        final ProgressDialog progressDialog = ProgressDialog.show(LoginActivity2.this, "Processing...", "Please Wait...", false, false);

        // Credentials are URL-encoded by Config.getUrlLogin before being placed in the query
        // string.
        String URL = Config.getUrlLogin(emailid,password);

        // A GET with no body; Volley delivers both callbacks on the main thread, which is why they
        // can update views and start an activity directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, URL, null,

                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        progressDialog.dismiss();

                        try {
                            String res, userType;
                            // getString throws JSONException when a key is absent, so a reply
                            // without UserType goes to the catch block and shows the support
                            // message even if response is not "success".
                            res = response.getString("response");
                            userType = response.getString("UserType");

                            Log.i("userType",userType);

                            // Exact, case-sensitive comparison: "Success" is treated as a failed
                            // login.
                            if(res.equals("success") ) {

                                // A successful reply whose UserType is neither "3" nor "2" matches
                                // no branch, so the dialog closes and the form stays open with no
                                // message.
                                if(userType.equals("3")) {


                                    String UserID, AdvertiserID, AdvertiserName, LogoPath, Agreement_Start_date, Agreement_End_date,
                                            Report_Start_Date, Report_End_date, MarketID, TG, DataUpToDate,AdCategoryID;

                                    // All twelve values are read before the editor is created, so
                                    // one missing key throws before anything is written and no
                                    // partial login is saved.
                                    UserID = response.getString("UserID");
                                    AdvertiserID = response.getString("AdvertiserID");
                                    AdvertiserName = response.getString("AdvertiserName");
                                    LogoPath = response.getString("LogoPath");
                                    Agreement_Start_date = response.getString("Agreement_Start_date");
                                    Agreement_End_date = response.getString("Agreement_End_date");
                                    Report_Start_Date = response.getString("Report_Start_Date");
                                    Report_End_date = response.getString("Report_End_date");
                                    MarketID = response.getString("MarketID");
                                    TG = response.getString("TG");
                                    DataUpToDate = response.getString("DataUpToDate");
                                    AdCategoryID = response.getString("AdCategoryID");



                                    // The flag and account details go into the APP_PREFS_DATA
                                    // file, which is where later screens read them back by the
                                    // same Config keys.
                                    SharedPreferences sharedPreferences = getSharedPreferences(Config.APP_PREFS_DATA, MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean(Config.PREFS_LOGGED_IN, true);
                                    editor.putString(Config.PREFS_USER_ID, UserID);
                                    editor.putString(Config.PREFS_ADVERTISER_ID, AdvertiserID);
                                    editor.putString(Config.PREFS_ADVERTISER_NAME, AdvertiserName);
                                    editor.putString(Config.PREFS_LOGO, LogoPath);
                                    editor.putString(Config.PREFS_AGREEMENT_STDATE, Agreement_Start_date);
                                    editor.putString(Config.PREFS_AGREEMENT_ENDDATE, Agreement_End_date);
                                    editor.putString(Config.PREFS_REPORT_STDDATE, Report_Start_Date);
                                    editor.putString(Config.PREFS_REPORT_ENDDDATE, Report_End_date);
                                    editor.putString(Config.PREFS_MARKETID, MarketID);
                                    editor.putString(Config.PREFS_TG, TG);
                                    editor.putString(Config.PREFS_EMAIL_ID, emailid);
                                    // Clearing the password key ensures no earlier stored password
                                    // survives a new login.
                                    editor.remove(Config.PREFS_PASSWORD);
                                    editor.putString(Config.PREFS_DATA_TODATE, DataUpToDate);
                                    editor.putString(Config.PREFS_ADCATEGORY_ID, AdCategoryID);
                                    editor.putString(Config.PREFS_EMAIL_ID, emailid);
                                    editor.remove(Config.PREFS_PASSWORD);

                                    // Edits held by the editor are not visible to the preferences
                                    // until apply(), so this logs the user id stored by an earlier
                                    // login, or "" on a first login.
                                    String pref = sharedPreferences.getString(Config.PREFS_USER_ID, "");
                                    Log.i("sharedPrefName", pref);

                                    // apply() updates the in-memory preferences at once and writes
                                    // to disk in the background, so MainActivity sees the new
                                    // values when it starts.
                                    editor.apply();

                                    Toast.makeText(LoginActivity2.this, "Welcome to Chrome Ad-Sale", Toast.LENGTH_SHORT).show();

                                    Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(homeIntent);
                                    // finish() removes the login screen from the back stack, so
                                    // Back from MainActivity does not return here.
                                    finish();

                                } else if(userType.equals("2")) {
                                    // Reads and stores the same twelve values as the "3" branch;
                                    // only the logged key differs.
                                    String UserID, AdvertiserID, AdvertiserName, LogoPath, Agreement_Start_date, Agreement_End_date,
                                            Report_Start_Date, Report_End_date, MarketID, TG,DataUpToDate,AdCategoryID;

                                    UserID = response.getString("UserID");
                                    AdvertiserID = response.getString("AdvertiserID");
                                    AdvertiserName = response.getString("AdvertiserName");
                                    LogoPath = response.getString("LogoPath");
                                    Agreement_Start_date = response.getString("Agreement_Start_date");
                                    Agreement_End_date = response.getString("Agreement_End_date");
                                    Report_Start_Date = response.getString("Report_Start_Date");
                                    Report_End_date = response.getString("Report_End_date");
                                    MarketID = response.getString("MarketID");
                                    TG = response.getString("TG");
                                    DataUpToDate = response.getString("DataUpToDate");
                                    AdCategoryID = response.getString("AdCategoryID");

                                    SharedPreferences sharedPreferences = getSharedPreferences(Config.APP_PREFS_DATA, MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putBoolean(Config.PREFS_LOGGED_IN, true);
                                    editor.putString(Config.PREFS_USER_ID, UserID);
                                    editor.putString(Config.PREFS_ADVERTISER_ID, AdvertiserID);
                                    editor.putString(Config.PREFS_ADVERTISER_NAME, AdvertiserName);
                                    editor.putString(Config.PREFS_LOGO, LogoPath);
                                    editor.putString(Config.PREFS_AGREEMENT_STDATE, Agreement_Start_date);
                                    editor.putString(Config.PREFS_AGREEMENT_ENDDATE, Agreement_End_date);
                                    editor.putString(Config.PREFS_REPORT_STDDATE, Report_Start_Date);
                                    editor.putString(Config.PREFS_REPORT_ENDDDATE, Report_End_date);
                                    editor.putString(Config.PREFS_MARKETID, MarketID);
                                    editor.putString(Config.PREFS_TG, TG);
                                    editor.putString(Config.PREFS_EMAIL_ID, emailid);
                                    editor.remove(Config.PREFS_PASSWORD);
                                    editor.putString(Config.PREFS_DATA_TODATE, DataUpToDate);
                                    editor.putString(Config.PREFS_ADCATEGORY_ID, AdCategoryID);

                                    // As above, this read happens before apply(), so it shows the
                                    // previously stored email id.
                                    String pref = sharedPreferences.getString(Config.PREFS_EMAIL_ID, "");
                                    Log.i("sharedPrefName", pref);

                                    editor.apply();
                                    Toast.makeText(LoginActivity2.this, "Welcome to Chrome Ad-Sale", Toast.LENGTH_SHORT).show();


                                    Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
                                    startActivity(homeIntent);
                                    finish();

                                }



                            }else {
                                // Reached when the response field is anything other than
                                // "success".
                                Config.showToast(getApplicationContext(), "Incorrect UserID or Password");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Also reached when a required field is missing from a successful
                            // reply; nothing has been saved in that case.
                            Config.showToast(getApplicationContext(), "Error Contact Support");
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // Dismissed first so the dialog does not stay on screen after a timeout or network
                // failure.
                progressDialog.dismiss();

                error.printStackTrace();
                Config.showToast(getApplicationContext(), "We are having trouble accessing data! Try again later");

            }
        });

        // Each attempt may take up to 300000 ms; Volley retries the default number of times and
        // multiplies the timeout by the default backoff factor before each retry.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(Config.TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding request to volley request queue
        Volley.newRequestQueue(getApplicationContext()).add(jsonObjectRequest);



    }
}
