/*
 * Shows a bottom sheet that lists the competition channels passed in its arguments and lets the
 * user narrow them with a case-insensitive search box. On Ok, it joins the names of the selected
 * channels into one comma separated string. The argument bundle must carry the channel list under
 * "comptChannelList" and an int under "FromDS"; that int picks which screen's changeComptValue
 * receives the string before the sheet closes. The search rebuilds the adapter over a subset of
 * the same channel objects, so selection flags on them are still visible to the Ok handler, which
 * walks the full list. The last created sheet is kept in a static field for getInstances.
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

import com.welrilio.www.chrome_live_sales.Adapters.SelectCompChnnel_RecylerViewAdapter;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_AudienceProfile;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_BreakTVR;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_ChannelRanking;
import com.welrilio.www.chrome_live_sales.Fragments.Fragment_TrandLine;
import com.welrilio.www.chrome_live_sales.Fragments.SDGFragment;
import com.welrilio.www.chrome_live_sales.R;
import com.welrilio.www.chrome_live_sales.pojo.Pojo_channel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCompChannelBottomSheet extends BottomSheetDialogFragment {
    private List<Pojo_channel> list;
    private List<Pojo_channel> filteredItems;
    private RecyclerView mRecyle;
    private RecyclerView.Adapter adapter;
    /**
     * texts starts as the placeholder label and is a field, so it keeps every name joined on
     * earlier Ok taps. A later tap only appends names not yet in it, and unselecting a channel
     * does not remove its name.
     */
    String texts = "--Select Compt Channels--";
    String text2 = "";
    String userId;
    String channelId;
    String clientId;
    SharedPreferences preferences;
    EditText etsearch;
    /**
     * Caller code read from "FromDS", defaulting to 0 when absent. A value not matched in the Ok
     * handler, such as 0, leaves the sheet open and hands nothing back.
     */
    int fromDBDs;
    TextView tvOk;
    /**
     * Overwritten by each sheet as its view is created, so it refers to the last sheet shown and
     * stays null until the first onCreateView.
     */
    public static SelectCompChannelBottomSheet instances;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.selection_comp_channel, container, false);
        instances = this;
        TextView textTitle = (TextView) view.findViewById(R.id.tvselectTxt);
        textTitle.setText("Select Comptetition Set");
        mRecyle = (RecyclerView) view.findViewById(R.id.recycle);
        list = new ArrayList<>();
         tvOk = (TextView)view.findViewById(R.id.tvOk);
         tvOk.setVisibility(View.VISIBLE);
        // The sheet needs arguments set before it is shown, because the bundle is used below
        // without a null check.
        Bundle bundle = getArguments();
        // The empty list created above is replaced here, and the cast needs the caller to have
        // stored an ArrayList of Pojo_channel under this key.
        list = (ArrayList<Pojo_channel>) bundle.getSerializable("comptChannelList");
        fromDBDs = bundle.getInt("FromDS", 0);

        preferences = getActivity().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        userId = preferences.getString("id", "0");
        // The first adapter shows the full list; later searches replace it with one over the
        // filtered subset.
        adapter = new SelectCompChnnel_RecylerViewAdapter(list, getActivity(), this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyle.setLayoutManager(mLinearLayoutManager);
        mRecyle.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mRecyle.setHasFixedSize(true);
        mRecyle.setAdapter(adapter);

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Join the selected channel names into a comma separated list
                for (int i = 0 ;i < list.size();i++){
                    if (list.get(i).isSelected()){
                        // Compares whole names of the joined text, so only a name already present is
                        // skipped. For example, "Star" is still added when "Star Plus" is present.
                        if (!Arrays.asList(texts.split(",")).contains(list.get(i).getChannelName())){
                            // The placeholder is replaced rather than appended to, so the first
                            // selected name starts the string: selecting "A" and then "B" gives
                            // "A,B", not "--Select Compt Channels--,A,B".
                            if (texts.equals("--Select Compt Channels--")){
                                texts = list.get(i).getChannelName();
                            }else {
                                texts = texts +","+list.get(i).getChannelName();
                            }
                        }
                    }
                }
                // Hand the result back to the screen that opened this sheet
                if (fromDBDs == 100){
                    SDGFragment.getInstance().changeComptValue(texts);
                    dismiss();
                }else if (fromDBDs == 102) {
                    dismiss();
                }else if (fromDBDs == 103) {
                    Fragment_BreakTVR.getInstance().changeComptValue(texts);
                    dismiss();
                }else if (fromDBDs == 105) {
                    Fragment_ChannelRanking.getInstance().changeComptValue(texts);
                    dismiss();
                }else if (fromDBDs == 106) {
                    Fragment_TrandLine.getInstance().changeComptValue(texts);
                    dismiss();
                }else if (fromDBDs == 109) {
                    Fragment_AudienceProfile.getInstance().changeComptValue(texts);
                    dismiss();
                }else if (fromDBDs == 112) {
                    // Codes 105 and 112 both deliver to Fragment_ChannelRanking.
                    Fragment_ChannelRanking.getInstance().changeComptValue(texts);
                    dismiss();
                }
            }
        });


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
                // Runs after every edit, including deletions. An empty query matches every name,
                // since contains("") is true, so clearing the box restores the full list.
                filterData(s.toString());
            }
        });
        return view;
    }

    public static SelectCompChannelBottomSheet getInstances(){
        return instances;
    }


    /**
     * Collects the channels whose name contains s, ignoring case, and shows them through a new
     * adapter. The entries are the same objects held in list, so a selection made while filtered
     * carries over to the Ok loop. For example, the query "sta" keeps "Star Plus" and drops "Zee".
     */
    private void filterData(String s) {
        filteredItems = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String item = list.get(i).getChannelName();
            if (item.toLowerCase().contains(s.toLowerCase())) {
                filteredItems.add(list.get(i));
            }
        }
        adapter = new SelectCompChnnel_RecylerViewAdapter(filteredItems, getActivity(), this);
        mRecyle.setAdapter(adapter);
        mRecyle.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();

    }



}
