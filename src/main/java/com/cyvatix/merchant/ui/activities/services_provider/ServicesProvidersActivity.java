/*
 * Lists the service providers of one category and sends a tapped provider onward. onCreate reads
 * the language, the merchant token and the category extras, sets up the list click handler and
 * starts loader 0, whose ServicesProvidersLoader is built from catId. Each finished load fills or
 * refreshes the adapter. A tap packs the provider's id and names into an intent for
 * ServicesActivity, which opens at once or only after the ServicesTypeSelector callback, depending
 * on the stored service row. The logout button shows a confirm dialog with request id 0, and its
 * positive callback logs out with the token read in onCreate.
 */
package com.cyvatix.merchant.ui.activities.services_provider;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.ServicesProvidersLoader;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.entities.ServicesProviders;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.services.ServicesActivity;
import com.cyvatix.merchant.ui.adapter.ServicesProvidersAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.ui.listeners.PrepaidCardCallback;
import com.cyvatix.merchant.ui.listeners.ServicesTypeSelector;
import com.cyvatix.merchant.util.Constants;
import com.cyvatix.merchant.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own dialog click handler and loader callback, so both dialog answers and load
 * results arrive here.
 */
public class ServicesProvidersActivity extends BaseActivity implements DialogClickInterface, LoaderManager.LoaderCallbacks<List<ServicesProviders>> {

    @BindView(R.id.ListView)
    ListView ListView;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    /**
     * Stays 0 when the intent has no extras, and onCreateLoader reads it, so it must be set before
     * the loader starts.
     */
    private int catId;
    private String getToken;
    private String currentlanguage;
    private ServicesProvidersAdapter mAdapter;
    /**
     * Starts empty and is replaced by the database lookup on every list tap.
     */
    private ArrayList<String> servicesNumber = new ArrayList<>();


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * <h1>To handle the user clicks logout </h1>
     *
     * @param view variable defines the logout button
     */
    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_logout) {
            // The final argument 0 is the request id that both click callbacks match to recognise
            // this exit confirmation.
            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                    getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no),
                    this, 0);
        }
    }

    /**
     * Click event on the dialog's negative button
     *
     * @param dialog the dialog that was clicked
     * @param i      identifier of the dialog request
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int i) {
        if (i == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
    }

    /**
     * Click event on the dialog's positive button; request 0 logs the user out
     *
     * @param dialog the dialog that was clicked
     * @param i      identifier of the dialog request
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int i) {
        // Request 0 is the exit dialog from the logout button; the dialog is handed to the
        // singleton's negative handler before logging out with the merchant token.
        if (i == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }
        // Request 1 only hands the dialog to the negative handler and does not log out.
        if (i == 1)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        ButterKnife.bind(this);
        // Both values are read before initToolbar and before any click, since the title choice
        // uses the language and logout uses the token.
        currentlanguage = PreferencesHelper.getLanguage(this);
        getToken = new MerchantManager(this).getMerchant().getToken();

        final Bundle bundle = getIntent().getExtras();
        // Without extras, catId keeps 0 and no toolbar or title is set up.
        if (bundle != null) {
            catId = bundle.getInt(Constants.CAT_ID);
            initToolbar(bundle.getString(Constants.PROVIDER_NAME_AR), bundle.getString(Constants.PROVIDER_NAME_EN));
        }
        setupListView();
        // Loader id 0 must match the id destroyed in onDestroy; the LoaderManager calls
        // onCreateLoader and then onLoadFinished with the list.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * <h1>Init the Arabic and english Title of Toolbar</h1>
     *
     * @param titleAr Title of Arabic string
     * @param titleEn Title of english string
     */
    private void initToolbar(String titleAr, String titleEn) {
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // Any language other than exactly "en" shows titleAr; currentlanguage must be set
            // before this runs.
            if (currentlanguage.equals("en"))
                getSupportActionBar().setTitle(titleEn);
            else
                getSupportActionBar().setTitle(titleAr);

            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }
    }

    @Override
    public Loader<List<ServicesProviders>> onCreateLoader(int id, Bundle args) {
        return new ServicesProvidersLoader(this, catId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
    }

    @Override
    public void onLoaderReset(Loader<List<ServicesProviders>> loader) {
        // When the loader is reset the adapter is given null, so it drops the old list.
        if (mAdapter != null)
            mAdapter.setData(null);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }


    /**
     * <h1>to open Next Activity and pass data to it; if the stored service
     * data has a correlation number, the service type selector is shown
     * first and the next activity opens from its callback </h1>
     */
    private void setupListView() {
        ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The intent is built first so that either path below, direct or through the
                // selector callback, starts the same ServicesActivity with the same extras.
                final Intent intent = new Intent(getBaseContext(), ServicesActivity.class);
                ServicesProviders servicesProviders = (ServicesProviders) parent.getAdapter().getItem(i);
                int id = servicesProviders.get_id();
                String name_ar = servicesProviders.get_nameAr();
                String name_en = servicesProviders.get_nameEn();
                intent.putExtra(Constants.SERVICE_PROVIDERS_ID, id);
                intent.putExtra(Constants.SERVICE_NAME_AR, name_ar);
                intent.putExtra(Constants.SERVICE_NAME_EN, name_en);
                servicesNumber = DatabaseHelper.getInstance(ServicesProvidersActivity.this).getServiceNumber(id);
                // When entry 0 is "1" the lookup by provider id must return at least nine entries,
                // because entries 1, 2, 7 and 8 feed the selector. Any other entry 0 opens
                // ServicesActivity at once.
                if (servicesNumber.get(0).equals("1")) {
                    final String priorityNumber = servicesNumber.get(1);
                    final String catIdGet = servicesNumber.get(2);
                    final String serviceLabel = servicesNumber.get(7);
                    final String serviceKey = servicesNumber.get(8);
                    Log.d("correlation", "onItemClick: correlation is exits in serviceProviders ");
                    // Entry 1 must be a decimal integer string for parseInt, e.g. "3" gives
                    // priority 3, and price 0.0 is passed in. The callback ignores its correlation
                    // and price arguments and just starts the prepared intent.
                    new ServicesTypeSelector(ServicesProvidersActivity.this, catIdGet, Integer.parseInt(priorityNumber), 0.0, serviceLabel, serviceKey, new PrepaidCardCallback() {
                        @Override
                        public void prepaidCard(int correlation, Double prepaidVoucherPrice) {
                            startActivity(intent);
                        }
                    });
                } else
                    startActivity(intent);
            }
        });
    }


    @Override
    public void onLoadFinished(Loader<List<ServicesProviders>> loader, List<ServicesProviders> data) {
        // The first load creates the adapter with the list; later loads reuse it through setData
        // and attach it again.
        if (mAdapter == null) {
            mAdapter = new ServicesProvidersAdapter(this, data);
            ListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
            ListView.setAdapter(mAdapter);
        }
    }
}
