/*
 * Opens UserProfileActivity with result code 1234 to pick an image for the current order type,
 * first restoring the current user from the userMainJson config.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

class OpenUserProfileClickListener implements View.OnClickListener {
	final SubmitOrder activity;

	OpenUserProfileClickListener(SubmitOrder submitOrder) {
		activity = submitOrder;
	}

	@Override
	public void onClick(View view) {
		Intent i = new Intent(activity.context, UserProfileActivity.class);
		i.putExtra("userShowType", "selectImage");
		i.putExtra("selectType", activity.orderType);
		com.f.a.a.j fileStore = com.f.a.a.f.a();

		com.e.a.d.k userMainObj;

		try {
			JSONObject root = new JSONObject(activity.app.getConfig("userMainJson"));
			userMainObj = new com.e.a.d.k(root, "");
			activity.app.setCurrentUser(userMainObj);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.wtf("json error", "yes");
		} catch (Exception ex) {
			fileStore.a(activity.appContext, "authUser.db", "{}");
			Log.wtf("1st run", "yes");
		}

		activity.startActivityForResult(i, 1234);
	}
}
