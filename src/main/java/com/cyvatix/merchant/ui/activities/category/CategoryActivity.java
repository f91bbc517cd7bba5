/*
 * Binds the list and the logout button, sets up the toolbar, and starts loader 0, whose
 * CategoryLoader supplies the category list. onLoadFinished creates the adapter on the first
 * result and only swaps its data afterwards; onLoaderReset empties it. A tapped row's id,
 * get_nameAr and get_nameEn values go as extras to ServicesProvidersActivity.
 */
package com.cyvatix.merchant.ui.activities.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.CategoryLoader;
import com.cyvatix.merchant.data.model.entities.Categories;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.services_provider.ServicesProvidersActivity;
import com.cyvatix.merchant.ui.adapter.CategoryAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.Constants;

import java.util.List;

/**
 * Lists the stored service categories, loaded by loader 0; a tap opens the providers of that
 * category. The logout confirmation (id 0) is handled by BaseActivity.
 */
public class CategoryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<List<Categories>> {

    /**
     * The field is named like its type. Inside this class, Java resolves ListView.x to this field,
     * not to the class.
     */
    @BindView(R.id.ListView)
    ListView ListView;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    /**
     * This stays null until the first load finishes. onLoadFinished uses that to choose between
     * creating the adapter and updating it.
     */
    private CategoryAdapter mAdapter;

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        // Id 0 makes BaseActivity's positive button log out.
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit),
                getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no),
                this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        ButterKnife.bind(this);
        initToolbar();
        ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The item is read from the list's own adapter so it matches the tapped row. The
                // cast needs CategoryAdapter's getItem to return Categories objects.
                Categories category = (Categories) parent.getAdapter().getItem(i);
                Intent intent = new Intent(getBaseContext(), ServicesProvidersActivity.class);
                intent.putExtra(Constants.CAT_ID, category.get_id());
                intent.putExtra(Constants.PROVIDER_NAME_AR, category.get_nameAr());
                intent.putExtra(Constants.PROVIDER_NAME_EN, category.get_nameEn());
                startActivity(intent);
            }
        });
        // initLoader reuses an existing loader 0, for example after a configuration change, and
        // redelivers its last data to onLoadFinished.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    private void initToolbar() {
        Toolbar mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.category);
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public Loader<List<Categories>> onCreateLoader(int id, Bundle args) {
        // The id is not checked, because only loader 0 is ever started here.
        return new CategoryLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<List<Categories>> loader, List<Categories> data) {
        // A new adapter is made only once. Later loads keep the same adapter so the list is not
        // reset.
        if (mAdapter == null) {
            mAdapter = new CategoryAdapter(this, data);
            ListView.setAdapter(mAdapter);
        } else {
            mAdapter.setData(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<Categories>> loader) {
        // This is guarded because a reset can arrive before any load finished, when no adapter
        // exists yet.
        if (mAdapter != null)
            mAdapter.setData(null);
    }
}
