package billing;

/** Part of the billing stand-in (see IabHelper): one purchase; state 0 is purchased. */
public class Purchase {
    final String sku, token, developerPayload;

    Purchase(String sku, String token, String developerPayload) {
        this.sku = sku;
        this.token = token;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    /**
     * Always 0; the real class reads it from the purchase JSON.
     */
    public int getPurchaseState() {
        return 0;
    }
}
