/*
 * Robolectric tests of the login screen against a local stub server. Successful logins go through
 * TestSupport.login, which returns the MainActivity, and the test then reads the preferences that
 * were saved. Failures go through loginWith, which returns at once, so each test waits for the
 * toast that reports the outcome. One test points the static Config.HOST_URL at a dead address and
 * restores it in finally so that later tests are not affected.
 */
package com.welrilio.www.chrome_live_sales.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    /**
     * Does not wait for the request, so the caller must wait for the toast before it checks the
     * activity.
     */
    private static LoginActivity2 loginWith(String userId, String password) {
        StubServer.start();
        // setup() runs create, start and resume, so the views exist for the lookups below.
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((TextView) activity.findViewById(R.id.user_id)).setText(userId);
        ((TextView) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Test
    public void eachUserTypeIsStoredAndOpensHome() {
        // Each row holds the login id and password, then the expected user id, advertiser id,
        // advertiser name, agreement end date and ad category id.
        for (String[] user : new String[][]{{"sunrise", "sun123", "U101", "A01", "Sunrise Foods", "06/30/2024", "C01"},
                {"glowlabs", "glow456", "U102", "A04", "Glow Labs", "03/31/2024", "C02"}}) {
            MainActivity main = TestSupport.login(user[0], user[1]);
            SharedPreferences prefs = main.getSharedPreferences(Config.APP_PREFS_DATA, Context.MODE_PRIVATE);
            assertTrue(prefs.getBoolean(Config.PREFS_LOGGED_IN, false));
            assertEquals(user[2], prefs.getString(Config.PREFS_USER_ID, null));
            assertEquals(user[3], prefs.getString(Config.PREFS_ADVERTISER_ID, null));
            assertEquals(user[4], prefs.getString(Config.PREFS_ADVERTISER_NAME, null));
            assertEquals("01/01/2024", prefs.getString(Config.PREFS_AGREEMENT_STDATE, null));
            assertEquals(user[5], prefs.getString(Config.PREFS_AGREEMENT_ENDDATE, null));
            assertEquals(user[6], prefs.getString(Config.PREFS_ADCATEGORY_ID, null));
            assertEquals("/Uploads/Logo/logo.png", prefs.getString(Config.PREFS_LOGO, null));
            // The email pref holds the id typed at login, which is the first column of the row.
            assertEquals(user[0], prefs.getString(Config.PREFS_EMAIL_ID, null));
            // The password must not be kept on the device.
            assertFalse(prefs.contains(Config.PREFS_PASSWORD));
        }
    }

    @Test
    public void aPasswordWithReservedCharactersReachesTheServerIntact() {
        // The characters &, + and # carry meaning in URL and form encoding. Getting user U103 back
        // shows that the stub matched the password as typed.
        MainActivity main = TestSupport.login("keymaster", "k&y+p#ss");
        assertEquals("U103", main.getSharedPreferences(Config.APP_PREFS_DATA, Context.MODE_PRIVATE)
                .getString(Config.PREFS_USER_ID, null));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity2 activity = loginWith("sunrise", "wrong");
        TestSupport.waitForToast("Incorrect UserID or Password");
        // A refused login keeps the screen open and starts no other activity.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aServiceThatDoesNotAnswerIsReported() {
        String host = Config.HOST_URL;
        Config.HOST_URL = "http://localhost:9/api/Service/";
        try {
            LoginActivity2 activity = loginWith("sunrise", "sun123");
            TestSupport.waitForToast("We are having trouble accessing data! Try again later");
            assertFalse(activity.isFinishing());
        } finally {
            Config.HOST_URL = host;
        }
    }

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        // No stub server is started here, because the empty fields must stop the request before it
        // is sent.
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        TextView userId = activity.findViewById(R.id.user_id);
        TextView password = activity.findViewById(R.id.password);

        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter user id", userId.getError().toString());

        userId.setText("sunrise");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter password", password.getError().toString());

        // Runs any posted work first, so that a late loading dialog or activity start would be
        // seen.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
