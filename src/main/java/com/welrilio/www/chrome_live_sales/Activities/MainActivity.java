/*
 * Hosts the app's screens in the content_mains container and starts on a new HomeFragment.
 * Fragments are swapped with replace and never added to the back stack, so onBackPressed does the
 * navigation itself: it finds the fragment in the container and compares it by identity with each
 * report fragment's getInstance(), then calls showFilters(), goes home, or lets the activity
 * close.
 */
package com.welrilio.www.chrome_live_sales.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_AudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.HomeFragment;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so it points at the view of whichever MainActivity ran onCreate last, and stays null
     * until then.
     */
    public static TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This must be set before showHome, which writes the title through this field.
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        showHome();
    }

    private void showHome() {
        toolbarTitle.setText("Home");
        // replace drops the previous fragment, and without addToBackStack the back stack stays
        // empty.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_mains, new HomeFragment()).commit();
    }

    // Back on a report whose filter panel is hidden shows the panel again; else it returns home, and on home it leaves.
    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content_mains);
        if (current instanceof HomeFragment) {
            // With no fragment entries on the back stack, the default handling finishes the
            // activity.
            super.onBackPressed();
        } else if (current == SDGFragment.getInstance() && SDGFragment.getInstance().filtersVisibility()) {
            // The == check matches only when the container holds the very instance getInstance()
            // returns, and showFilters() runs only when filtersVisibility() is true.
            SDGFragment.getInstance().showFilters();
        } else if (current == FragmentSDTL.getInstance() && FragmentSDTL.getInstance().filtersVisibility()) {
            FragmentSDTL.getInstance().showFilters();
        } else if (current == ExclAdvFragment.getInstance() && ExclAdvFragment.getInstance().filtersVisibility()) {
            ExclAdvFragment.getInstance().showFilters();
        } else if (current == Fragment_BreakTVR.getInstance() && Fragment_BreakTVR.getInstance().filtersVisibility()) {
            Fragment_BreakTVR.getInstance().showFilters();
        } else if (current == Fragment_ChannelRanking.getInstance() && Fragment_ChannelRanking.getInstance().filtersVisibility()) {
            Fragment_ChannelRanking.getInstance().showFilters();
        } else if (current == Fragment_TrandLine.getInstance() && Fragment_TrandLine.getInstance().filtersVisibility()) {
            Fragment_TrandLine.getInstance().showFilters();
        } else if (current == Fragment_AudienceProfile.getInstance() && Fragment_AudienceProfile.getInstance().filtersVisibility()) {
            Fragment_AudienceProfile.getInstance().showFilters();
        } else {
            // Any other fragment, or a report fragment whose filtersVisibility() is false, ends
            // here, and the title goes back to "Home".
            showHome();
        }
    }
}
