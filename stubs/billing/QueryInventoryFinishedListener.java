package billing;

/** Part of the billing stand-in (see IabHelper). */
public interface QueryInventoryFinishedListener {
    void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
