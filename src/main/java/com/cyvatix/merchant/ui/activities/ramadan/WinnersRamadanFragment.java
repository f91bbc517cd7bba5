/*
 * Lists the contest winners passed in by the contest activity. onCreateView binds the views, loads
 * the stored merchant, and takes the "winnerList" parcelable list from the arguments when present.
 * It hands that list to RamadanWinnersAdapter for the list view, and onDestroyView releases the
 * bindings.
 */
package com.cyvatix.merchant.ui.activities.ramadan;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RamadanWinnerParcelableModel;
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.ui.adapter.RamadanWinnersAdapter;

import java.util.ArrayList;
import java.util.List;

public class WinnersRamadanFragment extends Fragment {
    @BindView(R.id.txt_winners)
    TextView txtWinners;
    @BindView(R.id.list_winners)
    ListView listWinners;
    Unbinder unbinder;
    MerchantManager merchantManager;
    Merchant merchant;
    RamadanWinnersAdapter adapter;
    /**
     * Starts empty so the adapter still gets a list when no arguments carry "winnerList".
     */
    List<RamadanWinnerParcelableModel> winners = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winners_ramadan, container, false);
        unbinder = ButterKnife.bind(this, view);
        PreferencesHelper.getLanguage(getActivity());
        merchantManager = new MerchantManager(getActivity());
        merchant = merchantManager.getMerchant();
        merchant.getToken();
        Bundle bundle = getArguments();
        // The key must match the one RamadanActivity.setupViewPager writes; otherwise the empty
        // default list is shown.
        if (bundle != null && bundle.containsKey("winnerList")) {
            winners = bundle.getParcelableArrayList("winnerList");
        }
        adapter = new RamadanWinnersAdapter(getActivity(), winners);
        listWinners.setAdapter(adapter);
        return view;
    }

    /**
     * Nulls the bound views, while the adapter and the winners list stay on the fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
