/*
 * Loads up to 50 recent posts of the current user with the stored access token and shows one image
 * per post in a grid. It finishes on the first tap with RESULT_OK, whose mediaId and mediaImage
 * extras are what SubmitOrder reads for request 1234.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.ApplicationClass;
import com.galsatia.cafeinstagram.adapters.ImageGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The current user's posts in a grid, opened to select an image: a tap returns that post's id
 * and image to the caller.
 */
public class UserProfileActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * posts and the grid's image list share one order, so a grid position indexes both.
     */
    List<com.e.a.d.d> posts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_profile);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.profile_select_image);
        ApplicationClass app = (ApplicationClass) getApplicationContext();
        // The fetch runs inside onCreate on the calling thread. Any exception shows the failure
        // toast and closes the screen before the grid is set up.
        try {
            posts = new com.e.a.a_2(app.getAccessToken()).getRecentMedia(app.getCurrentUser().getId(), 50);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.stats_load_failed, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (com.e.a.d.d post : posts) {
            images.add(post.j().a());
        }
        GridView grid = findViewById(R.id.profile_grid);
        grid.setAdapter(new ImageGridAdapter(this, images));
        grid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Sends back the same post.j().a() value the grid cell shows, so the caller can display
        // the tapped image.
        setResult(RESULT_OK, new Intent().putExtra("mediaId", posts.get(position).getId()).putExtra("mediaImage", posts.get(position).j().a()));
        finish();
    }
}
