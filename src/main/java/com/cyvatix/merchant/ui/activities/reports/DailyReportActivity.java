/*
 * Shows a merchant's daily report for a chosen date and prints it on either a built-in terminal
 * printer or a Bluetooth printer. onCreate reads the language and token, shows today's date in a
 * read-only field and requests today's report. Picking another date requests that date's report.
 * getReport fills the text views and keeps the reply in reportData, which both print paths read.
 * The print button is gated by the reprint flag and sends the receipt to printMobiwireReport when
 * the saved print type is 1, and to the Bluetooth path otherwise, where printing happens later in
 * a Handler once the connection succeeds.
 */
package com.cyvatix.merchant.ui.activities.reports;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.remote.ApiClient;
import com.cyvatix.merchant.data.remote.ApiInterface;
import com.cyvatix.merchant.data.remote.pojo.DailyReportModel;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.CustomProgressDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.ErrorCodes;
import com.cyvatix.merchant.util.PrintBluetoothUtils;
import com.cyvatix.merchant.util.PrintMobiwireUtils;
import com.cyvatix.merchant.util.Printer.BluetoothOperation;
import com.cyvatix.merchant.util.Printer.IPrinterOpertion;
import com.cyvatix.merchant.util.Utils;

import java.io.IOException;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyReportActivity extends BaseActivity implements DialogClickInterface {
    /**
     * Holds the activity itself so the anonymous handler, listeners and dialogs can use it as a
     * Context.
     */
    private Context context = this;
    @BindView(R.id.tvInitialBalance)
    TextView tvInitialBalance;
    @BindView(R.id.tvTotalConsumed)
    TextView tvTotalConsumed;
    @BindView(R.id.tvTotalInvoicesCount)
    TextView tvTotalInvoicesCount;
    @BindView(R.id.tvTotalCommission)
    TextView tvTotalCommission;
    @BindView(R.id.tvCompensations)
    TextView tvCompensations;
    @BindView(R.id.tvIncomingBalance)
    TextView tvIncomingBalance;
    @BindView(R.id.tvCreditCardPayments)
    TextView tvCreditCardPayments;
    @BindView(R.id.tvOutcomingBalance)
    TextView tvoutComingBalance;
    @BindView(R.id.tvClosingBalance)
    TextView tvClosingBalance;
    @BindView(R.id.btnPrint)
    Button btnPrint;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.etDate)
    EditText etDate;
    private MerchantManager merchantManager;
    /**
     * getToken and currentlanguage are read once in onCreate and sent with every report request. A
     * currentlanguage of "en" also selects English receipts, and any other value selects the
     * right-aligned, non-English receipt.
     */
    private String getToken;
    private String currentlanguage;
    private DatePickerDialog datePickerDialog;
    private Boolean status;
    private String msg;
    private int code;
    private ApiInterface apiInterface;
    /**
     * Stays null until a request returns status true. Both print paths call its getters, so the
     * print button checks it for null first.
     */
    private DailyReportModel.Data reportData;
    private ProgressDialog loadingDialog;
    /**
     * Gate for the print button. It starts true, a tap clears it, and the print code sets it back
     * once an outcome is known (printed, connection failed, no paper, low battery), so taps during
     * a print are ignored instead of queuing another receipt.
     */
    private boolean reprint = true;
    private Calendar calendar;
    /********PRINTER********/
    PrinterInstance printer;
    /**
     * printerOperation and printHandler are rebuilt on each Bluetooth print, and printer is taken
     * from printerOperation only after the connect-success message.
     */
    IPrinterOpertion printerOperation;
    Handler printHandler;
    private PrintMobiwireUtils mobiwirePrinter;
    boolean printerConnected;
    private ProgressDialog connectingDialog;

    /**
     * Shows a spinner the user cannot cancel while the Bluetooth connection is attempted. Every
     * branch of the print handler dismisses it, so it stays up until a connection result arrives.
     */
    private void InitView() {
        connectingDialog = new ProgressDialog(context);
        connectingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        connectingDialog.setTitle(getString(R.string.connecting));
        connectingDialog.setMessage(getString(R.string.pleaseWait));
        connectingDialog.setIndeterminate(true);
        connectingDialog.setCancelable(false);
        connectingDialog.show();
    }
    private void setupRecycleView() {
    }


    /********LOAD REPORT /********/

    private void getReport(String date) {
        // The previous date's data is dropped, so only this date's reply can be printed.
        reportData = null;
        // The loading dialog is dismissed as the first step of both onResponse and onFailure, so
        // it closes whatever the outcome.
        loadingDialog = CustomProgressDialog.showProgressDialog(this, getString(R.string.loading));
        apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<DailyReportModel> call = apiInterface.DAILY_REPORT_MODEL_CALL(getToken, date, currentlanguage);
        call.enqueue(new Callback<DailyReportModel>() {
            @Override
            public void onResponse(Call<DailyReportModel> call, Response<DailyReportModel> response) {
                loadingDialog.dismiss();
                // A non-successful HTTP response shows an error dialog.
                if (response.isSuccessful()) {
                    // status, msg and code come from the response body. Only status true means the
                    // data block holds a report to show and print.
                    status = response.body().getStatus();
                    msg = response.body().getMsg();
                    code = response.body().getCode();
                    if (status.equals(true)) {
                        reportData = response.body().getData();
                        tvInitialBalance.setText(reportData.getInitialBalance());
                        tvTotalConsumed.setText(reportData.getTotalConsumed());
                        tvTotalCommission.setText(reportData.getTotalCommission());
                        tvCompensations.setText(reportData.getCompensations());
                        tvIncomingBalance.setText(reportData.getIncomingBalance());
                        tvCreditCardPayments.setText(reportData.getCreditCardPayments());
                        tvTotalInvoicesCount.setText(reportData.getTotalInvoicesCount());
                        tvoutComingBalance.setText(reportData.getOutcomeBalance());
                        tvClosingBalance.setText(reportData.getClosingBalance());
                    } else {
                        // Code 102 is passed to Utils.unauthenticated instead of showing a dialog.
                        // Any other failure code shows the server's msg in an info dialog with id
                        // 1, which onClickPositiveButton only closes.
                        if (code == 102) {
                            Utils.unauthenticated(DailyReportActivity.this);
                        } else {
                            CustomAlertDialog.getInstance().showInfoDialog(getString(R.string.error), msg + "", getString(R.string.close), DailyReportActivity.this, 1);
                        }
                    }
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(DailyReportActivity.this, ErrorCodes.ERR_RESPONSE_ERROR, 1);
                }
            }

            @Override
            public void onFailure(Call<DailyReportModel> call, Throwable t) {
                loadingDialog.dismiss();
                // Retrofit reports network problems such as a lost connection or timeout as an
                // IOException. Other throwables, for example a body that cannot be converted into
                // DailyReportModel, get the conversion-issue error.
                if (t instanceof IOException) {
                    CustomAlertDialog.getInstance().showErrDialog(DailyReportActivity.this, ErrorCodes.ERR_NETWORK_FAILURE, 1);
                } else {
                    CustomAlertDialog.getInstance().showErrDialog(DailyReportActivity.this, ErrorCodes.ERR_CONVERSION_ISSUE, 1);
                }

            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void handlerBLUETOOTH() {
        String date;
        String align;
        String thanks;
        // Language picks the date label, the closing line and the alignment: "en" gives
        // left-aligned English, and any other language gives right-aligned text. Calendar months
        // are zero-based, hence the +1. Month and day are not padded here, so month index 8 and
        // day 5 print as "-9-5".
        if (currentlanguage.equals("en")) {
             date = "Date  : " + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
             thanks = "Thanks for using ACMECASH";
             align = "Left";
        } else {
             date = "التاريخ  : " + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
             thanks = "شكرا لاستخدامكم أكمي كاش";
             align = "Right";
        }
        // Printer address saved in preferences. An empty value means no printer is remembered, and
        // the device chooser is shown further down.
        String PRINT_MAC = PreferencesHelper.getPrintMac(this);
        // The spinner is shown before the connection starts so that it covers the whole wait.
        InitView();

        // Receives connection results from BluetoothOperation as message codes. The Handler is
        // created on the main thread, so handleMessage runs there and may show toasts and dismiss
        // dialogs.
        printHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // On success the printer is initialised, the whole receipt is sent line by
                    // line, and then the connection is closed.
                    case 101://connect success
                        printerConnected = true;
                        printer = printerOperation.getPrinter();
                        printer.init();

                        //for image print
                        printer.setFont(0, 0, 0, 0);
                        // The logo drawable is decoded and printed before any text.
                        Bitmap background_btm = BitmapFactory.decodeResource(context.getResources(), R.drawable.cyvatix_rev_m);
                        printer.printImage(background_btm);

                        // Each text line is drawn into a bitmap by PrintBluetoothUtils and printed
                        // as an image rather than as printer text. Calls with empty text and a
                        // last argument of 20 are used as spacing at the top and bottom of the
                        // receipt.
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 10, false,  "", "Center"), 20);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.daily_report), "Center"),3);

                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, "-------------------------------------------------------------", "Center"),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false,  date, align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, "-------------------------------------------------------------", "Center"),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.initial_balance)+ " " + reportData.getInitialBalance(), align),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.total_consumed_)+ " " + reportData.getTotalConsumed(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.total_invoices_count_)+ " " + reportData.getTotalInvoicesCount(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.total_commission)+ " " + reportData.getTotalCommission(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.compensations_)+ " " + reportData.getCompensations(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.incoming_balance_)+ " " + reportData.getIncomingBalance(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, getResources().getString(R.string.credit_card_payments_)+ " " +reportData.getCreditCardPayments(), align ),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, false, "-------------------------------------------------------------", "Center"),1);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 25, true, thanks, "Center"),3);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35,  20, false, "www.acmecash.example", "Center"),3);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35,  20, false, "Tel: +000 00000000 | +000 00000001", "Center"),3);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 10, false,  "", "Center"), 20);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 10, false,  "", "Center"), 20);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370 , 35, 10, false,  "", "Center"), 20);


                        // The connection is closed after each receipt, so the next print
                        // reconnects through handlerBLUETOOTH.
                        printerOperation.close();
                        reprint = true;
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        break;
                    // A failed connection shows the conn_failed toast and re-enables printing.
                    case 102:
                        printerConnected = false;
                        Toast.makeText(context, R.string.conn_failed, Toast.LENGTH_SHORT).show();
                        reprint = true;
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        break;
                    // Same reset as the other failures, but no toast is shown.
                    case 103:
                        printerConnected = false;

                        reprint = true;
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        break;
                    // Shows the conn_no toast, then resets the gate and the spinner.
                    case 104:
                        printerConnected = false;
                        Toast.makeText(context, R.string.conn_no, Toast.LENGTH_SHORT).show();
                        reprint = true;
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        break;
                    // Any other message code still re-enables printing and closes the spinner, so
                    // the screen is not left blocked.
                    default:
                        reprint = true;
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        break;

                }
            }
        };
        // BluetoothOperation posts its results to printHandler, so it is built only after the
        // handler is assigned.
        printerOperation = new BluetoothOperation(this, printHandler);


        // With no saved address the user picks a device; otherwise the saved printer is opened
        // directly. Either way the outcome arrives later in printHandler.
        if (PRINT_MAC.equals("")) {
            printerOperation.chooseDevice();
        } else {
            printerOperation.open(PRINT_MAC);
        }
    }
    /**
     * Initialize the toolbar
     */
    private void initToolbar() {
        // The toolbar's back arrow calls onBackPressed, so it behaves like the system back button.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.daily_report);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }


    }
    /********HELPERS /********/
    private String monthInMM(int month) {
        // Pads one-digit values with a leading zero and is used for both months and days: 3 gives
        // "03", 12 gives "12".
        if (month < 10) {
            return "0" + month;
        } else {
            return month + "";
        }
    }

    /********PRINT TO BLUEOOTH PRINTER /********/
    private void printBluetoothReport() {
        // Only starts the connection. The receipt is printed later, in the handler's success
        // branch.
        handlerBLUETOOTH();
    }
    /********PRINT TO MOBIWIRE /********/

    private String printMobiwireReport() {
        // The printer instance is fetched on the first print and reused after that.
        if (mobiwirePrinter == null) {
            mobiwirePrinter = PrintMobiwireUtils.getInstance();
        }

        // isArabic is true for any language other than "en" and is passed to every printText call.
        Boolean isArabic = true;
        String date = "";
        String thanks = "";
        if (currentlanguage.equals("en")) {
            isArabic = false;
             date = "Date  : " + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
             thanks = "       Thanks for using ACMECASH";
        } else {
            isArabic = true;
             date = "التاريخ  : " + calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));
             thanks = "       شكرا لاستخدامكم أكمي كاش";
        }
        // result stays "success" unless the paper or battery check fails. Unlike the Bluetooth
        // path, printing here runs synchronously inside this call.
        String result = "success";
        int state = mobiwirePrinter.getPaperStatus();
        // paper status: 0 = no paper, 1 = paper present, 2 = printing error
        switch (state) {
            case 0:
                result = "No paper";
                reprint = true;
                break;
            case 2:
                result = "Printing error";
                reprint = true;
                break;
            case 1:
                // Printing happens only when voltageCheck passes. Otherwise the "Low battery"
                // result is set and shown. Either way printing is re-enabled.
                if (mobiwirePrinter.voltageCheck()) {
                    mobiwirePrinter.printBitmap(getResources().openRawResource(R.raw.cyvatix_mobiwire));
                    mobiwirePrinter.printText(getResources().getString(R.string.daily_report), 1, isArabic);
                    mobiwirePrinter.printText("--------------------------------", 1, isArabic);
                    mobiwirePrinter.printText(date, 1, isArabic);
                    mobiwirePrinter.printText("--------------------------------", 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.initial_balance)+ " " + reportData.getInitialBalance(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.total_consumed_)+ " " + reportData.getTotalConsumed(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.total_invoices_count_)+ " " + reportData.getTotalInvoicesCount(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.total_commission)+ " " + reportData.getTotalCommission(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.compensations_)+ " " + reportData.getCompensations(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.incoming_balance_)+ " " + reportData.getIncomingBalance(), 1, isArabic);
                    mobiwirePrinter.printText(getResources().getString(R.string.credit_card_payments_)+ " " + reportData.getCreditCardPayments(), 1, isArabic);
                    mobiwirePrinter.printText("--------------------------------", 1, isArabic);
                    mobiwirePrinter.printText(thanks, 1, isArabic);
                    mobiwirePrinter.printText("www.acmecash.example", 1, isArabic);
                    mobiwirePrinter.printText("Tel: +000 00000000 | +000 00000001", 1, isArabic);

                } else {
                    result = "Low battery";
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                }
                reprint = true;
                break;
            // Any other paper status prints nothing, but it still re-enables the print button.
            default:
                reprint = true;
                break;
        }
        return result;
    }

    /**
     * OnClick method for all views
     */
    @OnClick({R.id.btn_logout, R.id.btnPrint})
    public void onClick(View v) {
        // The @OnClick annotation routes both the logout and the print buttons to this method.
        switch (v.getId()) {
            case R.id.btn_logout:
                // The logout confirmation uses dialog id 0, which onClickPositiveButton treats as
                // a confirmed logout.
                CustomAlertDialog.getInstance().showConfirmDialog(getString(R.string.exit), getString(R.string.confirmExit), getString(R.string.yes), getString(R.string.no), this, 0);
                break;
            case R.id.btnPrint:
                // Taps while reprint is false are ignored, because a print is still in progress.
                if (reprint) {
                    reprint = false;
                    if (reportData != null) {
                        // Saved print type 1 selects the built-in printer. Any other saved type
                        // uses Bluetooth.
                        if (PreferencesHelper.getPrintType(this).equals(1)) {
                            printMobiwireReport();
                        } else {
                            printBluetoothReport();
                        }
                    } else {
                        // With no report loaded, only a toast is shown.
                        Toast.makeText(this, getResources().getString(R.string.noReports), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    @Override
    public void onClickPositiveButton(DialogInterface dialog, int dialogId) {
        // Id 0 is the logout confirmation: the dialog is closed through CustomAlertDialog, then
        // Utils.logout runs with the token. Id 1, used by getReport's error and info dialogs, is
        // only closed.
        if (dialogId == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }
        if (dialogId == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }


    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int dialogId) {
        // Declining the logout confirmation just closes it.
        if (dialogId == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_report);
        // Binding must follow setContentView so that the @BindView fields resolve before the views
        // are used below.
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);
        merchantManager = new MerchantManager(this);
        // getMerchant must return a merchant here, since getToken is called on its result
        // directly.
        getToken = merchantManager.getMerchant().getToken();
        initToolbar();

        // Captures the moment of creation. It is used for the initial field text, the picker's
        // default date and the date line on both receipts.
        calendar = Calendar.getInstance();
        int mYear = calendar.get(Calendar.YEAR);
        int mMonth = calendar.get(Calendar.MONTH);
        int mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Not focusable, so a tap opens the date picker instead of a keyboard.
        etDate.setFocusable(false);
        // Display format is "year / MM / dd", padded with monthInMM.
        etDate.setText(calendar.get(Calendar.YEAR) + " / "
                + monthInMM(calendar.get(Calendar.MONTH) + 1) + " / "
                + monthInMM(calendar.get(Calendar.DAY_OF_MONTH)));
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker always opens at mYear, mMonth and mDay captured in onCreate, not at
                // the last date picked.
                datePickerDialog = new DatePickerDialog(DailyReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {
                                etDate.setText(year + " / "
                                        + monthInMM( monthOfYear + 1) + " / "
                                        + monthInMM( dayOfMonth));
                                // The API expects a year-MM-dd string. monthOfYear is zero-based,
                                // so monthOfYear 8 and dayOfMonth 5 give "-09-05" after the year.
                                getReport(year+ "-" + monthInMM(monthOfYear + 1)  + "-" + monthInMM(dayOfMonth));
                            }
                        }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });
        // The first request loads today's report in the same year-MM-dd format.
        getReport(calendar.get(Calendar.YEAR) + "-" +
                monthInMM(calendar.get(Calendar.MONTH) + 1) + "-" +
                 monthInMM(calendar.get(Calendar.DAY_OF_MONTH)));

    }

}
