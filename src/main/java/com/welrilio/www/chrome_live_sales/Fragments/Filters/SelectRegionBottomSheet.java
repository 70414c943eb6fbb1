/*
 * Shows a searchable list of region names in a bottom sheet and routes the chosen name back to the
 * screen that opened it. onCreateView reads "regionList" and the "FromDS" code from the arguments.
 * It binds the regions through BottomRecyclerViewRegion, which is given this sheet. Edits to the
 * search box call filterData to rebuild the visible subset, and sendata dispatches on the code to
 * one of four fragments, then dismisses.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Adapters.BottomRecyclerViewRegion;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_AudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectRegionBottomSheet extends BottomSheetDialogFragment {


    /**
     * Original region list; every filter pass scans this list, not the last filtered one.
     */
    private ArrayList<String> list;
    String userId, clientId;
    SharedPreferences preferences;
    /**
     * Routing code from "FromDS", defaulting to 0; sendata handles only 100, 101, 102 and 109.
     */
    int fromDBDs;
    EditText etsearch;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    /**
     * Holds whichever region sheet last ran onCreateView; it is null before that.
     */
    public static SelectRegionBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        // Set during view creation, so getInstances returns null until the layout is inflated.
        instances = this;


        TextView title = (TextView) view.findViewById(R.id.tvselectTxt);
        title.setText("--Select Region--");


        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();

        // The sheet must be opened with an argument bundle; otherwise the following line throws.
        Bundle b = getArguments();
        list = b.getStringArrayList("regionList");
        fromDBDs = b.getInt("FromDS", 0);

        adapter = new BottomRecyclerViewRegion(list, getActivity(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Declares the RecyclerView's bounds independent of its contents, so data changes skip a
        // relayout.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);


        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);

        // The filter runs from afterTextChanged, once per edit, on the text as it stands after the
        // change.
        etsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                filterData(s.toString());
            }
        });


        return view;


    }

    /**
     * Reflects the last region sheet created, which may differ from the one currently displayed.
     */
    public static SelectRegionBottomSheet getInstances() {
        return instances;
    }


    /**
     * Keeps list entries that contain the query regardless of case, preserving order. For example,
     * [North, South] with "TH" keeps both, while "no" keeps only North. An empty query keeps all.
     */
    public void filterData(String value) {

        ArrayList<String> mylist = new ArrayList<>();
        String myval;
        for (int i = 0; i < list.size(); i++) {
            myval = list.get(i);
            if (list.get(i).toLowerCase().contains(value.toLowerCase())) {

                mylist.add(myval);
            }
        }

        // A new adapter is created per search, so the adapter field always matches the displayed
        // list.
        adapter = new BottomRecyclerViewRegion(mylist, getActivity(), this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    // Passes the picked value to the fragment identified by the "FromDS" code.
    public void sendata(String value) {

        // Codes 100 to 102 go to SDGFragment, FragmentSDTL and ExclAdvFragment. Code 109 sets the
        // region on Fragment_AudienceProfile. Any other code leaves the sheet open without using
        // the value.
        if(fromDBDs==100)
        {

            SDGFragment.getInstance().changeAdverValue(value);
            dismiss();
        }
        else if(fromDBDs==101)
        {
            FragmentSDTL.getInstance().changeAdverValue(value);
            dismiss();
        }
        else if(fromDBDs==102)
        {
            ExclAdvFragment.getInstance().changeAdverValue(value);
            dismiss();
        }
        else if(fromDBDs==109)
        {
            Fragment_AudienceProfile.getInstance().changeRegionValue(value);
            dismiss();
        }


    }


}
