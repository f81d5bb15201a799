/*
 * Shared set-up and helpers for the activity tests. Before each test a fresh AppServer starts and
 * the app's SERVER_URL preference is pointed at it, and after the test the server is stopped. The
 * main looper is paused under Robolectric, so the helpers idle it by hand, and tests call waitFor
 * or idle before they check results. buy builds on openStore, which waits until the store has
 * finished loading before anything is tapped.
 */
package com.galsatia.cafeinstagram.Activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import billing.IabHelper;
import server.AppServer;

/** Each test gets its own server stand-in, which the SERVER_URL setting points at, unpaid billing and the default photo data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    AppServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the next line reads back, so tests never
        // clash on a fixed port.
        server = new AppServer(0, "src/main/assets/config.json");
        setConfig("SERVER_URL", "http://127.0.0.1:" + server.http.getAddress().getPort() + "/");
        // Reset here because the flag is static, and a test that paid would otherwise leave later
        // tests paying too.
        IabHelper.paysForTests = false;
        System.clearProperty("photo.data");
    }

    @After
    public void stopServer() {
        server.http.stop(0);
    }

    static void setConfig(String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString(key, value).commit();
    }

    /** Runs the main looper until the condition holds; server replies and background tasks come in meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 20 ms, about ten seconds, before the final assert fails the test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void clickPositive() {
        latestDialog().getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static StoreActivity openStore() throws InterruptedException {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        waitFor(() -> store.canExit);
        return store;
    }

    /** Taps the SKU in the given row with billing set to pay, and waits until the purchase is consumed. */
    static StoreActivity buy(int row) throws InterruptedException {
        StoreActivity store = openStore();
        IabHelper.paysForTests = true;
        store.skuListView.getWrappedList().performItemClick(null, row, row);
        waitFor(() -> store.clickEnabled && store.loadingLayout.getVisibility() != android.view.View.VISIBLE);
        return store;
    }
}
