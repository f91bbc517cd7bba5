/*
 * Lets the user look up services by typing a numeric service id. Typing is debounced through
 * searchHandler. Each text change cancels the pending searchRunnable and posts a new one 500 ms
 * later, which parses the text into serviceId and restarts loader 1. The loader callbacks then
 * build a SearchLoader from serviceId and push the loaded list into the SearchAdapter, showing
 * tvNoServices when nothing comes back. serviceId is the only state passed from the text watcher
 * to onCreateLoader, so it must be set before each restart.
 */
package com.cyvatix.merchant.ui.fragments.search;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.loader.SearchLoader;
import com.cyvatix.merchant.data.model.entities.Search;
import com.cyvatix.merchant.ui.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches services by a numeric id typed into etSearch. Each search restarts loader 1 with the
 * current serviceId, and the results go to the adapter.
 */
public class ServiceIdFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<Search>> {
    /**
     * Rows shown by the adapter; onLoadFinished replaces this reference with each non-empty result
     * list.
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
     * searchRunnable holds the one pending search so the next keystroke or onDestroyView can
     * cancel it, and searchDelayMillis is the quiet period before that search runs.
     */
    private Handler searchHandler = new Handler();
    private Runnable searchRunnable;
    int searchDelayMillis = 500;
    private Context context;
    /**
     * Id last parsed from the search field; onCreateLoader reads it whenever loader 1 is started
     * or restarted.
     */
    private int serviceId =0;

    private void setupRecycleView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        adapter = new SearchAdapter(context, searchList, (view, position) -> {
            Toast.makeText(context,"",Toast.LENGTH_SHORT).show();
        });
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);

    }

    @NonNull
    @Override
    public Loader<List<Search>> onCreateLoader(int id, @Nullable Bundle args) {
        // Built from serviceId as it stands at call time, so a restart picks up the id the text
        // watcher has just parsed.
        return new SearchLoader(context,serviceId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_service_id, container, false);
        context = getActivity();

        ButterKnife.bind(this, rootView);

        setupRecycleView();
        // Loader id 1 must match the restartLoader call in the text watcher so that call replaces
        // this loader.
        getActivity().getSupportLoaderManager().initLoader(1, null, this);


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Cancel the search queued by the previous keystroke; typing 1, 2 and 3 within 500
                // ms ends with only the search for 123 running.
                searchHandler.removeCallbacks(searchRunnable);
                // search only once typing pauses; clear the results when the field is empty
                if (etSearch.getText().toString().trim().length() > 0) {

                    searchRunnable = () -> {
                        try {
                            // Parsing happens when the delay ends rather than at keystroke time,
                            // so it sees the final text; input such as "12a" or a number beyond
                            // int range throws, and the runnable returns, leaving serviceId and
                            // the loader unchanged.
                            serviceId = Integer.parseInt(etSearch.getText().toString().trim());
                        } catch (NumberFormatException e) {
                            return;
                        }
                        searchList.clear();
                        // restartLoader discards the current loader 1 and calls onCreateLoader
                        // again, whereas initLoader would reuse the existing loader.
                        getActivity().getSupportLoaderManager().restartLoader(1, null, ServiceIdFragment.this);
                    };
                    searchHandler.postDelayed(searchRunnable, searchDelayMillis);
                } else {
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
        // Drop a pending search so it does not touch etSearch or the activity's loader manager
        // after the view is gone.
        searchHandler.removeCallbacks(searchRunnable);
        super.onDestroyView();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<Search>> loader) {
        new SearchLoader(context,serviceId);

    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<Search>> loader, List<Search> data) {

        // A non-empty result replaces the adapter's data and hides the label; an empty one only
        // shows tvNoServices and leaves the adapter's data as it was.
        if (data.size() > 0) {

            searchList = data;
            adapter.setData(data);

            tvNoServices.setVisibility(View.GONE);

        } else {
            tvNoServices.setVisibility(View.VISIBLE);
        }



    }
}
