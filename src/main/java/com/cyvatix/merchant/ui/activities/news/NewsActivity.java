/*
 * Shows a paged news list and keeps loading pages as the user scrolls. onCreate reads the language
 * and token, sets up the toolbar, and builds the list with a scroll listener, then requests the
 * first page if online. getNews requests whatever nextPageUrl currently holds. Its callback
 * appends items through responseTodo and stores the next page address; an empty address clears
 * hasNextPage, which stops further loads. The dialog callbacks are keyed by id: 0 is the logout
 * confirmation and 1 is a plain info or error dialog.
 */
package com.cyvatix.merchant.ui.activities.news;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.model.RecyclerNews;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.NewsModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.adapter.NewsAdapter;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.EndlessRecyclerViewScrollListener;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NewsActivity extends BaseActivity implements DialogClickInterface {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_news)
    RecyclerView recycler_news;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.txt_no_news)
    TextView txtNoNews;
    @BindView(R.id.loadingimage)
    ProgressBar loadingimage;

    /**
     * Shared with the adapter, which reads it directly. Pages are appended and the list is never
     * cleared, so it grows with each page loaded.
     */
    List<RecyclerNews> newsList = new ArrayList<>();
    /**
     * Scratch fields that responseTodo overwrites for every item.
     */
    String name, brief, content, image;
    String token, message, language;
    /**
     * Starts as the first page's path and is replaced with the server's next page value after
     * every successful page.
     */
    String nextPageUrl = "news/getalldata";
    Boolean status;
    /**
     * Chooses which indicator is used: the bottom progressBar for later pages, loadingimage for
     * the first load.
     */
    Boolean isLoadingMore = false;
    MerchantManager merchantManager;
    RecyclerNews currentNews;
    int code;
    NewsAdapter adapter;
    ApiInterface apiInterface;
    Call<NewsModel> newsCall;
    /**
     * Once a page reports an empty next address this becomes false, and nothing in this class sets
     * it back to true.
     */
    boolean hasNextPage = true;

    /*
        Loading items from api
    */
    private void getNews(boolean loadMore) {
        // Converts 35 dp to pixels for this screen, e.g. 70 px at density 2.0. That bottom margin
        // is applied while a request runs, and both callbacks reset it to 0.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, getResources().getDisplayMetrics());
        ViewGroup.MarginLayoutParams menuItemParams = (ViewGroup.MarginLayoutParams) recycler_news.getLayoutParams();
        menuItemParams.setMargins(0, 0, 0, (int) px);
        recycler_news.setLayoutParams(menuItemParams);
        // The callbacks read this field, not the argument, to decide which indicator to hide.
        isLoadingMore = loadMore;
        if (isLoadingMore) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            loadingimage.setVisibility(View.VISIBLE);
        }
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        // The stored page address is sent with the token and language, so the same call fetches
        // the first page and every later page.
        Call<NewsModel> call = apiInterface.getnews(token, nextPageUrl, language);
        newsCall = call;
        call.enqueue(new retrofit2.Callback<NewsModel>() {
            @Override
            public void onFailure(Call<NewsModel> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Hides whichever indicator getNews showed, based on the shared flag.
                if (isLoadingMore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }
                ViewGroup.MarginLayoutParams menuItemParams = (ViewGroup.MarginLayoutParams) recycler_news.getLayoutParams();
                menuItemParams.setMargins(0, 0, 0, 0);
                recycler_news.setLayoutParams(menuItemParams);
                // An IOException means a transport failure; any other throwable is reported as a
                // conversion error. Both use dialog id 1, which only dismisses.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(NewsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(NewsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }

            @Override
            public void onResponse(Call<NewsModel> call, Response<NewsModel> response) {
                if (isLoadingMore) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    loadingimage.setVisibility(View.INVISIBLE);
                }

                ViewGroup.MarginLayoutParams menuItemParams = (ViewGroup.MarginLayoutParams) recycler_news.getLayoutParams();
                menuItemParams.setMargins(0, 0, 0, 0);
                recycler_news.setLayoutParams(menuItemParams);

                // A non-2xx reply only hides the indicator and margin; no message is shown.
                if (response.isSuccessful()) {
                    status = response.body().isStatus();
                    message = response.body().getMsg();
                    code = response.body().getCode();
                    // A true status appends the page; otherwise the server code picks the
                    // reaction.
                    if (status.equals(true)) {
                        responseTodo(response);
                    } else {
                        // Code 102 goes to the shared unauthenticated handler, code 101 shows the
                        // empty-news text, and any other code shows the server's message.
                        if (code == 102) {
                            Utils.unauthenticated(NewsActivity.this);
                        } else if (code == 101) {
                            txtNoNews.setVisibility(View.VISIBLE);
                        } else {
                            // Concatenating with "" always yields a String, so a null message is
                            // shown as the text "null" instead of failing.
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + message, getString(R.string.close), NewsActivity.this, 1);
                        }
                    }
                }
            }

        });

    }

    /**
     * Copies name, brief, content and image from each item of the page into a new RecyclerNews and
     * appends it, keeping the server's order.
     */
    private void responseTodo(Response<NewsModel> response) {
        for (int i = 0; i < response.body().getData().getItems().size(); i++) {
            currentNews = new RecyclerNews();
            name = response.body().getData().getItems().get(i).getName();
            brief = response.body().getData().getItems().get(i).getBrief();
            content = response.body().getData().getItems().get(i).getContent();
            image = response.body().getData().getItems().get(i).getImage();
            currentNews.setName(name);
            currentNews.setBrief(brief);
            currentNews.setContent(content);
            currentNews.setImage(image);
            newsList.add(currentNews);
        }
        // An empty next address marks the last page; it is still stored below, but hasNextPage
        // keeps it from being used.
        if (response.body().getData().getNext_page_url().equals("")) {
            hasNextPage = false;
        }
        nextPageUrl = response.body().getData().getNext_page_url().toString();
        // Redraws the whole list, so the newly appended items become visible.
        adapter.notifyDataSetChanged();
        adapter.notifyItemRangeInserted(adapter.getItemCount(), newsList.size() - 1);
    }

    /**
     * Sets the toolbar as the action bar with a back arrow that calls onBackPressed; the listener
     * is attached only when an action bar exists.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.news);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    private void setupRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recycler_news.setLayoutManager(linearLayoutManager);
        // A tapped row opens the detail screen with that position's name, content and image, read
        // from newsList at tap time.
        adapter = new NewsAdapter(this, newsList, (v, position) -> NewsDetailsActivity.start(this, newsList.get(position).getName(), newsList.get(position).getContent(), newsList.get(position).getImage()));
        recycler_news.setItemAnimator(new DefaultItemAnimator());
        recycler_news.setAdapter(adapter);

        // Each onLoadMore call requests the next page only while hasNextPage is true and the
        // device is online; when offline it shows info dialog id 1.
        recycler_news.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (hasNextPage) {
                    if (NetworkUtils.isNetworkConnected(NewsActivity.this)) {
                        isLoadingMore = true;
                        getNews(isLoadingMore);
                    } else {
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), NewsActivity.this, 1);
                    }
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Logout asks for confirmation through dialog id 0; the result arrives in the dialog callbacks
     * below.
     */
    @OnClick({R.id.btn_logout})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_logout) {
            CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
        }
    }

    /**
     * A negative answer on the logout dialog only dismisses it.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogId) {
        if (dialogId == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogId) {
        // Confirming logout dismisses the dialog, then logs out with the stored token.
        if (dialogId == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, token);
        }
        // Id 1 belongs to the info and error dialogs, which are only dismissed.
        if (dialogId == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);

        //Get current language shared preference
        language = PreferencesHelper.getLanguage(this);

        merchantManager = new MerchantManager(this);
        //Get token from shared preference
        token = merchantManager.getMerchant().getToken();
        initToolbar();
        setupRecycleView();
        // The first load passes false, so the full-screen loadingimage is used; later pages come
        // from the scroll listener.
        if (NetworkUtils.isNetworkConnected(this)) {
            getNews(isLoadingMore);
        } else {
            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), getString(R.string.NoInternetConnection), getString(R.string.close), this, 1);
        }
    }

    @Override
    public void onDestroy() {
        if (newsCall != null) {
            newsCall.cancel();
        }
        super.onDestroy();
    }

    /**
     * Up navigation behaves the same as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
