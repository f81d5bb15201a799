package com.galsatia.cafeinstagram.Activities;

import android.support.v4.view.ViewPager;

/**
 * Forwards tab events to the pager. Only a() acts; b() and c() are left empty.
 */
class StickerTabSelectListener implements android.support.design.widget.bt {
	final StickerViewPagerActivity activity;
	final ViewPager pager;

	StickerTabSelectListener(StickerViewPagerActivity stickerViewPagerActivity, ViewPager viewPager) {
		activity = stickerViewPagerActivity;
		pager = viewPager;
	}
	
	@Override
	public void a(android.support.design.widget.by tab) {
		// Whatever the tab returns here is used directly as the pager's page index.
		pager.setCurrentItem(tab.c());
		
	}
	
	@Override
	public void b(android.support.design.widget.by tab) {
		
		
	}
	
	@Override
	public void c(android.support.design.widget.by tab) {
		
		
	}
	
}
