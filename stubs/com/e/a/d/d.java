package com.e.a.d;

import org.json.JSONObject;

/** Part of the photo-service stand-in (see com.e.a.a_2): a post; j().a() is its image URL. */
public class d {
    final JSONObject json;

    public d(JSONObject json) {
        this.json = json;
    }

    public String getId() {
        return json.optString("id");
    }

    public String getLink() {
        return json.optString("link");
    }

    public int getLikes() {
        return json.optInt("likes");
    }

    public int getComments() {
        return json.optInt("comments");
    }

    public Images j() {
        return new Images();
    }

    public class Images {
        public String a() {
            return json.optString("image");
        }
    }
}
