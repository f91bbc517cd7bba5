/*
 * Searches services by name and drives the purchase flow for a tapped result. Text in etSearch is
 * debounced for 500 ms, copied into searchText and used to restart loader 0, whose results fill
 * the SearchAdapter. Tapping a row either opens QuantityCardsActivity or hands the service to
 * ServicesTypeSelector. Its prepaid callback asks the server for a total amount and shows a
 * confirm dialog with id 0; the positive button on that dialog sends the prepaid purchase and
 * opens PrintActivity with the receipt data. selectedServiceId and totalAmount carry state between
 * these steps, and merchantToken and language, read in onCreateView, are used by both server
 * requests.
 */
package com.cyvatix.merchant.ui.fragments.search;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.SearchLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.entities.Search;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.TotalAmountModel;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.quantity_cards.QuantityCardsActivity;
import com.cyvatix.merchant.ui.adapter.CustomItemClickListener;
import com.cyvatix.merchant.ui.adapter.SearchAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.ui.listeners.PrepaidCardCallback;
import com.cyvatix.merchant.ui.listeners.ServicesTypeSelector;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServiceNameFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Search>> ,
        DialogClickInterface {
    /**
     * Rows shown by the adapter; click handling indexes into this list, and onLoadFinished swaps
     * in each non-empty result.
     */
    private List<Search> searchList = new ArrayList<>();
    private SearchAdapter adapter;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tvNoServices)
    TextView tvNoServices;
    /**
     * searchRunnable is the single pending search, cancelled on each keystroke and in
     * onDestroyView.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    int searchDelayMillis = 500;
    private Context context;
    /**
     * Query text captured when the debounce delay ends; onCreateLoader reads it, so it must be set
     * before restartLoader.
     */
    private String searchText = "";
    /**
     * Set only from a successful total-amount response; sendRequest sends whatever the last quote
     * stored here.
     */
    double totalAmount = 0;
    /**
     * Service id of the last tapped row; sendRequest and PrintActivity.start use it rather than
     * the id passed to the prepaid callback.
     */
    int selectedServiceId = 0;
    /**
     * Progress dialog of the request in flight; each request overwrites it, and both callbacks
     * dismiss it first.
     */
    Dialog progressDialog;
    ApiInterface apiInterface;
    String language;
    String merchantToken;

    /**
     * Sends the prepaid purchase for selectedServiceId and totalAmount together with the stored
     * IMEI. A body with status true is handled off the main thread. Code 102 goes to
     * Utils.unauthenticated, any other false status shows the server message in dialog id 1, and a
     * non-2xx response shows ERR_RESPONSE_ERROR.
     */
    private void sendRequest() {
        progressDialog = CustomProgressDialog.showProgressDialog(getActivity(), getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        String imei = PreferencesHelper.getImei(getActivity());

        apiInterface.prePaid(merchantToken, selectedServiceId, totalAmount, language, imei).enqueue(new Callback<PaymentModel>() {

            @Override
            public void onResponse(Call<PaymentModel> call, final Response<PaymentModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status.equals(true)) {
                        // The receipt work runs on a new thread; any exception thrown before
                        // PrintActivity.start is caught and logged, and the receipt screen is then
                        // not opened.
                        new Thread() {
                            public void run() {
                                try {
                                    String balance = response.body().getData().getBalance();
                                    // The stored balance is updated only when the response carries
                                    // a non-empty one.
                                    if (balance != null && !balance.equals(""))
                                        PreferencesHelper.setBalance(getActivity(), balance.toString());
                                    Map<String, String> params = new HashMap<>();
                                    // Flatten the input list into a key-to-value map; keys are
                                    // stringified, and a repeated key keeps the value of its last
                                    // occurrence.
                                    for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                                        params.put(String.valueOf(response.body().getData().getInputs().get(i).getKey()), response.body().getData().getInputs().get(i).getValue());
                                    }
                                    PrintActivity.start(getActivity(), selectedServiceId, response.body().getData().getId(), response.body().getData().getCreatedBy(), response.body().getData().getDateTime()
                                            , response.body().getData().getAmount(), response.body().getData().getTotalAmount(), response.body().getData().getPoweredBy()
                                            , response.body().getData().getBalance(), response.body().getData().getResponse(), response.body().getData().getServiceName()
                                            , params, response.body().getData().getDescription(), "paid", "", response.body().getData().getBalance_before()
                                            , response.body().getData().getBalance_after(), response.body().getData().getCommission(),"services",response.body().getData().getServiceName());


                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("log", "" + e.getMessage());
                                }
                            }
                        }.start();


                    } else if (code == 102) {
                        //UNAUTHENTICATED
                        Utils.unauthenticated(getActivity());

                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error)
                                , "" + msg, getString(R.string.close), getActivity(), 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }

            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                progressDialog.dismiss();

                // Retrofit reports transport problems such as no connection or a timeout as
                // IOException; anything else, such as a body that cannot be parsed, is shown as a
                // conversion error.
                if (t instanceof IOException) {

                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {

                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    /**
     * Asks the server for the total to charge for amount on serviceId. On success it stores the
     * total in totalAmount and opens confirm dialog id 0, whose positive button triggers
     * sendRequest. Code 102 and the other failures are handled as in sendRequest.
     */
    private void sendRequestTotalAmount(int serviceId, Double amount) {

        progressDialog = CustomProgressDialog.showProgressDialog(getActivity(), getString(R.string.loading));

        apiInterface = ApiClient.getClient().create(ApiInterface.class);

        apiInterface.getTotalAmount(merchantToken, serviceId, amount, language).enqueue(new Callback<TotalAmountModel>() {
            @Override
            public void onResponse(Call<TotalAmountModel> call, Response<TotalAmountModel> response) {
                progressDialog.dismiss();

                if (response.isSuccessful()) {
                    Boolean status = response.body().isStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status.equals(true)) {
                        totalAmount = response.body().getData().getTotalAmount();
                        response.body().getData().getCommission();
                        // The message is the cost label followed by the total; a total of 12.5
                        // appends "12.5". Id 0 is the one onClickPositiveButton treats as a
                        // purchase confirmation.
                        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.prepaidCard),
                                getString(R.string.prepaidCardCoast) + totalAmount, getString(R.string.buy), getString(R.string.close)
                                , getActivity(), 0);
                    } else if (code == 102) {
                        //UNAUTHENTICATED
                        Utils.unauthenticated(getActivity());

                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error)
                                , "" + msg, getString(R.string.close), getActivity(), 1);
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<TotalAmountModel> call, Throwable t) {
                progressDialog.dismiss();

                // Same split as in sendRequest: IOException means a network failure, and any other
                // throwable means a conversion issue.
                if (t instanceof IOException) {

                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {

                    CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });
    }

    private void setupRecycleView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new SearchAdapter(context, searchList, new CustomItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes searchList, which onLoadFinished points at each non-empty list
                // it hands to the adapter.
                Search search = searchList.get(position);
                // Saved here because sendRequest reads it later, after the quote is confirmed.
                selectedServiceId = search.getServiceId();
                // Services whose English name matches the quantity-cards label get their own
                // screen; every other service goes through ServicesTypeSelector.
                if (getResources().getString(R.string.quantity_cards_en).equals(search.getServiceNameEn())
                        ) {
                    Intent intent = new Intent(getActivity(), QuantityCardsActivity.class);
                    intent.putExtra(Constants.SERVICE_ID, search.getServiceId());
                    intent.putExtra("icon", search.getIcon());
                    intent.putExtra("servicenamear", search.getServiceNameAr());
                    intent.putExtra("servicenameen", search.getServiceNameEn());
                    startActivity(intent);

                } else {
                    // The selector gets 0.0 as its amount argument; the amount sent for quoting is
                    // the one passed back to prepaidCard.
                    new ServicesTypeSelector(getActivity(),
                            search.getType(), search.getServiceId(), 0.0,search.getIcon(),search.getCorrelation(),
                            new PrepaidCardCallback() {
                                @Override
                                public void prepaidCard(int serviceId, Double amount) {

                                    // A quote is requested only when a connection is available;
                                    // otherwise a no-internet dialog with id 3 is shown, and
                                    // neither button handler acts on that id.
                                    if (NetworkUtils.isNetworkConnected(getActivity())) {

                                        sendRequestTotalAmount(serviceId, amount);
                                    } else {
                                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error)
                                                , getString(R.string.NoInternetConnection), getString(R.string.close), getActivity(), 3);


                                    }

                                }

                            }
                    );
                }

            }
        });

        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int id) {

        // Dialog ids: 0 is the purchase confirmation, 1 an error or info message, 3 the
        // no-internet notice and 4 logout. Negative clicks on 0 and 4 are passed to
        // CustomAlertDialog's own negative handler; other ids are ignored.
        if (id == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

        }

        if (id == 4)//logout btn
        {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int id) {

        // Confirming the quote sends the purchase when online or shows the no-internet dialog; in
        // both cases the confirm dialog is then passed to the negative handler.
        if (id == 0) {
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                sendRequest();
            } else {
                CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error)
                        , getString(R.string.NoInternetConnection), getString(R.string.close), getActivity(), 3);


            }
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        if (id == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

        // Positive on the logout dialog also calls Utils.logout with the merchant token.
        if (id == 4)//logout btn
        {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(getActivity(), merchantToken);
        }
    }


    @NonNull
    @Override
    public Loader<List<Search>> onCreateLoader(int id, @Nullable Bundle args) {
        // Reads searchText at call time, so each restart searches the text captured by the last
        // debounce run.
        return new SearchLoader(context,searchText);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_name, container, false);
        context = getActivity();

        ButterKnife.bind(this, rootView);

        // language and merchantToken are read once per view creation and reused by both server
        // requests.
        language = PreferencesHelper.getLanguage(getActivity());

        MerchantManager merchantManager = new MerchantManager(getActivity());
        merchantToken = merchantManager.getMerchant().getToken();


        setupRecycleView();
        // Loader id 0 keeps this search apart from the id search's loader 1, since both use the
        // activity's loader manager.
        getActivity().getSupportLoaderManager().initLoader(0, null, this);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cancel the search queued by the previous keystroke, so only the text present
                // after a 500 ms pause is searched.
                searchHandler.removeCallbacks(searchRunnable);
                // search only once typing pauses; clear the results when the field is empty
                if (etSearch.getText().toString().trim().length() > 0) {

                    searchRunnable = () -> {
                        // Old rows are cleared and the adapter notified before the new load, so
                        // stale results disappear while it runs.
                        searchList.clear();
                        adapter.notifyDataSetChanged();
                        searchText = etSearch.getText().toString().trim();
                        getActivity().getSupportLoaderManager().restartLoader(0, null, ServiceNameFragment.this);
                    };
                    searchHandler.postDelayed(searchRunnable, searchDelayMillis);
                } else {
                    // An empty or all-blank field clears the list at once without querying.
                    searchList.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Drop a pending search so it cannot use etSearch, the adapter or getActivity() after the
        // view is destroyed.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Search>> loader) {
        new SearchLoader(context,searchText);

    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Search>> loader, List<Search> data) {

        // Empty results only reveal tvNoServices and leave the adapter's data untouched.
        if (data.size() > 0) {

            searchList = data;
            adapter.setData(data);

            tvNoServices.setVisibility(View.GONE);

        } else {
            tvNoServices.setVisibility(View.VISIBLE);
        }



    }
}
