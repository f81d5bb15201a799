/*
 * Opens the link of one of StaticsActivity's four chosen posts with an ACTION_VIEW intent, picking
 * the post by comparing the tapped view with the activity's image views.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the link of the post shown in the tapped image.
 */
class MediaClickListener implements View.OnClickListener {
	final StaticsActivity activity;

	MediaClickListener(StaticsActivity staticsActivity) {
		activity = staticsActivity;
	}

	@Override
	public void onClick(View view) {
		com.e.a.d.d post;
		// Views are matched by identity, and the final else branch takes every view not matched
		// above, so any other view this listener is attached to opens secondMostCommentedPost.
		if (view == activity.mostLikedImage) {
			post = activity.mostLikedPost;
		} else if (view == activity.leastLikedImage) {
			post = activity.secondMostLikedPost;
		} else if (view == activity.mostCommentedImage) {
			post = activity.mostCommentedPost;
		} else {
			post = activity.secondMostCommentedPost;
		}
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(post.getLink())));
	}
}
