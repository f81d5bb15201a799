/*
 * Loads assets/config.json into defaults when the app starts, then prepares CoinManager and the
 * image loader, so neither may be used before onCreate runs. Settings are read through getConfig,
 * where a stored default-preference string overrides the asset value. The class also keeps the
 * current user, built lazily from the userMainJson setting, and a separate stats session set from
 * outside.
 */
package com.galsatia.cafeinstagram.HelpersAppRelated;

import android.app.Application;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplicationClass extends Application {
    JSONObject defaults;
    com.e.a.d.k currentUser, statsSession;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // The \A delimiter makes next() return the whole file as one string. A missing or
            // malformed file stops app start with IllegalStateException instead of running without
            // defaults.
            defaults = new JSONObject(new Scanner(getAssets().open("config.json"), "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("assets/config.json", e);
        }
        CoinManager.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /** The value stored under the key, else its default in assets/config.json (JSON text for an object or array). */
    public String getConfig(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(key, defaults.optString(key));
    }

    /** The signed-in account; until one is set, the userMainJson setting's. */
    public com.e.a.d.k getCurrentUser() {
        // A parse failure leaves currentUser null, so this call returns null and the next call
        // tries the setting again.
        if (currentUser == null) {
            try {
                currentUser = new com.e.a.d.k(new JSONObject(getConfig("userMainJson")), "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return currentUser;
    }

    public void setCurrentUser(com.e.a.d.k user) {
        currentUser = user;
    }

    public com.e.a.d.k getStatsSession() {
        return statsSession;
    }

    public void setStatsSession(com.e.a.d.k user) {
        statsSession = user;
    }

    public String getAccessToken() {
        return getConfig("ACCESS_TOKEN");
    }
}
