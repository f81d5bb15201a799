/*
 * Builds the screen named by the screen property and lets it run for about three seconds of
 * idling. It then prints every visible, non-empty text in its view tree, depth first, followed by
 * the latest toast.
 */
package com.galsatia.cafeinstagram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsatia.cafeinstagram.HelpersAppRelated.ApplicationClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/**
 * The start: runs one screen in Robolectric, the app's host here, with the server stand-in on the
 * SERVER_URL setting's port, and prints what the screen shows. Not run by mvn test; the README
 * gives the command: -Dscreen=StoreActivity and so on (SubmitOrder when none), -DorderType=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {
    @Test
    public void start() throws Exception {
        ApplicationClass app = (ApplicationClass) RuntimeEnvironment.getApplication();
        // The server takes its port from the configured SERVER_URL, so the app's requests reach it
        // unchanged; getPort gives -1 for a URL that names no port, which the server's socket
        // address refuses.
        AppServer server = new AppServer(Uri.parse(app.getConfig("SERVER_URL")).getPort(), "src/main/assets/config.json");
        // The name is looked up in the Activities package, and a class that isn't an Activity
        // fails at asSubclass with a ClassCastException.
        Class<? extends Activity> screen = Class.forName("com.galsatia.cafeinstagram.Activities." + System.getProperty("screen", "SubmitOrder")).asSubclass(Activity.class);
        Intent intent = new Intent(app, screen);
        if (System.getProperty("orderType") != null) {
            intent.putExtra("orderType", System.getProperty("orderType"));
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Thirty rounds of idling with 100 ms sleeps give background loads about three seconds to
        // answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        print(activity.getWindow().getDecorView());
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        server.http.stop(0);
    }

    static void print(View view) {
        // Returning here skips a hidden view's whole subtree, since isShown is false for every
        // view under a hidden parent.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
