/*
 * Tests SubmitOrder. The first test picks an image through UserProfileActivity and pays a like
 * order from bought coins. The second finds the balance too short and is sent to the store. The
 * third enters custom comments in OrderCommentActivity after they are unlocked by eight taps on
 * the label.
 */
package com.galsatia.cafeinstagram.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SubmitOrderTest extends AppTestBase {
    static SubmitOrder openOrder(String orderType) {
        // The orderType extra picks the order kind; the server charges Followers and Views orders
        // in follow coins and all others in like coins.
        return Robolectric.buildActivity(SubmitOrder.class, new Intent().putExtra("orderType", orderType)).setup().get();
    }

    static void tapPackage(SubmitOrder order, int row) {
        ((ListView) order.findViewById(R.id.submit_listview)).performItemClick(null, row, row);
    }

    @Test
    public void picksAnImageAndPaysAnOrderInCoins() throws Exception {
        // Buys coin_100 first, so the like balance is 100 before the order.
        buy(1);
        SubmitOrder order = Robolectric.buildActivity(SubmitOrder.class).setup().get();
        order.findViewById(R.id.submit_select_image).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        // Robolectric doesn't start the picked activity, so the pick intent is handed to
        // UserProfileActivity by hand and its result intent is fed back to the order.
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, pick).setup().get();
        ((GridView) profile.findViewById(R.id.profile_grid)).performItemClick(null, 1, 1);
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(profile).getResultIntent());
        assertEquals("m2", order.selectedMedia);

        tapPackage(order, 0);
        clickPositive();
        // The like balance drops from 100 to 70, so package 0 of this order kind costs 30.
        waitFor(() -> CoinManager.getLikeCoins() == 70);
        assertEquals("Like coins: ۷۰ · Follow coins: ۰", ((android.widget.TextView) order.findViewById(R.id.submit_coins)).getText().toString());
        assertEquals(order.getString(R.string.submit_order_done), ShadowToast.getTextOfLatestToast());
        assertTrue(order.clickEnabled);
    }

    @Test
    public void shortBalanceOffersTheStore() {
        SubmitOrder order = openOrder("Followers");
        // The follow balance is 0 here, so package 0 can't be paid and the not-enough dialog
        // appears; confirming it opens the store and finishes the order screen.
        tapPackage(order, 0);
        assertEquals(order.getString(R.string.submit_not_enough_coins), latestDialog().getContentView().getText().toString());
        clickPositive();
        assertEquals(StoreActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        assertTrue(order.isFinishing());
    }

    @Test
    public void customCommentsGoThroughTheCommentScreen() throws Exception {
        // CUSTOM_COMMENT set to false keeps custom comments locked until the label taps below.
        setConfig("CUSTOM_COMMENT", "false");
        SubmitOrder order = openOrder("Comments");
        // Row 1 is the custom-comment package; with no image chosen, the tap only shows a toast
        // and leaves taps enabled.
        tapPackage(order, 1);
        assertEquals(order.getString(R.string.submit_select_comment_image), ShadowToast.getTextOfLatestToast());
        assertTrue(order.clickEnabled);

        // Setting the media directly skips the picker, which the first test covers.
        order.selectedMedia = "m1";
        tapPackage(order, 1);
        assertEquals(order.getString(R.string.submit_cant_order_custom), ShadowToast.getTextOfLatestToast());
        // Eight taps on the label open custom comments, and the eighth shows the debug toast.
        for (int i = 0; i < 8; i++) {
            order.findViewById(R.id.submit_label).performClick();
        }
        assertEquals("☻", ShadowToast.getTextOfLatestToast());
        tapPackage(order, 1);
        Intent commentIntent = shadowOf(order).getNextStartedActivity();
        // The comment screen learns which package was tapped through skuIndex.
        assertEquals(1, commentIntent.getIntExtra("skuIndex", -1));
        OrderCommentActivity comments = Robolectric.buildActivity(OrderCommentActivity.class, commentIntent).setup().get();
        EditText edit = (EditText) comments.findViewById(R.id.comment_edit);
        // A blank line between comments is refused with comment_empty; without one, the text is
        // passed back unchanged in the comments extra.
        edit.setText("great\n\nnice");
        comments.findViewById(R.id.comment_submit).performClick();
        assertEquals(comments.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
        edit.setText("great\nnice");
        comments.findViewById(R.id.comment_submit).performClick();
        assertEquals("great\nnice", shadowOf(comments).getResultIntent().getStringExtra("comments"));

        // The order is placed: the server refuses it, as the balance is 0.
        shadowOf(order).receiveResult(commentIntent, Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        // Waited for, because the refusal comes back from the server on a later looper pass.
        waitFor(() -> latestDialog() != null && latestDialog().getContentView().getText().toString().equals(order.getString(R.string.submit_not_enough_coins)));
    }
}
