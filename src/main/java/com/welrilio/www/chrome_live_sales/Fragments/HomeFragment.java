/*
 * Builds the dashboard home screen. Each report tile sets the activity's shared toolbar title and
 * swaps the matching report fragment into the content_mains container, while a settings tile opens
 * ProfileActivity. Each time the view is created, the screen also sends a POST whose reply decides
 * the service address saved under Config.HOST_URL in the Config.APP_DATA preferences. The editor
 * that this reply writes through is created in onCreateView before the request goes out. A static
 * field holds the fragment while its view exists.
 */
package com.welrilio.www.chrome_live_sales.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.welrilio.www.chrome_live_sales.Activities.Config;
import com.welrilio.www.chrome_live_sales.Activities.MainActivity;
import com.welrilio.www.chrome_live_sales.Activities.ProfileActivity;
import com.welrilio.www.chrome_live_sales.R;

public class HomeFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView only if it still refers to this fragment;
     * null when no home view is alive.
     */
    private static HomeFragment instance;

    LinearLayout lnsdg,lnsdtl,lnEA,lnCR,lnTL,lnAP,lnBTVR,lnSetting;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_home,container,false);

        instance=this;
        lnsdg=(LinearLayout)view.findViewById(R.id.lnSDG);
        lnsdtl=(LinearLayout)view.findViewById(R.id.lnSDTL);
        lnEA=(LinearLayout)view.findViewById(R.id.lnEA);
        lnCR=(LinearLayout)view.findViewById(R.id.lnCR);
        lnTL=(LinearLayout)view.findViewById(R.id.lnTL);
        lnAP=(LinearLayout)view.findViewById(R.id.lnAP);
        lnBTVR =(LinearLayout)view.findViewById(R.id.lnBTVR);

        lnSetting=(LinearLayout)view.findViewById(R.id.lnSetting);
        sharedPreferences=getActivity().getSharedPreferences(Config.APP_DATA, Context.MODE_PRIVATE);
        // Kept as a field because the response callback in callDeadUrl writes through it later, so
        // it must be assigned before that call.
        editor=sharedPreferences.edit();

        lnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // toolbarTitle is a static view on MainActivity, so the title is changed directly
                // before the profile screen opens.
                MainActivity.toolbarTitle.setText("Profile");
                Intent intent=new Intent(getActivity(),ProfileActivity.class);
                startActivity(intent);
            }
        });


        lnsdg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the shared toolbar title first so it matches the fragment that replaces
                // this one.
                MainActivity.toolbarTitle.setText("Spots vs Duration (Sec) vs GRPs");
                SDGFragment sdgFragment=new SDGFragment();
                // replace removes whatever fragment sits in content_mains, this one included, and
                // no back-stack entry is added.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,sdgFragment).commit();
            }
        });
        lnsdtl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("Spot Deliveries Trend Line");
                FragmentSDTL fragmentSDGTL=new FragmentSDTL();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,fragmentSDGTL).commit();
            }
        });

        lnEA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("Exclusive Advertiser");
                ExclAdvFragment exclAdvFragment=new ExclAdvFragment();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,exclAdvFragment).commit();
            }
        });
        lnBTVR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("Break TVR by Time Band");
                Fragment_BreakTVR fragment_breakTVR=new Fragment_BreakTVR();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,fragment_breakTVR).commit();
            }
        });
        lnCR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("Channel Ranking");
                Fragment_ChannelRanking fragment_channelRanking=new Fragment_ChannelRanking();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,fragment_channelRanking).commit();
            }
        });
        lnTL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("TrendLine");
                Fragment_TrandLine fragment_trandLine=new Fragment_TrandLine();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,fragment_trandLine).commit();
            }
        });
        lnAP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.toolbarTitle.setText("Audience Profiling");
                Fragment_AudienceProfile fragment_audienceProfile=new Fragment_AudienceProfile();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_mains,fragment_audienceProfile).commit();
            }
        });

        // Runs on every onCreateView, so each return to the home screen checks the service address
        // again.
        callDeadUrl();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (instance == this) instance = null;
    }

    public static HomeFragment  getInstance(){
        return instance;
    }

    // A response of "1" clears the stored host URL, anything else stores the service URL
    private void callDeadUrl() {
        // The request sends no form parameters; only the response body is used.
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST,
                "http://test.devhost.example/website-new/backlock_sales.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("response filter",response);
                        // Exact string comparison: a body of "1" with surrounding whitespace or a
                        // trailing newline takes the else branch.
                        if(response.equals("1")) {
                            editor.putString(Config.HOST_URL,"");
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background.
                            editor.apply();
                        } else {
                            editor.putString(Config.HOST_URL, "https://dashboard.example/dash/sales/services.php");
                            editor.apply();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the stored host URL keeps whatever value an earlier run
                        // saved, or stays unset.
                        error.printStackTrace();
                    }
                }
        );

        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());

        // Allows 500000 ms per attempt, with Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );

        requestQueue.add(stringRequest);
    }

}
