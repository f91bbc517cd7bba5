/*
 * Shows the receipt for a bought quantity card and prints card after card until a target count is
 * reached. start() puts the purchase in static fields, and onCreate copies them into instance
 * fields through data(), fills the views, and calls print(). print() picks the MobiWire, PAX or
 * Bluetooth path by the saved print type. After a successful print with cards left, it asks the
 * server for the next card. responseTodo overwrites the instance fields from that response, then
 * setView bumps _COUNTER, redraws and prints again. The chain repeats until _COUNTER equals COUNT,
 * and the Next and Finish buttons follow that same comparison.
 */
package com.cyvatix.merchant.ui.activities.quantity_cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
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
import com.cyvatix.merchant.data.model.ParamModel;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.ui.activities.balance.BalanceActivity;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.print.BluetoothReceipt;
import com.cyvatix.merchant.ui.activities.print.MobiWireReceipt;
import com.cyvatix.merchant.ui.activities.print.PaxReceipt;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ComponentsUtil;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.Printer.BluetoothOperation;
import com.cyvatix.merchant.util.Printer.IPrinterOpertion;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.cyvatix.merchant.ui.activities.print.PaxReceipt.PAX_ERROR;
import static com.cyvatix.merchant.ui.activities.print.PaxReceipt.PAX_IS_FINE;

/**
 * Also receives the custom alert dialog's button presses. Dialog id 1 closes error or info
 * dialogs, id 4 confirms logout, and id 5 confirms leaving.
 */
public class PrintQuantityCardsActivity extends BaseActivity implements View.OnClickListener, DialogClickInterface {

    private String TAG = "PrintActivity";
    private Context mContext = this;
    /**
     * Layout params for the information views in mRlayout, with 25 left and right margins;
     * sRparams adds no margins for the parameter rows in sRlayout.
     */
    private LayoutParams mRparams;
    private LayoutParams sRparams;
    /**
     * Taken from printerOperation only when the Bluetooth handler gets message 101.
     */
    private PrinterInstance mPrinter;


    @BindView(R.id.btn_print)
    Button btnPrint;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.mRlayout)
    LinearLayout mRlayout;
    @BindView(R.id.sRlayout)
    LinearLayout sRlayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.txt_day)
    TextView txtDay;
    @BindView(R.id.txt_transactionId)
    TextView txtTransactionId;
    @BindView(R.id.txt_merchant_id)
    TextView txtMerchantId;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.txt_total_amount)
    TextView txtTotalAmount;
    @BindView(R.id.txt_invoice_status)
    TextView txt_invoice_status;

    @BindView(R.id.linear_balance_before)
    LinearLayout linearBalanceBefore;
    @BindView(R.id.linear_balance_after)
    LinearLayout linearBalanceAfter;
    @BindView(R.id.txt_balance_before)
    TextView txtBalanceBefore;
    @BindView(R.id.txt_balance_after)
    TextView txtBalanceAfter;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.text_count)
    TextView text_count;

    /**
     * Request codes matched in onActivityResult.
     */
    public static final int CONNECT_DEVICE = 1;
    public static final int ENABLE_BT = 2;
    private ProgressDialog dialog;
    /**
     * Static, so it outlives a single instance. onStop closes it, and onDestroy clears it only
     * when the activity is finishing.
     */
    protected static IPrinterOpertion printerOperation;
    /**
     * Receives the connection messages from BluetoothOperation. It is rebuilt on every Bluetooth
     * print, before the operation that posts to it.
     */
    private Handler mHandler;
    /**
     * Holds the one pending request for the next card, so printing a card again or pressing Next
     * replaces that request instead of adding a second purchase.
     */
    private final Handler nextCardHandler = new Handler();
    /**
     * Stays 0 in this class, so a chosen device is always opened on a new thread behind the
     * connecting dialog.
     */
    private int currIndex = 0;
    static boolean printerConnected;
    private boolean reprint = true;
    private DatabaseHelper mydb;
    private String currentlanguage;
    /**
     * Read from the database by ID. A value of 0 turns the print button into a toast, and 62 makes
     * onCreate render the information entries.
     */
    private int categoryId;

    MerchantManager merchantManager;
    /**
     * Merchant token, sent with every card request and with logout.
     */
    private String getToken;
    /**
     * Loading dialog for the card request; dismissed in both request callbacks and in onDestroy.
     */
    private ProgressDialog Dialog;
    private ApiInterface apiInterface;

    // Values handed over by start(), copied into the instance fields in data()
    private static int _SERVICE_ID;
    private static int _TRANSACTION_ID;
    private static int _MERCHANT_ID;
    private static String _TIME;
    private static String _AMOUNT;
    private static String _TOTAL_AMOUNT;
    private static String _POWERD_BY;
    private static String _BALANCE;
    private static List<PaymentModel.ResponseEntity> _INFORMATION;
    private static String _SERVICE_NAME;
    private static Map<String, String> _INPUTS_MAP;
    private static String _DESCRIPTION;
    private static String _INVOICE_STATUS;
    private static String _REPEATED_COPY;
    private static String _BALANCE_BEFORE;
    private static String _BALANCE_AFTER;
    /**
     * Total number of cards to print; compared with _COUNTER everywhere a next card is decided.
     */
    private static int _COUNT;
    /**
     * Item id used for the category lookup and sent as the item in every next-card request.
     */
    private static int _ID;

    /**
     * Values for the card currently shown. responseTodo replaces them for each new card, but
     * SERVICE_ID, COUNT and ID keep their start() values.
     */
    private int SERVICE_ID;
    private int TRANSACTION_ID;
    private int MERCHANT_ID;
    private String TIME;
    private String AMOUNT;
    private String TOTAL_AMOUNT;
    private String POWERD_BY;
    private String BALANCE;
    private List<PaymentModel.ResponseEntity> INFORMATION;
    private String SERVICE_NAME;
    private Map<String, String> INPUTS_MAP;
    private String DESCRIPTION;
    private String INVOICE_STATUS;
    private String REPEATED_COPY;
    private String BALANCE_BEFORE;
    private String BALANCE_AFTER;
    private int COUNT;
    private int ID;

    /**
     * 1-based number of the card on screen. It starts at 1 because the first card comes through
     * start(). It only grows on the UI thread after a parsed response, so with COUNT 3 it goes 1,
     * 2, 3 and the chain stops.
     */
    private int _COUNTER=1;

    /**
     * The Intent carries no extras, so the new screen reads these static fields in data(). Each
     * call overwrites what an earlier, not yet created screen would read.
     */
    public static void start(Context context, int serviceId, int transactionId, int merchantId, String time,
            String amount, String totalAmount, String poweredBy, String balance,
            List<PaymentModel.ResponseEntity> information, String serviceName, Map<String, String> inputsMap,
            String description, String invoiceStatus, String repeatedCopy, String balanceBefore,
            String balanceAfter, int count, int id) {
        Intent intent = new Intent(context, PrintQuantityCardsActivity.class);
        _SERVICE_ID = serviceId;
        _TRANSACTION_ID = transactionId;
        _MERCHANT_ID = merchantId;
        _TIME = time;
        _AMOUNT = amount;
        _TOTAL_AMOUNT = totalAmount;
        _POWERD_BY = poweredBy;
        _BALANCE = balance;
        _INFORMATION = information;
        _SERVICE_NAME = serviceName;
        _INPUTS_MAP = inputsMap;
        _DESCRIPTION = description;
        _INVOICE_STATUS = invoiceStatus;
        _REPEATED_COPY = repeatedCopy;
        _BALANCE_BEFORE = balanceBefore;
        _BALANCE_AFTER = balanceAfter;
        _COUNT = count;
        _ID = id;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_quantity_cards);
        ButterKnife.bind(this);
        // Must run first, because the category lookup and every view text below read the instance
        // fields it fills.
        data();
        currentlanguage = PreferencesHelper.getLanguage(this);

        merchantManager = new MerchantManager(this);
        getToken = merchantManager.getMerchant().getToken();

        mydb = DatabaseHelper.getInstance(this);
        // Uses the item ID copied by data() just above.
        categoryId = mydb.get_category_id(ID);


        // ButterKnife.bind already attached onClick to this button. Setting a listener here
        // replaces it, so for category 0 the button only shows a toast, although the automatic
        // print at the end of onCreate still runs.
        if (categoryId==0)
        {
            btnPrint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(PrintQuantityCardsActivity.this, R.string.CantPrint, Toast.LENGTH_SHORT).show();
                }
            });
        }


        txtBalanceAfter.setText(BALANCE_AFTER);
        txtBalanceBefore.setText(BALANCE_BEFORE);

        // Both params must exist before information() and params() below add views with them.
        mRparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRparams.setMargins(25, 0, 25, 0);
        sRparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sRparams.setMargins(0, 0, 0, 0);


        txtMerchantId.setText(String.valueOf(MERCHANT_ID));
        txtTime.setText(TIME);
        txtTransactionId.setText(String.valueOf(TRANSACTION_ID));
        txtAmount.setText(AMOUNT+" EGP");
        // The total-amount view shows the service name, not TOTAL_AMOUNT.
        txtTotalAmount.setText(SERVICE_NAME);
        // Progress label built as "counter 1 of COUNT", for example "counter 1 of 3".
        text_count.setText(getResources().getString(R.string.counter)+" "+_COUNTER+" "+getResources().getString(R.string.of)+" "+COUNT+"");


        // Any status other than these three leaves the status label as the layout set it.
        if (INVOICE_STATUS!=null){
            switch (INVOICE_STATUS){
                case "paid":
                    txt_invoice_status.setText(R.string.progress_successfully);
                    break;

                case "pending":
                    txt_invoice_status.setText(R.string.progress_pending);
                    break;

                case "reverse":
                    txt_invoice_status.setText(R.string.progress_reverse);
                    break;

            }
        }

        toolBar();
        InitView();

        // Only the first card depends on the category here; setView calls information() for every
        // later card whatever the category.
        if (categoryId == 62) {
            information();
        }

        // Next clears the shared PAX flag, cancels any scheduled request so only one purchase is
        // in flight, and asks for the next card. _COUNTER is not raised here; it grows only when
        // the response has been parsed.
        btn_next.setOnClickListener(view -> {


            PAX_IS_FINE = true;
          if (_COUNTER < COUNT) {

            // The counter is still below COUNT here, so this keeps Next visible and Finish hidden.
            finishButton();
              nextCardHandler.removeCallbacksAndMessages(null);
              sendCardRequest();
              if (_COUNTER==COUNT){
                  btn_next.setVisibility(View.GONE);

              }
          }

        });

        btn_finish.setOnClickListener(v -> {
            PAX_IS_FINE = true;
            finish();
        });

    // Order matters: the buttons are set for card 1, parameter rows are drawn once from the first
    // card's inputs, and print() then prints card 1, which can start the chain for the rest.
    finishButton();
    params();
    print();
}

    /**
     * Connecting dialog that cannot be cancelled. It is shown while a saved printer or a chosen
     * device opens and is dismissed by the Bluetooth handler after any message.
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
     * Copies every static value from start() into its instance field; later cards overwrite only
     * the instance side.
     */
    private void data() {
        SERVICE_ID = _SERVICE_ID;
        TRANSACTION_ID = _TRANSACTION_ID;
        MERCHANT_ID = _MERCHANT_ID;
        TIME = _TIME;
        AMOUNT = _AMOUNT;
        TOTAL_AMOUNT = _TOTAL_AMOUNT;
        POWERD_BY = _POWERD_BY;
        BALANCE = _BALANCE;
        INFORMATION = _INFORMATION;
        SERVICE_NAME = _SERVICE_NAME;
        INPUTS_MAP = _INPUTS_MAP;
        DESCRIPTION = _DESCRIPTION;
        INVOICE_STATUS = _INVOICE_STATUS;
        REPEATED_COPY = _REPEATED_COPY;
        BALANCE_BEFORE = _BALANCE_BEFORE;
        BALANCE_AFTER = _BALANCE_AFTER;
        COUNT = _COUNT;
        ID = _ID;
    }

    /**
     * At the last card Finish shows and Next hides; otherwise the reverse. With COUNT 3 and
     * _COUNTER 2, Next stays visible.
     */
    private void finishButton() {


        if (_COUNTER==COUNT){
            btn_finish.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);

        }else {
            btn_finish.setVisibility(View.GONE);
            btn_next.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Both branches install the same message handling and differ only in how the link starts.
     * Without a saved address the user picks a device, and the result comes back through
     * onActivityResult. With one, it opens directly behind the connecting dialog. Message 101
     * builds a BluetoothReceipt from the printer and current fields and then closes the operation.
     * 102 and 104 show toasts, and 103 requests the next card while cards remain.
     */
    @SuppressLint("HandlerLeak")
    private void handlerBLUETOOTH(String language) {
        String address = PreferencesHelper.getPrintMac(this);

        // An empty saved address takes the device-choice path.
        if (address.equals("")) {
            mHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case 101:
                            printerConnected = true;
                            mPrinter = printerOperation.getPrinter();

                            new BluetoothReceipt(PrintQuantityCardsActivity.this, mPrinter, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, language, categoryId);
                            // Closed right after the receipt is built, so each card opens a fresh
                            // connection.
                            printerOperation.close();
                            break;
                        case 102:
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT).show();
                            break;
                        case 104:
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
                            break;
                        case 103:
                            // Unlike the MobiWire and PAX paths, the next card is requested at
                            // once here, with no 4-second delay and no clearing of
                            // nextCardHandler.
                            printerConnected = false;

                            if (_COUNTER < COUNT) {
                            sendCardRequest();
                            }

                            break;
                        default:
                            break;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();                                     // Dismiss the connecting progress dialog
                    }
                }
            };
            // The handler is assigned first because the operation is built with it and posts its
            // messages to it.
            printerOperation = new BluetoothOperation(this, mHandler);
            printerOperation.chooseDevice();
        } else {
            dialog.show();
            mHandler = new Handler() {
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case 101:
                            printerConnected = true;
                            mPrinter = printerOperation.getPrinter();

                            new BluetoothReceipt(PrintQuantityCardsActivity.this, mPrinter, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, language, categoryId);

                            printerOperation.close();
                            break;
                        case 102:
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_failed, Toast.LENGTH_SHORT).show();
                            break;
                        case 104:
                            printerConnected = false;
                            Toast.makeText(mContext, R.string.conn_no, Toast.LENGTH_SHORT).show();
                            break;
                        case 103:
                            printerConnected = false;
                            if (_COUNTER < COUNT) {
                                sendCardRequest();
                            }

                            break;
                        default:
                            break;
                    }
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();                                     // Dismiss the connecting progress dialog
                    }
                }
            };
            printerOperation = new BluetoothOperation(this, mHandler);
            printerOperation.open(address);
        }
    }

    /**
     * For each entry it adds two centered white TextViews to mRlayout: the key at size 14 and the
     * value at 18. The same text is passed for both language variants of each view. It never
     * clears the layout, so setView empties mRlayout before calling it. A null or empty list adds
     * nothing.
     */
    private void information() {
        String key;
        String value;
        if (INFORMATION != null && INFORMATION.size() > 0) {

            for (int i = 0; i < INFORMATION.size(); i++) {


                key = INFORMATION.get(i).getKey();
                String key_en = INFORMATION.get(i).getKey();
                value = INFORMATION.get(i).getValue();


                mRlayout.addView(ComponentsUtil.CreateTextView(PrintQuantityCardsActivity.this,
                        currentlanguage,
                        mRparams,
                        key_en,
                        key,
                        14,
                        Color.WHITE,
                        Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        0
                ));

                Log.d(TAG, " ---ar--" + key + ":      " + value);
                mRlayout.addView(ComponentsUtil.CreateTextView(PrintQuantityCardsActivity.this,
                        currentlanguage,
                        mRparams,
                        value,
                        value,
                        18,
                        Color.WHITE,
                        Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                        0
                ));
            }
        }

    }

    /**
     * Looks up each input key in service_parameters and keeps a ParamModel for each key that
     * matches a row; keys with no row are skipped. It then adds one "name: value" row per match to
     * sRlayout, using the English and Arabic names as the two language variants. Keys are walked
     * from last to first in keySet order. Only onCreate calls this, so the rows keep the first
     * card's inputs.
     */
    private void params() {
        List<ParamModel> paramsList = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        try {

            if (INPUTS_MAP != null && INPUTS_MAP.size() > 0) {
                Log.d(TAG, " ---param size--" + INPUTS_MAP.size());
                ArrayList<String> keys = new ArrayList<String>(INPUTS_MAP.keySet());
                for (int i = keys.size() - 1; i >= 0; i--) {
                    String key = String.valueOf(keys.get(i));
                    String value = INPUTS_MAP.get(key);
                    System.out.println(" Key = " + key + " ||  Value = " + value);
                    // The key is bound as a query argument, not joined into the SQL text.
                    String paramSql = "SELECT id,name_en,name_ar FROM service_parameters WHERE id = ?";
                    // Closes the previous key's cursor before the variable is reused; the finally
                    // block closes the last one.
                    if (cursor != null) {
                        cursor.close();
                    }
                    cursor = db.rawQuery(paramSql, new String[]{key});
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(0);
                            String en_name = cursor.getString(1);
                            String ar_name = cursor.getString(2);

                            paramsList.add(new ParamModel(id, en_name, ar_name, value));
                        }
                    }
                }

                if (paramsList.size() > 0) {


                    for (int i = 0; i < paramsList.size(); i++) {
                        Log.d(TAG, " size" + paramsList.size());

                        Log.d(TAG, " -----" + paramsList.get(i).getName_ar() + ":      " + paramsList.get(i).getValue());


                        sRlayout.addView(ComponentsUtil.CreateTextView(PrintQuantityCardsActivity.this,
                                currentlanguage,
                                sRparams,
                                paramsList.get(i).getName_en() + ":      " + paramsList.get(i).getValue(),
                                paramsList.get(i).getName_ar() + ":      " + paramsList.get(i).getValue(),
                                14,
                                Color.WHITE,
                                Gravity.CENTER | Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL,
                                0
                        ));
                    }

                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

    }

    /**
     * Only a "paid" status prints; "pending" and "reverse" show a toast, and a null or other
     * status does nothing. Print type 1 uses MobiWire, 2 uses PAX, and any other type goes through
     * Bluetooth. On MobiWire and PAX success with cards left, the next request is scheduled 4
     * seconds later, and any request already scheduled is removed first.
     */
    private void print() {

  Log.e("status","starting function");

        if (INVOICE_STATUS!=null)
        {
            switch (INVOICE_STATUS){
                case "paid":
                    // A saved print language of 0 gives "ar"; any other value gives "en".
                    String language = (PreferencesHelper.getPrintLang(this) == 0) ? "ar" : "en";

                    if (PreferencesHelper.getPrintType(this).equals(1)) {
                        MobiWireReceipt MobiWireReceiptPrinter = new MobiWireReceipt(PrintQuantityCardsActivity.this, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, language, categoryId,false);

                        String status = MobiWireReceiptPrinter.status(PrintQuantityCardsActivity.this,language);

                        Log.e("status",status);
                        // Only the exact string "success" continues the chain; any other status
                        // leaves the remaining cards to the Next button.
                        if (status.equals("success")){
                            if (_COUNTER < COUNT) {
                                nextCardHandler.removeCallbacksAndMessages(null);
                                nextCardHandler.postDelayed(() -> sendCardRequest(), 4000);
                            }
                        }


                    } else {
                        if (PreferencesHelper.getPrintType(this).equals(2)) {
                            PaxReceipt PAXReceiptPrinter = new PaxReceipt(PrintQuantityCardsActivity.this, SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, INFORMATION, SERVICE_NAME, INPUTS_MAP, DESCRIPTION, REPEATED_COPY, language, categoryId);

                            // Reads the shared static flag after the PaxReceipt has been built;
                            // when it is false, the PAX_ERROR text is shown instead.
                            if (PAX_IS_FINE == true) {

                                if (_COUNTER < COUNT) {
                                    nextCardHandler.removeCallbacksAndMessages(null);
                                    nextCardHandler.postDelayed(() -> sendCardRequest(), 4000);
                                }

                            } else
                                Toast.makeText(mContext, PAX_ERROR, Toast.LENGTH_LONG).show();
                        } else {
                            handlerBLUETOOTH(language);
                        }
                    }
                    break;

                case "pending":
                    Toast.makeText(this, R.string.CantPrint, Toast.LENGTH_SHORT).show();
                    break;

                case "reverse":
                    Toast.makeText(this, R.string.CantPrint, Toast.LENGTH_SHORT).show();

                    break;

            }
        }

    }

    /**
     * Buys the next card: it shows the loading dialog and calls prePaid with the token, ID, a
     * fixed amount of 0.0, the UI language and the saved IMEI. A true status shows the printing
     * dialog for print types 1 and 2 and then parses the card in responseTodo. Code 102, checked
     * only when the status is not true, signs the merchant out. An HTTP error and a failed call
     * each show an error dialog. An IOException counts as a network failure and anything else as a
     * conversion issue.
     */
    private void sendCardRequest() {
        Dialog = CustomProgressDialog.showProgressDialog(PrintQuantityCardsActivity.this, getString(R.string.loading));
        // A fresh client interface is created on every request.
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String imei = PreferencesHelper.getImei(PrintQuantityCardsActivity.this);

        Call<PaymentModel> responsePayCall = apiInterface.prePaid(
                getToken,
                ID,
                0.0,
                currentlanguage,
                imei);

        responsePayCall.enqueue(new Callback<PaymentModel>() {
            @Override
            public void onResponse(Call<PaymentModel> call, Response<PaymentModel> response) {
                // The loading dialog is dismissed first in both callbacks, whatever the outcome.
                Dialog.dismiss();
                if (response.isSuccessful()) {
                    Boolean status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    int code = response.body().getCode();
                    if (status.equals(true)) {
                        if (PreferencesHelper.getPrintType(PrintQuantityCardsActivity.this).equals(1)) {
                            showDialog(Dialog);
                        } else if (PreferencesHelper.getPrintType(PrintQuantityCardsActivity.this).equals(2)) {

                            showDialog(Dialog);
                        }
                        // Runs for every print type, so Bluetooth users get the next card too,
                        // without the printing dialog.
                        responseTodo(response);

                    } else if (code == 102) {
                        Utils.unauthenticated(PrintQuantityCardsActivity.this);
                    } else {
                        // Dialog id 1 routes its close button to onClickPositiveButton, which
                        // resets the PAX flag.
                        CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), "" + msg,
                                getString(R.string.close), PrintQuantityCardsActivity.this, 1);

                        // A rejected request leaves the counter as it is, then refreshes the
                        // label and buttons while the counter is below COUNT. Example: at 2 of 3
                        // the label stays "2 of 3" and Next stays visible.

                        if (_COUNTER < COUNT) {
                            text_count.setText(
                                    getResources().getString(R.string.counter) +
                                            " " + _COUNTER +
                                            " " + getResources().getString(R.string.of) +
                                            " " + COUNT
                            );
                            finishButton();
                            if (_COUNTER == COUNT) {
                                btn_next.setVisibility(View.GONE);
                            }
                        }

                    }

                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PrintQuantityCardsActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<PaymentModel> call, Throwable t) {
                Dialog.dismiss();
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(PrintQuantityCardsActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(PrintQuantityCardsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }
            }
        });

    }


    /**
     * Parses on a worker thread and posts setView to the UI thread. Any exception, such as a
     * missing body or balance, is printed and reported in an error dialog. The fields then keep the
     * previous card, setView is not posted, and _COUNTER is not advanced, because the increment is
     * posted with setView.
     */
    private void responseTodo(Response<PaymentModel> response) {

        new Thread() {
            @Override
            public void run() {
                try {


                    // The new balance is saved only when it is non-empty; a null balance throws
                    // here and ends in the catch below.
                    String balance = response.body().getData().getBalance().toString();
                    if (balance != null && !balance.equals("")) {
                        PreferencesHelper.setBalance(PrintQuantityCardsActivity.this, balance);
                    }

                    // Rebuilds the card's inputs as a String-keyed map; a repeated key keeps the
                    // last value.
                    Map<String, String> inputMap = new HashMap<String, String>();

                    for (int i = 0; i < response.body().getData().getInputs().size(); i++) {
                        String key = String.valueOf(response.body().getData().getInputs().get(i).getKey());
                        String value = response.body().getData().getInputs().get(i).getValue();
                        inputMap.put(key, value);
                    }


                    int payment_id = response.body().getData().getId();
                    int payment_merchant = response.body().getData().getCreatedBy();
                    String payment_Date = response.body().getData().getDateTime();
                    String payment_amount = response.body().getData().getAmount();
                    String payment_totalAmount = response.body().getData().getTotalAmount();
                    String payment_poweredBy = response.body().getData().getPoweredBy();
                    String payment_balance = response.body().getData().getBalance();
                    List<PaymentModel.ResponseEntity> payment_Response = response.body().getData().getResponse();
                    String payment_serviceName = response.body().getData().getServiceName();
                    Map<String, String> payment_Inputs = inputMap;
                    String payment_description = response.body().getData().getDescription();
                    // Forced to "paid" so that the print() called from setView takes the printing
                    // path for the new card.
                    String payment_invoiceStatus = "paid";
                    String payment_invoiceRepeatedCopy = "";
                    String payment_balance_before = response.body().getData().getBalance_before();
                    String payment_balance_after = response.body().getData().getBalance_after();


                    // Written on the worker thread before the UI runnable is posted, so setView
                    // reads the new card.
                    TRANSACTION_ID = payment_id;
                    MERCHANT_ID = payment_merchant;
                    TIME = payment_Date;
                    AMOUNT = payment_amount;
                    TOTAL_AMOUNT = payment_totalAmount;
                    POWERD_BY = payment_poweredBy;
                    BALANCE = payment_balance;
                    INFORMATION = payment_Response;
                    SERVICE_NAME = payment_serviceName;
                    INPUTS_MAP = payment_Inputs;
                    DESCRIPTION = payment_description;
                    INVOICE_STATUS = payment_invoiceStatus;
                    REPEATED_COPY = payment_invoiceRepeatedCopy;
                    BALANCE_BEFORE = payment_balance_before;
                    BALANCE_AFTER = payment_balance_after;

                    // The counter rises in the same UI runnable that redraws, so the label and
                    // buttons show the new number.
                    runOnUiThread(() -> {
                        _COUNTER++;
                        setView();
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> CustomAlertDialog.getInstance().showErrDialog(PrintQuantityCardsActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1));
                }
            }
        }.start();
    }

    /**
     * Redraws the screen for the card that responseTodo just stored, then prints it. print() can
     * schedule sendCardRequest, whose response leads back here, so one start runs the whole batch.
     * Example with COUNT 3 on MobiWire: card 1 prints in onCreate, card 2 about 4 seconds later,
     * then card 3, and at 3 nothing more is scheduled and Finish shows.
     */
    private void setView() {


        // Clears the previous card's information views, which information() would otherwise append
        // to.
        if (mRlayout != null && mRlayout.getChildCount() != 0) {
            mRlayout.removeAllViews();
        }

        information();

        txtBalanceAfter.setText(BALANCE_AFTER);
        txtBalanceBefore.setText(BALANCE_BEFORE);

        mRparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mRparams.setMargins(25, 0, 25, 0);
        sRparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sRparams.setMargins(0, 0, 0, 0);


        txtMerchantId.setText(String.valueOf(MERCHANT_ID));
        txtTime.setText(TIME);
        txtTransactionId.setText(String.valueOf(TRANSACTION_ID));
        txtAmount.setText(AMOUNT + " EGP");
        txtTotalAmount.setText(SERVICE_NAME);
        text_count.setText(getResources().getString(R.string.counter) + " " + _COUNTER + " " + getResources().getString(R.string.of) + " " + COUNT + "");


        if (INVOICE_STATUS != null) {
            switch (INVOICE_STATUS) {
                case "paid":
                    txt_invoice_status.setText(R.string.progress_successfully);
                    break;

                case "pending":
                    txt_invoice_status.setText(R.string.progress_pending);
                    break;

                case "reverse":
                    txt_invoice_status.setText(R.string.progress_reverse);
                    break;

            }
        }
        // Printing comes before the button update; print() may already have scheduled the next
        // request.
        print();
        // Re-enables the print button that a manual print disabled.
        btnPrint.setEnabled(true);
        finishButton();


    }

    /**
     * Shows a separate "printing" progress dialog and closes it after 5000 ms on a fixed timer,
     * whatever the print result.
     */
    private void showDialog(ProgressDialog progressDialog) {
        ProgressDialog dialog = CustomProgressDialog.showProgressDialog(PrintQuantityCardsActivity.this, getString(R.string.printing));
        Handler handler = new Handler();
        handler.postDelayed(() -> dialog.dismiss(), 5000);
    }

    /**
     * Logout asks for confirmation with dialog id 4. Print prints the current card again and
     * disables the button until setView re-enables it. Either balance row opens BalanceActivity
     * for the current transaction id.
     */
    @Override
    @OnClick({R.id.btn_logout, R.id.btn_print, R.id.linear_balance_before, R.id.linear_balance_after})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_logout:

                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit),
                        getString(R.string.yes), getString(R.string.no), this, 4);

                break;
            case R.id.btn_print:

                    print();

                btnPrint.setEnabled(false);

                break;
            case R.id.linear_balance_after:
                startActivity(BalanceActivity.getStartIntent(PrintQuantityCardsActivity.this, String.valueOf(TRANSACTION_ID)));
                break;
            case R.id.linear_balance_before:
                startActivity(BalanceActivity.getStartIntent(PrintQuantityCardsActivity.this, String.valueOf(TRANSACTION_ID)));
                break;

        }
    }



    /**
     * A device picked under CONNECT_DEVICE is opened on a background thread behind the connecting
     * dialog. Once Bluetooth is enabled under ENABLE_BT, device choice starts again; a refusal
     * only shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    if (currIndex == 0) {
                        dialog.show();
                        new Thread(() -> printerOperation.open(data)).start();
                    } else if (currIndex == 2) {
                        printerOperation.open(data);
                    }
                }
                break;
            case ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) { // BT is now enabled
                    printerOperation.chooseDevice();
                } else {
                    // User did not enable Bluetooth or an error occurred
                    Toast.makeText(this, R.string.bt_not_enabled, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Makes the toolbar the action bar with an up arrow whose click goes through onBackPressed, so
     * leaving always asks first.
     */
    private void toolBar() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.print);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

    }

    /**
     * Closes any open printer link whenever the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (printerOperation != null)
            printerOperation.close();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Back asks for confirmation with dialog id 5; only the positive answer finishes.
     */
    @Override
    public void onBackPressed() {
        CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.back), getString(R.string.back_confirm_title),
                getString(R.string.yes), getString(R.string.no), this, 5);
    }

    /**
     * Dismisses a loading dialog that is still showing. printerOperation is cleared only when the
     * activity is finishing, so a recreated instance keeps the shared operation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportLoaderManager().destroyLoader(0);
        if (Dialog != null && Dialog.isShowing()) {
            Dialog.dismiss();
        }
        if (isFinishing()) printerOperation = null;
    }

    /**
     * For logout (4) and leave (5), declining resets the PAX flag and closes the dialog.
     */
    @Override
    public void onClickNegativeButton(DialogInterface dialog, int id) {
        if (id == 4) {
            PAX_IS_FINE = true;
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (id == 5) {
            PAX_IS_FINE = true;
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

        }

    }

    /**
     * Id 1 closes an error or info dialog, id 4 closes the dialog and logs out with the token, and
     * id 5 finishes the activity. Each one also resets the shared PAX flag.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int id) {

        if (id == 1) {
            PAX_IS_FINE = true;
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
        if (id == 4) {
            PAX_IS_FINE = true;
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(PrintQuantityCardsActivity.this, getToken);
        }
        if (id == 5) {
            PAX_IS_FINE = true;

            finish();
        }
    }

}
