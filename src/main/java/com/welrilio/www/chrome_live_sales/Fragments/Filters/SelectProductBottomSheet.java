/*
 * Presents a searchable bottom-sheet list of product names and returns the selected one to the
 * calling screen. onCreateView loads "productList" and the "FromDS" routing code from the
 * arguments. It shows the products through SelectProduct_RecylerViewAdapter, which is given this
 * sheet. Typing re-runs filterData over the full list, and sendata delivers the value through
 * changeproductValue to one of three fragments before dismissing.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectProduct_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectProductBottomSheet extends BottomSheetDialogFragment {
    /**
     * Complete product list; filterData reads from it on each keystroke, so results widen again
     * when text is removed.
     */
    private ArrayList<String> list;
    String userId, clientId;
    SharedPreferences preferences;
    /**
     * Routing code from "FromDS"; only 100, 101 and 102 are handled, and the default 0 is not.
     */
    int fromDBDs;
    EditText etsearch;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;

    /**
     * Latest product sheet to create its view; it is overwritten by each new one and null before
     * the first.
     */
    public static SelectProductBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_selection, container, false);
        // Assigning here means getInstances stays null for a sheet whose view hasn't been built
        // yet.
        instances = this;


        TextView title = (TextView) view.findViewById(R.id.tvselectTxt);
        title.setText("Select Product");


        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();

        // Arguments are required; a missing bundle throws a NullPointerException on the next line.
        Bundle b = getArguments();
        list = b.getStringArrayList("productList");
        fromDBDs = b.getInt("FromDS", 0);

        adapter = new SelectProduct_RecylerViewAdapter(list, getActivity(),this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(linearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Fixed size lets RecyclerView skip measuring itself again when the adapter data changes.
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);


        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);




        // Unlike the other selection sheets, this one filters in onTextChanged, which still runs
        // once per edit with the full text.
        etsearch.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.valueOf turns the CharSequence into the whole current query, not only the
                // changed span.
                SelectProductBottomSheet.this.filterData(String.valueOf(s));

            }
        });


        return view;


    }


    /**
     * Returns the most recently inflated product sheet, which may not be the one on screen.
     */
    public static SelectProductBottomSheet getInstances() {
        return instances;
    }


    // Passes the picked value to the fragment identified by the "FromDS" code.
    public void sendata(String values) {
        // Codes 100, 101 and 102 go to SDGFragment, FragmentSDTL and ExclAdvFragment. Any other
        // code ignores the value and keeps the sheet open.
        if (fromDBDs == 100) {

            SDGFragment.getInstance().changeproductValue(values);
            dismiss();
        } else if (fromDBDs == 101) {
            FragmentSDTL.getInstance().changeproductValue(values);
            dismiss();
        } else if (fromDBDs == 102) {
            ExclAdvFragment.getInstance().changeproductValue(values);
            dismiss();
        }


    }

    /**
     * Case-insensitive contains-match in original order. For example, [Soap, Shampoo] with "so"
     * gives [Soap]. An empty query keeps everything.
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

        // Each call installs a newly built adapter, keeping the adapter field in step with what is
        // displayed.
        adapter = new SelectProduct_RecylerViewAdapter(mylist, getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
