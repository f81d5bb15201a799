/*
 * Builds the package list for one order type from the ORDER_PACKAGES JSON setting. It shows the
 * list with an extra channel row, the two coin balances and an optional chosen image. Row taps,
 * the select-image button and the label are handed to listener objects that get this activity. An
 * order ends in placeOrder, either directly or after OrderCommentActivity returns comments through
 * onActivityResult. A successful reply stores the new balances in CoinManager and redraws the
 * label.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.ApplicationClass;
import com.galsatia.cafeinstagram.HelpersAppRelated.BazaarClient;
import com.galsatia.cafeinstagram.HelpersAppRelated.CoinManager;
import com.galsatia.cafeinstagram.models.OrderPackage;
import com.galsatia.cafeinstagram.utils.NumberFormatter;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Order screen for one order type (the orderType extra, Likes when there is none): the packages
 * of that type from the ORDER_PACKAGES setting, paid in coins on the server.
 */
public class SubmitOrder extends AppCompatActivity {
    /**
     * context is this activity and appContext the application object; both are set in onCreate.
     */
    Context context, appContext;
    ApplicationClass app;
    /**
     * customCommentEnabled holds the CUSTOM_COMMENT setting as text, read once in onCreate.
     */
    String orderType, orderTypeLabel, customCommentEnabled;
    /** The id of the post chosen in UserProfileActivity, null until one is chosen. */
    String selectedMedia = null;
    /**
     * Kept in the same order as the package rows, so any row position below its size is also an
     * index here; the channel row comes right after the last package.
     */
    ArrayList<OrderPackage> orderPackages = new ArrayList<>();
    /**
     * Set back to true when an order request ends and when a launched screen returns without
     * RESULT_OK.
     */
    boolean clickEnabled = true;
    int easterEggClicks = 0;
    TextView coinsText;
    ImageView selectedImage;

    /**
     * Reads the balances CoinManager stored from the last server reply, so both show 0 before any
     * reply has been saved.
     */
    final void updateCoinLabels() {
        coinsText.setText(getString(R.string.submit_coins, NumberFormatter.format(CoinManager.getLikeCoins()), NumberFormatter.format(CoinManager.getFollowCoins())));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.submit_order);
        context = this;
        app = (ApplicationClass) getApplicationContext();
        appContext = app;
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        orderType = getIntent().getStringExtra("orderType");
        // A missing extra falls back to Likes, which must then exist as a key in ORDER_PACKAGES
        // for any package to load.
        if (orderType == null) {
            orderType = "Likes";
        }
        customCommentEnabled = app.getConfig("CUSTOM_COMMENT");
        ArrayList<String> rows = new ArrayList<>();
        try {
            // Bad JSON or a missing key stops the loop at that point. Packages read so far stay,
            // orderTypeLabel may remain null, and the screen still opens with the channel row. A
            // package is added to both orderPackages and rows or to neither, so the two stay
            // aligned.
            JSONObject packages = new JSONObject(app.getConfig("ORDER_PACKAGES")).getJSONObject(orderType);
            orderTypeLabel = packages.getString("label");
            JSONArray items = packages.getJSONArray("packages");
            for (int i = 0; i < items.length(); i++) {
                OrderPackage orderPackage = new OrderPackage();
                orderPackage.fromJson(items.getJSONObject(i));
                orderPackages.add(orderPackage);
                // count is a string from the JSON and is passed to the formatter as given; price
                // is an int.
                rows.add(NumberFormatter.format(orderPackage.getCount()) + " " + orderTypeLabel + " - " + NumberFormatter.format(orderPackage.getPrice()) + " " + getString(R.string.global_coin));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The row after the packages opens the channel.
        rows.add(getString(R.string.submit_channel));
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(orderTypeLabel);
        coinsText = findViewById(R.id.submit_coins);
        selectedImage = findViewById(R.id.submit_image);
        ListView packageList = findViewById(R.id.submit_listview);
        packageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        packageList.setOnItemClickListener(new OrderItemClickListener(this));
        findViewById(R.id.submit_select_image).setOnClickListener(new OpenUserProfileClickListener(this));
        findViewById(R.id.submit_label).setOnClickListener(new SubmitEasterEggClickListener(this));
        // Shows the stored balances at once; they change here only after an order succeeds.
        updateCoinLabels();
    }

    /**
     * Posts the order; the server takes the price from the balance that pays for the type. 1000
     * updates the balances, 1300 means the balance is short. Taps reopen when the request ends.
     */
    void placeOrder(OrderPackage orderPackage, String comments) {
        // Form fields for the order. selectedMedia is sent only once an image was chosen, while
        // comments is put as given.
        RequestParams params = new RequestParams();
        params.put("type", orderType);
        params.put("package_id", orderPackage.getId());
        if (selectedMedia != null) {
            params.put("media_id", selectedMedia);
        }
        params.put("comments", comments);
        // BazaarClient.post adds user_id and sends to the SERVER_URL setting plus "order". This
        // handler is passed directly, so the reply never goes through the store routing.
        new BazaarClient(this).post("order", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String response) {
                try {
                    JSONObject jsonNode = new JSONObject(response);
                    int responseCode = jsonNode.getJSONObject("meta").getInt("code");
                    // 1300 returns without orderEnded, so taps stay closed until the dialog is
                    // answered or dismissed.
                    if (responseCode == 1300) {
                        showNotEnoughCoinsDialog();
                        return;
                    }
                    // Any other code, or a reply without the expected meta or data fields, falls
                    // through to the failure toast below.
                    if (responseCode == 1000) {
                        // data.coin replaces both stored balances before the label is redrawn.
                        CoinManager.updateCoins(jsonNode.getJSONObject("data").getJSONObject("coin"));
                        updateCoinLabels();
                        orderEnded(R.string.submit_order_done);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                orderEnded(R.string.submit_order_failed);
            }

            @Override
            public void onFailure(int status, Header[] headers, String response, Throwable error) {
                orderEnded(R.string.submit_order_failed);
            }
        });
    }

    /**
     * Ends every request outcome except the short-balance one: it shows the message and reopens
     * taps.
     */
    final void orderEnded(int message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        clickEnabled = true;
    }

    /** Offers the store; dismissing the dialog reopens taps. */
    void showNotEnoughCoinsDialog() {
        new MaterialDialog.Builder(context)
                .content(R.string.submit_not_enough_coins)
                .positiveText(R.string.md_yes)
                .negativeText(R.string.md_no)
                .typeface(getString(R.string.font_yekan), getString(R.string.font_yekan))
                .callback(new OrderDoneDialogCallback(this))
                .cancelListener(new SubmitOrderCancelListener(this))
                .show();
    }

    /** 1234: the image chosen in UserProfileActivity. 66: the comments for package skuIndex. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without RESULT_OK, as by the back button, only reopens taps.
        if (resultCode != RESULT_OK) {
            clickEnabled = true;
        } else if (requestCode == 1234) {
            // Keeps the chosen post id for later orders and shows its image in selectedImage.
            selectedMedia = data.getStringExtra("mediaId");
            ImageLoader.getInstance().displayImage(data.getStringExtra("mediaImage"), selectedImage);
        } else if (requestCode == 66) {
            // skuIndex picks the package from orderPackages, and a missing extra gives index 0.
            // The order is then posted with the returned comments.
            placeOrder(orderPackages.get(data.getIntExtra("skuIndex", 0)), data.getStringExtra("comments"));
        }
    }
}
