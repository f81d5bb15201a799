package billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. Setup succeeds; an
 * inventory query gives each asked SKU in its own small catalogue a price text, and the purchases
 * held. A purchase flow answers unpaid unless a test's own call has set {@link #paysForTests};
 * then it holds a purchase (state 0, a fresh token, the given payload) until it is consumed.
 * Answers arrive on the main thread, as the real helper's do.
 */
public class IabHelper {
    static final Map<String, String> CATALOGUE = new HashMap<>();
    static final Map<String, Purchase> HELD = new HashMap<>();
    /** Set only by a test's own call. */
    public static boolean paysForTests = false;
    final Handler handler = new Handler(Looper.getMainLooper());

    static {
        CATALOGUE.put("coin_100", "1,000 Toman");
        CATALOGUE.put("coin_500", "4,000 Toman");
        CATALOGUE.put("follow_100", "2,000 Toman");
        CATALOGUE.put("follow_300", "5,000 Toman");
    }

    /**
     * Both arguments are ignored, whereas the real helper keeps the key to check purchase
     * signatures.
     */
    public IabHelper(Context context, String publicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        handler.post(() -> listener.onIabSetupFinished(new IabResult(0, "Setup successful.")));
    }

    /**
     * Only purchases among the asked SKUs are returned; the real helper returns all owned ones.
     */
    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final QueryInventoryFinishedListener listener) {
        final Inventory inventory = new Inventory();
        for (String sku : skus) {
            if (querySkuDetails && CATALOGUE.containsKey(sku)) {
                inventory.skuDetails.put(sku, new SkuDetails(CATALOGUE.get(sku)));
            }
            if (HELD.containsKey(sku)) {
                inventory.purchases.put(sku, HELD.get(sku));
            }
        }
        handler.post(() -> listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory));
    }

    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener, final String payload) {
        handler.post(() -> {
            if (!paysForTests) {
                listener.onIabPurchaseFinished(new IabResult(-1005, "User canceled."), null);
                return;
            }
            Purchase purchase = new Purchase(sku, UUID.randomUUID().toString(), payload);
            HELD.put(sku, purchase);
            listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
        });
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final boolean held = HELD.remove(purchase.getSku()) != null;
        handler.post(() -> listener.onConsumeFinished(purchase, held ? new IabResult(0, "Successful consume of sku " + purchase.getSku()) : new IabResult(8, "Item not owned")));
    }

    /**
     * Always false, whereas the real helper returns true for its purchase request code and
     * completes the purchase.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
    }
}
