/*
 * Runs StoreActivity against the test server and the billing helper. The tests cover buying coins,
 * an unpaid purchase, the one-time rate bonus, consuming when nothing is owned, the cap on token
 * re-checks against a bad URL, and the hidden debug switch.
 */
package com.galsatia.cafeinstagram.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;
import com.galsatia.cafeinstagram.models.StoreItem;
import com.nispok.snackbar.SnackbarManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreActivityTest extends AppTestBase {
    @Test
    public void opensSortedAndBuysCoins() throws Exception {
        // Row 1 is coin_100 once the list is sorted with the bonus first, so a paid purchase there
        // credits 100 like coins.
        StoreActivity store = buy(1);
        StringBuilder rows = new StringBuilder();
        for (StoreItem item : store.skuDetails) {
            rows.append(item.getSku()).append(' ');
        }
        assertEquals("Bonus coin_100 coin_500 follow_100 follow_300 ", rows.toString());
        // The catalogue's price text "1,000 Toman" comes back with its digits turned Persian.
        assertEquals("۱,۰۰۰ Toman", store.skuDetails.get(1).getPrice());
        assertEquals(100, CoinManager.getLikeCoins());
        assertEquals("100 coins", ((android.widget.TextView) store.findViewById(R.id.store_cmcoin)).getText().toString());
        assertEquals("You got ۱۰۰ Like and comment coins", SnackbarManager.getCurrentSnackbar().getText().toString());

        // A second check of the same payload is refused with the already-credited dialog.
        store.checkToken();
        // The first check took the payload out of the server's open map, so this one gets code
        // 1600 and the like balance stays at 100.
        waitFor(() -> latestDialog() != null && latestDialog().getContentView().getText().toString().equals(store.getString(R.string.store_wtf_text)));
        assertEquals(100, CoinManager.getLikeCoins());
    }

    @Test
    public void unpaidPurchaseCancelsItsRecord() throws Exception {
        StoreActivity store = openStore();
        // Row 3 is follow_100, and billing is unpaid here, so the purchase flow answers cancelled.
        store.skuListView.getWrappedList().performItemClick(null, 3, 3);
        waitFor(() -> store.clickEnabled);
        assertNull(store.purchaseInfo);
        // The record is cancelled by a later request, so the test waits until the payload leaves
        // the server's open map.
        waitFor(() -> !server.open.containsKey(store.purchasePayload));
        assertEquals(0, CoinManager.getFollowCoins());
    }

    @Test
    public void rateBonusIsGivenOnce() throws Exception {
        StoreActivity store = openStore();
        // Row 0 is the bonus, which asks first in a dialog; confirming it opens a view intent, and
        // the server grants 20 like coins.
        store.skuListView.getWrappedList().performItemClick(null, 0, 0);
        clickPositive();
        assertEquals(Intent.ACTION_VIEW, shadowOf(store).getNextStartedActivity().getAction());
        waitFor(() -> CoinManager.getLikeCoins() == 20);
        // idleFor advances the looper clock by six seconds and runs anything posted with a delay
        // up to then, before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("20 coins", ((android.widget.TextView) store.findViewById(R.id.store_cmcoin)).getText().toString());

        // A fresh store on the same server shows the bonus row inactive, and the reset clears the
        // earlier dialog so that the null check sees only this tap.
        StoreActivity again = openStore();
        assertFalse(again.skuDetails.get(0).isActive());
        ShadowDialog.reset();
        again.skuListView.getWrappedList().performItemClick(null, 0, 0);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void consumeTextWithNothingOwnedSaysSo() throws Exception {
        StoreActivity store = openStore();
        store.findViewById(R.id.consume_text).performClick();
        assertEquals(store.getString(R.string.md_consume_ok), latestDialog().getContentView().getText().toString());
    }

    @Test
    public void tokenCheckStopsAfterFourSends() throws Exception {
        StoreActivity store = buy(2);
        setConfig("SERVER_URL", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/missing/");
        // Zeroed so that only the sends of this check are counted; the URL under /missing/ makes
        // the server answer 404 every time.
        store.tokenCheckCount = 0;
        store.checkToken();
        waitFor(() -> store.tokenCheckCount == 5);
        assertEquals(store.getString(R.string.store_purchase_problem), latestDialog().getContentView().getText().toString());
        // Sleeps and idles again to show that no further send was scheduled after the fifth.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, store.tokenCheckCount);
        clickPositive();
        assertTrue(store.clickEnabled);
        assertEquals(0, store.tokenCheckCount);
    }

    @Test
    public void eighthTapOnTheFollowCoinsTurnsOnDebugToasts() throws Exception {
        StoreActivity store = openStore();
        for (int i = 0; i < 7; i++) {
            store.findViewById(R.id.store_flwcoin).performClick();
        }
        assertFalse(store.debugMode);
        store.findViewById(R.id.store_flwcoin).performClick();
        assertTrue(store.debugMode);
        assertEquals("☻", ShadowToast.getTextOfLatestToast());
    }
}
