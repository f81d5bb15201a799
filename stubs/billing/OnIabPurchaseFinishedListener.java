package billing;

/** Part of the billing stand-in (see IabHelper). */
public interface OnIabPurchaseFinishedListener {
    void onIabPurchaseFinished(IabResult result, Purchase purchase);
}
