/*
 * Shows a searchable bottom-sheet list of genre strings and hands the one the user picks back to
 * the screen that opened the sheet. onCreateView reads the list and a routing code from the
 * fragment arguments. It binds the list to a RecyclerView through SelectGenre_RecylerViewAdapter
 * and wires the search box to filterData. The adapter is given this sheet, so it can call the
 * public sendata, which forwards the value to a target fragment's static instance and closes the
 * sheet.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectGenre_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_Genre;

import java.util.ArrayList;
import java.util.List;

public class SelectGenreBottomSheet extends BottomSheetDialogFragment {
    /**
     * Full list from the arguments; filterData always searches this list, not the previous result,
     * so deleting typed characters widens the matches again.
     */
    private ArrayList<String> list;
    private List<Pojo_Genre> filteredItems;
    String userId, clientId;
    SharedPreferences preferences;
    /**
     * Routing code read from the "FromDS" argument; it is 0 when the key is absent, and 0 matches
     * no branch in sendata.
     */
    int fromDBDs;
    EditText etsearch;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    TextView tvClear;
    /**
     * Static reference to the sheet whose view was created most recently; it stays null until some
     * genre sheet runs onCreateView.
     */
    public static SelectGenreBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection_genre, container, false);
        // Assigned when the view is built rather than in onCreate, so getInstances returns this
        // sheet only once its view exists.
        instances = this;


        TextView title = (TextView) view.findViewById(R.id.tvselectTxt);
        // Passed to the adapter together with the sheet; findViewById returns null if the genre
        // layout has no tvClear view.
        tvClear = (TextView) view.findViewById(R.id.tvClear);



        title.setText("Select Genre ");
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();

        // The sheet must be opened with arguments; without a bundle the next line throws a
        // NullPointerException.
        Bundle b = getArguments();
        list = b.getStringArrayList("genreList");
        fromDBDs = b.getInt("FromDS", 0);



        adapter = new SelectGenre_RecylerViewAdapter(list, getActivity(), this,tvClear);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Tells RecyclerView that adapter changes never resize the list view itself, so it can
        // skip a full relayout.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);

        // Only afterTextChanged does any work, so filtering runs once per edit on the complete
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
     * Returns whichever genre sheet was inflated last, not necessarily the one that is currently
     * showing.
     */
    public static SelectGenreBottomSheet getInstances() {
        return instances;
    }


    // Passes the picked value to the fragment identified by the "FromDS" code.
    public void sendata(String values) {
        // Codes 105 and 112 both reach Fragment_ChannelRanking. Any other code, including the
        // default 0, drops the value and leaves the sheet open. dismiss runs only after the target
        // call returns.
        if (fromDBDs == 100) {

            SDGFragment.getInstance().changeGenreValue(values);
            dismiss();
        } else if (fromDBDs == 101) {
            FragmentSDTL.getInstance().changeGenreValue(values);
            dismiss();
        } else if (fromDBDs == 102) {
            ExclAdvFragment.getInstance().changeGenreValue(values);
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
     * Case-insensitive substring match that keeps the original order. For example, [Sports, News]
     * with "SP" gives [Sports]. An empty query keeps every item because contains("") is true.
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

        // A fresh adapter is built on every call, so the adapter field always refers to the one
        // currently attached.
        adapter = new SelectGenre_RecylerViewAdapter(mylist, getActivity(), this,tvClear);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

}
