/*
 * Shows a searchable bottom-sheet list of advertiser names passed in through its arguments, and
 * hands the chosen name back to one of three screen fragments. onCreateView reads the "adverList"
 * strings and the "FromDS" caller code and binds the names to a vertical RecyclerView. Every edit
 * of the search box rebuilds the visible rows from the full list. The adapter receives this sheet,
 * and sendata routes a picked value by the caller code and then dismisses. A static field exposes
 * the live sheet while its view exists.
 */
package com.welrilio.www.chrome_live_sales.Fragments.Filters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectAdvertise_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.ExclAdvFragment;
import com.welrilio.www.chrome_live_sales.Fragments.FragmentSDTL;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;

import java.util.ArrayList;

public class SelectAdvertiseBottomSheet extends BottomSheetDialogFragment {
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    private ArrayList<String> list;
    SharedPreferences preferences;
    String userId,clientId;
    EditText etsearch;
    int fromDBDs;
    /**
     * Set when the view is created and cleared when that same sheet's view is destroyed, so it is
     * null whenever no advertiser sheet has a live view.
     */
    public static SelectAdvertiseBottomSheet instances;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selection, container, false);
        instances=this;
        TextView tvSelectText=(TextView) view.findViewById(R.id.tvselectTxt);
        tvSelectText.setText("Select Advertiser");
        mRecyle=(RecyclerView)view.findViewById(R.id.recycle);
        list=new ArrayList<>();
        Bundle bundle=getArguments();
        // Replaces the empty list made just above, and is never filtered in place, so every search
        // starts again from the full set of names.
        list=bundle.getStringArrayList("adverList");
        // Caller code chosen by whoever opens the sheet; it is 0 when the argument is absent,
        // which matches no branch in sendata.
        fromDBDs=bundle.getInt("FromDS",0);
        // The adapter is handed this sheet as its third argument, which gives a row a way to reach
        // sendata.
        adapter=new SelectAdvertise_RecylerViewAdapter(list,getActivity(),this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        preferences=getActivity().getSharedPreferences("UserData",Context.MODE_PRIVATE);
        userId=preferences.getString("id","0");

        etsearch = (EditText) view.findViewById(R.id.etSearch);

        etsearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Runs after each edit, so every keystroke re-filters using the whole current text
                // of the search box.
                String text = etsearch.getText().toString();
                filterData(text);
            }
        });
        return view;
    }
    public static  SelectAdvertiseBottomSheet  getInstances(){
        return instances;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the static reference only if it still points here, so an older sheet being torn
        // down cannot unset a newer one that has already registered.
        if (instances == this) instances = null;
    }
    /**
     * Case-insensitive substring match over the full list, keeping the original order. For
     * example, a query of "ab" keeps "Cable" because "cable" contains "ab". An empty query keeps
     * every item, since any string contains the empty string. A fresh adapter is built and
     * attached on each call rather than updating the old one.
     */
    public void filterData(String query) {
        ArrayList<String> filteredList;
        filteredList = new ArrayList<>();
        for (int i = 0 ; i< list.size(); i++){
            String item = list.get(i);
            if (list.get(i).toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
        }
        adapter = new SelectAdvertise_RecylerViewAdapter(filteredList,getActivity(),this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }
    public  void sendata(String text){
        // Codes 100, 101 and 102 choose which fragment's changeAdverValue gets the text; any other
        // code sends nothing and leaves the sheet open.
        if (fromDBDs==100){
            SDGFragment.getInstance().changeAdverValue(text);
            this.dismiss();
        }else if(fromDBDs==101){
            FragmentSDTL.getInstance().changeAdverValue(text);
            this.dismiss();
        }else if(fromDBDs==102){
            ExclAdvFragment.getInstance().changeAdverValue(text);
            this.dismiss();
        }

    }
}
