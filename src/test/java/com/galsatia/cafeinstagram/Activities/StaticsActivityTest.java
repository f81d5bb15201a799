/*
 * Runs StaticsActivity against the test photo data file with a matching token. One test checks the
 * figures, the follower list and the links opened from the four post images. Another holds the
 * background work back while the screen is paused, stopped and restarted, then releases it. The
 * last checks that a refused token closes the screen with a toast.
 */
package com.galsatia.cafeinstagram.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;

import com.castle.happyinsta.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

public class StaticsActivityTest extends AppTestBase {
    @Before
    public void useTestData() {
        // Set before any activity is built so that the photo data reader opens the test file;
        // ACCESS_TOKEN must equal that file's token, or every read is refused.
        System.setProperty("photo.data", "src/test/resources/photo-test.json");
        setConfig("ACCESS_TOKEN", "test-token");
    }

    @Test
    public void showsPostsFollowersAndFollowing() throws Exception {
        StaticsActivity stats = Robolectric.buildActivity(StaticsActivity.class).setup().get();
        // Waiting until this label ends in "users" lets the background load and its main-thread
        // update finish before any figure is read.
        waitFor(() -> stats.tdfbNumber.getText().toString().endsWith("users"));
        assertEquals(View.VISIBLE, stats.mainLayout.getVisibility());
        assertEquals("۶۰", stats.totalLikesValue.getText().toString());
        assertEquals("۲۰", stats.averageLikesValue.getText().toString());
        assertEquals("۱۵", stats.totalCommentsValue.getText().toString());
        assertEquals("۵", stats.averageCommentsValue.getText().toString());
        assertEquals("۲ users", stats.idfbNumber.getText().toString());
        assertEquals("۲ users", stats.tdfbNumber.getText().toString());

        // Tapping the panel fills statsListView, and its adapter's items are the usernames,
        // compared here in order.
        stats.tdfbPanel.performClick();
        ListAdapter rows = stats.statsListView.getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("star", rows.getItem(0));
        assertEquals("idol", rows.getItem(1));

        String[] links = new String[4];
        View[] images = {stats.mostLikedImage, stats.leastLikedImage, stats.mostCommentedImage, stats.leastCommentedImage};
        for (int i = 0; i < 4; i++) {
            images[i].performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each round of
            // the loop reads the link of its own tap.
            links[i] = shadowOf(stats).getNextStartedActivity().getDataString();
        }
        assertEquals("https://photos.example/p/b https://photos.example/p/c https://photos.example/p/a https://photos.example/p/c", String.join(" ", links));
    }

    @Test
    public void loadsAfterLeavingMidLoadAndComingBack() throws Exception {
        ArrayList<Runnable> held = new ArrayList<>();
        // Task bodies are collected instead of run, so the load is still pending while the screen
        // goes through pause, stop and restart.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        ActivityController<StaticsActivity> screen = Robolectric.buildActivity(StaticsActivity.class).setup();
        screen.pause().stop().restart().start().resume();
        // Each held task runs, then the looper is idled so that its result reaches the screen; a
        // task queued by that step is picked up in the next round.
        while (!held.isEmpty()) {
            held.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, screen.get().mainLayout.getVisibility());
        assertEquals("۲ users", screen.get().tdfbNumber.getText().toString());
    }

    @Test
    public void refusedTokenClosesTheScreen() throws Exception {
        setConfig("ACCESS_TOKEN", "wrong");
        StaticsActivity stats = Robolectric.buildActivity(StaticsActivity.class).setup().get();
        waitFor(stats::isFinishing);
        assertEquals(stats.getString(R.string.stats_load_failed), ShadowToast.getTextOfLatestToast());
    }
}
