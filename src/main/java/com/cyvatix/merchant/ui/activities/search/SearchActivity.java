/*
 * Sets up a tabbed search screen. onCreate binds the views, gives the toolbar an up arrow that
 * acts as back, lets the logout icon open a confirm dialog with id 4, and fills the pager with the
 * name page first and the id page second. The name fragment is captured as it attaches, and both
 * dialog callbacks forward by id either to it or to BaseActivity.
 */
package com.cyvatix.merchant.ui.activities.search;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.ViewPagerAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.fragments.search.ServiceIdFragment;
import com.cyvatix.merchant.ui.fragments.search.ServiceNameFragment;

/**
 * Two search tabs, by service name and by service id. CustomAlertDialog reports to this activity,
 * so the ids ServiceNameFragment uses (0 purchase, 1 close, 4 logout) are passed on to it; other
 * ids (3 no connection) are handled by BaseActivity.
 */
public class SearchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    private ServiceNameFragment serviceNameFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Binding must follow setContentView, since the @BindView fields are looked up in the
        // content just set.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // With no action bar, the title, up arrow and navigation listener are all skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.search);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow behaves exactly like the back key.
                    onBackPressed();
                }
            });
        }
        // Id 4 is the fragment's logout confirmation; its id 0 is the purchase confirmation.
        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                        getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no),
                        SearchActivity.this, 4);
            }
        });
        // Pages appear in addFragment order, with name at position 0 and id at position 1, and the
        // tabs take their labels from these titles.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new ServiceNameFragment(), getString(R.string.searchServiceName));
        adapter.addFragment(new ServiceIdFragment(), getString(R.string.searchServiceId));
        viewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab per page from the adapter's page titles.
        tabs.setupWithViewPager(viewPager);
    }

    /**
     * Keeps the name tab that is really attached, also the one restored after a recreation.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ServiceNameFragment)
            serviceNameFragment = (ServiceNameFragment) fragment;
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int i) {
        // Relies on the name fragment having attached before any dialog answer arrives. Id 1 goes
        // to the fragment on the positive button only.
        if (i == 0 || i == 1 || i == 4)
            serviceNameFragment.onClickPositiveButton(dialog, i);
        else
            super.onClickPositiveButton(dialog, i);
    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int i) {
        // Id 1 is not listed here, so its negative answer falls through to BaseActivity.
        if (i == 0 || i == 4)
            serviceNameFragment.onClickNegativeButton(dialog, i);
        else
            super.onClickNegativeButton(dialog, i);
    }
}
