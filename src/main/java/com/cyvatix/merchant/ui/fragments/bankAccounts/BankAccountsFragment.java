/*
 * Shows a list of bank accounts passed in through the fragment's arguments. When the arguments
 * flag a credit card as available, it also reveals a charge button that opens CreditCardActivity.
 * onCreateView binds the views through ButterKnife, reads the arguments with bundle(), and then
 * builds the adapter over the resulting list. onDestroyView releases the bindings made in
 * onCreateView.
 */
package com.cyvatix.merchant.ui.fragments.bankAccounts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.model.BankAccountParcelableModel;
import com.cyvatix.merchant.ui.activities.CreditCard.CreditCardActivity;
import com.cyvatix.merchant.ui.adapter.BankAccountsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  A simple {@link Fragment} subclass.
 */
public class BankAccountsFragment extends Fragment
{
    private BankAccountsAdapter bankAccountsAdapter;
    /**
     * Starts as an empty list, so the adapter still gets a non-null list when the arguments carry
     * no "bankList".
     */
    private List<BankAccountParcelableModel> bankAccountsList=new ArrayList<>();
    @BindView(R.id.list_bank_accounts)
    ListView listBankAccounts;
    /**
     * Stays null unless the arguments hold "bankList"; onCreateView tests it with
     * Boolean.TRUE.equals, so null counts the same as false.
     */
    private Boolean isCreaditCardAvalalible;
    Unbinder unbinder;
    @BindView(R.id.btn_charge)
    Button btnVisaPay;

    /**
     * Both values are read only when "bankList" is present, so arguments holding the card flag
     * without a list leave the charge button hidden. A missing "isCreaditCardAvalible" key makes
     * getBoolean return false.
     */
    private void bundle() {
        Bundle bundle = getArguments();
        if(bundle!=null && bundle.containsKey("bankList"))
        {
            bankAccountsList = bundle.getParcelableArrayList("bankList");
            isCreaditCardAvalalible = bundle.getBoolean("isCreaditCardAvalible");
        }
    }

    @OnClick(R.id.btn_charge)
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.btn_charge:
                startActivity(new Intent(getActivity(), CreditCardActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_bank_accounts, container, false);
        unbinder =  ButterKnife.bind(this,rootView);
        // Must run before the adapter is built, or the adapter would wrap the empty default list
        // instead of the accounts from the arguments.
        bundle();
        bankAccountsAdapter=new BankAccountsAdapter(getActivity(),bankAccountsList);
        listBankAccounts.setAdapter(bankAccountsAdapter);
        // The button is only ever shown here and never hidden, so its starting visibility comes
        // from the layout.
        if(Boolean.TRUE.equals(isCreaditCardAvalalible)){
            btnVisaPay.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and the click listener; calling unbind a second time throws.
        unbinder.unbind();
    }
}
