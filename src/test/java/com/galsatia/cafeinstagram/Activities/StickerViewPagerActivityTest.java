/*
 * Checks that StickerViewPagerActivity gives one tab and one pager page per sticker group, with
 * Persian-digit tab titles, and that selecting the second tab moves the pager there and shows that
 * group's three drawables.
 */
package com.galsatia.cafeinstagram.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.castle.happyinsta.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StickerViewPagerActivityTest extends AppTestBase {
    @Test
    public void showsATabAndAPagePerGroup() {
        StickerViewPagerActivity stickers = Robolectric.buildActivity(StickerViewPagerActivity.class).setup().get();
        assertEquals(2, stickers.tabLayout.getTabCount());
        assertEquals("Sticker ۱", stickers.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Sticker ۲", stickers.tabLayout.getTabAt(1).getText().toString());

        stickers.tabLayout.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stickers.viewPager.getCurrentItem());
        // FragmentPagerAdapter tags each page it adds with the pager's view id and the page
        // position, so this finds page 1.
        Fragment page = stickers.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.sticker_view_pager + ":1");
        GridView grid = (GridView) page.getView();
        // Collected into a set because only which items are shown is checked, not their order.
        Set<Object> shown = new HashSet<>();
        for (int i = 0; i < grid.getCount(); i++) {
            shown.add(grid.getItemAtPosition(i));
        }
        assertEquals(new HashSet<>(Arrays.asList("drawable://" + R.drawable.st_2_1, "drawable://" + R.drawable.st_2_2, "drawable://" + R.drawable.st_2_3)), shown);
    }
}
