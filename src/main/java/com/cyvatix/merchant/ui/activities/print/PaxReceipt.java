/*
 * Renders a payment receipt as a bitmap and prints it on the PAX terminal's built-in printer. A
 * constructor copies the transaction data into static fields and builds the localized label
 * strings. The first constructor then prints at once. The second only prepares the data and relies
 * on a later status call to print. Printing goes through printPax, which fetches the DAL, page
 * factory and printer, and then print_img. print_img picks one of two page layouts, renders it to
 * a 450-pixel-wide bitmap and sends it through printBitmap and start. All receipt data is static,
 * so each new instance overwrites what the previous one stored, and a later print uses the most
 * recent values.
 */
package com.cyvatix.merchant.ui.activities.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.ParamModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.pax.dal.IDAL;
import com.pax.dal.IPrinter;
import com.pax.dal.exceptions.PrinterDevException;
import com.pax.gl.page.IPage;
import com.pax.gl.page.PaxGLPage;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.text.Bidi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PaxReceipt extends AppCompatActivity {
    private static final String TAG = "PaxReceipt";
    /**
     * Set by printPax on every print. init, printBitmap and start all read these statics, so
     * printPax must run before any of them.
     */
    public static IDAL dal;
    public static IPrinter printer;
    static IPage page;
    public static NeptuneLiteUser neptuneLiteUser;
    /**
     * Updated only inside start when the printer reports a failure or throws. They give callers
     * the outcome, since printPax itself does not report it.
     */
    public static String PAX_ERROR = "";
    public static boolean PAX_IS_FINE = true;
    public static PaxGLPage paxGLPage;
    /**
     * Localized label lines built by initReceiptData, plus the fixed footer site and phone lines.
     * Both layout methods read these, so initReceiptData has to run first.
     */
    private static String SERVICE_NAME, transaction, time, recieptType, cyvatixSite = "www.democash.example", cyvatixTel = "Tel: +202 00000000 | +202 00000001", amount, tAmount, serviceDescription, key, value;
    private static int SERVICE_ID, TRANSACTION_ID, MERCHANT_ID, CATEGORY_ID;
    /**
     * Raw values as passed to the constructor; AMOUNT and TOTAL_AMOUNT are also compared as
     * strings in the card layout.
     */
    private static String TIME, AMOUNT, TOTAL_AMOUNT, POWERD_BY, DESECRATION, REPEATED_COPY, LANG, repeated_copy;
    private static Boolean align;
    /**
     * Key/value rows from the payment response. Rows whose value is blank after trimming are
     * skipped by both layouts.
     */
    private static List<PaymentModel.ResponseEntity> INFORMATION;
    private static Context context;
    private static String provider, serial;
    static String thanksMessage;
    private static String line = "--------------------------------";
    static Map<String, String> params;
    private String keyEn, valueEn, keyAr, valueAr;
    private static SimpleDateFormat _12HourSDF;
    private static Date _24HourDt;

    /**
     * Stores every argument in the shared statics, builds the labels for LANG and prints straight
     * away. Any print failure is shown as a toast, not thrown.
     */
    public PaxReceipt(Context context, int SERVICE_ID, int TRANSACTION_ID, int MERCHANT_ID, String TIME, String AMOUNT, String TOTAL_AMOUNT, String POWERD_BY, List<PaymentModel.ResponseEntity> INFORMATION, String SERVICE_NAME, Map<String, String> params, String DESECRATION, String REPEATED_COPY, String LANG, int CATEGORY_ID) {
        this.context = context;
        this.SERVICE_ID = SERVICE_ID;
        this.TRANSACTION_ID = TRANSACTION_ID;
        this.MERCHANT_ID = MERCHANT_ID;
        this.TIME = TIME;
        this.AMOUNT = AMOUNT;
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        this.POWERD_BY = POWERD_BY;
        this.INFORMATION = INFORMATION;
        this.SERVICE_NAME = SERVICE_NAME;
        this.params = params;
        this.DESECRATION = DESECRATION;
        this.REPEATED_COPY = REPEATED_COPY;
        this.LANG = LANG;
        this.CATEGORY_ID = CATEGORY_ID;
        initReceiptData(this.LANG);
        PaxReceipt.printPax(this.context, this.LANG);
    }

    /**
     * Same as the first constructor but never prints; isPrint is not read. A later
     * PaxReceipt.status call prints using the values stored here, as long as no other instance has
     * overwritten them in between.
     */
    public PaxReceipt(Context context, int SERVICE_ID, int TRANSACTION_ID, int MERCHANT_ID, String TIME, String AMOUNT, String TOTAL_AMOUNT, String POWERD_BY, List<PaymentModel.ResponseEntity> INFORMATION, String SERVICE_NAME, Map<String, String> params, String DESECRATION, String REPEATED_COPY, String LANG, int CATEGORY_ID, boolean isPrint) {

        this.context = context;
        this.SERVICE_ID = SERVICE_ID;
        this.TRANSACTION_ID = TRANSACTION_ID;
        this.MERCHANT_ID = MERCHANT_ID;
        this.TIME = TIME;
        this.AMOUNT = AMOUNT;
        this.TOTAL_AMOUNT = TOTAL_AMOUNT;
        this.POWERD_BY = POWERD_BY;
        this.INFORMATION = INFORMATION;
        this.SERVICE_NAME = SERVICE_NAME;
        this.params = params;
        this.DESECRATION = DESECRATION;
        this.REPEATED_COPY = REPEATED_COPY;
        this.LANG = LANG;
        this.CATEGORY_ID = CATEGORY_ID;
        initReceiptData(this.LANG);


    }

    /**
     * Re-initialises the printer and sets its gray level to 255 before each bitmap. A
     * PrinterDevException is only logged, so the print attempt in printBitmap still goes ahead.
     */
    public static void init() {

        try {
            printer.init();
            printer.setGray(255);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            Log.d("init", e.toString());

        }
    }

    /**
     * Any LANG other than "ar", including null, falls to the English branch. The Arabic branch
     * puts the currency suffix after the amount and sets align to true.
     */
    private void initReceiptData(String LANG) {
        if ("ar".equals(LANG)) {
            align = true;
            provider = SERVICE_NAME;
            transaction = "رقم العملية  : " + this.TRANSACTION_ID;
            time = "الوقت  : " + this.TIME;
            recieptType = "عملية ناجحة";
            amount = "المبلغ المطلوب  : " + this.AMOUNT + " ج.م";
            tAmount = "المبلغ الكلى  : " + this.TOTAL_AMOUNT + " ج.م";
            serviceDescription = this.DESECRATION;
            repeated_copy = "نسخة مكررة";
            thanksMessage = "شكرا لاستخدامكم ديمو كاش";

        } else {
            align = false;
            provider = SERVICE_NAME;
            transaction = "Transaction id  : " + this.TRANSACTION_ID;
            time = "Time  : " + this.TIME;
            recieptType = "Successful Transaction";
            amount = "Amount  : " + this.AMOUNT + " EGP";
            tAmount = "TotalAmount  : " + this.TOTAL_AMOUNT + " EGP";
            serviceDescription = this.DESECRATION;
            repeated_copy = "Repeated Copy";
            thanksMessage = "Thanks for using DEMOCASH";

        }


    }

    /**
     * Runs init, queues the bitmap, then starts the print job. A failure while queueing is logged
     * and start is still called.
     */
    public static void printBitmap(Bitmap bitmap) {
        init();
        try {
            printer.printBitmap(bitmap);
        } catch (PrinterDevException e) {
            e.printStackTrace();
            Log.d("printBitmap", e.toString());

        }
        // The int result of start is not used here; failures show up only through the toast and
        // the PAX_IS_FINE/PAX_ERROR statics.
        start(printer);
    }

    /**
     * Adds one line per entry of the params map to the current page, each followed by a dashed
     * separator. It writes into the static page, so it may only be called after a layout method
     * has created that page.
     */
    private static void printParams(String LANG, Boolean align) {
        List<ParamModel> params_list = new ArrayList<ParamModel>();
        DatabaseHelper db = DatabaseHelper.getInstance(context.getApplicationContext());
        db.getReadableDatabase();
        // A null or empty map adds nothing. Each entry becomes a ParamModel whose Arabic and
        // English names are both the map key.
        if (params != null && params.size() > 0) {

            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key_ar = entry.getKey();
                String value_ar = entry.getValue();
                String key_en = key_ar;
                String value_en = value_ar;
                params_list.add(new ParamModel(0, key_ar, key_en, value_ar));
            }
            if (params_list.size() > 0) {
                for (int i = 0; i < params_list.size(); i++) {

                    // Parameter lines are printed only when the stored print type equals 2;
                    // otherwise the whole loop adds nothing.
                    if (PreferencesHelper.getPrintType(context).equals(2)) {
                        if ("ar".equals(LANG)) {

                            Bidi bidi = new Bidi(params_list.get(i).getName_ar(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                            byte level = (byte) bidi.getBaseLevel();
                            // Arabic rows are placed LEFT and English rows RIGHT, the reverse of
                            // what the names might suggest; the alignment is kept as written.
                            page.addLine().addUnit(params_list.get(i).getName_ar() + " : " + params_list.get(i).getValue(), 30, IPage.EAlign.LEFT);
                        } else {
                            Bidi bidi = new Bidi(params_list.get(i).getName_en(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                            byte level = (byte) bidi.getBaseLevel();
                            page.addLine().addUnit(params_list.get(i).getName_en() + " : " + params_list.get(i).getValue(), 30, IPage.EAlign.RIGHT);
                        }
                        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);


                    }

                }
            }

        }
    }

    /**
     * Looks up the DAL, the page factory and the printer on each call and then prints. Any
     * exception on the way, including one from rendering, is caught and shown as the check-printer
     * toast.
     */
    private static String printPax(Context context, String LANG) {
        neptuneLiteUser = NeptuneLiteUser.getInstance();
        try {
            dal = neptuneLiteUser.getDal(context.getApplicationContext());
            paxGLPage = PaxGLPage.getInstance(context.getApplicationContext());
            printer = dal.getPrinter();
            PaxReceipt.print_img();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.check_printer), Toast.LENGTH_SHORT).show();
        }
        // The string "success" is returned on every path, even after an exception was caught, so
        // the return value says nothing about the print result.
        return "success";
    }

    /**
     * Card layout, used when the category is 62: logo, provider, any PIN block, then the amount,
     * transaction, time and serial lines, then the footer.
     */
    private static Bitmap printPaxPrepaidCard(String LANG) {
        page = paxGLPage.createPage();
        // Negative line spacing packs the lines closer together on the page.
        page.adjustLineSpace(-9);

        Bitmap cyvatix = BitmapFactory.decodeResource(context.getResources(), R.drawable.cyvatix_rev_m);
        page.addLine().addUnit(cyvatix, IPage.EAlign.CENTER);
        page.addLine().addUnit("\n", 10);
        page.addLine().addUnit(provider, 30, IPage.EAlign.LEFT);

        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);
        // Reset on every render so a serial from an earlier receipt is not printed again. If no
        // serial-number row is found, an empty line is printed in its place.
        serial = "";
        if (PaxReceipt.INFORMATION != null) {

            for (int i = 0; i < PaxReceipt.INFORMATION.size(); i++) {
                key = PaxReceipt.INFORMATION.get(i).getKey();
                value = PaxReceipt.INFORMATION.get(i).getValue();
                // Only values containing '-' are stripped, and then every - + . ^ : , character
                // goes. For example, "1234-5678.90" becomes "1234567890", while "1234.5678" is
                // left unchanged.
                if (value.contains("-")) {
                    value = value.replaceAll("[-+.^:,]", "");
                }
                if (!value.trim().equals("")) {
                    // Key matching is case-insensitive and ignores surrounding spaces. Only the
                    // "pin" and "serial number" keys produce output; rows with any other key are
                    // dropped in this layout.
                    if (key.trim().toLowerCase().equals("pin")) {
                        if ("ar".equals(LANG)) {
                            page.addLine().addUnit("رقم كارت الشحن", 35, IPage.EAlign.CENTER);
                        } else {
                            page.addLine().addUnit(key, 35, IPage.EAlign.CENTER);
                        }
                        page.addLine().addUnit(value, 30, IPage.EAlign.CENTER);
                        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);
                    }
                    if (key.trim().toLowerCase().equals("serial number")) {
                        if ("ar".equals(LANG)) {
                            serial = "الرقم المسلسل : " + value;
                        } else {
                            serial = key + " : " + value;
                        }
                    }

                }
            }
        }
        page.addLine().addUnit(amount, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        // The comparison is on the raw strings, so "10" and "10.00" count as different and the
        // total line is printed.
        if (!PaxReceipt.AMOUNT.equals(PaxReceipt.TOTAL_AMOUNT)) {
            page.addLine().addUnit(tAmount, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        }
        page.addLine().addUnit(transaction, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(time, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(serial, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);


        if (serviceDescription != null && !serviceDescription.isEmpty()) {
            // Each line of the description is printed as its own trimmed row.
            String[] temp = serviceDescription.split("\n");
            for (String t : temp
            ) {
                page.addLine().addUnit(t.trim(), 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);

            }
        }
        if (REPEATED_COPY != null && !REPEATED_COPY.isEmpty()) {

            page.addLine().addUnit(repeated_copy, 30, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        }
        page.addLine().addUnit(thanksMessage, 30, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        page.addLine().addUnit(cyvatixSite, 27, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        page.addLine().addUnit(cyvatixTel, 27, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);


        page.addLine().addUnit("\n\n", 30);

        // Renders the page at 450 pixels wide; the caller sends this bitmap to the printer.
        return paxGLPage.pageToBitmap(page, 450);


    }

    /**
     * Layout for every other category: header, transaction and time, status banner, parameter
     * lines, information rows, amount and total, description, then the footer.
     */
    private static Bitmap printPaxTransaction(String LANG) {
        page = paxGLPage.createPage();
        page.adjustLineSpace(-9);


        Bitmap cyvatix = BitmapFactory.decodeResource(context.getResources(), R.drawable.cyvatix_rev_m);
        page.addLine().addUnit(cyvatix, IPage.EAlign.CENTER);
        page.addLine().addUnit("\n", 10);
        page.addLine().addUnit(provider, 30, IPage.EAlign.LEFT);
        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);
        page.addLine().addUnit(transaction, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(time, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);
        page.addLine().addUnit(recieptType, 40, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);


        // Must come after the page is created above, because printParams appends to the same
        // static page.
        PaxReceipt.printParams(LANG, align);
        // Tracks whether any information row was printed, so the separator below is added only
        // when at least one row was.
        Boolean isEmpty = true;
        if (PaxReceipt.INFORMATION != null) {
            for (int i = 0; i < PaxReceipt.INFORMATION.size(); i++) {
                key = PaxReceipt.INFORMATION.get(i).getKey();
                value = PaxReceipt.INFORMATION.get(i).getValue();
                if (!value.trim().equals("")) {
                    isEmpty = false;
                    String msg = key + " : " + value;
                    // Rows longer than 35 characters are split into at most two printed lines.
                    // Shorter rows are printed as they are.
                    if (msg.length() > 35) {
                        // Break the long line once, at the first word that pushes the count past 30 characters
                        Boolean lastIndexStatus = false;
                        String data = "", str = "";
                        String DELIMITER = " ";
                        int count = 0;
                        String[] msgn = msg.split(DELIMITER);
                        for (String s : msgn) {
                            count += s.length();
                            // The count adds word lengths without spaces, and only one break is
                            // ever inserted. For "Account holder : alpha beta gamma delta" (39
                            // chars), the counts run 7, 13, 14, 19, 23, 28, 33, so the break falls
                            // before "delta". That gives "Account holder : alpha beta gamma" and
                            // "delta". A longer tail stays on the second line.
                            if (count >= 30 && lastIndexStatus == false) {
                                str = data + "\n" + s;
                                data = str;
                                lastIndexStatus = true;
                            } else {
                                str = data + " " + s;
                                data = str;
                            }
                        }
                        // The data string begins with a space from the first join, which the trim
                        // below removes.
                        String[] temp3 = data.split("\n");
                        for (String t3 : temp3
                        ) {
                            page.addLine().addUnit(t3.trim(), 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);

                        }
                    } else {
                        page.addLine().addUnit(msg, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
                    }
                }

            }
            if (!isEmpty) {
                page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);
            }

        }
        page.addLine().addUnit(amount, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        // Unlike the card layout, the total line here is always printed, even when it equals the
        // amount.
        page.addLine().addUnit(tAmount, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);
        page.addLine().addUnit(line, 36, IPage.EAlign.CENTER);


        if (serviceDescription != null && !serviceDescription.isEmpty()) {
            String[] temp = serviceDescription.split("\n");
            for (String t : temp
            ) {
                page.addLine().addUnit(t, 30, align ? IPage.EAlign.LEFT : IPage.EAlign.LEFT);

            }
        }
        if (REPEATED_COPY != null && !REPEATED_COPY.isEmpty()) {

            page.addLine().addUnit(repeated_copy, 30, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        }
        page.addLine().addUnit(thanksMessage, 30, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        page.addLine().addUnit(cyvatixSite, 27, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);
        page.addLine().addUnit(cyvatixTel, 27, align ? IPage.EAlign.CENTER : IPage.EAlign.CENTER);

        page.addLine().addUnit("\n\n", 30);
        return paxGLPage.pageToBitmap(page, 450);


    }

    /**
     * Category 62 selects the card layout and every other category the general one. Both use the
     * statics set by the last constructor.
     */
    private static void print_img() {

        if (CATEGORY_ID == 62) {

            Bitmap bitmap = printPaxPrepaidCard(LANG);
            printBitmap(bitmap);
        } else {
            Bitmap bitmap = printPaxTransaction(LANG);
            printBitmap(bitmap);
        }
    }

    /**
     * Starts the queued job and maps its status code to a result: 0 is success and -1 is any
     * failure. Codes 2, 8 and 9 set PAX_ERROR to the out-of-paper, too-hot or low-voltage message
     * and show it as a toast.
     */
    private static int start(IPrinter printer) {
        try {
            int ret;
            // Poll while the printer reports busy (1)
            for (; ; ) {
                ret = printer.start();
                if (ret != 1)
                    break;
                SystemClock.sleep(100);
            }
            // The busy-polling loop only exits on a non-1 code, so ret here is never 1.
            if (ret == 2) {
                PAX_IS_FINE = false;
                PAX_ERROR = context.getString(R.string.pax_out_of_paper);
                Toast.makeText(context, context.getString(R.string.pax_out_of_paper), Toast.LENGTH_LONG).show();
                return -1;
            } else if (ret == 8) {
                PAX_IS_FINE = false;
                PAX_ERROR = context.getString(R.string.pax_printer_is_too_hot);
                Toast.makeText(context, context.getString(R.string.pax_printer_is_too_hot), Toast.LENGTH_LONG).show();

                return -1;
            } else if (ret == 9) {
                PAX_IS_FINE = false;
                PAX_ERROR = context.getString(R.string.pax_volatage_is_too_low);
                Toast.makeText(context, context.getString(R.string.pax_volatage_is_too_low), Toast.LENGTH_LONG).show();
                return -1;

            } else if (ret != 0) {
                return -1;

            } else {
                return 0;

            }
        } catch (PrinterDevException e) {
            e.printStackTrace();
            PAX_IS_FINE = false;
            PAX_ERROR = context.getString(R.string.printing_error);
            Toast.makeText(context, context.getString(R.string.printing_error), Toast.LENGTH_LONG).show();
            return -1;
        }
    }

    /**
     * Public entry point that prints with whatever receipt data the statics currently hold. It is
     * meant for instances built with the non-printing constructor, and it always returns
     * "success".
     */
    public static String status(Context context, String LANG) {
        return printPax(context, LANG);
    }
}
