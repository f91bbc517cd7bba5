/*
 * Routes a chosen service as soon as it is constructed: the constructor stores its arguments and
 * calls swith. swith maps the service type string to a flag, then the flag to an action. Quantity
 * cards, direct payments and inquiries each start their own activity with the service id and icon.
 * The "card" type goes to the callback, and any other type shows an error dialog.
 */
package com.cyvatix.merchant.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.ui.activities.inquiry.InquiryActivity;
import com.cyvatix.merchant.ui.activities.payment.PaymentDirectActivity;
import com.cyvatix.merchant.ui.activities.quantity_cards.QuantityCardsActivity;
import com.cyvatix.merchant.ui.dialog.CustomAlertDialog;
import com.cyvatix.merchant.util.Constants;

public class ServicesTypeSelector {
    private static final String TAG = "ServicesTypeSelector";
    private Context mContext;
    private String serviceType, serviceCorrelation;
    private int ServiceID;
    /**
     * The 0.0 default is always replaced by the constructor argument.
     */
    private Double cardAmount = 0.0;
    private String icon;
    private PrepaidCardCallback mPrepaidCardCallback;

    /**
     * The callback is used only for the "card" type, so callers passing other types can give null.
     */
    public ServicesTypeSelector(Context mContext, String serviceType, int ServiceID, Double cardAmount, String icon, String serviceCorrelation, @Nullable PrepaidCardCallback mPrepaidCardCallback) {
        this.mContext = mContext;
        this.serviceType = serviceType;
        this.ServiceID = ServiceID;
        this.cardAmount = cardAmount;
        this.icon = icon;
        this.serviceCorrelation = serviceCorrelation;
        this.mPrepaidCardCallback = mPrepaidCardCallback;
        swith();
    }

    private void swith() {

        Intent intent;
        int flag;
        // Switching on a String throws NullPointerException if serviceType is null.
        switch (serviceType) {
            case "payment":
                flag = 1;
                break;
            case "quantity_card":
                flag = 3;
                break;
            case "inquiry_payment":
                flag = 0;
                break;
            case "card":
                flag = 2;
                break;
            default:
                flag = -1;
        }
        // Any type not matched above has flag -1 and falls through to the error dialog.
        switch (flag) {
            case 3:
                intent = new Intent(mContext, QuantityCardsActivity.class);
                intent.putExtra(Constants.SERVICE_ID, ServiceID);
                intent.putExtra("icon", icon);
                mContext.startActivity(intent);
                break;
            case 2:
                // No activity is started for cards; the callback receives the id and amount
                // instead.
                mPrepaidCardCallback.prepaidCard(ServiceID, cardAmount);

                break;
            case 1:
                intent = new Intent(mContext, PaymentDirectActivity.class);
                intent.putExtra(Constants.SERVICE_ID, ServiceID);
                intent.putExtra("icon", icon);
                mContext.startActivity(intent);

                break;
            case 0:
                intent = new Intent(mContext, InquiryActivity.class);
                intent.putExtra(Constants.SERVICE_ID, ServiceID);
                intent.putExtra("icon", icon);
                // Only inquiries carry the correlation value.
                intent.putExtra("correlation", serviceCorrelation);
                mContext.startActivity(intent);
                break;
            default:
                CustomAlertDialog.getInstance().showInfoDialog(mContext.getString(R.string.error), mContext.getString(R.string.unknown_error), mContext.getString(R.string.close), mContext, 3);
        }
    }
}
