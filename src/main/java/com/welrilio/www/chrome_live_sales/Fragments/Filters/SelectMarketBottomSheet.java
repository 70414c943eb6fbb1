/*
 * Lets the user search a list of market names passed in through the fragment arguments and sends
 * the chosen name back to the screen that opened the sheet. onCreateView reads the list and a
 * routing code, then attaches a SelectMarket_RecylerViewAdapter that is given this sheet. Each
 * edit in the search box calls filterData, which swaps in a new adapter over the matching names.
 * sendata picks the target fragment from the routing code, passes it the value through
 * changeMarketValue and dismisses the sheet.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectMarket_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectMarketBottomSheet extends BottomSheetDialogFragment {

    /**
     * Unfiltered names from "marketList"; every search starts from this list, so the results never
     * narrow cumulatively.
     */
    private ArrayList<String> list;
    String userId, clientId;
    SharedPreferences preferences;
    /**
     * Taken from "FromDS" with a default of 0, which no branch in sendata handles.
     */
    int fromDBDs;
    EditText etsearch;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;

    /**
     * Static handle that each onCreateView overwrites, so it always refers to the latest market
     * sheet to build a view.
     */
    public static SelectMarketBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        // Set only here, so getInstances yields null until a market sheet has inflated its layout.
        instances = this;


        TextView title = (TextView) view.findViewById(R.id.tvselectTxt);
        title.setText("Select Market ");

        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();


        // getArguments must be non-null, otherwise the next line throws; the caller supplies
        // "marketList" and "FromDS".
        Bundle b = getArguments();
        list = b.getStringArrayList("marketList");
        fromDBDs = b.getInt("FromDS", 0);


        adapter = new SelectMarket_RecylerViewAdapter(list, getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Declares that content changes don't alter the RecyclerView's own size, which lets it
        // skip a relayout.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);

        // Filtering happens in afterTextChanged, after the edit is applied, using the whole
        // current text.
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
     * May return a market sheet other than the visible one if several have been created.
     */
    public static SelectMarketBottomSheet getInstances() {
        return instances;
    }


    // Passes the picked value to the fragment identified by the "FromDS" code.
    public void sendata(String values) {
        // Codes 105 and 112 lead to the same Fragment_ChannelRanking call. An unknown code leaves
        // the value unused and the sheet open.
        if (fromDBDs == 100) {

            SDGFragment.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 101) {
            FragmentSDTL.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 102) {
            ExclAdvFragment.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 103) {
            Fragment_BreakTVR.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 105) {
            Fragment_ChannelRanking.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 106) {
            Fragment_TrandLine.getInstance().changeMarketValue(values);
            dismiss();
        } else if (fromDBDs == 112) {
            Fragment_ChannelRanking.getInstance().changeMarketValue(values);
            dismiss();
        }


    }

    /**
     * Keeps items whose lowercased text contains the lowercased query, in list order. For example,
     * [Delhi, Mumbai] with "UM" gives [Mumbai]. An empty query returns all items.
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

        // Replaces the adapter instead of mutating the old one, so the list shown is always the
        // one just computed.
        adapter = new SelectMarket_RecylerViewAdapter(mylist, getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
