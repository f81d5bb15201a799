package com.galsatia.cafeinstagram.Activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

/**
 * Forwards tab events to the pager. Only onTabSelected acts; the other two are left empty.
 */
class StickerTabSelectListener implements TabLayout.OnTabSelectedListener {
	final StickerViewPagerActivity activity;
	final ViewPager pager;

	StickerTabSelectListener(StickerViewPagerActivity stickerViewPagerActivity, ViewPager viewPager) {
		activity = stickerViewPagerActivity;
		pager = viewPager;
	}
	
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// Whatever the tab returns here is used directly as the pager's page index.
		pager.setCurrentItem(tab.getPosition());
		
	}
	
	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
		
	}
	
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
		
	}
	
}
