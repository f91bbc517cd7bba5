/*
 * First details step: collects a contact name, an 11-character phone number and a 14-character ID
 * number, and checks them in validate. When validation passes, onClick stores the values in a
 * RegistrationHelper and moves to RegistFilesFragment, whose loadData later sends getName(),
 * getMobile() and getIdNumber(). Nothing is stored when validation fails.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.util.RegistrationHelper;
import com.cyvatix.merchant.util.Utils;

public class RegistIdentityFragment extends Fragment {


    public static final String TAG = "RegistIdentity";
    Unbinder unbinder;
    @BindView(R.id.nextFragment)
    FloatingActionButton nextFragment;
    @BindView(R.id.merchantName)
    EditText merchantName;
    @BindView(R.id.merchantPhone)
    EditText merchantPhone;
    @BindView(R.id.merchantIdNumber)
    EditText merchantIdNumber;

    /**
     * validate fills these with the current field text; onClick reads the EditTexts again instead
     * of using these.
     */
    String merchantNameText, merchantPhoneText, merchantIdNumberText;
    private RegistrationHelper registrationHelper;


    @OnClick(R.id.nextFragment)
    public void onClick() {
        if (validate()) {
            registrationHelper.setCurrentScreen(TAG);
            registrationHelper.setName(merchantName.getText().toString());
            registrationHelper.setMobile(merchantPhone.getText().toString());
            registrationHelper.setIdNumber(merchantIdNumber.getText().toString());
            Fragment frag = new RegistFilesFragment();
            Bundle bundle = new Bundle();
            // The bundle is empty; the entered data reaches the next step through
            // RegistrationHelper.
            frag.setArguments(bundle);
            Utils.navigateToFragment(frag, RegistFilesFragment.TAG, true, getActivity(), false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_regist_identity, container, false);
        unbinder = ButterKnife.bind(this, root);

        registrationHelper = new RegistrationHelper(getActivity());

        return root;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Each failing check sets an error on its field. A failed name check does not stop the later
     * checks, but a phone or ID failure returns at once. Example: an empty name with a valid phone
     * and a 14-character ID clears the phone and ID errors and returns false.
     */
    public boolean validate() {
        boolean valid = true;

        merchantNameText = merchantName.getText().toString();
        merchantPhoneText = merchantPhone.getText().toString();
        merchantIdNumberText = merchantIdNumber.getText().toString();

        if (merchantNameText.isEmpty()) {
            merchantName.setError(getString(R.string.err_name));
            valid = false;
        } else {
            merchantName.setError(null);
        }


        // The ID number is only checked once the phone number is valid.
        if (merchantPhoneText.isEmpty() || merchantPhoneText.length() != 11 || !Patterns.PHONE.matcher(merchantPhoneText).matches()) {
            // The phone must be exactly 11 characters and also match Patterns.PHONE; 11 digits
            // pass, while 10 digits or 11 letters fail.
            merchantPhone.setError(getString(R.string.err_correct_phone));
            return false;
        }
        merchantPhone.setError(null);
        // Only the length is checked, so any 14 characters pass.
        if (merchantIdNumberText.isEmpty() || merchantIdNumberText.length() != 14) {
            merchantIdNumber.setError(getString(R.string.err_identity_id));
            return false;
        }
        merchantIdNumber.setError(null);
        return valid;
    }
}
