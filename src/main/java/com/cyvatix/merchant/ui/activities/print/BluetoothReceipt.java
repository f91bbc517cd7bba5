/*
 * Prints a transaction receipt on a Bluetooth printer as a series of rendered text images. The
 * constructor copies every receipt value into static fields and builds the localized labels
 * through initReceiptData. It then prints at once, using the prepaid card layout for category 62
 * and the general layout for any other category. Both print methods read only those static fields
 * and the shared printer, so they print whatever the latest construction stored. The general
 * layout also calls printParams, which overwrites the shared align field that later rows reuse.
 */
package com.cyvatix.merchant.ui.activities.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;

import com.android.print.sdk.PrinterInstance;
import com.cyvatix.merchant.R;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.data.model.ParamModel;
import com.cyvatix.merchant.data.remote.pojo.PaymentModel;
import com.cyvatix.merchant.util.PrintBluetoothUtils;

import java.text.Bidi;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Extends AppCompatActivity but overrides no lifecycle method here; all work is done in the
 * constructor and the static methods.
 */
public class BluetoothReceipt extends AppCompatActivity {
	 private DatabaseHelper mydb;
	  /**
	   * Static, so the context passed to the latest constructor is the one every print method and
	   * printParams use.
	   */
	  private static Context context;
    private static int ServiceID;
    private static String ServiceNameEn;
    private static String ServiceNameAr;
    private static String poweredBy = "Powered By Bee";
    private static String ServiceProviderEn;
    private static String ServiceProviderAr;
    private static String ServiceDescriptionEn;
    private static String ServiceDescriptionAr;
    private static String MerchantId;
    private static String TransactionId;
    private static String Time;
    private static String Amount;
    private static String TotalAmount;
    private static String keyAr;
    private static String keyEn;
    private static String key;
    private static String valueAr;
    private static String valueEn;
    private static String value;
    private static String Date;
    private static String RepeatedCopy;
    private static String Lang;
	 /**
	  * Separator row, rendered as an image like every other row and always centered.
	  */
	 private static String line = "-------------------------------------------------------------";
	 private static String align;
	 private static String time;
	 private static String transaction;
	 private static String recieptType;
	 private static String amount;
	 private static String tAmount;
	 private static String serviceDescription;
	 private static String provider;
	 private static String repeated_copy;
	 private static String cyvatix;
	 private static String serial;
	 private static String parameters;
    private static String serviceMayTake24Hour;
    /**
     * Shared by all receipts; each construction replaces it before printing starts, and every
     * print method assumes it is non-null.
     */
    public static PrinterInstance printer;
    private static SimpleDateFormat _12HourSDF;
    private static Date _24HourDt;


    /**
     * Decodes Base64 text into a Bitmap, returning null when decoding fails.
     */
    public static  Bitmap StringToBitMap(String encodedString)
    {
        try
        {
            // Malformed Base64 makes Base64.decode throw, which the catch turns into a null
            // result; bytes that are not an image make decodeByteArray return null as well.
            byte [] encodeByte = Base64.decode(encodedString, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
        }
        catch (Exception e)
        {
            e.getMessage();
            return null;
        }
    }
    private static int SERVICE_ID;
    private static int TRANSACTION_ID;
    private static int MERCHANT_ID;
    private static String TIME;
    private static String AMOUNT;
    private static String TOTAL_AMOUNT;
    private static String POWERD_BY;
    /**
     * Key/value rows from the payment response. The general layout prints each non-blank row,
     * while the prepaid layout picks out only the PIN and serial number entries.
     */
    private static List<PaymentModel.ResponseEntity> INFORMATION;
    private static String SERVICE_NAME;
    /**
     * Extra parameters printed by printParams in the map's own iteration order.
     */
    private static Map<String, String> params;
    private static String DESECRATION;
    /**
     * Any value other than the empty string, null included, adds the repeated copy label.
     */
    private static String REPEATED_COPY;
    private static String LANG;
    /**
     * The only receipt value kept per instance; it is used only to choose the layout.
     */
    private int CATEGORY_ID;
    private static String cyvatixSite = "www.zentra.example";
    private static String cyvatixTel = "Tel: +000 00000001 | +000 00000002";
//**********************************list of params*******************************************
    @SuppressWarnings("static-access")
	public BluetoothReceipt(Context context, PrinterInstance printer, int serviceId, int transactionId, int merchantId, String timeDate, String Amount
            , String totalAmount, String powerd_by, List<PaymentModel.ResponseEntity> adviceInfo, String name, Map<String, String> root, String description, String repeatedCopy, String lang, int CATEGORY_ID) {

        super();
        // Assigning through this writes the static fields, so building a second receipt overwrites
        // the first one's values even while the first object is still referenced.
        this.context = context;
        this.printer = printer;
        this.SERVICE_ID = serviceId;
        this.TRANSACTION_ID = transactionId;
        this.MERCHANT_ID = merchantId;
        this.TIME = timeDate;
        this.AMOUNT = Amount;
        this.TOTAL_AMOUNT = totalAmount;
        this.POWERD_BY = powerd_by;
        this.INFORMATION = adviceInfo;
        this.SERVICE_NAME = name;
        this.params = root;
        this.DESECRATION = description;
        this.REPEATED_COPY = repeatedCopy;
        this.LANG = lang;
        this.CATEGORY_ID = CATEGORY_ID;
        // Must run before printing, because both print methods read the label strings it fills in.
        initReceiptData(LANG);
        // category 62 is printed as a prepaid card receipt
        if(CATEGORY_ID != 62){
            // Printing runs synchronously inside the constructor on the calling thread.
            printBLUETOOTH(this.context,LANG);
        }
        else {
            printPrepaidCardBLUETOOTH(this.context,LANG);
        }
    }

	/**
	 * Only the exact string "ar" selects Arabic labels and right alignment; null or any other
	 * value, "AR" included, takes the English branch. Values are joined after a label, and amounts
	 * also get a currency suffix, e.g. AMOUNT "50" gives "Amount  : 50 EGP".
	 */
	private void initReceiptData(String lang) {
        if("ar".equals(lang)) {
            // Default alignment for the body rows. In the general layout printParams may change it
            // before the information and amount rows print.
            align = "Right";
            provider = this.SERVICE_NAME;
            transaction = "رقم العملية" + "  : " + this.TRANSACTION_ID;
            time = "الوقت" + "  : " + this.TIME;
            recieptType = "عملية ناجحة";
            amount = "المبلغ المطلوب" + "  : " + this.AMOUNT + " ج.م";
            tAmount = "المبلغ الكلى" + "  : " + this.TOTAL_AMOUNT + " ج.م";
            serviceDescription = this.DESECRATION;
            repeated_copy = "نسخة مكررة";
            cyvatix = "شكرا لاستخدامكم زنترا";
            serviceMayTake24Hour = "قد تستغرق الخدمة لتنفيذها 24 ساعة";
        }
        else {
            align = "Left";
            provider = this.SERVICE_NAME;
            transaction = "Transaction id" + "  : " + this.TRANSACTION_ID;
            time = "Time" + "  : " + this.TIME;
            recieptType = "Successful Transaction";
            amount = "Amount" + "  : " + this.AMOUNT + " EGP";
            tAmount = "TotalAmount" + "  : " + this.TOTAL_AMOUNT + " EGP";
            serviceDescription = this.DESECRATION;
            repeated_copy = "Repeated Copy";
            cyvatix = "Thanks for using ZENTRA";
            serviceMayTake24Hour = "service may take 24 hour to be done";
        }
	}
	
	/**
	 * Sends the general receipt to the printer in this order: logo, provider, transaction and
	 * time, status, parameters, information rows, amounts, description, footer and powered-by
	 * line.
	 */
	public static void printBLUETOOTH(Context context, String lang)
	{
        printer.init();
        printer.setFont(0, 0, 0, 0);

        //*******************************print logo*************************************
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.cyvatix_rev_m);
        printer.printImage(logo);
        // Empty text renders a blank row used as spacing below the logo.
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "", "Center") , 20);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, provider, "Center") , 3);

        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, transaction, align) , 1);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, time, align) , 1);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 30, true, recieptType, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
		//*********************************************print parameter************************************************************
		printParams(lang);
   	 //***************************************print information************************************************************
        String keyValue;
        // printParams has just run, so the rows below use the align value it left, which belongs
        // to the last parameter it printed.
        if(INFORMATION != null){
        boolean areData = false;
        for(int i = 0 ; i < INFORMATION.size(); i ++){
            key = INFORMATION.get(i).getKey();
            value = INFORMATION.get(i).getValue();

            // Entries whose value is blank after trimming are skipped entirely, key included.
            if(!value.trim().equals("")) {
                areData = true;
                keyValue =  key + " : " + value ;
                // Rows of up to 35 characters print as one image; longer ones are split into two
                // rows below.
                if(keyValue.length() <= 35){
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, keyValue, align) , 1);
                }else{
                    // long lines are broken once, at the first word where the running length reaches 30
                    String[] words=keyValue.split(" ");
                    String result = "";
                    boolean isLineDown = false;
                    // The sum counts word lengths without spaces. For "Account holder : First
                    // Second Third Fourth" (42 chars) the sum reaches 30 at "Third", giving the
                    // rows " Account holder : First Second" (with a leading space) and "Third
                    // Fourth". The second row is never split again, however long it is.
                    int sum = 0;
                    for (String item: words) {
                        sum = sum + item.length();
                        if(sum >= 30 && !isLineDown){
                            result += "\n"+item;
                            sum = 0;
                            isLineDown = true;
                        }else
                            result += " "+item;
                    }
                    // At most one newline was inserted, so this yields one or two rows.
                    String[] result_temp=result.split("\n");

                    for(String item : result_temp){
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, item, align) , 1);
                    }
                }
            }
        }
        // The closing separator is printed only when at least one information row was printed.
        if(areData == true)
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
        }
        //***************************************print amount************************************************************
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, amount, align) , 1);
        // Both amount rows are always printed in this layout, aligned by the current align value.
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, tAmount, align) , 1);
        //*************************_*******************print description********************************************************
        if (serviceDescription != null && !serviceDescription.equals("")) {
            // The description gets its own separator and prints one trimmed row per
            // newline-separated piece, at text size 20.
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
            String[] serviceDescriptionTokens = serviceDescription.split("\n");
            for (String str : serviceDescriptionTokens) {
                printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, str.trim(), align) , 1);
            }
        }

        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
        //*************************_*******************print repeated copy********************************************************
        if (!"".equals(REPEATED_COPY)) {
            // Narrower image width than the other rows.
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 250, 35, 25, false, repeated_copy, "Center") , 3);
        }
        //************************************footer******************************************
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, true, cyvatix, "Center") , 3);
        // The site and phone rows are fixed strings, identical for every receipt and language.
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, cyvatixSite, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, cyvatixTel, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, true, serviceMayTake24Hour, "Center") , 3);


        //***************************************powered by**********************************************
        if(POWERD_BY != null) {
            // Matching ignores case. "cyvatix" and the empty string print no line. An unknown name
            // is printed with its casing as passed.
            switch (POWERD_BY.toLowerCase()) {
                case "bee":
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by Bee", "Center") , 20);
                    break;
                case "hokoma smart":
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by Hkoma Smart", "Center") , 20);
                    break;
                case "momkn":
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by Momkn", "Center") , 20);
                    break;
                case "cyvatix":
                case "":
                    break;
                default:
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by " + POWERD_BY, "Center") , 20);
                    break;
            }
        }
        else {
            // A null provider prints the default powered-by line.
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by ZENTRA", "Center") , 20);
        }
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "", "Center") , 20);
        // Final printer call, made only after every row has been sent.
        printer.setPrinter(1, 2);
}	

//****************************************print parameters****************************************
private static void printParams(String lang) {
 // Turns each map entry into a ParamModel, then prints one row and one separator per entry. An
 // empty or null map prints nothing.
 List<ParamModel> list = new ArrayList<ParamModel>();
 DatabaseHelper.getInstance(context).getReadableDatabase();
 try {
     if(params != null && params.size() > 0){
         for (Map.Entry<String, String> entry : params.entrySet()) {
             String keyParam = entry.getKey();
             String valParam = entry.getValue();

             // The map key is passed in both name positions, after an id of 0.
             list.add(new ParamModel(0,keyParam,keyParam,valParam));
         }
     if (list.size() > 0) {
         for (int i = 0; i < list.size(); i++) {
            // Parameter rows print only when the stored print type equals 0; any other print type
            // skips every parameter.
            if (PreferencesHelper.getPrintType(context).equals(0)) {
                if ("ar".equals(lang)) {
                    // With DIRECTION_DEFAULT_LEFT_TO_RIGHT, base level 0 means the text starts
                    // with a left-to-right character or has none, so it aligns Left. A name
                    // starting with Arabic letters gets level 1 and aligns Right.
                    if (new Bidi(list.get(i).getName_ar(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).getBaseLevel() == 0)
                        align = "Left";
                    else
                        align = "Right";

                    parameters = list.get(i).getName_ar() + " : " + list.get(i).getValue();
                } else {
                    // The English branch also takes its direction from the Arabic name, while it
                    // prints the English name.
                    if (new Bidi(list.get(i).getName_ar(), Bidi.DIRECTION_DEFAULT_LEFT_TO_RIGHT).getBaseLevel() == 0)
                        align = "Left";
                    else
                        align = "Right";

                    parameters = list.get(i).getName_en() + " : " + list.get(i).getValue();
                }
                // Each parameter row is followed by its own separator, so the rows stay visually
                // apart.
                printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, parameters, align) , 1);
                printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);

            }
         }
     }
}

} finally {
}
}
    /**
     * Prints the prepaid card receipt. The PIN is highlighted near the top, followed by the
     * amounts, transaction, time and serial number, then the description and footer. Parameters
     * are not printed, so align keeps the value set by initReceiptData.
     */
    public static void printPrepaidCardBLUETOOTH(Context context, String lang) {
        printer.init();
        printer.setFont(0, 0, 0, 0);

        //*******************************print logo*************************************
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.drawable.cyvatix_rev_m);
        printer.printImage(logo);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "", "Center") , 20);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, provider, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);

        // Reset on each call so a serial number from an earlier receipt cannot appear on this one.
        serial = "";
        if (INFORMATION != null) {
            for (int i = 0; i < INFORMATION.size(); i++) {
                key = INFORMATION.get(i).getKey();
                value = INFORMATION.get(i).getValue();

                if (!value.trim().equals("")) {
                    // The key is matched after trimming and lowercasing, so "PIN" or " pin " also
                    // match. The English label reuses the key as it was passed.
                    if (key.trim().toLowerCase().equals("pin")) {
                        //******************************print pin code*****************
                        if("ar".equals(lang))
                            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, "رقم كارت الشحن", "Center") , 3);
                        else
                            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, key, "Center") , 3);

                        // The PIN value is printed larger (size 28) than the surrounding rows.
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 28, true, value, "Center") , 3);
                        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);
                    }
                    // Only stored here, not printed; if several entries match, the last one wins.
                    if (key.trim().toLowerCase().equals("serial number")) {
                        if("ar".equals(lang))
                            serial = "الرقم المسلسل : " + value;
                        else
                            serial = key  + " : " + value;
                    }
                }
            }
        }
        // get amount
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, amount, align) , 1);

        // Compared as strings, so "10" and "10.00" count as different and print the total row.
        if(!AMOUNT.equals(TOTAL_AMOUNT)){
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, tAmount, align) , 1);
        }

        // In this layout transaction and time follow the amounts, while the general layout prints
        // them near the top.
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, transaction, align) , 1);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, time, align) , 1);

        // smaller text for long serial numbers
        int serialTextSize = 25;
        // The length covers the whole row, label included. With the key "Serial number" the prefix
        // "Serial number : " is 16 characters, so any value longer than 14 characters switches to
        // size 22.
        if(serial.length() > 30)
            serialTextSize = 22;

        // Printed even when no serial number entry was found, in which case it is an empty row.
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, serialTextSize, false, serial, align) , 1);

        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, false, line, "Center") , 1);

        //*************************_*******************print description********************************************************
        if (serviceDescription != null && !serviceDescription.equals("")) {

            // Unlike the general layout, no separator is printed before the description.
            String[] serviceDescriptionTokens = serviceDescription.split("\n");
            for (String str : serviceDescriptionTokens) {
                printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, str.trim(), align) , 1);
            }
        }
        //*************************_*******************print repeated copy********************************************************
        if (!"".equals(REPEATED_COPY)) {
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 250, 35, 25, false, repeated_copy, "Center") , 3);
        }
        //************************************footer******************************************
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 25, true, cyvatix, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, cyvatixSite, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, cyvatixTel, "Center") , 3);
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, true, serviceMayTake24Hour, "Center") , 3);
        //***************************************powered by**********************************************
        if(POWERD_BY != null) {
            // There is no "hokoma smart" case here, so that provider goes to the default branch
            // and prints "Powered by " followed by the name as passed.
            switch (POWERD_BY.toLowerCase()) {
                case "bee":
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by Bee", "Center") , 20);
                    break;
                case "momkn":
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by Momkn", "Center") , 20);
                    break;
                case "cyvatix":
                case "":
                    break;
                default:
                    printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "Powered by " + POWERD_BY, "Center") , 20);
                    break;
            }
        }
        else {
            // This fallback uses text size 20, where the general layout uses 10.
            printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 20, false, "Powered by ZENTRA", "Center") , 20);
        }
        printer.printImage(PrintBluetoothUtils.createImageForBluetoothPrinter(context, 370, 35, 10, false, "", "Center") , 20);
        // Same final printer call as the general layout, after the trailing blank row.
        printer.setPrinter(1, 2);
    }
}
