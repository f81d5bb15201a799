/*
 * Fills StaticsActivity's stats list with the usernames from one of its two user lists, chosen by
 * which panel was tapped.
 */
package com.galsatia.cafeinstagram.Activities;

import android.view.View;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Lists the usernames of the tapped panel: IDFB (followerUsers) or TDFB (followingUsers).
 */
class PanelClickListener implements View.OnClickListener {
	final StaticsActivity activity;

	PanelClickListener(StaticsActivity staticsActivity) {
		activity = staticsActivity;
	}

	@Override
	public void onClick(View view) {
		ArrayList<String> usernames = new ArrayList<>();
		// Only idfbPanel selects followerUsers; any other view this listener is set on shows
		// followingUsers.
		for (com.e.a.d.k user : view == activity.idfbPanel ? activity.followerUsers : activity.followingUsers) {
			usernames.add(user.getUsername());
		}
		activity.statsListView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, usernames));
	}
}
