package billing;

/** Part of the billing stand-in (see IabHelper): a SKU's price text. */
public class SkuDetails {
    final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
