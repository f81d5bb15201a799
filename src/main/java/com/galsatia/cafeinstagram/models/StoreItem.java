/*
 * A plain holder of one store row's strings plus an active flag. fromJson sets sku, coins,
 * description and type, while price stays null until setPrice is called. active starts true.
 */
package com.galsatia.cafeinstagram.models;

import org.json.JSONException;
import org.json.JSONObject;

/** One row of the coin store: a BAZAAR_SKU entry, its price once the billing inventory gives it. */
public class StoreItem {
    String sku, coins, price, description, type;
    /**
     * Read by StoreSkuAdapter to dim the row when false.
     */
    boolean active = true;

    /**
     * A missing key throws JSONException, leaving the fields read before it already set.
     */
    public void fromJson(JSONObject json) throws JSONException {
        sku = json.getString("sku");
        coins = json.getString("coins");
        description = json.getString("description");
        type = json.getString("type");
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
