/*
 * Tests the search screen opened from main's grid cell 6, once CardPurchaseTest.mainWithCatalog
 * has filled the local catalog. Tab 0 of the ViewPager searches by a piece of the name and tab 1
 * by id. find switches the tab, types into that page's field and waits until the list shows
 * exactly the expected service names, then returns the list. The tests then open an inquiry form,
 * buy a card and read the receipt, and confirm a purchase while offline.
 */
package com.cyvatix.merchant.ui;

import static com.cyvatix.merchant.ui.CardPurchaseTest.dialog;
import static com.cyvatix.merchant.ui.CardPurchaseTest.mainWithCatalog;
import static com.cyvatix.merchant.ui.CardPurchaseTest.next;
import static com.cyvatix.merchant.ui.CardPurchaseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.data.local.PreferencesHelper;
import com.cyvatix.merchant.data.local.database.DatabaseHelper;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.inquiry.InquiryActivity;
import com.cyvatix.merchant.ui.activities.print.PrintActivity;
import com.cyvatix.merchant.ui.activities.search.SearchActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Main's search cell: services found in the local catalog by a piece of their name or by id. */
@RunWith(StandInRunner.class)
public class SearchTest {
    /**
     * Assigned in setUp from the activity that the grid tap started; each test works on this one
     * instance.
     */
    private SearchActivity search;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        Application app = RuntimeEnvironment.getApplication();
        // With English chosen, rows show English names, which is why even the Arabic query expects
        // English names.
        PreferencesHelper.setLanguage(app, "en");
        // Creates Picasso's content provider before any screen is built; Picasso gets its
        // application context from this provider.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity main = mainWithCatalog(app);
        tap(main, R.id.grid_view, 6);
        search = (SearchActivity) next(main);
    }

    /** Types into the tab's field and waits until its list shows these service names. */
    private RecyclerView find(int tab, String text, String names) {
        ((ViewPager) search.findViewById(R.id.viewpager)).setCurrentItem(tab);
        // Assumes the fragment manager lists the pages in tab order, so the tab index picks its
        // fragment.
        View page = ((Fragment) search.getSupportFragmentManager().getFragments().get(tab)).getView();
        ((EditText) page.findViewById(R.id.etSearch)).setText(text);
        RecyclerView rv = page.findViewById(R.id.rv);
        // Reads the name of every laid-out row and compares the list's toString. For example, two
        // rows give "[Delta cards 5, Delta card 25]", and none gives "[]". Also requiring the
        // adapter count to equal the shown rows rules out extra matches further down the list.
        Wait.until(names, () -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < rv.getChildCount(); i++) {
                shown.add(((TextView) rv.getChildAt(i).findViewById(R.id.tvServiceName)).getText().toString());
            }
            return shown.toString().equals(names) && rv.getAdapter().getItemCount() == shown.size();
        });
        return rv;
    }

    @Test
    public void aPieceOfAnEnglishOrArabicNameListsTheMatchingServices() {
        RecyclerView all = search.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv);
        // The number of rows in the services table is the size of the unfiltered list, so
        // filtering starts only after the whole catalog is shown.
        long services = DatabaseUtils.queryNumEntries(DatabaseHelper.getInstance(search).getReadableDatabase(), "services");
        Wait.until("the whole catalog", () -> all.getAdapter().getItemCount() == services);
        find(0, "Delta", "[Delta cards 5, Delta card 25]");
        find(0, "أوربت", "[Orbit card 10, Orbit top-up]");
        // A query with no match must empty the list and show tvNoServices.
        find(0, "nothing like it", "[]");
        Wait.until("the no-services text", () -> search.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.tvNoServices).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anIdListsThatServiceAndAnIdTooLongForANumberLeavesTheList() {
        // Id 5 lists only the electricity bill. 99999999999 is larger than Integer.MAX_VALUE
        // (2147483647), and the list must stay as it was.
        find(1, "5", "[Electricity bill]");
        find(1, "99999999999", "[Electricity bill]");
        // After one more second of main-looper time the list must still be unchanged, so a delayed
        // update cannot slip past the first check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        find(1, "99999999999", "[Electricity bill]");
    }

    @Test
    public void tappingAnInquiryServiceOpensItsInquiryForm() {
        // The lowercase query still finds Electricity bill, and clicking row 0 must open
        // InquiryActivity.
        find(0, "electricity", "[Electricity bill]").findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity inquiry = next(search);
        assertEquals(InquiryActivity.class, inquiry.getClass());
        LinearLayout form = inquiry.findViewById(R.id.mRlayout);
        // The form is built asynchronously, so the wait ends once its last child is a Button.
        Wait.until("the inquiry button", () -> form.getChildCount() > 0
                && form.getChildAt(form.getChildCount() - 1) instanceof android.widget.Button);
    }

    @Test
    public void aCardBoughtFromTheSearchShowsItsReceipt() {
        find(0, "Orbit card", "[Orbit card 10]").findViewHolderForAdapterPosition(0).itemView.performClick();
        // Confirming in the purchase dialog leads to PrintActivity, whose balance after the
        // purchase must read 1489.00.
        dialog().findViewById(R.id.button).performClick();
        Activity receipt = next(search);
        assertEquals(PrintActivity.class, receipt.getClass());
        assertEquals("1489.00", ((TextView) receipt.findViewById(R.id.txt_balance_after)).getText().toString());
    }

    @Test
    public void offlineTheCardConfirmationClosesAndLeavesTheNoConnectionNotice() {
        find(0, "Orbit card", "[Orbit card 10]").findViewHolderForAdapterPosition(0).itemView.performClick();
        Dialog confirm = dialog();
        // The network is removed only after the confirmation dialog is open, so it is the confirm
        // press that meets the missing connection.
        shadowOf((ConnectivityManager) search.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        confirm.findViewById(R.id.button).performClick();
        // The confirmation must close, and the latest dialog must then be the NoInternetConnection
        // notice.
        assertFalse(confirm.isShowing());
        assertEquals(search.getString(R.string.NoInternetConnection), ((TextView) dialog().findViewById(R.id.textDialog)).getText().toString());
    }
}
