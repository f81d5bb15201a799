/*
 * Runs the coin store. It parses the SKU list from the BAZAAR_SKU config, starts the billing
 * helper, and takes each purchase through a round trip with the app server. When the server
 * answers a purchase request with code 1000, it supplies a payload and SKU that launch the billing
 * flow. The flow's result returns through onActivityResult to the helper, and the purchase token
 * is then checked with the server for up to four attempts. A verified purchase updates the coin
 * balance and is consumed. Server replies arrive through the public response methods, which share
 * purchaseInfo, purchasePayload and the loading view.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.AppConstants;
import com.galsatia.cafeinstagram.HelpersAppRelated.ApplicationClass;
import com.galsatia.cafeinstagram.HelpersAppRelated.BazaarClient;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;
import com.galsatia.cafeinstagram.adapters.StoreSkuAdapter;
import com.galsatia.cafeinstagram.models.StoreItem;
import com.loopj.android.http.RequestParams;

import billing.IabHelper;
import billing.Inventory;
import billing.OnConsumeFinishedListener;
import billing.OnIabPurchaseFinishedListener;
import billing.Purchase;
import customViews.TextViewIranSans;

import java.util.ArrayList;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class StoreActivity extends AppCompatActivity {
    LinearLayout loadingLayout;
    ApplicationClass app;
    Context context;
    ArrayList<StoreItem> storeItems;
    ArrayList<String> skuIds;
    BazaarClient bazaarClient;
    ArrayList<StoreItem> skuDetails;
    StickyListHeadersListView skuListView;
    StoreSkuAdapter skuAdapter;
    StoreItem currentStoreItem = null;
    Typeface iranSansFont;
    /**
     * clickEnabled becomes true after a failed request or a 1600 verification reply; canExit gates
     * the back button.
     */
    Boolean clickEnabled = false, canExit = false;
    /**
     * Passed to launchPurchaseFlow, so the helper can recognise the flow's result in
     * onActivityResult.
     */
    int requestCode = 12340;
    private TextViewIranSans coinsText, followCoinsText;
    private TextView consumeText;
    /**
     * Attempt counter for checkToken, raised on every call.
     */
    int tokenCheckCount = 0;
    private int cancelRecordCount = 0;
    /**
     * The payload from the server's purchase reply. It is passed to the billing flow and sent
     * again when a record is cancelled.
     */
    String purchasePayload;
    int easterEggClicks = 0;
    /**
     * When true, each server step also shows a diagnostic toast.
     */
    boolean debugMode = false;
    IabHelper iabHelper;
    /**
     * Must be set before checkToken or onVerifyResponse runs, since both read it.
     */
    Purchase purchaseInfo;
    Inventory inventory;
    OnIabPurchaseFinishedListener purchaseFinishedListener = new PurchaseFinishedListener(this);
    OnConsumeFinishedListener consumeFinishedListener = new ConsumeFinishedListener(this);

    /**
     * Shows the like-coin and follow-coin balances held by CoinManager. It is called after each
     * verification reply so the labels follow any update.
     */
    final void updateCoinLabels() {
        coinsText.setText(CoinManager.getLikeCoins() + " " + getString(R.string.global_coin));
        followCoinsText.setText(CoinManager.getFollowCoins() + " " + getString(R.string.global_coin));
    }

    private void findViews() {
        loadingLayout = findViewById(R.id.loading_layout);
        coinsText = findViewById(R.id.store_cmcoin);
        followCoinsText = findViewById(R.id.store_flwcoin);
        skuListView = findViewById(R.id.sku_listview);
        consumeText = findViewById(R.id.consume_text);
    }

    final void showRateDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.md_store_rate_googleplay)
                .positiveText(R.string.md_rate)
                .negativeText(R.string.md_not_now)
                .typeface(getString(R.string.font_yekan), getString(R.string.font_yekan))
                .callback(new RateAppDialogCallback(this))
                .show();
    }

    /**
     * Handles the server's reply to a purchase request. The loading view is hidden before parsing,
     * so it is gone even when the JSON is malformed. Only code 1000 starts the billing flow; any
     * other code is just logged.
     */
    public void onPurchaseResponse(String response) {
        loadingLayout.setVisibility(View.GONE);
        try {
            JSONObject jsonNode = new JSONObject(response);
            int responseCode = jsonNode.getJSONObject("meta").getInt("code");
            if (responseCode == 1000) {
                JSONObject data = jsonNode.getJSONObject("data");
                purchasePayload = data.getString("payload");
                String skuId = data.getString("bazaar_sku");
                if (debugMode) {
                    Toast.makeText(this, "PL= " + purchasePayload, Toast.LENGTH_LONG).show();
                }
                // The server payload goes in as developer payload, so checkToken can later send it
                // back from purchaseInfo.
                iabHelper.launchPurchaseFlow(this, skuId, requestCode, purchaseFinishedListener, purchasePayload);
            } else {
                Log.wtf("wrong request", "do nothing");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 1000 means the server accepted the purchase: coins are updated from its coin object,
     * and the purchase is consumed so the same SKU can be bought again. Code 1600 shows an error
     * dialog, hides loading and turns clickEnabled back on. Any other code changes only the
     * labels.
     */
    public void onVerifyResponse(String response) {
        try {
            JSONObject jsonNode = new JSONObject(response);
            int responseCode = jsonNode.getJSONObject("meta").getInt("code");
            if (responseCode == 1000) {
                JSONObject data = jsonNode.getJSONObject("data");
                CoinManager.updateCoins(data.getJSONObject("coin"));
                if (debugMode) {
                    Toast.makeText(this, "REQ8 = " + data.getJSONObject("coin").toString(), Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(context, R.string.store_thanks, Toast.LENGTH_SHORT).show();
                iabHelper.consumeAsync(purchaseInfo, consumeFinishedListener);
            } else if (responseCode == 1600) {
                new MaterialDialog.Builder(context)
                        .title(R.string.store_wtf_title)
                        .content(R.string.store_wtf_text)
                        .positiveText(R.string.md_ok)
                        .typeface(getString(R.string.font_yekan), getString(R.string.font_yekan))
                        .callback(new GoodJobDialogCallback(this))
                        .show();
                loadingLayout.setVisibility(View.GONE);
                clickEnabled = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs for every reply, whether or not it parsed.
        updateCoinLabels();
    }

    /**
     * Coins and the rated flag change only on code 1000. A parse error leaves the loading
     * layout visible. The refresh runs 6000 ms later in every case.
     */
    public void onRateBonusResponse(String response) {
        try {
            JSONObject jsonNode = new JSONObject(response);
            int responseCode = jsonNode.getJSONObject("meta").getInt("code");
            if (responseCode == 1000) {
                JSONObject data = jsonNode.getJSONObject("data");
                CoinManager.updateCoins(data.getJSONObject("coin"));
                CoinManager.setRatedFlag(1);
            }
            loadingLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler().postDelayed(new StoreRefreshRunnable(this), 6000);
    }

    /**
     * Each call counts one attempt. Calls 1 to 4 send the token, payload and hash to the server;
     * the fifth and later calls re-query the inventory and show a purchase-problem dialog instead.
     */
    public void checkToken() {
        tokenCheckCount++;
        if (tokenCheckCount < 5) {
            RequestParams request = new RequestParams();
            request.put("bazaar_token", purchaseInfo.getToken());
            request.put("payload", purchaseInfo.getDeveloperPayload());
            // Hash of location, app salt and user id sent along with the token check
            String stringToHash = app.getConfig("LOCATION") + AppConstants.HASH_SALT + app.getCurrentUser().getId();
            // md5Hex turns the joined string into a 32-character hex digest.
            request.put("hValue", DigestUtils.md5Hex(stringToHash));
            if (debugMode) {
                Toast.makeText(this, "REQ6 = CHECK TOKEN", Toast.LENGTH_SHORT).show();
            }
            bazaarClient.checkToken(request);
        } else {
            iabHelper.queryInventoryAsync(true, skuIds, new InventoryUpdateListener(this));
            new MaterialDialog.Builder(context)
                    .title(R.string.md_error)
                    .content(R.string.store_purchase_problem)
                    .positiveText(R.string.md_ok)
                    .typeface(getString(R.string.font_yekan), getString(R.string.font_yekan))
                    .callback(new StoreResetDialogCallback(this))
                    .show();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first two calls send the cancel request with the stored payload; any later call
     * does nothing.
     */
    public void cancelPurchaseRecord() {
        cancelRecordCount++;
        if (cancelRecordCount < 3) {
            RequestParams request = new RequestParams();
            request.put("payload", purchasePayload);
            bazaarClient.cancelRecord(request);
            if (debugMode) {
                Toast.makeText(this, "REQ7 = CANCEL RECORD", Toast.LENGTH_SHORT).show();
                Toast.makeText(this, "CANCEL RECOED FAILED", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * After a failed server call, hides the loading view and sets clickEnabled again.
     */
    public void onRequestFailed() {
        loadingLayout.setVisibility(View.GONE);
        clickEnabled = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The helper is null after onDestroy, so any result arriving later is dropped.
        if (iabHelper == null) return;
        // handleActivityResult returns false for results that do not belong to the purchase flow,
        // and those get the default handling.
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("TAG", "onActivityResult handled by IABUtil.");
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until canExit is true.
        if (canExit) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_layout);
        findViews();
        context = this;
        app = (ApplicationClass) context.getApplicationContext();
        bazaarClient = new BazaarClient(context);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.store_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        updateCoinLabels();
        if (debugMode) {
            Toast.makeText(this, "START", Toast.LENGTH_SHORT).show();
        }
        iranSansFont = Typeface.createFromAsset(getAssets(), "fonts/iran_sans.ttf");
        storeItems = new ArrayList();
        skuIds = new ArrayList();
        String storeItemJsonString = app.getConfig("BAZAAR_SKU");
        // If BAZAAR_SKU is not valid JSON, parsing stops, and both lists keep only the items read
        // before the error.
        try {
            JSONArray jsonArray = new JSONArray(storeItemJsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);
                StoreItem storeItem = new StoreItem();
                storeItem.fromJson(jo);
                storeItems.add(storeItem);
                skuIds.add(storeItem.getSku());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        iabHelper = new IabHelper(this, AppConstants.BAZAAR_PUBLIC_KEY);
        // Setup is asynchronous; StoreSetupListener receives the outcome while the loading view
        // stays up.
        iabHelper.startSetup(new StoreSetupListener(this));
        skuListView.setOnItemClickListener(new StoreItemClickListener(this));

        consumeText.setTypeface(iranSansFont);
        consumeText.setText(Html.fromHtml(getString(R.string.store_consume_text)));
        consumeText.setOnClickListener(new ConsumeAllClickListener(this));

        followCoinsText.setOnClickListener(new StoreEasterEggClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the helper and setting it to null makes onActivityResult ignore any result
        // that arrives afterwards.
        if (iabHelper != null) {
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

}
