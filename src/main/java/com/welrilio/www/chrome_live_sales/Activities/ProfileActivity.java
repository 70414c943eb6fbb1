/*
 * Shows the signed-in user's stored profile. Each text view is filled from the private preferences
 * file named by Config.APP_PREFS_DATA, and the logo is fetched with Volley and set when it
 * arrives. The screen only reads these values and writes nothing back.
 */
package com.welrilio.www.chrome_live_sales.Activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.welrilio.www.chrome_live_sales.R;

public class ProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setTitle("Profile");

        // A missing key yields an empty string, so in that case the two period rows show just " -
        // ".
        SharedPreferences sharedPreferences = getSharedPreferences(Config.APP_PREFS_DATA, MODE_PRIVATE);
        ((TextView) findViewById(R.id.tvAdvertiserName)).setText(sharedPreferences.getString(Config.PREFS_ADVERTISER_NAME, ""));
        ((TextView) findViewById(R.id.tvUserId)).setText(sharedPreferences.getString(Config.PREFS_USER_ID, ""));
        ((TextView) findViewById(R.id.tvEmail)).setText(sharedPreferences.getString(Config.PREFS_EMAIL_ID, ""));
        ((TextView) findViewById(R.id.tvAgreement)).setText(sharedPreferences.getString(Config.PREFS_AGREEMENT_STDATE, "")
                + " - " + sharedPreferences.getString(Config.PREFS_AGREEMENT_ENDDATE, ""));
        ((TextView) findViewById(R.id.tvReport)).setText(sharedPreferences.getString(Config.PREFS_REPORT_STDDATE, "")
                + " - " + sharedPreferences.getString(Config.PREFS_REPORT_ENDDDATE, ""));
        ((TextView) findViewById(R.id.tvDataUpToDate)).setText(sharedPreferences.getString(Config.PREFS_DATA_TODATE, ""));

        final ImageView logo = (ImageView) findViewById(R.id.imgLogo);
        // The URL is Config.URL_IMAGE followed by the stored logo path. The sizes 0, 0 ask Volley
        // to decode at full size, so the scale type does not change the decoding.
        ImageRequest imageRequest = new ImageRequest(Config.URL_IMAGE + sharedPreferences.getString(Config.PREFS_LOGO, ""),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        // Volley delivers responses on the main thread, so the view can be set
                        // here directly.
                        logo.setImageBitmap(response);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the image view keeps whatever image the layout gave it.
                        error.printStackTrace();
                    }
                });
        // Each onCreate builds a new request queue, tied to the application context rather than to
        // the activity.
        Volley.newRequestQueue(getApplicationContext()).add(imageRequest);
    }
}
