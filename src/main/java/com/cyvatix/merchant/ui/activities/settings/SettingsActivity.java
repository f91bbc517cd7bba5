/*
 * Shows the merchant settings screen and saves each choice to PreferencesHelper as soon as the
 * user makes it. onCreate binds the views, reads the merchant token and builds the progress
 * dialog. It then wires five spinners, each preselected from its stored value and saving on every
 * selection callback. Choosing the first print type with no stored printer MAC, or tapping the
 * printer row, runs setPrinter, which creates a Handler and a shared static BluetoothOperation;
 * onActivityResult and the handler's messages then carry the connection through. The logout button
 * goes through a confirm dialog whose positive button calls Utils.logout.
 */
package com.cyvatix.merchant.ui.activities.settings;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.MerchantManager;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.ui.activities.base.BaseActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.ui.dialog.DialogClickInterface;
import com.cyvatix.merchant.util.DeviceUtil;
import com.cyvatix.merchant.util.Font;
import com.cyvatix.merchant.util.LocaleHelper;
import com.cyvatix.merchant.util.Printer.BluetoothOperation;
import com.cyvatix.merchant.util.Printer.IPrinterOpertion;
import com.cyvatix.merchant.util.Utils;

/**
 * Implements DialogClickInterface so the confirm dialog shown by onClick reports button presses
 * back here, keyed by the identifier passed when it was shown.
 */
public class SettingsActivity extends BaseActivity implements DialogClickInterface {

    /**
     * Request codes matched in onActivityResult: CONNECT_DEVICE leads to opening the printer with
     * the returned Intent, and ENABLE_BT leads to choosing a device again.
     */
    public static final int CONNECT_DEVICE = 1;
    public static final int ENABLE_BT = 2;
    public static final String TAG = SettingsActivity.class.getCanonicalName();
    /**
     * Static, so one printer operation is shared by every instance of this screen; setPrinter
     * replaces it each time, onDestroy clears it, and onActivityResult and the handler use whichever
     * was set last.
     */
    protected static IPrinterOpertion printerOperation;
    /**
     * Static connection flag, set true only by the handler's connected branch and set false by its
     * other three handled codes.
     */
    static boolean printerConnected;
    /**
     * fontSizeLabel to versionLabel are the plain labels that setFont resizes together.
     */
    @BindView(R.id.t1)
    TextView fontSizeLabel;
    @BindView(R.id.t2)
    TextView printLanguageLabel;
    @BindView(R.id.t3)
    TextView languageLabel;
    @BindView(R.id.t4)
    TextView sessionTimeLabel;
    @BindView(R.id.t5)
    TextView printTypeLabel;
    @BindView(R.id.t6)
    TextView printerLabel;
    @BindView(R.id.t7)
    TextView versionLabel;
    @BindView(R.id.fontSpinner)
    Spinner fontSpinner;
    @BindView(R.id.printLangSpinner)
    Spinner printLangSpinner;
    @BindView(R.id.langtypespinner)
    Spinner langtypespinner;
    @BindView(R.id.session_spinner)
    Spinner sessionTimeSpinner;
    @BindView(R.id.print_type_spinner)
    Spinner printTypeSpinner;
    /**
     * Shows the stored printer name, and clicking it runs setPrinter.
     */
    @BindView(R.id.bluetooth_type_spinner)
    TextView txtPrinterName;
    @BindView(R.id.btn_logout)
    ImageView btnLogout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txtVersionName)
    TextView txtVersionName;
    @BindView(R.id.printers_linearlayout)
    LinearLayout printers_linearlayout;
    /**
     * Counts language spinner callbacks; a selection changes the app language only from the second
     * callback on.
     */
    private int check = 0;
    private boolean choice = false;
    /**
     * Chooses how onActivityResult opens the printer: 0 opens it on a new thread behind the
     * progress dialog, 2 opens it on the calling thread, and any other value does nothing.
     */
    private int currIndex = 0;
    private String currentlanguage;
    private ProgressDialog dialog;
    /**
     * The last session length in milliseconds and its spinner position, kept between callbacks, so
     * a position outside 0 to 10 saves the previous pair again (0 and 0 before any valid pick).
     */
    private int sessionTime;
    private int selectedTime;
    /**
     * Merchant token, read once in onCreate and passed to Utils.logout on confirm.
     */
    private String getToken;
    private PrinterInstance mPrinter;
    /**
     * Receives BluetoothOperation's messages on the thread that ran setPrinter.
     */
    private Handler mHandler;
    private MerchantManager merchantManager;

    /**
     * Set during construction to the activity itself; font uses it for display metrics and for the
     * Font lookups.
     */
    Context context = this;

    /**
     * Builds the spinning, non-cancelable progress dialog. It must run before onActivityResult
     * shows the dialog and before the handler or onCreate dismiss it, since all three use this
     * field.
     */
    private void InitView() {
        dialog = new ProgressDialog(this);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle(getString(R.string.connecting));
        dialog.setMessage(getString(R.string.pleaseWait));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);


    }

    /**
     * Stores the font index and resizes every label. On API 19 and below, the Font getM_ value is
     * used as is. Above that, the getD_ value is divided by screen density, so with a density of
     * 2.0 a value of 28 becomes 14. Positions outside 0 to 2 change nothing.
     */
    private void font(int position) {

        String codeName = Build.VERSION.RELEASE;
        int versionNumber = Build.VERSION.SDK_INT;


        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        float scaleFactor = getResources().getDisplayMetrics().density;


        if (versionNumber <= 19) {
            switch (position) {
                case 0:
                    PreferencesHelper.setFont(this, 0);
                    setFont(Font.getM_small(context));
                    break;
                case 1:
                    PreferencesHelper.setFont(this, 1);
                    setFont(Font.getM_meduim(context));
                    break;
                case 2:
                    PreferencesHelper.setFont(this, 2);
                    setFont(Font.getM_large(context));
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    PreferencesHelper.setFont(this, 0);
                    setFont(Font.getD_small(context) / scaleFactor);
                    break;
                case 1:
                    PreferencesHelper.setFont(this, 1);
                    setFont(Font.getD_meduim(context) / scaleFactor);
                    break;
                case 2:
                    PreferencesHelper.setFont(this, 2);
                    setFont(Font.getD_large(context) / scaleFactor);
                    break;
            }
        }
    }

    private void initToolbar() {
        // Looks the toolbar up again instead of using the bound field; both refer to R.id.toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

            getSupportActionBar().setTitle(R.string.setting);


            // The navigation icon here and onSupportNavigateUp both route to onBackPressed, which
            // only defers to the superclass.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });


        }
    }

    /**
     * Bound to the logout button by the view binding. It shows the confirm dialog with identifier
     * 0, which onClickPositiveButton treats as logout.
     */
    @OnClick(R.id.btn_logout)
    public void onClick(View view) {
        String title = getString(R.string.exit);
        String message = getString(R.string.confirmExit);
        String positiveBtnTxt = getString(R.string.yes);
        String negativeBtnTxt = getString(R.string.no);
        CustomAlertDialog.getInstance().showConfirmDialog(title, message, positiveBtnTxt, negativeBtnTxt, this, 0);

    }

    /**
     * Applies one size, in scaled pixels as TextView.setTextSize(float) takes it, to the labels.
     * It also sizes each spinner's selected-item view, reached as child 0, so every spinner must
     * already be showing a selected-item view.
     */
    private void setFont(float myFont) {
        fontSizeLabel.setTextSize(myFont);
        printLanguageLabel.setTextSize(myFont);
        languageLabel.setTextSize(myFont);
        sessionTimeLabel.setTextSize(myFont);
        printTypeLabel.setTextSize(myFont);
        printerLabel.setTextSize(myFont);
        versionLabel.setTextSize(myFont);
        txtPrinterName.setTextSize(myFont);
        txtVersionName.setTextSize(myFont);
        ((TextView) langtypespinner.getChildAt(0)).setTextSize(myFont);
        ((TextView) printLangSpinner.getChildAt(0)).setTextSize(myFont);
        ((TextView) fontSpinner.getChildAt(0)).setTextSize(myFont);
        ((TextView) printTypeSpinner.getChildAt(0)).setTextSize(myFont);
        ((TextView) sessionTimeSpinner.getChildAt(0)).setTextSize(myFont);
    }

    /**
     * Starts a new printer connection attempt. A fresh Handler and BluetoothOperation replace any
     * earlier ones, chooseDevice is called, and the printer row is made visible. It must run on a
     * thread with a Looper, as the UI thread has, because the Handler binds to that thread.
     */
    @SuppressLint("HandlerLeak")
    private void setPrinter() {

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every handled code resets printerConnected. The progress dialog is dismissed
                // after any message, handled or not, unless the screen is already destroyed.
                if (mHandler == null) {
                    return;
                }
                switch (msg.what) {
                    case 101:
                        printerConnected = true;
                        // On the connected branch, the printer instance is kept, the stored name
                        // is shown, and the operation is closed right afterwards.
                        mPrinter = printerOperation.getPrinter();

                        String printName = PreferencesHelper.getPrintName(SettingsActivity.this);
                        String printMac = PreferencesHelper.getPrintMac(SettingsActivity.this);

                        txtPrinterName.setText(printName);
                        printerOperation.close();
                        break;
                    case 102:
                        printerConnected = false;
                        Toast.makeText(SettingsActivity.this, R.string.conn_failed, Toast.LENGTH_SHORT).show();
                        break;
                    case 103:
                        printerConnected = false;
                        break;
                    case 104:
                        printerConnected = false;
                        Toast.makeText(SettingsActivity.this, R.string.conn_no, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
        printerOperation = new BluetoothOperation(this, mHandler);
        printerOperation.chooseDevice();
        printers_linearlayout.setVisibility(View.VISIBLE);

    }

    private void setupAppLanguageSpinner() {
        // App language positions map 0 to "ar" and 1 to "en", so any stored value other than "ar"
        // preselects English. Each callback also recolors the shown item, as every spinner
        // listener here does.
        if (PreferencesHelper.getLanguage(this).equals("ar")) {
            langtypespinner.setSelection(0);
        } else {
            langtypespinner.setSelection(1);
        }

        langtypespinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            // Shared by both branches; each change builds a new Intent to MainActivity.
            Intent intent = null;

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ((TextView) parentView.getChildAt(0)).setTextColor(Color.parseColor("#36abe5"));

                // ignore the selection callback fired while the spinner is first set up
                check++;
                if (check > 1) {

                    // After a real change, the language is saved, the locale is applied and
                    // MainActivity is started. This activity is not finished, so it stays on the
                    // back stack.
                    switch (position) {
                        case 0:

                            PreferencesHelper.setLanguage(SettingsActivity.this, "ar");
                            LocaleHelper.setLocale(SettingsActivity.this, "ar");
                            intent = new Intent(SettingsActivity.this, MainActivity.class);
                            startActivity(intent);
                            break;
                        case 1:

                            PreferencesHelper.setLanguage(SettingsActivity.this, "en");
                            LocaleHelper.setLocale(SettingsActivity.this, "en");
                            intent = new Intent(SettingsActivity.this, MainActivity.class);
                            startActivity(intent);
                            break;

                    }


                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setupFontSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.array_font));

        fontSpinner.setAdapter(adapter);
        // Preselects the stored index. The spinner's first callback then saves and applies that
        // same size, which is how the labels get resized when the screen opens.
        fontSpinner.setSelection(PreferencesHelper.getFont(this));

        fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ((TextView) parentView.getChildAt(0)).setTextColor(Color.parseColor("#36abe5"));

                // Saves the position; font then saves it again and applies the matching size.
                PreferencesHelper.setFont(SettingsActivity.this, position);
                font(position);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }

    private void setupPrintLanguageSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.array_lang));

        printLangSpinner.setAdapter(adapter);
        // Preselects the stored print language. Positions 0 and 1 are saved as is, and any other
        // position leaves the stored value unchanged.
        printLangSpinner.setSelection(PreferencesHelper.getPrintLang(this));


        printLangSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ((TextView) parentView.getChildAt(0)).setTextColor(Color.parseColor("#36abe5"));

                switch (position) {
                    case 0:
                        PreferencesHelper.setPrintLang(SettingsActivity.this, 0);
                        break;
                    case 1:
                        PreferencesHelper.setPrintLang(SettingsActivity.this, 1);
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });

    }

    private void setupPrintTypeSpinner() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.array_print));

        printTypeSpinner.setAdapter(adapter);
        // Preselects the stored print type. Its first callback runs the same branch as a user
        // pick, so opening with type 0 and no stored MAC starts printer selection at once.
        printTypeSpinner.setSelection(PreferencesHelper.getPrintType(this));

        printTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ((TextView) parentView.getChildAt(0)).setTextColor(Color.parseColor("#36abe5"));

                // Position 0 saves type 0. If no printer MAC is stored it starts selection;
                // otherwise it shows the saved printer name. Positions 1 and 2 save their type and
                // hide the printer row.
                switch (position) {
                    case 0:
                        PreferencesHelper.setPrintType(SettingsActivity.this, 0);

                        String printName = PreferencesHelper.getPrintName(SettingsActivity.this);


                        if (PreferencesHelper.getPrintMac(SettingsActivity.this).equals("")) {
                            setPrinter();
                        } else {

                            printers_linearlayout.setVisibility(View.VISIBLE);
                            txtPrinterName.setText(printName);
                        }
                        break;
                    case 1:
                        printers_linearlayout.setVisibility(View.GONE);
                        PreferencesHelper.setPrintType(SettingsActivity.this, 1);
                        break;
                    case 2:
                        printers_linearlayout.setVisibility(View.GONE);
                        PreferencesHelper.setPrintType(SettingsActivity.this, 2);
                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    private void setupSessionSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.array_session));

        sessionTimeSpinner.setAdapter(adapter);

        // The stored position, not the milliseconds, restores the selection here.
        sessionTimeSpinner.setSelection(PreferencesHelper.getSelectedSessionTime(this));

        sessionTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                ((TextView) parentView.getChildAt(0)).setTextColor(Color.parseColor("#36abe5"));


                // Maps positions 0 to 10 to 5, 15, 30, 45, 60, 75, 90, 105, 120, 180 and 240
                // minutes, in milliseconds. For example, position 2 gives 1000 * 60 * 30 =
                // 1,800,000, and the largest value, 14,400,000, fits easily in an int.
                switch (position) {

                    case 0:
                        sessionTime = 1000 * 60 * 5;
                        selectedTime = 0;
                        break;

                    case 1:
                        sessionTime = 1000 * 60 * 15;
                        selectedTime = 1;
                        break;
                    case 2:
                        sessionTime = 1000 * 60 * 30;
                        selectedTime = 2;
                        break;
                    case 3:
                        sessionTime = 1000 * 60 * 45;
                        selectedTime = 3;
                        break;
                    case 4:
                        sessionTime = 1000 * 60 * 60;
                        selectedTime = 4;
                        break;
                    case 5:
                        sessionTime = 1000 * 60 * 75;
                        selectedTime = 5;
                        break;
                    case 6:
                        sessionTime = 1000 * 60 * 90;
                        selectedTime = 6;
                        break;
                    case 7:
                        sessionTime = 1000 * 60 * 105;
                        selectedTime = 7;
                        break;
                    case 8:
                        sessionTime = 1000 * 60 * 120;
                        selectedTime = 8;
                        break;
                    case 9:
                        sessionTime = 1000 * 60 * 180;
                        selectedTime = 9;
                        break;
                    case 10:
                        sessionTime = 1000 * 60 * 240;
                        selectedTime = 10;
                        break;


                }


                // Saves both the milliseconds and the position, so setSelection can read the
                // position back next time.
                PreferencesHelper.setSessionTime(SettingsActivity.this, sessionTime, selectedTime);


            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Convenience launcher; any Context can start this screen through it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {

        // CONNECT_DEVICE with RESULT_OK passes the returned Intent to printerOperation.open, and
        // any other result is ignored. ENABLE_BT with RESULT_OK asks to choose a device again;
        // otherwise a toast says Bluetooth is not enabled. Both cases use the static
        // printerOperation set by setPrinter and do nothing once onDestroy has cleared it.
        switch (requestCode) {
            case CONNECT_DEVICE:
                if (resultCode == Activity.RESULT_OK) {
                    if (printerOperation == null) {
                        break;
                    }
                    final IPrinterOpertion operation = printerOperation;
                    if (currIndex == 0) {
                        dialog.show();
                        // Opening runs off the UI thread; the handler dismisses the dialog when a
                        // message arrives.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                operation.open(data);
                            }
                        }).start();
                    } else if (currIndex == 2) {
                        operation.open(data);
                    }
                }
                break;
            case ENABLE_BT:
                if (resultCode == Activity.RESULT_OK) {
                    if (printerOperation != null) {
                        printerOperation.chooseDevice();
                    }
                } else {
                    Toast.makeText(this, R.string.bt_not_enabled, Toast.LENGTH_SHORT).show();
                }

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        printerOperation = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. ButterKnife.bind must come before any view use, the token is read
        // before logout can be pressed, and InitView creates the dialog before the final dismiss.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        currentlanguage = PreferencesHelper.getLanguage(this);

        merchantManager = new MerchantManager(this);
        getToken = merchantManager.getMerchant().getToken();


        txtVersionName.setText(DeviceUtil.getAppVersion());


        initToolbar();
        InitView();
        // Each setup reads its stored preference before attaching its listener, so the first
        // callbacks reapply the saved values.
        setupAppLanguageSpinner();
        setupSessionSpinner();
        setupPrintTypeSpinner();
        setupPrintLanguageSpinner();
        setupFontSpinner();

        // Tapping the printer name always starts a new selection, even when a printer is already
        // stored.
        txtPrinterName.setOnClickListener(v -> {
            setPrinter();
        });


        dialog.dismiss();

    }

    /**
     * Identifier 0 closes the dialog through CustomAlertDialog and logs out with the stored token.
     * Identifier 1 only closes the dialog.
     */
    @Override
    public void onClickPositiveButton(DialogInterface dialog, int identifier) {
        if (identifier == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
            Utils.logout(this, getToken);
        }

        if (identifier == 1) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);

        }

    }

    @Override
    public void onClickNegativeButton(DialogInterface dialog, int identifier) {
        // Declining the logout dialog only closes it.
        if (identifier == 0) {
            CustomAlertDialog.getInstance().onClickNegativeButton(dialog, 0);
        }
    }
}
