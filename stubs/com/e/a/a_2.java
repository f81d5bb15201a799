package com.e.a;

import com.e.a.d.d;
import com.e.a.d.k;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the photo service and its client, which can't be had here. It answers from a JSON
 * data file, whose path is the system property photo.data (default stubs/photo-data.json):
 * {"token": ..., "users": {id: {"username", "media": [...], "followers": [ids], "follows": [ids]}}}.
 * A token other than the file's is refused.
 */
public class a_2 {
    final String accessToken;

    public a_2(String accessToken) {
        this.accessToken = accessToken;
    }

    JSONObject users() throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("photo.data", "stubs/photo-data.json"))), "UTF-8"));
        if (!data.getString("token").equals(accessToken)) {
            throw new IOException("The access token provided is invalid.");
        }
        return data.getJSONObject("users");
    }

    /** The user's most recent posts, at most count of them. */
    public List<d> getRecentMedia(String userId, int count) throws IOException, JSONException {
        JSONArray media = users().getJSONObject(userId).getJSONArray("media");
        List<d> posts = new ArrayList<>();
        for (int i = 0; i < media.length() && i < count; i++) {
            posts.add(new d(media.getJSONObject(i)));
        }
        return posts;
    }

    public List<k> getFollowers(String userId) throws IOException, JSONException {
        return relation(userId, "followers");
    }

    public List<k> getFollows(String userId) throws IOException, JSONException {
        return relation(userId, "follows");
    }

    List<k> relation(String userId, String kind) throws IOException, JSONException {
        JSONObject users = users();
        JSONArray ids = users.getJSONObject(userId).getJSONArray(kind);
        List<k> result = new ArrayList<>();
        for (int i = 0; i < ids.length(); i++) {
            result.add(new k(users.getJSONObject(ids.getString(i)).put("id", ids.getString(i)), ""));
        }
        return result;
    }
}
