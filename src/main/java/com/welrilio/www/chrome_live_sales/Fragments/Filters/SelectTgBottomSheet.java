/*
 * Lets the user search and pick one target group from a list given in the fragment arguments and
 * passes the pick back to the calling screen. onCreateView reads "tgList" and the "FromDS" routing
 * code, then displays the list with SelectTg_RecylerViewAdapter, which is given this sheet. Typing
 * calls filterData, which installs a new adapter over the matches. sendata hands the value to the
 * chosen fragment through changeTgValue and dismisses the sheet.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectTg_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectTgBottomSheet extends BottomSheetDialogFragment {

    /**
     * Full target-group list; filterData always matches against it, so clearing the query restores
     * every entry.
     */
    private ArrayList<String> list;
    String userId, clientId;
    SharedPreferences preferences;

    EditText etsearch;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    /**
     * Static pointer to the last target-group sheet that built its view; it stays null until the
     * first one does.
     */
    public static SelectTgBottomSheet instances;
    /**
     * Routing code from "FromDS", 0 when not supplied; 0 matches none of the cases in sendata.
     */
    int fromDBDs;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        // Set only once the view exists, so getInstances cannot return this sheet before
        // inflation.
        instances = this;


        TextView title = (TextView) view.findViewById(R.id.tvselectTxt);
        title.setText("Select Target-Groups ");


        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();

        // A missing argument bundle makes the next line throw, so callers must always set
        // arguments.
        Bundle b = getArguments();
        list = b.getStringArrayList("tgList");
        fromDBDs = b.getInt("FromDS", 0);


        adapter = new SelectTg_RecylerViewAdapter(list, getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Fixed size means data changes don't trigger a measurement of the RecyclerView itself.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);


        // Filtering is driven solely by afterTextChanged, once per edit, with the full text.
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
     * Returns the most recently created target-group sheet, which need not be the visible one.
     */
    public static SelectTgBottomSheet getInstances() {
        return instances;
    }


    // Passes the picked value to the fragment identified by the "FromDS" code.
    public void sendata(String values) {

        // Seven codes are handled, and 105 and 112 both reach Fragment_ChannelRanking. An
        // unmatched code, including the default 0, keeps the sheet open and discards the value.
        if(fromDBDs==100)
        {

            SDGFragment.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==101)
        {
            FragmentSDTL.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==102)
        {
            ExclAdvFragment.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==103)
        {
            Fragment_BreakTVR.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==105)
        {
            Fragment_ChannelRanking.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==106)
        {
            Fragment_TrandLine.getInstance().changeTgValue(values);
            dismiss();
        }
        else if(fromDBDs==112)
        {
            Fragment_ChannelRanking.getInstance().changeTgValue(values);
            dismiss();
        }


    }

    /**
     * Builds the subset whose lowercased entries contain the lowercased query, in list order. For
     * example, [Males 15+, Females 15+] with "FEM" gives [Females 15+]. An empty query keeps all
     * entries.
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

        // Swaps in a freshly built adapter, so the adapter field always names the list on screen.
        adapter = new SelectTg_RecylerViewAdapter(mylist, getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
