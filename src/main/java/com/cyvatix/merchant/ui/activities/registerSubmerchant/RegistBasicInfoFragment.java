/*
 * First registration screen: it collects the merchant name, category, optional sales
 * representative and description, and loads the choices for these from the server. onCreateView
 * binds views, reads the stored token and calls loadData, whose createMerchant reply reaches
 * mCreateMerchant. That callback fills the category and sales spinners and stores the areas and
 * contract papers, or shows an error. The Next button copies the entered values into
 * RegistrationHelper and opens RegistInfoFragment with the area list as an argument.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.model.SpinnerModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.CreateMerchantPojo;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.RegistrationHelper;
import com.cyvatix.merchant.util.SpinnerHelper;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistBasicInfoFragment extends Fragment {
    /**
     * enteredName and selectedCategory are written only by validate; contractPapers comes from a
     * successful response and stays null until one arrives.
     */
    String enteredName, selectedCategory, contractPapers;
    @BindView(R.id.merchantName)
    EditText merchantName;
    @BindView(R.id.merchantCategory)
    Spinner merchantCategory;
    @BindView(R.id.salesSpinner)
    Spinner salesSpinner;
    @BindView(R.id.merchantDescription)
    EditText merchantDescription;
    @BindView(R.id.nextFragment)
    FloatingActionButton nextFragment;

    public static final String TAG = "RegistBasicInfo";


    Unbinder unbinder;
    @BindView(R.id.salesLinearlayout)
    LinearLayout salesLinearlayout;


    /**
     * These lists are fields that are never cleared, so each successful response appends to
     * whatever is already in them; areaList is never shown here, only passed onward.
     */
    private ArrayList<SpinnerModel> areaList = new ArrayList<>();
    private ArrayList<SpinnerModel> categoryList = new ArrayList<>();
    private ArrayList<SpinnerModel> salesList = new ArrayList<>();

    /**
     * Shown by loadData and dismissed at the start of onResponse.
     */
    Dialog progressDialog;
    /**
     * Created only once a successful response arrives.
     */
    private SpinnerHelper spinnerAdapter;
    private SpinnerHelper salesSpinnerAdapter;
    private Call<CreateMerchantPojo> createMerchantCall;

    private RegistrationHelper registrationHelper;
    MerchantManager merchantManager;
    String token;

    /**
     * The token must be set first because the request carries it; the call is asynchronous, and
     * Retrofit on Android delivers the result to mCreateMerchant on the main thread.
     */
    private void loadData() {
        progressDialog = CustomProgressDialog.showProgressDialog(getActivity(), getString(R.string.loading));
        createMerchantCall = ApiClient.getClient().create(ApiInterface.class).createMerchant(token);
        createMerchantCall.enqueue(mCreateMerchant);
    }


    @OnClick(R.id.nextFragment)
    public void onClick() {
        // The two text fields and the category are checked here, and validate is not called.
        // Example: name "A" with an empty description, or the category left on the placeholder
        // (id 0), shows the toast and stays on this screen.
        if (!merchantName.getText().toString().equals("") && !merchantDescription.getText().toString().equals("") && spinnerAdapter != null
                && categoryList.get(spinnerAdapter.getPosition()).getId() != 0) {
            // The sales choice is not stored.
            registrationHelper.setSelectedCategory(categoryList.get(spinnerAdapter.getPosition()).getId());
            registrationHelper.setMerchantName(merchantName.getText().toString());
            registrationHelper.setMerchantDescription(merchantDescription.getText().toString());
            registrationHelper.setPaperList(contractPapers);
            registrationHelper.setCurrentScreen(TAG);

            Fragment regist = new RegistInfoFragment();
            Bundle bundle = new Bundle();
            // Areas filled by the callback go to the next screen under Constants.AREAS; if Next is
            // pressed before a successful load, the list sent is empty.
            bundle.putParcelableArrayList(Constants.AREAS, areaList);
            regist.setArguments(bundle);
            Utils.navigateToFragment(regist,
                    "RegistInfo", true
                    , getActivity(), false);
        } else
            Toast.makeText(getActivity(), "قم بإتمام البيانات أولاً", Toast.LENGTH_SHORT).show();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_regist_basic_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        merchantManager = new MerchantManager(getActivity());
        token = merchantManager.getMerchant().getToken();
        registrationHelper = new RegistrationHelper(getActivity());
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        createMerchantCall.cancel();
        progressDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Checks the name, then the category, then the sales spinner, setting a field error or showing
     * a toast, and returns false if any check fails. Both checks always run, so a missing name and
     * a bad category give two messages. A sales selection whose label contains the same literal as
     * the sales list's fixed last entry is rejected, while a null selection passes.
     */
    public boolean validate() {
        boolean valid = true;

        enteredName = merchantName.getText().toString();
        selectedCategory = merchantCategory.getSelectedItem().toString();
        String enteredDescription = merchantDescription.getText().toString();
        if (enteredName.isEmpty()) {
            merchantName.setError(getString(R.string.err_name));
            valid = false;
        } else {
            merchantName.setError(null);
        }

        if (!selectedCategory.isEmpty() && selectedCategory != "القسم") {

            if (salesSpinner.getSelectedItem() != null && salesSpinner.getSelectedItem().toString().contains("المندوب")) {
                valid = false;
                Toast.makeText(getActivity(), "برجاء اختيار المندوب!", Toast.LENGTH_SHORT).show();
            }
        } else {
            valid = false;
            Toast.makeText(getActivity(), " يجب اختيار القسم", Toast.LENGTH_SHORT).show();

        }
        return valid;

    }


    /**
     * A body with a false status or any code other than 200 shows the server message. A non-2xx
     * HTTP reply shows a generic response error, and any other reply fills the spinners and the
     * area list.
     */
    private Callback<CreateMerchantPojo> mCreateMerchant = new Callback<CreateMerchantPojo>() {
        @Override
        public void onResponse(@NonNull Call<CreateMerchantPojo> call, @NonNull Response<CreateMerchantPojo> response) {
            if (call.isCanceled()) return;
            progressDialog.dismiss();

            if (response.isSuccessful()) {
                Boolean status = response.body().isStatus();
                int code = response.body().getCode();
                String msg = response.body().getMsg();

                // Either test failing is enough. Example: status true with code 403 still takes
                // this branch.
                if (!status || code != 200) {


                    // For 403 the Next button's listener is replaced, so Next no longer runs
                    // onClick; it opens MainActivity and finishes this activity. The error dialog
                    // below is shown as well.
                    if (code == 403) {

                        nextFragment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getActivity(), MainActivity.class));
                                getActivity().finish();

                            }
                        });
                    }


                    // Concatenating with an empty string turns a null msg into the text "null"
                    // rather than passing null.
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), getActivity(), 0);

                } else {
                    CreateMerchantPojo.DataEntity data = response.body().getData();

                    for (int i = 0; i < data.getMerchantCategory().size(); i++) {
                        SpinnerModel spinnerModel = new SpinnerModel();
                        spinnerModel.setId(data.getMerchantCategory().get(i).getId());
                        spinnerModel.setName(data.getMerchantCategory().get(i).getName());
                        categoryList.add(spinnerModel);
                    }
                    // A fixed extra entry, built from a literal label and two zeros, is appended
                    // after the server's categories, so it is always the last item.
                    categoryList.add(new SpinnerModel("اختر القسم", 0, 0));

                    spinnerAdapter = new SpinnerHelper(getActivity(), categoryList, true);

                    spinnerAdapter.setAdapter(merchantCategory);

                    // The sales row is shown only when the server sends at least one
                    // representative; a null or empty list hides it and leaves salesSpinnerAdapter
                    // unset.
                    if (response.body().getData().getSales() != null) {
                        if (response.body().getData().getSales().size() != 0) {

                            for (CreateMerchantPojo.Sale sale : response.body().getData().getSales()) {
                                SpinnerModel spinnermodel = new SpinnerModel();
                                spinnermodel.setId(sale.getId());
                                spinnermodel.setName(sale.getName());
                                salesList.add(spinnermodel);
                            }
                            salesList.add(new SpinnerModel("المندوب", 0, 0));

                            salesLinearlayout.setVisibility(View.VISIBLE);
                            salesSpinnerAdapter = new SpinnerHelper(getActivity(), salesList, false);
                            salesSpinnerAdapter.setAdapter(salesSpinner);
                        } else {
                            salesLinearlayout.setVisibility(View.GONE);
                        }
                    } else {
                        salesLinearlayout.setVisibility(View.GONE);

                    }

                    for (int i = 0; i < data.getArea().size(); i++) {
                        SpinnerModel spinnerModel = new SpinnerModel();
                        spinnerModel.setId(data.getArea().get(i).getId());
                        // Unlike categories and sales, areas also keep their type id.
                        spinnerModel.setTypeId(data.getArea().get(i).getAreaTypeId());
                        spinnerModel.setName(data.getArea().get(i).getName());
                        areaList.add(spinnerModel);
                    }
                    contractPapers = data.getContractPapers();


                }
            } else {
                // Reached for non-2xx HTTP replies; the body is not read.
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 0);
            }

        }

        @Override
        public void onFailure(@NonNull Call<CreateMerchantPojo> call, @NonNull Throwable t) {
            Log.d(TAG, "onFailure: Faiiil" + t.getMessage());
            if (call.isCanceled()) return;
            progressDialog.dismiss();

            // Retrofit reports network problems as IOException; any other throwable, such as a
            // parse error, is shown as a conversion issue.
            if (t instanceof IOException) {

                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 0);
            } else {
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 0);

            }
        }
    };


}
