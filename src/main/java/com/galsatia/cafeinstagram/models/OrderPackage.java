/*
 * Holds one package read by fromJson. id and count stay strings as in the JSON, while price must
 * be an integer. A missing key throws JSONException, leaving the fields read before it set.
 */
package com.galsatia.cafeinstagram.models;

import org.json.JSONException;
import org.json.JSONObject;

/** One package of an order type, from the ORDER_PACKAGES setting: so many likes, followers... for a price in coins. */
public class OrderPackage {
    String id, count;
    int price;

    public void fromJson(JSONObject json) throws JSONException {
        id = json.getString("id");
        count = json.getString("count");
        price = json.getInt("price");
    }

    public String getId() {
        return id;
    }

    public String getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }
}
