/*
 * Final registration screen: it shows the new merchant's name, merchant id, staff user id,
 * password and wallet id from its arguments. It offers two actions: closing the activity, or
 * opening TransferActivity for that wallet.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;
import com.cyvatix.merchant.util.Constants;

public class RegistDoneFragment extends Fragment {
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_merchant_id)
    TextView txt_merchant_id;
    @BindView(R.id.txt_user_id)
    TextView txt_user_id;
    @BindView(R.id.txt_password)
    TextView txt_password;
    @BindView(R.id.txt_wallet_id)
    TextView txt_wallet_id;
    @BindView(R.id.btn_close)
    Button btn_close;
    @BindView(R.id.btn_transfer)
    Button btn_transfer;
    public static String TAG = "RegistDoneFragment";
    /**
     * Kept beyond display because the transfer button sends it onward.
     */
    private String walletId;

    public RegistDoneFragment() {
    }

    /**
     * Must run after binding, since it writes into the bound text views. Without arguments the
     * views keep their layout text and walletId stays null.
     */
    private void bundle() {
        if (getArguments() != null) {
            walletId = getArguments().getString(Constants.WALLET_ID);
            txt_name.setText(getArguments().getString(Constants.MERCHANT_NAME));
            txt_merchant_id.setText(getArguments().getString(Constants.MERCHANT_ID));
            txt_user_id.setText(getArguments().getString(Constants.STAFF_ID));
            txt_password.setText(getArguments().getString(Constants.STAFF_PASSWORD));
            txt_wallet_id.setText(walletId);

        }
    }

    /**
     * Both buttons share this handler; the clicked view's id picks the action.
     */
    @OnClick({R.id.btn_close, R.id.btn_transfer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                // Finishing the host activity ends the whole registration flow, not just this
                // screen.
                getActivity().finish();
                break;
            case R.id.btn_transfer:
                Intent intent = new Intent(getActivity(), TransferActivity.class);
                // The extras use the literal keys "check" and "id", which the receiving activity
                // has to read under the same names.
                intent.putExtra("check", true);
                intent.putExtra("id", walletId);
                getActivity().startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regist_done, container, false);
        ButterKnife.bind(this, view);
        bundle();

        return view;
    }
}
