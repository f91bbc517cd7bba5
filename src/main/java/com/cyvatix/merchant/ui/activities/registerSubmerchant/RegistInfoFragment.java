/*
 * Runs the address step of sub-merchant registration: the user types an address and drills down
 * through areas in a chain of spinners, each filled from the server with the children of the area
 * picked above it. The country spinner is filled from the fragment arguments. Picking a country
 * (other than the placeholder) or picking an entry in an added spinner calls loadData. Its
 * AreaCallback appends a new spinner to spinnerLayout and records that spinner's entries in
 * dynamicSpinnerEntries and in dynamicSpinner. areaId and areaType hold the last picked area and
 * are shared by the request and by the next button, which saves areaId through RegistrationHelper
 * and opens RegistIdentityFragment.
 */
package com.cyvatix.merchant.ui.activities.registerSubmerchant;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.cyvatix.merchant.data.model.entities.Merchant;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.GetAreaPojo;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.DynamicSpinner;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.PermissionHelper;
import com.cyvatix.merchant.util.RegistrationHelper;
import com.cyvatix.merchant.util.SpinnerHelper;
import com.cyvatix.merchant.util.SpinnerItemSelected;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistInfoFragment extends Fragment {

    public static final String TAG = "RegistInfo";
    /**
     * Country entries copied from the arguments, with the placeholder appended last so it takes
     * the highest position.
     */
    private ArrayList<SpinnerModel> areaList = new ArrayList<>();
    /**
     * One entry list per added spinner, appended together with that spinner; the selection
     * listener looks up an entry by spinner index and then by position.
     */
    private ArrayList<ArrayList<SpinnerModel>> dynamicSpinnerEntries = new ArrayList<>();
    private SpinnerHelper spinnerAdapter;
    private Callback<GetAreaPojo> mGetArea = new AreaCallback();
    Unbinder unbinder;
    @BindView(R.id.merchantLocation)
    EditText merchantLocation;
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    @BindView(R.id.spinnerLayout)
    LinearLayout spinnerLayout;
    @BindView(R.id.nextFragment)
    FloatingActionButton nextFragment;
    /**
     * Tracks the added area spinners; its size drives both removal loops.
     */
    private DynamicSpinner dynamicSpinner;
    MerchantManager merchantManager;
    /**
     * Id and type id used by the next children request; areaId is also what gets saved on leaving.
     * Both start at 1 until an added spinner picks an entry with a non-zero id.
     */
    private int areaId = 1, areaType = 1;
    /**
     * Name of the country list's trailing placeholder entry, which is matched by name.
     */
    private String hintText = "اختر من القائمة";
    /**
     * Base path for the children request; loadData appends /areaId/areaType to it.
     */
    String areaChildrenPath = "sub-merchant/getAreaChildern";
    private RegistrationHelper registrationHelper;
    /**
     * Loading indicator that is shown when a country is picked and dismissed when the area reply
     * or failure arrives.
     */
    private ProgressDialog dialog;
    Merchant merchant;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_regist_info, container, false);
        // Binding must happen before any bound view is touched, as spinnerCountry is on the next
        // lines; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        merchantManager = new MerchantManager(getActivity());
        // The stored merchant supplies the token sent with every area request.
        merchant = merchantManager.getMerchant();
        registrationHelper = new RegistrationHelper(getActivity());
        spinnerCountry.setClickable(false);

        bundle();

        // getArguments must be non-null here and must hold a list under Constants.AREAS; copying
        // into a new ArrayList keeps the appended placeholder out of the arguments' own list.
        areaList = new ArrayList<>(getArguments().getParcelableArrayList(Constants.AREAS));
        areaList.add(new SpinnerModel(hintText, 0, 0));
        spinnerAdapter = new SpinnerHelper(getActivity(), areaList, false);

        // The country listener reads dynamicSpinner, which the next call creates, so
        // dynamicSpinner must exist before the first selection is delivered.
        setMainSpinnerSelection();
        setDynamicSpinnerSelection();

        dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getActivity().getString(R.string.loading));

        return v;
    }

    /**
     * When arguments exist, copies their area list and appends the placeholder; with no arguments,
     * areaList keeps its earlier value.
     */
    private void bundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            areaList = new ArrayList<>(bundle.getParcelableArrayList(Constants.AREAS));
            areaList.add(new SpinnerModel(hintText, 0, 0));
        }
    }

    /**
     * Sets the country adapter and a listener that, on each selection, trims the added spinners
     * back to the first one and then, unless the placeholder was picked, shows the loading dialog
     * and requests children.
     */
    private void setMainSpinnerSelection() {
        spinnerAdapter = new SpinnerHelper(getActivity(), areaList, true);
        spinnerAdapter.setAdapter(spinnerCountry);

        spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemSelected: " + dynamicSpinner.getSize());
                if (dynamicSpinner.getSize() > 0) {
                    // Counts down from the last spinner to index 1, so removing from the end keeps
                    // the lower indexes valid and the first added spinner stays; with 3 spinners,
                    // j = 3 removes index 2 and j = 2 removes index 1, leaving one.
                    for (int j = dynamicSpinner.getSize(); j > 1; j--) {
                        spinnerLayout.removeViewAt(j - 1);
                        dynamicSpinner.removeSpinnerAtIndex(j - 1);
                        Log.d(TAG, "onItemSelected: removed");
                    }
                }
                // The placeholder is matched by name. Any other country requests children with the
                // current areaId and areaType, which this listener does not change.
                if (!areaList.get(position).getName().equals(hintText)) {
                    dialog.show();
                    loadData();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Creates dynamicSpinner with a callback that gives each added spinner a selection listener
     * bound to that spinner's index.
     */
    private void setDynamicSpinnerSelection() {
        dynamicSpinner = new DynamicSpinner(getActivity(), new SpinnerItemSelected() {
            @Override
            public void triggered(final int index, Spinner spinner) {

                spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        Log.d(TAG, "onItemSelectedDynamicIndex: "+index);
                        // A change in the first added spinner trims every later spinner, using the
                        // same countdown as the country listener; a change in a later spinner
                        // removes nothing.
                        if (index == 0) {
                            if (dynamicSpinner.getSize() > 0) {
                                for (int j = dynamicSpinner.getSize(); j > 1; j--) {
                                    Log.d(TAG, "onItemSelected: dynamicSpunner Size "+dynamicSpinner.getSize() + "j value is " + j);
                                    spinnerLayout.removeViewAt(j - 1);
                                    dynamicSpinner.removeSpinnerAtIndex(j-1);
                                }
                            }
                        }
                        // Only the trailing placeholder, with id 0, skips loading; any other
                        // entry's id and type id become the parameters of the next request.
                        if (dynamicSpinnerEntries.get(index).get(position).getId() != 0) {
                            areaId = dynamicSpinnerEntries.get(index).get(position).getId();
                            areaType = dynamicSpinnerEntries.get(index).get(position).getTypeId();
                            Log.d(TAG, "onItemSelected: "+ areaId + ", " + areaType);
                            // This path does not show the loading dialog, though AreaCallback
                            // dismisses it on reply.
                            loadData();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    @OnClick(R.id.nextFragment)
    public void onClick() {
        // An empty address sets an error on the field and stops; the comparison is exact, so a
        // text of spaces alone passes.
        if (merchantLocation.getText().toString().equals("")) {
            merchantLocation.setError("قم بادخال العنوان");
        } else {
            // From API 23 location permission is granted at run time, so the step continues only
            // when PermissionHelper.checkSinglePermission returns true for coarse location with
            // request code 10; older versions grant permissions at install.
            if (Build.VERSION.SDK_INT >= 23) {
                if (PermissionHelper.checkSinglePermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, 10)) {
                    intentToNextFragment();
                }
            } else intentToNextFragment();
        }
    }

    /**
     * Saves the typed address, areaId and this screen's name in RegistrationHelper, then shows
     * RegistIdentityFragment through Utils.navigateToFragment with an empty bundle and hides the
     * keyboard.
     */
    private void intentToNextFragment() {
        registrationHelper.setMerchantLocation(merchantLocation.getText().toString());
        // Only areaId is saved, not areaType; if no added spinner has been picked it is still 1.
        registrationHelper.setAreaId(areaId);
        registrationHelper.setCurrentScreen("RegistInfo");

        Fragment newFragment = new RegistIdentityFragment();
        Bundle Info = new Bundle();

        newFragment.setArguments(Info);
        Utils.navigateToFragment(newFragment, "RegistIdentity", false, getActivity(), false);
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Builds a dialog whose positive button opens the system location settings and whose negative
     * button only closes it.
     */
    private static void askForGps(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.gps_network_not_enabled));
        builder.setPositiveButton(context.getResources().getString(R.string.open_location_settings), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        builder.setNegativeButton(context.getString(R.string.Cancel), new DismissListener());
        builder.show();
    }

    /**
     * Decides whether location is on from system settings alone: by location mode from KitKat on,
     * and by the list of allowed providers before that.
     */
    public static boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //Returns true if any location provider is enabled.
            int locationMode = 0;
            try {
                // A missing setting is reported as off.
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            // Any mode other than off, such as battery saving or high accuracy, counts as on.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            //Returns true if any location provider is enabled.
            String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // A null or empty provider list means no provider is allowed.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Each call builds the service and a new AreaCallback; the request runs in the background and
     * Retrofit delivers the result to the callback on the main thread.
     */
    private void loadData() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // With areaId 5 and areaType 2 the path is sub-merchant/getAreaChildern/5/2; the merchant
        // token is passed as the first argument.
        Call<GetAreaPojo> call = apiService.getArea(merchant.getToken(), areaChildrenPath + "/" + areaId + "/" + areaType);
        call.enqueue(new AreaCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing the loading dialog here keeps it from staying attached after the view is
        // gone; unbind then sets the bound views to null.
        dialog.dismiss();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Turns an area reply into one more spinner or into an error dialog; a non-empty list adds
     * exactly one spinner and one entry list.
     */
    class AreaCallback implements Callback<GetAreaPojo> {

        @Override
        public void onResponse(@NonNull Call<GetAreaPojo> call, @NonNull Response<GetAreaPojo> response) {
            // A reply that comes after the step was left touches nothing.
            if (!isAdded()) return;
            // For an HTTP success, the body's own status and code decide the outcome.
            if(response.isSuccessful()) {
                dialog.dismiss();
                Boolean status = response.body().isStatus();
                int code = response.body().getCode();
                String msg = response.body().getMsg();

                // Only status true together with code 200 counts as success; otherwise the
                // server's message is shown, and a null message appears as "null" through the
                // string join.
                if (status && code == 200) {
                    ArrayList<SpinnerModel> modelList = new ArrayList<>();
                    // An empty list adds no spinner, so the chain ends at the last one.
                    if (response.body().getData().size() > 0) {
                        // The first item is repeated as the trailing placeholder with id 0 and
                        // type 0; data [A, B] gives [A, B, A]. hintText keeps the country list's
                        // placeholder name, which that spinner matches.
                        String hint = response.body().getData().get(0).getName();
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            SpinnerModel model = new SpinnerModel();
                            model.setName(response.body().getData().get(i).getName());
                            model.setId(response.body().getData().get(i).getId());
                            model.setTypeId(response.body().getData().get(i).getAreaTypeId());
                            modelList.add(model);
                        }
                        modelList.add(new SpinnerModel(hint, 0, 0));
                        dynamicSpinnerEntries.add(modelList);
                        // Dialog mode shows the entries in a popup dialog instead of a dropdown.
                        Spinner spinner = new Spinner(getActivity(), Spinner.MODE_DIALOG);
                        SpinnerHelper spinnerAdapter = new SpinnerHelper(getActivity(), modelList, false);

                        // Padding and height come from dimension resources in pixels, truncated to
                        // int; the bottom margin of 10 is in raw pixels.
                        spinner.setPadding(0, (int) getResources().getDimension(R.dimen._8sdp), 0, (int) getResources().getDimension(R.dimen._8sdp));
                        LinearLayout.LayoutParams linearParams =
                                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen._40sdp));
                        linearParams.setMargins(0, 0, 0, 10);

                        spinner.setLayoutParams(linearParams);
                        spinner.setBackground(getResources().getDrawable(R.drawable.bg_white_with_radious));
                        spinnerAdapter.setAdapter(spinner);
                        spinnerLayout.addView(spinner);

                        // The spinner is added to spinnerLayout and to dynamicSpinner together,
                        // keeping the count in step with the added views; both removal loops index
                        // the two by the same position.
                        dynamicSpinner.addSpinner(spinner);
                    }
                } else {
                    // The server's refusal is shown as an info dialog with its message.
                    CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg, getString(R.string.close), getActivity(), 0);
                }
            } else {
                // For a non-success HTTP status the body is not read: the dialog closes and a
                // generic response error is shown.
                dialog.dismiss();
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_RESPONSE_ERROR, 0);
            }
        }

        @Override
        public void onFailure(Call<GetAreaPojo> call, Throwable t) {
            // A failure that arrives after the fragment is gone is ignored, just as a late reply
            // is.
            if (!isAdded()) return;
            dialog.dismiss();
            // IOException covers network problems such as no connection or a timeout; any other
            // throwable, for example a body that cannot be converted, gets the conversion error.
            if (t instanceof IOException) {
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_NETWORK_FAILURE, 0);
            } else {
                CustomAlertDialog.getInstance().showErrDialog(getActivity(), ErrorCodes.ERR_CONVERSION_ISSUE, 0);
            }
        }
    }

    /**
     * Negative-button handler that only closes the dialog; being static, it holds no reference to
     * the fragment.
     */
    static class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
        }
    }
}
