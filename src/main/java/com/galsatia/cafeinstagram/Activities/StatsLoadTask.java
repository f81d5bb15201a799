/*
 * Computes post statistics on a background thread, then starts RefreshTask, so the follower lists
 * load only after the post figures are on screen. It reads and writes StaticsActivity's fields
 * directly: statsSession, mediaList, the totals, the averages and the four chosen posts. Any
 * exception returns false, which shows a toast and closes the activity.
 */
package com.galsatia.cafeinstagram.Activities;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.utils.NumberFormatter;

import java.util.Collections;
import java.util.Comparator;

/**
 * Loads up to imageCount recent posts of the user (the current user for type "main", else the
 * stats session), then the totals, averages and the two most liked and most commented posts. A
 * single post fills both places. Then the followers are loaded by a RefreshTask.
 */
class StatsLoadTask extends AsyncTask<StaticsActivity, Integer, Boolean> {
	final StaticsActivity activity;

	StatsLoadTask(StaticsActivity staticsActivity) {
		activity = staticsActivity;
	}

	@Override
	protected Boolean doInBackground(StaticsActivity... params) {
		try {
			// For any other type, statsSession must already be set on the activity; a null session
			// throws at getId, and the load ends as a failure.
			if ("main".equals(activity.staticsType)) {
				activity.statsSession = activity.app.getCurrentUser();
			}
			// getRecentMedia gets imageCount as its count argument.
			activity.mediaList.addAll(activity.statsLoader.getRecentMedia(activity.statsSession.getId(), activity.imageCount));
			publishProgress(100);
			for (com.e.a.d.d post : activity.mediaList) {
				activity.totalLikes += post.getLikes();
				activity.totalComments += post.getComments();
			}
			// With no posts, the averages and the four chosen posts are left as they were, yet the
			// load still counts as a success.
			if (activity.mediaList.isEmpty()) {
				return true;
			}
			activity.averageLikes = activity.totalLikes / activity.mediaList.size();
			activity.averageComments = activity.totalComments / activity.mediaList.size();
			activity.likedMediaList.addAll(activity.mediaList);
			Collections.sort(activity.likedMediaList, new Comparator<com.e.a.d.d>() {
				@Override
				public int compare(com.e.a.d.d first, com.e.a.d.d second) {
					// Sorts in descending order of likes. Collections.sort is stable, so posts
					// with equal likes keep their mediaList order.
					return second.getLikes() - first.getLikes();
				}
			});
			activity.commentedMediaList.addAll(activity.mediaList);
			Collections.sort(activity.commentedMediaList, new Comparator<com.e.a.d.d>() {
				@Override
				public int compare(com.e.a.d.d first, com.e.a.d.d second) {
					return second.getComments() - first.getComments();
				}
			});
			// second is 1 when there are two or more posts, and 0 when there is exactly one
			// (min(1, 0) = 0), so a single post fills both the first and the second place in each
			// ranking.
			int second = Math.min(1, activity.mediaList.size() - 1);
			activity.mostLikedPost = activity.likedMediaList.get(0);
			activity.secondMostLikedPost = activity.likedMediaList.get(second);
			activity.mostCommentedPost = activity.commentedMediaList.get(0);
			activity.secondMostCommentedPost = activity.commentedMediaList.get(second);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... percent) {
		// Only the single 100% step is published here.
		activity.percentText.setText(NumberFormatter.formatNumber(percent[0]) + "%");
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (!loaded) {
			Toast.makeText(activity, R.string.stats_load_failed, Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}
		activity.loadingLayout.setVisibility(View.GONE);
		activity.mainLayout.setVisibility(View.VISIBLE);
		activity.populateViews();
		// The follower task is kept in pendingTask on the activity.
		activity.pendingTask = new RefreshTask(activity);
		activity.pendingTask.execute();
	}
}
