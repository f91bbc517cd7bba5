/*
 * Shows the receipt of one finished payment and lets the merchant print it, share it, raise a
 * complaint about it, open its balance details or log out. All receipt data reaches the activity
 * through static fields that start() fills before it launches the screen, so start() must run
 * before onCreate. onCreate copies those fields into fixed views and builds extra text rows from
 * the information list and the inputs map. The print button picks a MobiWire, Pax or Bluetooth
 * receipt from saved preferences. The Bluetooth path connects through a BluetoothOperation whose
 * Handler builds the receipt once the printer reports it is connected.
 */
package com.cyvatix.merchant.ui.activities.print;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.data.remote.pojo.WrongTransactionModel;
import com.cyvatix.merchant.ui.activities.balance.BalanceActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.reports.ReportsActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ComponentsUtil;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.ImageUtils;
import com.cyvatix.merchant.util.Printer.BluetoothOperation;
import com.cyvatix.merchant.util.Printer.IPrinterOpertion;
import com.cyvatix.merchant.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.Bidi;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Besides view clicks, the class receives CustomAlertDialog callbacks through DialogClickInterface
 * and tells them apart by the type number passed when each dialog was shown: 0 for info dialogs, 1
 * for error dialogs and 4 for the logout confirmation.
 */
public class PrintActivity extends BaseActivity implements View.OnClickListener, DialogClickInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnProblem)
    ImageView btnProblem;
    @BindView(R.id.btnSend)
    ImageView btnSend;

    /**
     * Spinner shown while a Bluetooth printer connection opens. InitView in onCreate creates it,
     * and it must exist before handlerBLUETOOTH or onActivityResult calls show() on it.
     */
    private ProgressDialog dialog;
    private Handler mHandler;
    /**
     * Static, so it is shared by every instance. It is replaced on each Bluetooth print, used by
     * onActivityResult to open a chosen device, closed in onStop and cleared when the screen
     * finishes.
     */
    protected static IPrinterOpertion printerOperation;
    private PrinterInstance mPrinter;
    /**
     * These static receipt fields are written only by start() and read by onCreate, printing and
     * sharing. They outlive any one activity, so a screen always shows the values from the most
     * recent start() call.
     */
    private static int SERVICE_ID;
    private static int TRANSACTION_ID;
    private static int MERCHANT_ID;
    private static String TIME;
    private static String AMOUNT;
    private static String TOTAL_AMOUNT;
    private static String POWERD_BY;
    private static String BALANCE;
    private static List<PaymentModel.ResponseEntity> INFORMATION;
    private static String SERVICE_NAME;
    private static Map<String, String> INPUTS_MAP;
    private static String DESCRIPTION;
    private static String INVOICE_STATUS;
    private static String REPEATED_COPY;
    private static String BALANCE_BEFORE;
    private static String BALANCE_AFTER;
    private static String COMMISSION;
    private static String BACK;
    private static String OPERATION_NAME;
    private String TAG = "PrintActivity";
    private Context context = this;
    /**
     * Request codes that onActivityResult matches for a device-choice result and for a
     * Bluetooth-enable result.
     */
    public static final int CONNECT_DEVICE = 1;
    public static final int ENABLE_BT = 2;
    /**
     * sRparams lays out the input rows added to sRlayout and mRparams the information rows added
     * to mRlayout. onCreate builds both before params() and information() use them.
     */
    private LinearLayout.LayoutParams sRparams;
    private LinearLayout.LayoutParams mRparams;
    private Context mContext = this;
    /**
     * Stays 0 here, which sends a device chosen in onActivityResult down the background-thread
     * open branch.
     */
    private int currIndex = 0;
    /**
     * Set by the Bluetooth handler: true on the connected message, false on the failed, closed or
     * no-device messages.
     */
    static boolean printerConnected;
    private DatabaseHelper mydb;
    /**
     * Category looked up from SERVICE_ID in onCreate and passed to every receipt builder.
     */
    private int categoryId;
    private String currentlanguage;
    MerchantManager merchantManager;

    @BindView(R.id.txt_transactionId)
    TextView txtTransactionId;
    @BindView(R.id.txt_operation_name)
    TextView txt_operation_name;
    @BindView(R.id.txt_invoice_status)
    TextView txt_invoice_status;
    @BindView(R.id.txt_balance_before)
    TextView txtBalanceBefore;
    @BindView(R.id.txt_balance_after)
    TextView txtBalanceAfter;
    @BindView(R.id.linear_balance_before)
    LinearLayout linearBalanceBefore;
    @BindView(R.id.linear_balance_after)
    LinearLayout linearBalanceAfter;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.txt_total_amount)
    TextView txtTotalAmount;
    @BindView(R.id.txt_merchant_id)
    TextView txtMerchantId;
    @BindView(R.id.txt_day)
    TextView txtDay;
    @BindView(R.id.sRlayout)
    LinearLayout sRlayout;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.txt_commission)
    TextView txt_commission;
    @BindView(R.id.lyBodyShare)
    LinearLayout lyBodyShare;
    @BindView(R.id.scroll)
    ScrollView scroll;

    /**
     * Allows one print attempt per screen. The first print click with a non-null invoice status
     * clears it, whether or not anything was printed. Later clicks only show the no-print toast.
     */
    private boolean reprint = true;
    /**
     * Merchant token read in onCreate. It is sent with both complaint calls and with logout.
     */
    private String getToken;

    /**
     * Routes the toolbar Up action through onBackPressed so the BACK-based navigation applies
     * there too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Not cancelable, so the user cannot dismiss it while a connection is opening. Only the
     * Bluetooth handler dismisses it, after any message.
     */
    private void InitView() {
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(getString(R.string.connecting));
        dialog.setMessage(getString(R.string.pleaseWait));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);

    }

    /**
     * Builds one "key:value" line per information entry for the text share. It returns an empty
     * string when the list is null or empty. Example: entries (A,1) and (B,2) give "A:1\nB:2\n".
     */
    private String getInformation() {
        String information = "";
        if (INFORMATION != null && INFORMATION.size() > 0) {
            for (int i = 0; i < INFORMATION.size(); i++) {
                String engKey = INFORMATION.get(i).getKey();
                String key = INFORMATION.get(i).getKey();
                String value = INFORMATION.get(i).getValue();
                information += currentlanguage.equals("en") ? engKey : key;
                information += ":" + value + "\n";
            }
        }
        return information;
    }

    /**
     * Expects INPUTS_MAP to be non-null, because keySet() is called on it directly. Lines follow
     * the map's own iteration order, one "key:value" per entry.
     */
    private String getInputs() {
        String inputs = "";
        for (String k : INPUTS_MAP.keySet()) {
            inputs += k + ":" + INPUTS_MAP.get(k) + "\n";
        }
        return inputs;
    }

    @SuppressLint("HandlerLeak")
    private void handlerBLUETOOTH(final String lang) {

        String address = PreferencesHelper.getPrintMac(PrintActivity.this);
        // With no stored printer address, the user is asked to choose a device and no spinner is
        // shown yet.
        if (address.equals("")) {
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101: // connected
                            printerConnected = true;
                            mPrinter = printerOperation.getPrinter();
                            // Builds the receipt with the newly connected printer and every static
                            // receipt field, then closes the operation once the constructor
                            // returns. Each print therefore goes through a new BluetoothOperation
                            // and connection.
                            new BluetoothReceipt(PrintActivity.this, mPrinter, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, lang, categoryId);
                            printerOperation.close();
                            break;
                        case 102: // connection failed
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        case 103: // connection closed
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_closed, Toast.LENGTH_SHORT).show();
                            break;
                        case 104: // no device
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // Runs after every message, including codes the switch ignores. The isShowing
                    // check covers the chooser path, where this method never showed the spinner.
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            };

            printerOperation = new BluetoothOperation(this, mHandler);
            // The device picked here comes back through onActivityResult under CONNECT_DEVICE,
            // where printerOperation.open(data) connects to it.
            printerOperation.chooseDevice();
        } else {
            // On the saved-address path the spinner goes up before open() and stays until the
            // handler receives any message.
            dialog.show();
            mHandler = new Handler() {

                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 101: // connected
                            printerConnected = true;
                            mPrinter = printerOperation.getPrinter();
                            new BluetoothReceipt(PrintActivity.this, mPrinter, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, lang, categoryId);
                            printerOperation.close();
                            break;
                        case 102: // connection failed
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT)
                                    .show();
                            break;
                        // Unlike the chooser path, a closed connection here shows no toast.
                        case 103: // connection closed
                            printerConnected = false;
                            break;

                        case 104: // no device
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
                            break;
                    }
                    if (dialog != null && dialog.isShowing())
                        dialog.dismiss();
                }
            };

            printerOperation = new BluetoothOperation(this, mHandler);
            // Connects straight to the saved printer address without showing a device chooser.
            printerOperation.open(address);
        }
    }

    /**
     * Used only for reversed invoices, where the balance rows are hidden.
     */
    private void hideBalanceAfterAndBefore() {
        linearBalanceAfter.setVisibility(View.GONE);
        linearBalanceBefore.setVisibility(View.GONE);
    }

    /**
     * Adds two centered white text views per information entry to mRlayout: the key at size 14
     * above the value at size 18. It needs mRparams to be built first and adds nothing for a null
     * or empty list.
     */
    private void information() {
        if (INFORMATION != null && INFORMATION.size() > 0) {
            for (int i = 0; i < INFORMATION.size(); i++) {
                String engKey = INFORMATION.get(i).getKey();
                String key = INFORMATION.get(i).getKey();
                String value = INFORMATION.get(i).getValue();
                mRlayout.addView(ComponentsUtil.CreateTextView(this, currentlanguage, mRparams, key, engKey, 14, Color.WHITE, Gravity.CENTER, 0));
                Log.d(TAG, " ---ar--" + engKey + ":      " + value);
                mRlayout.addView(ComponentsUtil.CreateTextView(this, currentlanguage, mRparams, value, value, 18, Color.WHITE, Gravity.CENTER, 0));
            }
        }
    }

    /**
     * Adds one centered size-14 row per input to sRlayout, with the key and value split over two
     * lines as "key:\nvalue". It is skipped for a null or empty map.
     */
    private void params() {
        if (INPUTS_MAP != null && INPUTS_MAP.size() > 0) {
            Log.d(TAG, " ---param size--" + INPUTS_MAP.size());
            for (String k : INPUTS_MAP.keySet()) {
                sRlayout.addView(ComponentsUtil.CreateTextView(this, currentlanguage, sRparams, k + ":\n" + INPUTS_MAP.get(k), k + ":\n" + INPUTS_MAP.get(k), 14, Color.WHITE, Gravity.CENTER, 0));
            }
        }
    }

    /**
     * Asks the server whether a complaint already exists for TRANSACTION_ID. If the status is
     * true, the existing complaint's description, status and creation time are shown. If it is
     * false, a message dialog opens so the user can write one, and submit passes that text to
     * sendWrongTransactionSubmitRequest. A non-successful HTTP response shows an error dialog.
     */
    private void sendWrongTransactionRequest() {
        final ProgressDialog progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WrongTransactionModel> call = apiInterface.WRONG_TRANSACTION_MODEL_CALL(getToken, TRANSACTION_ID, currentlanguage);
        call.enqueue(new Callback<WrongTransactionModel>() {
            @Override
            public void onResponse(Call<WrongTransactionModel> call, Response<WrongTransactionModel> response) {
                progressDialog.dismiss();
                String message = "";
                if (response.isSuccessful()) {
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status) {
                        String wrongTransactionStatus = response.body().getData().getStatus();
                        // Maps the server status to a localized label, so "pending" becomes the
                        // pending_s string. Any other value, including an unexpected one, shows as
                        // an empty label.
                        switch (wrongTransactionStatus) {
                            case "pending":
                                wrongTransactionStatus = getString(R.string.pending_s);
                                break;
                            case "solved":
                                wrongTransactionStatus = getString(R.string.solved_s);
                                break;
                            case "error":
                                wrongTransactionStatus = getString(R.string.error_s);
                                break;
                            default:
                                wrongTransactionStatus = "";
                                break;
                        }

                        // Three lines: the complaint description, then the localized status, then
                        // the creation time as the server sent it.
                        message = response.body().getData().getDescription() + "\n" +
                                getString(R.string.status) + ": " + wrongTransactionStatus + "\n" +
                                getString(R.string.created_at) + ": " + response.body().getData().getCreatedAt();
                        CustomAlertDialog.getInstance().showInfoDialog(
                                getString(R.string.info),
                                message,
                                getString(R.string.ok),
                                context, 0);
                    } else {
                        // The complaint dialog opens with an empty message, so the user writes the
                        // text from scratch.
                        message = "";
                        CustomAlertDialog.getInstance().showMessageDialog(
                                getString(R.string.complaint),
                                message,
                                getString(R.string.send),
                                getString(R.string.cancel),
                                context,
                                new CustomAlertDialog.MessageInterface() {
                                    @Override
                                    public void submit(String wrongTransactionMessage) {
                                        sendWrongTransactionSubmitRequest(wrongTransactionMessage);
                                    }
                                });
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<WrongTransactionModel> call, Throwable t) {
                progressDialog.dismiss();
                // An IOException means the request never got a usable reply, so it is reported as
                // a network failure. Any other throwable, such as a body that cannot be parsed, is
                // reported as a conversion issue. Both are shown with dialog type 1.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PrintActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PrintActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });


    }

    /**
     * Posts the user's complaint text for TRANSACTION_ID and shows the server's msg in an info
     * dialog of type 0. A non-successful HTTP response shows an error dialog.
     */
    private void sendWrongTransactionSubmitRequest(String message) {
        final ProgressDialog progressDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<WrongTransactionModel> call = apiInterface.WRONG_TRANSACTION_SUBMIT_MODEL_CALL(getToken, TRANSACTION_ID, message, currentlanguage);
        call.enqueue(new Callback<WrongTransactionModel>() {
            @Override
            public void onResponse(Call<WrongTransactionModel> call, Response<WrongTransactionModel> response) {
                progressDialog.dismiss();
                if (response.isSuccessful()) {
                    boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    CustomAlertDialog.getInstance().showInfoDialog(
                            getString(R.string.info),
                            msg,
                            getString(R.string.ok),
                            context, 0);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(context, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<WrongTransactionModel> call, Throwable t) {
                progressDialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PrintActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PrintActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });


    }

    /**
     * Text fallback for sharing on older devices. It rebuilds the receipt from what the views
     * currently display, with currency suffixes included, plus the information and input lines.
     * The status text serves as both the subject and the first line.
     */
    private void shareData() {
        String subject = txt_invoice_status.getText().toString();
        String description =txt_invoice_status.getText().toString() +"\n"+
                getString(R.string.total) + ":" + txtTotalAmount.getText().toString() + "\n" +
                getInformation() + getInputs() +
                textView2.getText().toString() + "\n" +
                getString(R.string.time) + ":" + txtTime.getText().toString() + "\n" +
                getString(R.string.amount) + ":" + txtAmount.getText().toString() + "\n" +
                getString(R.string.merchantCodePrint) + ":" + txtMerchantId.getText().toString() + "\n" +
                getString(R.string.transaction_id) + ":" + txtTransactionId.getText().toString() + "\n" +
                getString(R.string.balanceBefore) + ":" + txtBalanceBefore.getText().toString() + "\n" +
                getString(R.string.balanceAfter) + ":" + txtBalanceAfter.getText().toString();


        // A plain-text ACTION_SEND sent through a chooser, so any app that accepts text can
        // receive it.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, description);
        startActivity(Intent.createChooser(emailIntent, getString(R.string.share_via)));

    }

    /**
     * Captures lyBodyShare as a bitmap, combines it with the colored logo header and writes the
     * result as a PNG into the external cache. It then shares the file through the FileProvider
     * authority as an image stream. The timestamped name gives each share its own file. Any
     * exception is only logged, so the user sees no chooser.
     */
    private void shareScreenshot() {
        Bitmap bitmap = ImageUtils.takeSnapshotForView(lyBodyShare);
        Bitmap bmpFinal=ImageUtils.margeImages(initShareHeader(),bitmap);
        try {
            File file = new File(getExternalCacheDir(), "Print_" + System.currentTimeMillis() + ".png");
            FileOutputStream fOut =
                    new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bmpFinal.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            file.setReadable(true, false);
            final Intent intent =
                    new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this , "com.cyvatix.merchant.provider", file));
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
        } catch (Exception e) {
            Log.e(TAG, "Error: " + e.getMessage());
        }
    }

    /**
     * Builds a banner that is as wide as the screen and _55sdp tall, filled with colorPrimary. The
     * logo is scaled to _90sdp by _40sdp, centered horizontally and drawn _5sdp from the top.
     * Example: a 1080 px screen with a 270 px logo puts the logo at x = (1080 - 270) / 2 = 405.
     */
    private Bitmap initShareHeader() {
        Bitmap bCover = null;
        bCover = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo_toolbar), (int) context.getResources().
                getDimension(R.dimen._90sdp), (int) context.getResources().
                getDimension(R.dimen._40sdp), false);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = (int) context.getResources().getDimension(R.dimen._55sdp);
        Bitmap bmpCombo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float centerX = (width - context.getResources().getDimension(R.dimen._90sdp)) / 2;
        float centerY = context.getResources().getDimension(R.dimen._5sdp);
        Canvas comboImage = new Canvas(bmpCombo);
        comboImage.drawColor(getResources().getColor(R.color.colorPrimary));
        comboImage.drawBitmap(bCover, centerX, centerY, null);
        return bmpCombo;
    }

    /**
     * The only way receipt data enters the activity. Every argument is stored in a static field
     * before the activity launches, and FLAG_ACTIVITY_CLEAR_TOP reuses an existing PrintActivity
     * in the task. Here balance is kept in BALANCE and commission in COMMISSION.
     */
    public static void start(Context context,
                             int serviceId,
                             int transactionId,
                             int merchantId,
                             String time,
                             String amount,
                             String totalAmount,
                             String poweredBy,
                             String balance,
                             List<PaymentModel.ResponseEntity> information,
                             String serviceName,
                             Map<String, String> inputsMap,
                             String description,
                             String invoiceStatus,
                             String repeatedCopy,
                             String balanceBefore,
                             String balanceAfter,
                             String commission,
                             String back,
                             String operationName) {

        Intent starter = new Intent(context, PrintActivity.class);
        SERVICE_ID = serviceId;
        TRANSACTION_ID = transactionId;
        MERCHANT_ID = merchantId;
        TIME = time;
        AMOUNT = amount;
        TOTAL_AMOUNT = totalAmount;
        POWERD_BY = poweredBy;
        BALANCE = balance;
        INFORMATION = information;
        SERVICE_NAME = serviceName;
        INPUTS_MAP = inputsMap;
        DESCRIPTION = description;
        INVOICE_STATUS = invoiceStatus;
        REPEATED_COPY = repeatedCopy;
        BALANCE_BEFORE = balanceBefore;
        BALANCE_AFTER = balanceAfter;
        COMMISSION = commission;
        BACK = back;
        OPERATION_NAME = operationName;
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(starter);
    }

    /**
     * Shows the send and problem buttons that this screen uses in the toolbar, and routes the
     * navigation icon to onBackPressed.
     */
    private void toolBar() {
        btnSend.setVisibility(View.VISIBLE);
        btnProblem.setVisibility(View.VISIBLE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.print);

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * With currIndex 0, a chosen device is opened on a new thread so the connection attempt does
     * not block the UI, and the handler reports the outcome back. With currIndex 2, the device is
     * opened on the calling thread. A cancelled device choice is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        switch (requestCode) {
            case CONNECT_DEVICE:
                if (resultCode == RESULT_OK) {
                    if (currIndex == 0) {
                        dialog.show();
                        Thread openThread = new Thread() {
                            @Override
                            public void run() {
                                printerOperation.open(data);
                            }
                        };
                        openThread.start();

                    } else if (currIndex == 2) {
                        printerOperation.open(data);
                    }
                }
                break;
            case ENABLE_BT:
                // Once Bluetooth has been enabled, the device chooser is shown again. A refusal
                // only shows a toast.
                if (resultCode == RESULT_OK) {
                    // 蓝牙服务启动后，弹出设备选择列表框
                    printerOperation.chooseDevice();
                } else {
                    Toast.makeText(this, R.string.bt_not_enabled, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
        }

    }

    /**
     * After the default back handling, a BACK value of "reports" relaunches ReportsActivity with
     * CLEAR_TOP. Any other value just finishes. A null BACK makes the string switch throw
     * NullPointerException, and the catch then finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            switch (BACK) {
                case "reports":
                    Intent reportsIntent = new Intent(this, ReportsActivity.class);
                    reportsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(reportsIntent);
                    finish();
                    break;

                default:
                    finish();
                    break;
            }
        } catch (Exception e) {
            finish();

        }
    }

    @OnClick({R.id.btnProblem, R.id.btnSend, R.id.btn_print, R.id.btn_logout, R.id.linear_balance_before, R.id.linear_balance_after})
    @Override
    public void onClick(View view) {
        // Each bound view maps to one action here: complaint, share, logout, balance details or
        // print.
        switch (view.getId()) {
            case R.id.btnProblem:
                sendWrongTransactionRequest();
                break;
            case R.id.btnSend:
                // API 21 and above share a screenshot image, and older versions share a text
                // summary.
                if (Build.VERSION.SDK_INT > 20) {
                shareScreenshot();
                } else
                    shareData();
                break;
            case R.id.btn_logout:
                // Type 4 marks this confirmation, so only its positive button triggers logout in
                // onClickPositiveButton.
                CustomAlertDialog.getInstance().showConfirmDialog(
                        getString(R.string.exit),
                        getString(R.string.confirmExit),
                        getString(R.string.yes),
                        getString(R.string.no),
                        this, 4);
                break;
            // Both balance rows open the same BalanceActivity for this transaction.
            case R.id.linear_balance_before:
                startActivity(BalanceActivity.getStartIntent(this, String.valueOf(TRANSACTION_ID)));
                break;
            case R.id.linear_balance_after:
                startActivity(BalanceActivity.getStartIntent(this, String.valueOf(TRANSACTION_ID)));
                break;
            case R.id.btn_print:
                // Only a "paid" invoice prints. Print language preference 0 selects "ar" and any
                // other value selects "en". Print type 1 uses MobiWireReceipt, 2 uses PaxReceipt,
                // and anything else uses the Bluetooth path. A null status opens the balance
                // screen instead and leaves reprint set.
                if (reprint) {
                    if (INVOICE_STATUS != null) {
                        switch (INVOICE_STATUS) {
                            case "paid":
                                String reportsLang = "en";
                                if (PreferencesHelper.getPrintLang(this) == 0) {
                                    reportsLang = "ar";
                                } else {
                                    reportsLang = "en";
                                }
                                if (PreferencesHelper.getPrintType(this).equals(1))
                                    new MobiWireReceipt(
                                            PrintActivity.this,
                                            SERVICE_ID,
                                            TRANSACTION_ID,
                                            MERCHANT_ID,
                                            TIME,
                                            AMOUNT,
                                            TOTAL_AMOUNT,
                                            POWERD_BY,
                                            INFORMATION,
                                            SERVICE_NAME,
                                            INPUTS_MAP,
                                            DESCRIPTION,
                                            REPEATED_COPY,
                                            reportsLang, categoryId);
                                else if (PreferencesHelper.getPrintType(this).equals(2)) {
                                    new PaxReceipt(
                                            PrintActivity.this,
                                            SERVICE_ID,
                                            TRANSACTION_ID,
                                            MERCHANT_ID,
                                            TIME,
                                            AMOUNT,
                                            TOTAL_AMOUNT,
                                            POWERD_BY,
                                            INFORMATION,
                                            SERVICE_NAME,
                                            INPUTS_MAP,
                                            DESCRIPTION,
                                            REPEATED_COPY,
                                            reportsLang, categoryId);
                                } else {
                                    handlerBLUETOOTH(reportsLang);
                                }

                                break;
                            case "pending":
                                Toast.makeText(this, R.string.CantPrint, Toast.LENGTH_SHORT).show();
                                break;
                            case "reverse":
                                Toast.makeText(this, R.string.CantPrint, Toast.LENGTH_SHORT).show();
                                break;
                        }
                        // Cleared after any non-null status, including pending, reverse or an
                        // unmatched value, so even a refused attempt uses up the single print.
                        reprint = false;
                    } else {
                        startActivity(BalanceActivity.getStartIntent(this, String.valueOf(TRANSACTION_ID)));
                    }
                } else {
                    Toast.makeText(mContext, R.string.no_print, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public void onClickNegativeButton(DialogInterface dialog, int type) {
        if (type == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }

    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int type) {
        if (type == 0)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (type == 1)
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        if (type == 4) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated after the process was killed, the static receipt fields are empty again, so
        // there is no receipt to show.
        if (savedInstanceState != null && BACK == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_print_payment);
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        getToken=merchantManager.getMerchant().getToken();
        mydb = DatabaseHelper.getInstance(this);
        categoryId = mydb.get_category_id(SERVICE_ID);
        txtBalanceAfter.setText(BALANCE_AFTER);
        txtBalanceBefore.setText(BALANCE_BEFORE);
        txt_operation_name.setText(OPERATION_NAME);
        mRparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so these 25 px side margins do not scale with screen density,
        // while the vertical margins of sRparams come from the _5sdp dimension.
        mRparams.setMargins(25, 0, 25, 0);
        sRparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        sRparams.setMargins(0, (int) getResources().getDimension(R.dimen._5sdp), 0, (int) getResources().getDimension(R.dimen._5sdp));
        txtMerchantId.setText(String.valueOf(MERCHANT_ID));
        txtTime.setText(TIME);
        txtTransactionId.setText(String.valueOf(TRANSACTION_ID));
        txtAmount.setText(AMOUNT + " " + getResources().getString(R.string.currency));
        txtTotalAmount.setText(TOTAL_AMOUNT + " " + getResources().getString(R.string.currency));
        // Pending and reversed invoices disable the print button, and a reversal also hides the
        // balance rows. A null or unmatched status keeps the layout's default text and leaves
        // printing enabled.
        if (INVOICE_STATUS != null) {
            switch (INVOICE_STATUS) {
                case "paid":
                    txt_invoice_status.setText(R.string.progress_successfully);
                    break;
                case "pending":
                    txt_invoice_status.setText(R.string.progress_pending);
                    btnPrint.setEnabled(false);
                    break;
                case "reverse":
                    hideBalanceAfterAndBefore();
                    txt_invoice_status.setText(R.string.progress_failed);
                    btnPrint.setEnabled(false);

                    break;
            }
        }
        toolBar();
                InitView();
        information();
        params();
        Bidi mBidi = new Bidi("", Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
        int baseLevel = mBidi.getBaseLevel();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (printerOperation != null)
            printerOperation.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) printerOperation = null;
    }

}
