/*
 * Sends form posts through one AsyncHttpClient shared by every instance, always adding the current
 * user's id and prefixing the path with the SERVER_URL setting. The four store methods post to
 * fixed paths with a StoreReply that routes the reply by path. Successful payload, check_token and
 * rate_bonus replies go to the matching StoreActivity handler. A failed check_token calls
 * checkToken, a failed cancel_record calls cancelPurchaseRecord, and other failures call
 * onRequestFailed. The store methods need this client built with a StoreActivity context, since
 * StoreReply casts it.
 */
package com.galsatia.cafeinstagram.HelpersAppRelated;

import android.content.Context;

import com.galsatia.cafeinstagram.Activities.StoreActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Posts to the app's server (the SERVER_URL setting plus a path, with the current user's id) and
 * hands the store's replies to the StoreActivity it was made with.
 */
public class BazaarClient {
    static final AsyncHttpClient client = new AsyncHttpClient();
    final Context context;
    final ApplicationClass app;

    public BazaarClient(Context context) {
        this.context = context;
        app = (ApplicationClass) context.getApplicationContext();
    }

    public void post(String path, RequestParams params, AsyncHttpResponseHandler handler) {
        // user_id is put into the caller's own params object, which therefore still holds it after
        // this call.
        params.put("user_id", app.getCurrentUser().getId());
        // Paths are appended directly, so SERVER_URL must already end with the separator the
        // server expects before names such as order.
        client.post(app.getConfig("SERVER_URL") + path, params, handler);
    }

    void store(String path, RequestParams params) {
        post(path, params, new StoreReply(path));
    }

    public void getPayload(RequestParams params) {
        store("payload", params);
    }

    public void checkToken(RequestParams params) {
        store("check_token", params);
    }

    public void cancelRecord(RequestParams params) {
        store("cancel_record", params);
    }

    public void requestRateBonus() {
        store("rate_bonus", new RequestParams());
    }

    class StoreReply extends TextHttpResponseHandler {
        final String path;

        StoreReply(String path) {
            this.path = path;
        }

        @Override
        public void onSuccess(int status, Header[] headers, String response) {
            StoreActivity store = (StoreActivity) context;
            // cancel_record has no success branch, so a successful cancel triggers nothing.
            if (path.equals("payload")) {
                store.onPurchaseResponse(response);
            } else if (path.equals("check_token")) {
                store.onVerifyResponse(response);
            } else if (path.equals("rate_bonus")) {
                store.onRateBonusResponse(response);
            }
        }

        @Override
        public void onFailure(int status, Header[] headers, String response, Throwable error) {
            StoreActivity store = (StoreActivity) context;
            if (path.equals("check_token")) {
                store.checkToken();
            } else if (path.equals("cancel_record")) {
                store.cancelPurchaseRecord();
            } else {
                store.onRequestFailed();
            }
        }
    }
}
