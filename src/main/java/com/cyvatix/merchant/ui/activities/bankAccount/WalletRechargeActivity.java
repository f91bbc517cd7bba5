/*
 * Hosts a wallet-recharge screen with an amount field, a submit button, a Done button and a
 * WebView. showDialouge loads a page in the WebView with JavaScript enabled and keeps links inside
 * it. It shows Done once a URL containing "recharge/callback" has loaded and exposes
 * MyJavaScriptInterface to the page as "interface". When the page passes HTML to getText, the
 * embedded JSON result is parsed and shown in an info dialog. A success dialog uses code 1, which
 * closes the activity on either button; a failure uses code 0, which only dismisses it.
 */
package com.cyvatix.merchant.ui.activities.bankAccount;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.UserManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletRechargeActivity extends BaseActivity implements View.OnClickListener, DialogClickInterface {
    private UserManager userManager;
    private ApiInterface apiInterface;
    private double total_amount;
    private Dialog dialog;
    private String token;
    private Context context = this;

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.amount_edittext)
    EditText amount_edittext;
    @BindView(R.id.submit_button)
    Button submit_button;
    @BindView(R.id.done_button)
    Button done_button;
    @BindView(R.id.layout)
    LinearLayout layout;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.wallet_rehcarge);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Switches from the entry form to the web page: it shows the WebView and hides the submit
     * button, the amount field and the layout.
     */
    private void setView() {
        webView.setVisibility(View.VISIBLE);
        submit_button.setVisibility(View.GONE);
        amount_edittext.setVisibility(View.GONE);
        layout.setVisibility(View.GONE);

    }


    /**
     * Creates the client that tracks page loads, enables JavaScript, loads urlString and registers
     * the bridge object the page calls to report its result.
     */
    @SuppressLint("JavascriptInterface")
    private void showDialouge(String urlString) {

        WebViewClient mWebViewClient = new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);


            }

            // Loads every link in this same WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


                // Done is visible only while the current page's URL contains "recharge/callback".
                // Any later page hides it again, and tapping it closes the activity.
                if (url.contains("recharge/callback")) {
                    done_button.setVisibility(View.VISIBLE);
                    done_button.setOnClickListener(v -> finish());
                } else done_button.setVisibility(View.GONE);


            }

        };
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(mWebViewClient);
        webView.loadUrl(urlString);
        webView.addJavascriptInterface(new MyJavaScriptInterface(this), "interface");

    }


    @Override
    @OnClick({R.id.submit_button})
    public void onClick(View v) {
        if (v.getId() == R.id.submit_button) {

            amount_edittext.getText().toString();
        }

    }

    /**
     * Both dialog buttons behave the same for each code: 1 dismisses and finishes, while 0 and 4
     * only dismiss.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finish();

        } else if (requestCode == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int requestCode) {
        if (requestCode == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        } else if (requestCode == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            finish();

        } else if (requestCode == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_recharge);
        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


    }

    class MyJavaScriptInterface {

        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        /**
         * The page calls this on the bridge's own thread, so the work is handed to the UI thread.
         * Hides the WebView and the layout first, so the page disappears even when the HTML holds
         * no result.
         */
        @JavascriptInterface
        public void getText(String pageHtml) {
            runOnUiThread(() -> {
                String html = pageHtml;
                webView.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
                // The page's result arrives as JSON inside a <pre> block
                if (html.contains("msg") && html.contains("pre-wrap;\">")) {

                    // Example: for html …pre-wrap;">{"status":true,"msg":"ok","code":"0"}</pre>…,
                    // the first split keeps the text after the marker and the second keeps the
                    // text before "</pre>". That leaves exactly the JSON, so status true shows
                    // "Done" with code 1. Malformed JSON is caught and printed, and no dialog
                    // appears.
                    html = html.split("pre-wrap;\">")[1];
                    String[] data = html.split("</pre>");

                    try {
                        JSONObject object = new JSONObject(data[0]);
                        Boolean status = object.getBoolean("status");
                        String msg = object.getString("msg");
                        String code = object.getString("code");

                        if (status) {
                            CustomAlertDialog.getInstance().showInfoDialog("Done", "" + msg, "Close", ctx, 1);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog("Error!", "" + msg, "Close", ctx, 0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
