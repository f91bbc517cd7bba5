/*
 * Displays one news item from the three intent extras written by start: the name as plain text,
 * the content parsed from HTML and the image fetched by ImageLoader. The toolbar's up arrow acts
 * as back, and the logout icon opens the exit confirmation.
 */
package com.cyvatix.merchant.ui.activities.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.NetworkUtils;
import com.cyvatix.merchant.util.imageLoader.ImageLoader;

/**
 * Shows one news item: its image, name and content, the content read as HTML. Dialog id 0, the
 * logout confirmation, is handled by BaseActivity.
 */
public class NewsDetailsActivity extends BaseActivity {
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.img_news)
    ImageView imgNews;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_content)
    TextView txtContent;

    /**
     * Launch through this method so the extra keys match the ones onCreate reads; a null argument
     * arrives as a null extra.
     */
    public static void start(Context context, String name, String content, String image) {
        Intent intent = new Intent(context, NewsDetailsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("content", content);
        intent.putExtra("image", image);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow and title are set only when an action bar exists; the up arrow calls
        // onBackPressed instead of navigating to a parent.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.news);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        txtName.setText(getIntent().getStringExtra("name"));
        String content = getIntent().getStringExtra("content");
        // Html.fromHtml is skipped for null content, which leaves the layout's own text.
        if (content != null) {
            txtContent.setText(Html.fromHtml(content));
        }
        // The last argument tells ImageLoader whether Wi-Fi is connected at this moment.
        new ImageLoader(this).displayImage(getIntent().getStringExtra("image"), imgNews, NetworkUtils.isConnectedWifi(this));
    }

    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
    }
}
