package com.e.a.d;

import org.json.JSONException;
import org.json.JSONObject;

/** Part of the photo-service stand-in (see com.e.a.a_2): a user account. */
public class k {
    final String id, username;

    public k(JSONObject json, String source) throws JSONException {
        id = json.getString("id");
        username = json.getString("username");
    }

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }
}
