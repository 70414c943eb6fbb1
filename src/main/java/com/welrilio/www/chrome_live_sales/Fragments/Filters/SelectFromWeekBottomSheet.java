/*
 * Shows a bottom sheet listing weeks from the "fromweekList" argument, with no search filtering,
 * under the same "Select Date " title the date sheet uses. sendata sends a chosen week to the
 * screen picked by "FromDS" and closes the sheet. Most codes reach that screen's changeDateValue,
 * while code 106 calls Fragment_TrandLine's changeFromWeek. The newest sheet is kept statically
 * for getInstances.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Adapters.SelectFromWeekRecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_AudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectFromWeekBottomSheet extends BottomSheetDialogFragment {
    private ArrayList<String> list;

    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    String userId;
    String clientId;
    SharedPreferences preferences;
    EditText etsearch;
    int fromDBDs;
    /**
     * Overwritten by each sheet in onCreateView, so it refers to the last one shown and is null
     * until then.
     */
    public static SelectFromWeekBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        instances = this;
        TextView textTitle = (TextView) view.findViewById(R.id.tvselectTxt);
        textTitle.setText("Select Date ");
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        // The "fromweekList" argument replaces the empty list and must be present, because the
        // adapter reads it directly.
        list = bundle.getStringArrayList("fromweekList");
        // Defaults to 0 when absent, and sendata has no branch for 0.
        fromDBDs = bundle.getInt("FromDS", 0);
        adapter = new SelectFromWeekRecylerViewAdapter(list, getActivity(), this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLinearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");


        return view;
    }

    public static SelectFromWeekBottomSheet getInstances(){
        return instances;
    }


    // Hand the chosen week back to the screen that opened this sheet
    public void   sendata(String data){


        // Handled codes are 100, 103, 106, 109 and 112. Any other value leaves the sheet open and
        // the week undelivered.
        if (fromDBDs == 100){
            SDGFragment.getInstance().changeDateValue(data);
            dismiss();
        }else if (fromDBDs == 103) {
            Fragment_BreakTVR.getInstance().changeDateValue(data);
            dismiss();
        }else if (fromDBDs == 106) {
            // Unlike the other codes, 106 calls changeFromWeek, so Fragment_TrandLine receives the
            // week separately from its date value.
            Fragment_TrandLine.getInstance().changeFromWeek(data);
            dismiss();
        }else if (fromDBDs == 109) {
            Fragment_AudienceProfile.getInstance().changeDateValue(data);
            dismiss();
        }else if (fromDBDs == 112) {
            Fragment_ChannelRanking.getInstance().changeDateValue(data);
            dismiss();
        }
    }


}
