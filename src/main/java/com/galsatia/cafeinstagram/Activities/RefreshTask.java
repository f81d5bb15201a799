/*
 * Fetches both lists on a background thread, reporting 50% after the first and 100% after the
 * second. It then works out the one-sided relations by id and, on success, has the activity show
 * the counts. All results are written straight into StaticsActivity's sets and lists. A failure is
 * only printed, and the counts stay as they were.
 */
package com.galsatia.cafeinstagram.Activities;

import android.os.AsyncTask;

/**
 * Loads the followers and the followed accounts of the stats user. followerUsers are followers
 * the user doesn't follow back (IDFB); followingUsers are followed accounts that don't follow
 * back (TDFB).
 */
class RefreshTask extends AsyncTask<Void, Integer, Boolean> {
	final StaticsActivity activity;

	RefreshTask(StaticsActivity staticsActivity) {
		activity = staticsActivity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			java.util.List<com.e.a.d.k> followers = activity.statsLoader.getFollowers(activity.statsSession.getId());
			publishProgress(50);
			java.util.List<com.e.a.d.k> following = activity.statsLoader.getFollows(activity.statsSession.getId());
			publishProgress(100);
			// Both id sets are filled before either filter runs, because each filter looks up ids
			// from the other list.
			for (com.e.a.d.k user : followers) {
				activity.followerIds.add(user.getId());
			}
			for (com.e.a.d.k user : following) {
				activity.followingIds.add(user.getId());
			}
			for (com.e.a.d.k user : followers) {
				// Example: followers with ids {1, 2} and following {2, 3}. Id 1 is absent from
				// followingIds, so it goes to followerUsers, and below, 3 goes to followingUsers;
				// 2 appears in both and goes to neither.
				if (!activity.followingIds.contains(user.getId())) {
					activity.followerUsers.add(user);
				}
			}
			for (com.e.a.d.k user : following) {
				if (!activity.followerIds.contains(user.getId())) {
					activity.followingUsers.add(user);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... percent) {
		activity.setPercentText(percent[0]);
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		// A failed load shows nothing and gives no message.
		if (loaded) {
			activity.setUserCounts();
		}
	}
}
