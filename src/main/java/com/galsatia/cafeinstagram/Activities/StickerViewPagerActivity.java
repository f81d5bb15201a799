/*
 * Builds a tabbed sticker browser. It counts sticker groups by scanning the public fields of
 * StickerResources by reflection and adds one tab per group. It gives StickerPagerAdapter the same
 * count, so pages and tabs line up. A page-change listener moves the tab indicator on swipes, and
 * StickerTabSelectListener handles tab taps. Last, it walks the tab strip's child views to set a
 * bundled font on each tab label.
 */
package com.galsatia.cafeinstagram.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.StickerResources;
import com.galsatia.cafeinstagram.utils.NumberFormatter;

import java.lang.reflect.Field;

public class StickerViewPagerActivity extends AppCompatActivity {
    /**
     * Used as the tab count only if StickerResources exposes no public fields. Once any field is
     * scanned without error, this value is overwritten.
     */
    int stickerCount = 4;
    com.galsatia.cafeinstagram.adapters.StickerPagerAdapter stickerAdapter;
    TabLayout tabLayout;
    ViewPager viewPager;

    private TabLayout.OnTabSelectedListener createTabListener(final ViewPager viewPager) {
        return new StickerTabSelectListener(this, viewPager);
    }

    private void findViews() {
        tabLayout = findViewById(R.id.sticker_tab);
        viewPager = findViewById(R.id.sticker_view_pager);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sticker_view_pager);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.sticker_pager_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.left);
        findViews();
        // The tab count is the highest group number found in field names of the form st_<n>_...
        int stickerMax = 0;
        Field[] fields = StickerResources.class.getFields();
        // A name such as st_12_heart gives digits "12_heart"; the part before the next underscore
        // is 12. The largest such group number becomes the count.
        for (Field field : fields) {
            // A name shorter than three characters, an st_ name with no further underscore, or a
            // non-numeric group throws inside this try, and that field is skipped.
            try {
                String fName = field.getName();
                String digits = fName.substring(3);
                String prefix = fName.substring(0, 3);
                if (prefix.equals("st_")) {
                    if (stickerMax < Integer.parseInt(digits.substring(0, digits.indexOf("_")))) {
                        stickerMax = Integer.parseInt(digits.substring(0, digits.indexOf("_")));
                    }
                }
                // Set after every field that gets this far, so if public fields exist but none
                // start with st_, the count becomes 0 and no tabs are added.
                stickerCount = stickerMax;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        for (int i = 0; i < stickerCount; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(NumberFormatter.formatText(getString(R.string.sticker_pager_sticker) + (i + 1))));
        }
        // The adapter gets the same count as the tabs, so each tab has a page.
        stickerAdapter = new com.galsatia.cafeinstagram.adapters.StickerPagerAdapter(getSupportFragmentManager(), stickerCount);
        viewPager.setAdapter(stickerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(createTabListener(viewPager));

        // Depends on TabLayout's own child layout: child 0 holds one view per tab, and each
        // TextView inside a tab view is its label. This runs after the tabs are added, since
        // before that there are no tab views to style.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tablayouts = vg.getChildCount();
        for (int j = 0; j < tablayouts; j++) {
            ViewGroup vgChild = (ViewGroup) vg.getChildAt(j);
            int tabs = vgChild.getChildCount();
            for (int i = 0; i < tabs; i++) {
                View tabView = vgChild.getChildAt(i);
                if (tabView instanceof TextView) {
                    // The font is loaded from assets once for each label found.
                    Typeface iranSans = Typeface.createFromAsset(getAssets(), "fonts/iran_sans.ttf");
                    ((TextView) tabView).setTypeface(iranSans);
                }
            }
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
