/*
 * Tests MainActivity's home screen under Robolectric; each test logs in through TestSupport.login
 * and then drives the activity directly. Tapping a tile must swap the fragment in
 * R.id.content_mains and set the static MainActivity.toolbarTitle, and back must return to
 * HomeFragment. Other tests check the back order when a filter panel is hidden, what
 * ProfileActivity shows for a logged-in account, and that after login the stored host URL is
 * replaced by an empty string. Both the shared preferences and the static title outlive a single
 * activity, so each assertion reads them only after that test's own login.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.Activities.ProfileActivity;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * The fragment in the content container is looked up again each time, because every tile tap
     * or back press replaces it.
     */
    private static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_mains);
    }

    @Test
    public void eachTileOpensItsScreenWithItsTitle() {
        MainActivity main = TestSupport.login("sunrise", "sun123");
        assertEquals("Home", MainActivity.toolbarTitle.getText().toString());
        // The three arrays are parallel: index i of tiles, screens and titles belongs together, so
        // a new tile must be added at the same position in all three.
        int[] tiles = {R.id.lnSDG, R.id.lnSDTL, R.id.lnEA, R.id.lnBTVR, R.id.lnCR, R.id.lnTL, R.id.lnAP};
        Class<?>[] screens = {SDGFragment.class, FragmentSDTL.class, ExclAdvFragment.class, Fragment_BreakTVR.class,
                Fragment_ChannelRanking.class, Fragment_TrandLine.class, Fragment_AudienceProfile.class};
        String[] titles = {"Spots vs Duration (Sec) vs GRPs", "Spot Deliveries Trend Line", "Exclusive Advertiser",
                "Break TVR by Time Band", "Channel Ranking", "TrendLine", "Audience Profiling"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // Idling runs the posted fragment transaction; without it the old fragment could still
            // be found and the title not yet set.
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], current(main).getClass());
            assertEquals(titles[i], MainActivity.toolbarTitle.getText().toString());
            // Back must pop to HomeFragment so that the next tile is tapped from the home screen.
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(current(main) instanceof HomeFragment);
        }
        // The settings tile sets the title and starts ProfileActivity through an intent;
        // getNextStartedActivity reads that recorded intent, since no second activity is built
        // here.
        main.findViewById(R.id.lnSetting).performClick();
        assertEquals("Profile", MainActivity.toolbarTitle.getText().toString());
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsAHiddenFilterPanelThenReturnsHome() {
        MainActivity main = TestSupport.login("sunrise", "sun123");
        SDGFragment screen = TestSupport.openTile(main, R.id.lnSDG, SDGFragment.class);
        View panel = screen.getView().findViewById(R.id.lnfilterData);
        // The panel is hidden by hand, as it is after Apply fills the table.
        panel.setVisibility(View.GONE);

        // Three presses act in turn: the first only shows the panel again and keeps SDGFragment,
        // the second pops to home, and the third, from home, finishes the activity.
        main.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(current(main) instanceof SDGFragment);

        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(current(main) instanceof HomeFragment);
        assertEquals("Home", MainActivity.toolbarTitle.getText().toString());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileShowsWhatTheLoginStoredAndTheLogo() {
        // The expected texts belong to this second sample account; ProfileActivity is built
        // separately with an intent from main.
        MainActivity main = TestSupport.login("glowlabs", "glow456");
        final ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent(main, ProfileActivity.class)).setup().get();
        assertEquals("Glow Labs", ((TextView) profile.findViewById(R.id.tvAdvertiserName)).getText().toString());
        assertEquals("U102", ((TextView) profile.findViewById(R.id.tvUserId)).getText().toString());
        assertEquals("glowlabs", ((TextView) profile.findViewById(R.id.tvEmail)).getText().toString());
        assertEquals("01/01/2024 - 03/31/2024", ((TextView) profile.findViewById(R.id.tvAgreement)).getText().toString());
        assertEquals("01/01/2024 - 01/21/2024", ((TextView) profile.findViewById(R.id.tvReport)).getText().toString());
        assertEquals("01/21/2024", ((TextView) profile.findViewById(R.id.tvDataUpToDate)).getText().toString());
        // The logo arrives asynchronously, so the check polls for up to 20 seconds until the
        // ImageView holds a bitmap.
        TestSupport.waitFor("the logo", new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) profile.findViewById(R.id.imgLogo)).getDrawable() instanceof BitmapDrawable;
            }
        });
    }

    @Test
    public void theLockStoresAnEmptyServiceUrl() {
        // commit() writes synchronously, so the value is in place before login starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE).edit()
                .putString(Config.HOST_URL, TestSupport.UNLOCKED_URL).commit();
        final MainActivity main = TestSupport.login("sunrise", "sun123");
        TestSupport.waitFor("the lock's answer", new Callable<Boolean>() {
            public Boolean call() {
                return "".equals(main.getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE).getString(Config.HOST_URL, null));
            }
        });
    }
}
