package com.galsatia.cafeinstagram.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.StickerResources;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Page i shows sticker group i + 1: the StickerResources fields named st_<group>_<n>. */
public class StickerPagerAdapter extends FragmentPagerAdapter {
    final int count;

    public StickerPagerAdapter(FragmentManager fragmentManager, int count) {
        super(fragmentManager);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Position 0 becomes group 1, so a count larger than the number of sticker groups gives
        // trailing empty pages.
        args.putInt("group", position + 1);
        StickerPage page = new StickerPage();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return count;
    }

    public static class StickerPage extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            GridView grid = (GridView) inflater.inflate(R.layout.sticker_page, container, false);
            // The trailing underscore keeps group 1 from also matching fields such as st_10_1.
            String prefix = "st_" + getArguments().getInt("group") + "_";
            List<String> stickers = new ArrayList<>();
            // getFields returns fields in no specified order, so the grid order is not guaranteed
            // to follow n.
            for (Field field : StickerResources.class.getFields()) {
                try {
                    if (field.getName().startsWith(prefix)) {
                        stickers.add("drawable://" + field.getInt(null));
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            grid.setAdapter(new ImageGridAdapter(getActivity(), stickers));
            return grid;
        }
    }
}
