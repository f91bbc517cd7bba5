/*
 * Covers news and messages opened from Main's grid. openCell clicks a grid position and returns
 * the intent it started, so the target activity is built from the app's own extras. badge inflates
 * grid cell 10 and returns its notification view. fetchUnread sets the static
 * LoginActivity.MESSAGE_NUMBER_INT to -1, calls UnreadMessages on a new LoginActivity and waits
 * for a count of 0 or more, so the value read afterwards is always a fresh one. Because that field
 * is static, the count fetched by one screen is what later Main screens and the messages screen
 * read and change.
 */
package com.cyvatix.merchant.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvatix.merchant.R;
import com.cyvatix.merchant.StandInRunner;
import com.cyvatix.merchant.StandInSession;
import com.cyvatix.merchant.Wait;
import com.cyvatix.merchant.standin.StandIn;
import com.cyvatix.merchant.ui.activities.Messages.MessagesActivity;
import com.cyvatix.merchant.ui.activities.login.LoginActivity;
import com.cyvatix.merchant.ui.activities.main.MainActivity;
import com.cyvatix.merchant.ui.activities.news.NewsActivity;
import com.cyvatix.merchant.ui.activities.news.NewsDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** News (two pages, a tap shows the item, none shows the empty text) and messages (list, unread badge, marked read). */
@RunWith(StandInRunner.class)
public class NewsMessagesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.reset();
        app = RuntimeEnvironment.getApplication();
        StandInSession.signIn(app);
    }

    private Intent openCell(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.grid_view);
        grid.performItemClick(null, position, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private TextView badge(MainActivity main) {
        GridView grid = main.findViewById(R.id.grid_view);
        return grid.getAdapter().getView(10, null, grid).findViewById(R.id.tv_notification);
    }

    private void fetchUnread() {
        // -1 can never be a real count, so the wait below cannot pass on a value left by an
        // earlier call.
        LoginActivity.MESSAGE_NUMBER_INT = -1;
        Robolectric.buildActivity(LoginActivity.class).setup().get().UnreadMessages();
        Wait.until("the unread count", () -> LoginActivity.MESSAGE_NUMBER_INT >= 0);
    }

    @Test
    public void newsListsBothPagesATapShowsTheItemAndNoneShowsTheEmptyText() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, openCell(main, 4)).setup().get();
        RecyclerView list = news.findViewById(R.id.recycler_news);
        // Three items in all, which the test names both pages.
        Wait.until("both pages", () -> list.getAdapter().getItemCount() == 3);
        list.scrollToPosition(2);
        // Rows off screen have no view holder, so the test scrolls and then waits for position 2
        // to be bound.
        Wait.until("the last row", () -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("Support hours", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_news_name)).getText().toString());

        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent details = shadowOf(news).getNextStartedActivity();
        Activity shown = Robolectric.buildActivity(NewsDetailsActivity.class, details).setup().get();
        assertEquals("Support hours", ((TextView) shown.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("The call center answers every day from 9 am to 11 pm.",
                ((TextView) shown.findViewById(R.id.txt_content)).getText().toString());
        ImageView image = shown.findViewById(R.id.img_news);
        Wait.until("the news image", () -> image.getDrawable() != null);
        // 96 / 64 = 1.5, and scaling keeps that ratio, so only the image's proportion is checked,
        // within 0.01.
        assertEquals("the 96 x 64 image, scaled", 1.5, (double) image.getDrawable().getIntrinsicWidth() / image.getDrawable().getIntrinsicHeight(), 0.01);

        // After the news is cleared, the same Main cell opens a screen that must show the empty
        // text.
        StandIn.clearNews();
        NewsActivity empty = Robolectric.buildActivity(NewsActivity.class, openCell(main, 4)).setup().get();
        Wait.until("the empty text", () -> empty.findViewById(R.id.txt_no_news).getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesListWithDatesAndOpeningThemClearsTheBadge() {
        // The unread count is fetched before Main is built, so the badge reads 2.
        fetchUnread();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("2", badge(main).getText().toString());
        assertEquals(View.VISIBLE, badge(main).getVisibility());

        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, openCell(main, 10)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recycler_messages);
        Wait.until("the messages", () -> list.getAdapter() != null);
        list.scrollToPosition(2);
        Wait.until("the last message", () -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("2024-01-10 08:30:00", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_date)).getText().toString());
        // Opening the messages screen drives the shared count to 0.
        Wait.until("the messages marked read", () -> LoginActivity.MESSAGE_NUMBER_INT == 0);

        // A fresh fetch must still return 0, so the badge of a new Main is not visible.
        fetchUnread();
        assertEquals(0, LoginActivity.MESSAGE_NUMBER_INT);
        assertNotEquals(View.VISIBLE, badge(Robolectric.buildActivity(MainActivity.class).setup().get()).getVisibility());
    }
}
