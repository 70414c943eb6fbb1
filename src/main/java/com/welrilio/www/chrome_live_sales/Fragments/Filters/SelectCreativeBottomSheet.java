/*
 * Shows a bottom sheet of creative names taken from the "creativeList" string list argument, with
 * a search box that narrows the visible names case-insensitively. sendata completes a choice: it
 * passes the chosen name to the screen picked by the "FromDS" argument and closes the sheet. The
 * adapter receives this sheet, and the last created sheet can also be reached through the static
 * getInstances.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilio.www.chrome_live_sales.Adapters.SelectCreative_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectCreativeBottomSheet extends BottomSheetDialogFragment {

    private ArrayList<String> list;

    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;

    String userId;
    String clientId;
    SharedPreferences preferences;
    EditText etsearch;
    int fromDBDs;
    /**
     * Overwritten by each sheet in onCreateView, so it refers to the newest one and is null before
     * any view is created.
     */
    public static SelectCreativeBottomSheet instances;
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
        textTitle.setText("Select Creative ");
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();
        Bundle bundle = getArguments();
        // Replaces the empty list just created. The "creativeList" argument must be present, since
        // both the adapter and filterData read this list.
        list = bundle.getStringArrayList("creativeList");
        // Defaults to 0 when the caller sets no code, and sendata handles no 0 case.
        fromDBDs = bundle.getInt("FromDS", 0);
        adapter = new SelectCreative_RecylerViewAdapter(list, getActivity(), this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLinearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");


        etsearch = (EditText) view.findViewById(R.id.etSearch);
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


    public static SelectCreativeBottomSheet getInstances(){
        return instances;
    }

    /**
     * Keeps the names that contain s once both are lowercased, so the query "bc" matches "ABC",
     * and an empty query keeps every name. The full list is never changed, so clearing the search
     * brings back all names. Each call installs a new adapter over the new subset.
     */
    public void filterData(String s) {
        ArrayList<String> filteredItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i);
            if (list.get(i).toLowerCase().contains(s.toLowerCase())) {
                filteredItems.add(item);
            }
        }
        adapter = new SelectCreative_RecylerViewAdapter(filteredItems, getActivity(), this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }

    // Hand the chosen creative back to the screen that opened this sheet
    public void sendata(String data){


        // Only codes 100, 101 and 102 are handled. Any other value neither hands the name over nor
        // closes the sheet.
        if (fromDBDs == 100){
            SDGFragment.getInstance().changeCreativeValue(data);
            dismiss();
        }else  if (fromDBDs == 101){
            FragmentSDTL.getInstance().changeCreativeValue(data);
            dismiss();
        }else  if (fromDBDs == 102){
            ExclAdvFragment.getInstance().changeCreativeValue(data);
            dismiss();
        }






    }

}
