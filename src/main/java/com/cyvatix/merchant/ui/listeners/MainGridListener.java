/*
 * Opens the main grid's screens: each clicked position starts one activity through the stored
 * context. Positions 8 and 9 both open BankActivity and differ only in the screenIndex extra.
 * Position 10 also marks messages as read, and positions outside 0 to 10 do nothing.
 */
package com.cyvatix.merchant.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvatix.merchant.ui.activities.Messages.MessagesActivity;
import com.cyvatix.merchant.ui.activities.Messages.MessagesHelper;
import com.cyvatix.merchant.ui.activities.bankAccount.BankActivity;
import com.cyvatix.merchant.ui.activities.category.CategoryActivity;
import com.cyvatix.merchant.ui.activities.news.NewsActivity;
import com.cyvatix.merchant.ui.activities.profile.ProfileActivity;
import com.cyvatix.merchant.ui.activities.reports.ReportsActivity;
import com.cyvatix.merchant.ui.activities.search.SearchActivity;
import com.cyvatix.merchant.ui.activities.settings.SettingsActivity;
import com.cyvatix.merchant.ui.activities.transfer.TransferActivity;
import com.cyvatix.merchant.ui.activities.wallet.WalletActivity;

public class MainGridListener implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Created once in the constructor and used only when the messages tile is clicked.
     */
    private MessagesHelper messagesHelper;

    public MainGridListener(Context context) {
        this.context = context;
        messagesHelper = new MessagesHelper(context);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Targets depend only on position, so the grid's item order must match these cases;
        // reordering the grid changes which screen each tile opens.
        switch (position) {
            case 0:
                context.startActivity(new Intent(context, CategoryActivity.class));
                break;
            case 1:
                context.startActivity(new Intent(context, ReportsActivity.class));
                break;
            case 2:
                context.startActivity(new Intent(context, TransferActivity.class));
                break;
            case 3:
                context.startActivity(new Intent(context, WalletActivity.class));
                break;
            case 4:
                context.startActivity(new Intent(context, NewsActivity.class));
                break;
            case 5:
                context.startActivity(new Intent(context, ProfileActivity.class));
                break;
            case 6:
                context.startActivity(new Intent(context, SearchActivity.class));
                break;
            case 7:
                context.startActivity(new Intent(context, SettingsActivity.class));
                break;
            case 8:
                // BankActivity picks its screen from the screenIndex extra: 2 here and 1 for
                // position 9.
                Intent cardChargeIntent = new Intent(context, BankActivity.class);
                cardChargeIntent.putExtra("screenIndex", 2);
                context.startActivity(cardChargeIntent);
                break;
            case 9:
                Intent bankAccountsIntent = new Intent(context, BankActivity.class);
                bankAccountsIntent.putExtra("screenIndex", 1);
                context.startActivity(bankAccountsIntent);
                break;
            case 10:
                context.startActivity(new Intent(context, MessagesActivity.class));
                // startActivity returns before the new screen appears, so messages are marked read
                // as soon as the screen is launched.
                messagesHelper.MakeMessagesRead();
                break;
        }
    }
}
