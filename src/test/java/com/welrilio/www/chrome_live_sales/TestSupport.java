package com.welrilio.www.chrome_live_sales;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.CacheDispatcher;
import com.github.mikephil.charting.charts.PieChart;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Activities.LoginActivity2;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in server, waiting for Volley's answers, logging in and picking from the filter sheets. */
public final class TestSupport {

    public static final String UNLOCKED_URL = "https://dashboard.example/dash/sales/services.php";

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds, at most 20 seconds. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the answers already on their way arrive: idles the main looper for about 300 ms. */
    public static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            sleep();
        }
        ShadowLooper.idleMainLooper();
    }

    public static void waitForToast(final String text) {
        waitFor("toast " + text, new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the loading dialog that the last step showed (the latest dialog, not {@code before}) has closed. */
    public static void waitForLoadingToEnd(Dialog before) {
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("no loading dialog", loading != before && loading instanceof ProgressDialog);
        waitFor("the loading dialog to close", new Callable<Boolean>() {
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    /** The request queues running now: each keeps a cache dispatcher thread until it is stopped. */
    public static int queues() {
        int running = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof CacheDispatcher) {
                running++;
            }
        }
        return running;
    }

    /** Logs in through LoginActivity2 and returns the MainActivity it opens. */
    public static MainActivity login(String userId, String password) {
        StubServer.start();
        final LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        ((TextView) login.findViewById(R.id.user_id)).setText(userId);
        ((TextView) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Logs in as the type 3 sample user, waits for the lock's answer, then stores the unlocked service URL. */
    public static MainActivity loginBehindLock() {
        MainActivity main = login("sunrise", "sun123");
        final android.content.SharedPreferences prefs = main.getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE);
        waitFor("the lock's answer", new Callable<Boolean>() {
            public Boolean call() {
                return prefs.contains(Config.HOST_URL);
            }
        });
        prefs.edit().putString(Config.HOST_URL, UNLOCKED_URL).commit();
        return main;
    }

    /** Taps a home tile and returns the screen it shows. */
    public static <T extends Fragment> T openTile(MainActivity main, int tileId, Class<T> type) {
        main.findViewById(tileId).performClick();
        ShadowLooper.idleMainLooper();
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.content_mains));
    }

    /** The filter sheet showing now (the last one added). */
    public static BottomSheetDialogFragment sheet(FragmentActivity activity) {
        ShadowLooper.idleMainLooper();
        BottomSheetDialogFragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetDialogFragment && f.isAdded()) {
                found = (BottomSheetDialogFragment) f;
            }
        }
        assertNotNull("no sheet showing", found);
        return found;
    }

    /** Measures the view at width x height and lays it out there, so a list makes its rows. */
    public static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** Lays out a list of pie rows and returns each row's pie. */
    public static List<PieChart> pies(RecyclerView list) {
        layOut(list, 480, 20000);
        List<PieChart> pies = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            pies.add((PieChart) list.getChildAt(i).findViewById(R.id.piechart1));
        }
        return pies;
    }

    /** The rows of the showing sheet's list, laid out so that each row exists. */
    public static List<View> rows(FragmentActivity activity) {
        RecyclerView list = sheet(activity).getView().findViewById(R.id.recycle);
        layOut(list, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static List<String> rowTexts(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            texts.add(firstText(row));
        }
        return texts;
    }

    /** The texts of the showing sheet's rows drawn as chosen: dark background and white text. */
    public static List<String> chosenRows(FragmentActivity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            TextView name = row.findViewById(R.id.tvselection);
            if (((ColorDrawable) row.getBackground()).getColor() == Color.parseColor("#1E1D49")
                    && name.getCurrentTextColor() == Color.WHITE) {
                texts.add(name.getText().toString());
            }
        }
        return texts;
    }

    /** Taps the showing sheet's row whose text is the given one. */
    public static void pick(FragmentActivity activity, String text) {
        for (View row : rows(activity)) {
            if (text.equals(firstText(row))) {
                clickable(row).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no row " + text + " in " + rowTexts(activity));
    }

    /**
     * Opens a sheet by tapping the view and picks the row. A sheet opened before the screen's list
     * has arrived keeps the list it was given, so, as a user would, it is closed and opened again.
     */
    public static void choose(FragmentActivity activity, View opener, String text) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            opener.performClick();
            long retry = System.currentTimeMillis() + 2000;
            while (System.currentTimeMillis() < retry) {
                if (rowTexts(activity).contains(text)) {
                    pick(activity, text);
                    return;
                }
                sleep();
            }
            if (System.currentTimeMillis() > end) {
                fail("no row " + text + " in " + rowTexts(activity));
            }
            sheet(activity).dismiss();
            ShadowLooper.idleMainLooper();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static View clickable(View row) {
        if (row.hasOnClickListeners()) {
            return row;
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View inner = clickable(((ViewGroup) row).getChildAt(i));
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
