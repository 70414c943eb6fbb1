/*
 * Shows a searchable list of category strings in a bottom sheet and returns the tapped one to the
 * screen that opened it. The list comes from the "categoryList" argument and a routing code comes
 * from "FromDS". The search box reruns filterData after each edit. sendata passes the choice to
 * the chosen fragment's changecatgryValue and dismisses the sheet. Filtered results are not kept
 * in a field, only inside the adapter built for them.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectCatgry_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectcatgryBottomSheet extends BottomSheetDialogFragment {
    private  RecyclerView mRecyle;
    private ArrayList<String> list;
    private RecyclerView.Adapter adapter;
    /**
     * Static handle set in onCreateView and returned by getInstances; it refers to the latest
     * sheet whose view was built.
     */
    public  static SelectcatgryBottomSheet instances;

    SharedPreferences preferences;
    String userId,clientId;
    EditText etsearch;

    int fromDBDs;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_selection,container,false);
        instances = this;
        TextView tvSelectTxt = (TextView) v.findViewById(R.id.tvselectTxt);
        tvSelectTxt.setText("Select Category ");
        mRecyle=(RecyclerView)v.findViewById(R.id.recycle);

        list=new ArrayList<>();
        // getArguments must not be null here. The list from "categoryList" replaces the empty list
        // created just above, and a missing "FromDS" gives 0.
        Bundle bundle = this.getArguments();
        list=bundle.getStringArrayList("categoryList");
        fromDBDs=bundle.getInt("FromDS",0);

        adapter = new SelectCatgry_RecylerViewAdapter(list,getActivity(),this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        mRecyle.setLayoutManager(mLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);
        preferences=getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId=preferences.getString("id","0");
        etsearch=(EditText)v.findViewById(R.id.etSearch);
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

        return v;
    }
    public static SelectcatgryBottomSheet getInstances() {
        return instances;
    }

    /**
     * Code 100 goes to SDGFragment, 101 to FragmentSDTL, and both 102 and 105 to ExclAdvFragment.
     * Any other code sends nothing and leaves the sheet open.
     */
    public void sendata(String str) {
        if(fromDBDs==100)
        {
            SDGFragment.getInstance().changecatgryValue(str);
            dismiss();
        }
        else if(fromDBDs==101)
        {
            FragmentSDTL.getInstance().changecatgryValue(str);
            dismiss();
        }
        else if (fromDBDs == 102) {
            ExclAdvFragment.getInstance().changecatgryValue(str);
            dismiss();
        }
else
if (fromDBDs == 105) {
            ExclAdvFragment.getInstance().changecatgryValue(str);
            dismiss();
        }

    }
    /**
     * Keeps items whose lowercase text contains the lowercase query, always scanning the full
     * list, so deleting characters widens the result again. An empty query shows every item. For
     * example, "new" keeps both "News" and "Renewal". Each call attaches a fresh adapter.
     */
    public void filterData(String query) {
        ArrayList<String> temps ;
        String filter_item = null;
        temps = new ArrayList<>();
        for(int i = 0; i<list.size(); i++) {
            filter_item = list.get(i);
            if(list.get(i).toLowerCase().contains(query.toLowerCase())) {
                temps.add(filter_item);
            }
        }

        adapter=new SelectCatgry_RecylerViewAdapter(temps, getActivity(), this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
}
