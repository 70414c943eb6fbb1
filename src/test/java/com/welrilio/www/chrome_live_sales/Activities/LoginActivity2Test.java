package com.welrilio.www.chrome_live_sales.Activities;

import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivity2Test {

    @Test
    public void emptyFieldsShowTheirErrorAndSendNothing() {
        LoginActivity2 activity = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        TextView userId = activity.findViewById(R.id.user_id);
        TextView password = activity.findViewById(R.id.password);

        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter user id", userId.getError().toString());

        userId.setText("advertiser3");
        activity.findViewById(R.id.login_button).performClick();
        assertEquals("Please enter password", password.getError().toString());

        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
