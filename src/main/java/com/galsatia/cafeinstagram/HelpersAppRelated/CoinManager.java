/*
 * Keeps the balances and flags in the private coins preferences file through static methods. init
 * must run first, as ApplicationClass.onCreate does; until then prefs is null and every call
 * throws.
 */
package com.galsatia.cafeinstagram.HelpersAppRelated;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coin balances as the server last reported them: like coins (also paying for comments) and
 * follow coins, with the rated and sync flags.
 */
public class CoinManager {
    static SharedPreferences prefs;

    static void init(Context context) {
        prefs = context.getSharedPreferences("coins", Context.MODE_PRIVATE);
    }

    public static int getLikeCoins() {
        // 0 until a server reply has been stored.
        return prefs.getInt("like", 0);
    }

    public static int getFollowCoins() {
        return prefs.getInt("follow", 0);
    }

    /** Takes a reply's data.coin: {"like": L, "follow": F}. */
    public static void updateCoins(JSONObject coin) throws JSONException {
        // If follow is missing, the JSONException comes before apply, so the staged like value is
        // dropped and neither balance changes. apply writes to disk in the background.
        prefs.edit().putInt("like", coin.getInt("like")).putInt("follow", coin.getInt("follow")).apply();
    }

    public static int getRatedFlag() {
        return prefs.getInt("rated", 0);
    }

    public static void setRatedFlag(int flag) {
        prefs.edit().putInt("rated", flag).apply();
    }

    public static void setSyncFlag(int flag) {
        prefs.edit().putInt("sync", flag).apply();
    }
}
