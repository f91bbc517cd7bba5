/*
 * Builds a payment receipt from transaction values and prints it through a shared thermal-printer
 * helper. A constructor stores the values, and initReceiptData turns them into Arabic or English
 * label strings held in fields. Category 62 then goes to the prepaid-card layout and any other
 * category to the general layout; the constructor with skipPrint stops after the labels so that
 * status() can print later. Each layout checks paper status and battery before printing anything
 * and returns a short result string. The general layout also prints the params map entries, but
 * only when the stored print-type preference equals 1.
 */
package com.cyvatix.merchant.ui.activities.print;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.ParamModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.util.PrintMobiwireUtils;

import java.text.Bidi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Instances are created directly with the transaction data rather than started as a screen;
 * printing starts either in the first constructor or through status().
 */
public class MobiWireReceipt extends AppCompatActivity {

    /**
     * These fields belong to each receipt instance, so a receipt built earlier and printed later
     * through status() prints its own values.
     */
    private String SERVICE_NAME;
    private List<PaymentModel.ResponseEntity> INFORMATION;
    private String TOTAL_AMOUNT;
    private String AMOUNT;
    private String TIME;
    private int MERCHANT_ID;
    private int TRANSACTION_ID;
    private int SERVICE_ID;
    private String POWERD_BY;
    private String DESECRATION;
    private String REPEATED_COPY;
    private String LANG;
    Map<String, String> params;
    private int CATEGORY_ID;
    private Context context;
    private static SimpleDateFormat _12HourSDF;
    private static Date _24HourDt;
    /**
     * Every receipt prints through the same helper instance returned by getInstance().
     */
    private PrintMobiwireUtils printer = PrintMobiwireUtils.getInstance();
    /**
     * Separator of 32 dashes printed between sections. Both layouts also declare loop variables
     * named line, so inside those loops the name means the current text line, not this separator.
     */
    private String line = "--------------------------------";
    /**
     * Set by initReceiptData: true for Arabic and false otherwise. It is passed as the third
     * printText argument for most lines.
     */
    private Boolean align;
    private String value;
    private String valueEn;
    private String valueAr;
    private String key;
    private String keyEn;
    private String keyAr;
    private String transaction;
    private String time;
    private String amount;
    private String tAmount;
    private String recieptType;
    private String serviceDescription;
    private String repeated_copy;
    String thanksMessage;
    private String serviceMayTake24Hour;
    /**
     * Only the prepaid layout sets this, when it meets a "serial number" entry. It is not cleared
     * afterwards, so a later status() call on the same instance still has it.
     */
    private String serial;
    private String provider;

    public MobiWireReceipt(Context context, int serviceId, int transactionID, int MerchantId, String date, String amount, String totalAmount,
                           String PowerdBy, List<PaymentModel.ResponseEntity> information, String serviceName, Map<String, String> params
            , String desecration, String repeatedCopy, String lang, int category_id) {
        this.context = context;
        SERVICE_ID = serviceId;
        TRANSACTION_ID = transactionID;
        MERCHANT_ID = MerchantId;
        TIME = date;
        AMOUNT = amount;
        TOTAL_AMOUNT = totalAmount;
        POWERD_BY = PowerdBy;
        INFORMATION = information;
        SERVICE_NAME = serviceName;
        // params belongs to this instance as well.
        this.params = params;
        DESECRATION = desecration;
        REPEATED_COPY = repeatedCopy;
        LANG = lang;
        CATEGORY_ID = category_id;

        initReceiptData(LANG);

        // The result strings of both layouts are dropped here; only status() hands the result back
        // to a caller.
        if (CATEGORY_ID == 62)
            printPrepaidCardMobiwire(this.context, LANG);
        else
            printMobiWire(this.context, LANG);
    }

    private void initReceiptData(String lang) {
        // Only the exact value "ar" selects Arabic. Any other value, null included, gives the
        // English labels.
        if ("ar".equals(lang)) {
            align = true;
            provider = SERVICE_NAME;
            transaction = "رقم العملية  : " + TRANSACTION_ID;
            time = "الوقت  : " + TIME;
            recieptType = "    عملية ناجحة";
            // Amounts are joined to the label as given, with no formatting: an AMOUNT of "50"
            // becomes "Amount  : 50 EGP" in English.
            amount = "المبلغ المطلوب  : " + AMOUNT + " ج.م";
            tAmount = "المبلغ الكلى  : " + TOTAL_AMOUNT + " ج.م";
            serviceDescription = DESECRATION;
            repeated_copy = "            نسخة مكررة";
            thanksMessage = "       شكرا لاستخدامكم زنترا";
            serviceMayTake24Hour = "قد تستغرق الخدمة لتنفيذها 24 ساعة";
        } else {
            align = false;
            provider = SERVICE_NAME;
            transaction = "Transaction id  : " + TRANSACTION_ID;
            time = "Time  : " + TIME;
            recieptType = "Successful Transaction";
            amount = "Amount  : " + AMOUNT + " EGP";
            tAmount = "TotalAmount  : " + TOTAL_AMOUNT + " EGP";
            serviceDescription = DESECRATION;
            repeated_copy = "         Repeated Copy";
            thanksMessage = "       Thanks for using ZENTRA";
            serviceMayTake24Hour = "service may take 24 hour to be done";
        }
    }

    /**
     * General layout order: header image, provider, transaction id and time, title, params,
     * non-blank INFORMATION entries, amount and total, description, optional repeated-copy line,
     * closing lines, footer logo.
     */
    private String printMobiWire(Context context, String lang) {

        // Status 1 prints. Status 0 and 2 return a message without printing, and any other code
        // skips printing and reaches the final "success".
        int status = printer.getPaperStatus();
        switch (status) {
            case 1:
                // Check for the battery status.
                if (!printer.voltageCheck()) {
                    // Nothing has been printed at this point, so a caller can retry the whole
                    // receipt through status().
                    return "Low battery";
                }

                /**
                 *  Print header image
                 */

                printer.printBitmap(this.context.getResources().openRawResource(R.raw.cyvatix_mobiwire));

                // The provider line is the service name passed to the constructor, in both
                // languages.
                printer.printText(provider, 1,align);

                printer.printText(line,1,align);

                printer.printText(transaction,1,align);

                printer.printText(time,1,align);

                printer.printText(line,1,align);

                // The Arabic title is sent with a second argument of 2 and no alignment flag. The
                // English title uses 1 and is indented by five spaces instead.
                if (("ar".equals(lang))){
                    printer.printText(recieptType,2);
                } else {
                    printer.printText("     " + recieptType ,1);
                }

                printer.printText(line,1,align);

                /**
                 * Print Payment Information
                 */

                 printParams(lang , align);

                if (INFORMATION != null) {
                    boolean isSomeValueVisible = false;
                    // Each entry's key and value are written to the key and value fields, so after
                    // the loop those fields hold the last entry's values.
                    for (int h = 0; h<INFORMATION.size(); h++ ){
                        key = INFORMATION.get(h).getKey();
                        value = INFORMATION.get(h).getValue();
                        if (!value.trim().equals("")) {
                            String printedString = key + " : " + value;
                            // A "key : value" string of up to 35 characters goes on one printed
                            // line. Longer strings go to the word wrap below.
                            if (printedString.length() <= 35)
                                printer.printText(printedString ,1,align);
                            else {
                                // Wrap long entries once, at the first word that reaches 30 characters
                                Boolean isLineWraped = false;
                                String[] words = printedString.split(" ");
                                int wordsLength = 0;
                                String totalString = "";

                                // wordsLength adds word lengths without spaces. For word lengths
                                // 8, 4, 1, 10, 9 the running totals are 8, 12, 13, 23, 32, so the
                                // fifth word starts the second line. Words after it stay on that
                                // line however long it gets.
                                for(String word: words) {
                                    wordsLength = wordsLength + word.length();
                                    if (wordsLength >= 30 && !isLineWraped) {
                                        // totalString begins with a space, and each word after the
                                        // break is joined with a space, so every piece is trimmed
                                        // before it is printed.
                                        totalString += "\n" + word;
                                        isLineWraped = true;
                                    } else
                                        totalString += " " + word;

                                }

                                String[] newLine = totalString.split("\n");

                                for (String line : newLine)
                                    printer.printText(line.trim() ,1,align);
                            }
                            // Marks that at least one entry printed, so the separator after the
                            // loop appears only when something was shown above it.
                            isSomeValueVisible = true;
                        }
                    }
                    if (isSomeValueVisible)
                        printer.printText(line, 1,align);
                }

                // The general layout prints both amount and total every time, even when they are
                // equal; the prepaid layout does not.
                printer.printText(amount,1,align);

                printer.printText(tAmount,1,align);

                printer.printText(line,1,align);

                /**
                 * Print details
                 */

                if (serviceDescription != null && !serviceDescription.isEmpty()) {
                    // The description may contain newlines; each piece is printed as its own line
                    // without trimming in this layout.
                    String[] oneLine = serviceDescription.split("\n");

                    for (String line : oneLine)
                        printer.printText(line ,1,align);
                }

                // The repeated-copy line is skipped only when REPEATED_COPY is exactly "". A null
                // value does print it.
                if (!"".equals(REPEATED_COPY))
                    printer.printText(repeated_copy,1,align);

                printer.printText(thanksMessage,1,align);

                printer.printText(serviceMayTake24Hour, 1,align);

                /**
                 * Print footer image
                 */
                if (POWERD_BY != null) {
                    // Names are matched case-insensitively. An empty name and "cyvatix" give the
                    // default logo. An unknown name gives that logo plus a text line naming the
                    // provider.
                    switch (POWERD_BY.toLowerCase()){
                        // Case labels are lower case because the switch runs on the lower-cased
                        // name.
                        case "hokoma smart":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_hkoma));
                            break;
                        case "khales":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_khales));
                            break;
                        case "momkn":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_momken));
                            break;
                        case "bee":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_bee));
                            break;
                        case "":
                        case "cyvatix":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));
                            break;
                        default:
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));
                            // This provider text line is sent with false, so it does not follow
                            // the Arabic alignment.
                            printer.printText("Powered By " + POWERD_BY, 1, false);
                            break;
                    }
                } else
                    printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));

                // Ends the printout after the footer logo.
                printer.printEndLine();
                return "success";

            case 0:
                return "No paper";

            case 2:
                return "Printing error";
        }
        // Reached only for paper status codes other than 0, 1 and 2, after nothing was printed.
        return "success";
    }

    /**
     * Copies each params entry into a ParamModel and prints it as "name : value", followed by a
     * separator. Entries print only when the print-type preference equals 1, and that preference
     * is read again for each entry.
     */
    private void printParams(String lang, Boolean align) {

        List<ParamModel> paramList = new ArrayList<>();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(this);
        databaseHelper.getReadableDatabase();

        try {
            if (params != null && params.size()>0) {

                for (Map.Entry<String, String> paramData:params.entrySet()) {
                    String key = paramData.getKey();
                    String value = paramData.getValue();
                    // The map key is used as both the Arabic and the English name with id 0, so
                    // both language branches print the same key text.
                    ParamModel model = new ParamModel(0,key,key,value);
                    paramList.add(model);
                }

                if (paramList.size()>0) {

                    for (int i =0; i< paramList.size(); i++)
                    {
                        if (PreferencesHelper.getPrintType(context).equals(1))
                        {
                            if ("ar".equals(lang)) {

                                // With DIRECTION_DEFAULT_LEFT_TO_RIGHT, the base level comes from
                                // the first strong character of the name and defaults to
                                // left-to-right when there is none. An Arabic key gives level 1
                                // and so right alignment, whatever the receipt language.
                                Bidi bidi = new Bidi(paramList.get(i).getName_ar(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                                boolean right_too_left = bidi.getBaseLevel() != 0;

                                printer.printText(paramList.get(i).getName_ar() + " : " +
                                        paramList.get(i).getValue(),1,right_too_left);
                            }
                            else {
                                // The same rule applies in English: alignment follows the script
                                // of the key text, not the lang argument.
                                Bidi bidi = new Bidi(paramList.get(i).getName_en(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT);
                                boolean right_too_left = bidi.getBaseLevel() != 0;

                                printer.printText(paramList.get(i).getName_en() + " : " +
                                        paramList.get(i).getValue(), 1,right_too_left);
                            }
                            // The separator uses the receipt-wide align flag, not the per-entry
                            // Bidi result.
                            printer.printText(line, 1, align);
                        }
                    }
                }
            }
        } finally {
        }
    }

    /**
     * Prepaid-card layout: header, provider, the PIN printed large, amount, total only if it
     * differs, transaction id, time, serial, then the same closing section as the general layout.
     */
    private String printPrepaidCardMobiwire(Context context, String lang) {

        int status = printer.getPaperStatus();
        switch (status) {
            case 1:
                // Check for the battery status.
                if (!printer.voltageCheck()) {
                    return "Low baterry";
                }

                /**
                 *  Print header image
                 */
                printer.printBitmap(this.context.getResources().openRawResource(R.raw.cyvatix_mobiwire));

                printer.printText(provider, 1, align);

                printer.printText(line,1,align);


                if (INFORMATION != null) {

                for (int h = 0; h<INFORMATION.size(); h++ ){
                    key = INFORMATION.get(h).getKey();
                    value = INFORMATION.get(h).getValue();

                    // Only values containing '-' are stripped of the characters - + . ^ : and
                    // comma, so "1234-5678-9012" prints as "123456789012".
                    if (value.contains("-"))
                        value = value.replaceAll("[-+.^:,]","");

                    if (!value.trim().equals("")) {

                            // The key is matched after trimming and lower-casing, so " PIN " also
                            // matches. The value is sent with a second argument of 2, and a
                            // separator follows it.
                            if (key.trim().toLowerCase().equals("pin") ) {
                                if("ar".equals(lang))
                                    printer.printText("رقم كارت الشحن", 1,align);
                                else
                                    printer.printText(key, 1,align);
                                printer.printText(value,2);
                                printer.printText(line,1,align);
                            }

                            // The serial is not printed here; it is kept and printed later, after
                            // the time line.
                            if (key.trim().toLowerCase().equals("serial number")) {
                                if("ar".equals(lang))
                                    serial = "الرقم المسلسل : " + value;
                                else
                                    serial = key + " : " + value;
                            }
                        }
                    }
                }


                printer.printText(amount,1,align);

                // This is a plain string comparison, so "50" and "50.0" count as different and
                // both lines print.
                if (!AMOUNT.equals(TOTAL_AMOUNT))
                    printer.printText(tAmount,1,align);

                printer.printText(transaction,1,align);
                printer.printText(time,1,align);
                // A null serial means no "serial number" entry with a non-blank value was met by
                // this instance.
                if (serial != null)
                    printer.printText(serial,1,align);
                
                printer.printText(line,1,align);
                /**
                 * Print details
                 */

                if (serviceDescription != null && !serviceDescription.isEmpty()) {
                    String[] oneLine = serviceDescription.split("\n");

                    for (String line : oneLine)
                    {
                        printer.printText(line.trim() ,1,align);
                        // Each description line is also written to the debug log.
                        Log.d("one line--------",line);
                    }
                }

                if (!"".equals(REPEATED_COPY))
                    printer.printText(repeated_copy,1,align);

                printer.printText(thanksMessage,1,align);

                printer.printText(serviceMayTake24Hour, 1, align);

                /**
                 * Print footer image
                 */
                if (POWERD_BY != null)
                    switch (POWERD_BY.toLowerCase()){
                        case "hokoma smart":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_hkoma));
                            break;
                        case "khales":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_khales));
                            break;
                        case "momkn":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_momken));
                            break;
                        case "bee":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_bee));
                            break;
                        case "":
                        case "cyvatix":
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));
                            break;
                        default:
                            printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));
                            // Same footer choice as the general layout, but the unknown-provider
                            // text carries two extra leading spaces.
                            printer.printText("  Powered By " + POWERD_BY, 1, false);
                            break;
                    }
                else
                    printer.printBitmap(this.context.getResources().openRawResource(R.raw.powered_by_cyvatix));

                printer.printEndLine();
                return "success";

            case 0:
                return "No paper";

            case 2:
                return "Printing error";
        }
        return "success";
    }

    /**
     * Prints again using this receipt's data and returns the layout's result text, so the
     * receipt can be reprinted after the paper is fixed.
     */
    public String status(Context context, String lang){

        // Uses the same category rule as the printing constructor. The context and lang arguments
        // are passed to the layouts, which still use the labels built at construction.
        if (CATEGORY_ID == 62)
            return printPrepaidCardMobiwire(context,lang) ;
        else
            return printMobiWire(context,lang);


    }

    // Prepares the receipt without printing it; printing is triggered later through status()
    public MobiWireReceipt(Context context, int serviceId, int transactionID, int MerchantId, String date, String amount, String totalAmount,
                           String PowerdBy, List<PaymentModel.ResponseEntity> information, String serviceName, Map<String, String> params
            , String desecration, String repeatedCopy, String lang, int category_id, boolean skipPrint) {
        this.context = context;
        SERVICE_ID = serviceId;
        TRANSACTION_ID = transactionID;
        MERCHANT_ID = MerchantId;
        TIME = date;
        AMOUNT = amount;
        TOTAL_AMOUNT = totalAmount;
        POWERD_BY = PowerdBy;
        INFORMATION = information;
        SERVICE_NAME = serviceName;
        this.params = params;
        DESECRATION = desecration;
        REPEATED_COPY = repeatedCopy;
        LANG = lang;
        CATEGORY_ID = category_id;

        // Labels are built in the constructor's language, and nothing touches the printer until
        // status() is called.
        initReceiptData(LANG);
    }
}
