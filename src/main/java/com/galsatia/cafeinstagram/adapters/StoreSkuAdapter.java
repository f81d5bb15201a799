/*
 * Backs a sticky-header list of StoreItem rows. getView fills each row's coins, description and
 * price texts. getHeaderId groups rows by the hash of their type string, and getHeaderView labels
 * each group by that type.
 */
package com.galsatia.cafeinstagram.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.models.StoreItem;
import com.galsatia.cafeinstagram.utils.NumberFormatter;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** The store's rows (coins, description, price) under a header for each coin type; an inactive row is dimmed. */
public class StoreSkuAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    final Context context;
    final List<StoreItem> items;

    public StoreSkuAdapter(Context context, List<StoreItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StoreItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row is refilled in full, including alpha, so no earlier item's state carries
        // over.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.store_sku_row, parent, false);
        }
        StoreItem item = items.get(position);
        ((TextView) view.findViewById(R.id.sku_coins)).setText(NumberFormatter.format(item.getCoins()));
        ((TextView) view.findViewById(R.id.sku_description)).setText(item.getDescription());
        ((TextView) view.findViewById(R.id.sku_price)).setText(item.getPrice());
        // Inactive rows drop to 0.4 alpha. StoreItem starts active, so rows are full opacity
        // unless setActive(false) was called.
        view.setAlpha(item.isActive() ? 1f : 0.4f);
        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.store_sku_header, parent, false);
        }
        ((TextView) view).setText(items.get(position).getType().equals("f_coin") ? R.string.global_follow : R.string.global_comment_and_like);
        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Equal types give equal ids, so items of one type must be adjacent in the list for them
        // to sit under a single header. A null type throws here.
        return items.get(position).getType().hashCode();
    }
}
