/*
 * Shows account statistics in two phases. First a loading view stays up while a StatsLoadTask,
 * built with this activity, runs in the background. Then the follower and following panels, the
 * like and comment totals and averages, and images of the top liked and commented posts are filled
 * in. onCreate takes a stats session handed over by ApplicationClass, reads counts and a type from
 * the intent extras, and starts the task. populateViews, setPercentText and setUserCounts write
 * the activity's fields into the views, and onDestroy cancels the tasks.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.HelpersAppRelated.ApplicationClass;
import com.galsatia.cafeinstagram.utils.NumberFormatter;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class StaticsActivity extends AppCompatActivity {
    LinearLayout mainLayout;
    LinearLayout loadingLayout;
    RefreshTask pendingTask;
    TextView percentText;
    /**
     * Only the names written with "= 0" start at zero; imageCount, followersCount and
     * followingCount stay null until onCreate assigns them.
     */
    Integer imageCount, followersCount, followingCount, userTotalLikes = 0, userTotalComments = 0, followerTotal = 0, followingTotal = 0;
    /**
     * populateViews prints these values as they stand, so any value not updated before it runs
     * shows as 0.
     */
    Integer totalLikes = 0, averageLikes = 0, totalComments = 0, averageComments = 0, maxLikes = 0;
    String staticsType;
    View idfbPanel, tdfbPanel, totalLikesPanel, averageLikesPanel, totalCommentsPanel, averageCommentsPanel;
    /**
     * Only followingUsers has an initializer here; onCreate creates both lists, and setUserCounts
     * prints their sizes.
     */
    ArrayList<com.e.a.d.k> followerUsers, followingUsers = null;
    Bundle intentExtras;
    ApplicationClass app;
    Context context;
    /**
     * Read from ApplicationClass in onCreate; it is null if nothing was handed over.
     */
    com.e.a.d.k statsSession = null;
    com.e.a.a_2 statsLoader;
    ArrayList<com.e.a.d.d> mediaList;
    com.e.a.d.d mostLikedPost, secondMostLikedPost, mostCommentedPost, secondMostCommentedPost;
    ListView statsListView;
    Boolean isLoading = false;
    TextView idfbTitle, tdfbTitle, totalLikesLabel, averageLikesLabel, totalCommentsLabel, averageCommentsLabel;
    TextView idfbNumber, tdfbNumber, totalLikesValue, averageLikesValue, totalCommentsValue, averageCommentsValue;
    ImageView mostLikedImage, leastLikedImage, mostCommentedImage, leastCommentedImage;
    ArrayList<String> followerIds, followingIds;
    /**
     * Both listeners receive this activity. The panel listener is shared by the two follower
     * panels, and the media listener by all four post images.
     */
    View.OnClickListener mediaClickListener = new MediaClickListener(this);
    View.OnClickListener panelClickListener = new PanelClickListener(this);
    com.e.a.e.a_2 likesStatsProvider, commentsStatsProvider;
    ArrayList<com.e.a.d.d> likedMediaList, commentedMediaList;
    StatsLoadTask loadTask;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statics_layout);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.stats_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        context = this;
        app = (ApplicationClass) getApplicationContext();
        intentExtras = getIntent().getExtras();
        findViews();
        // The session is read and then cleared in ApplicationClass, so only this screen gets it; a
        // later launch sees null unless it is set again.
        statsSession = app.getStatsSession();
        app.setStatsSession(null);
        idfbPanel.setOnClickListener(panelClickListener);
        tdfbPanel.setOnClickListener(panelClickListener);
        mostLikedImage.setOnClickListener(mediaClickListener);
        leastLikedImage.setOnClickListener(mediaClickListener);
        mostCommentedImage.setOnClickListener(mediaClickListener);
        leastCommentedImage.setOnClickListener(mediaClickListener);
        // The loader is built with the access token the app holds at this moment.
        statsLoader = new com.e.a.a_2(app.getAccessToken());

        // Bundle.getInt returns 0 for a missing key and getString returns null, so extras without
        // staticsType leave it null.
        if (intentExtras != null) {
            imageCount = intentExtras.getInt("imageCount");
            followingCount = intentExtras.getInt("staticsFollowing");
            followersCount = intentExtras.getInt("staticsFollowers");
            staticsType = intentExtras.getString("staticsType");
        } else {
            imageCount = 50;
            followingCount = 20000;
            followersCount = 120;
            staticsType = "main";
        }
        likedMediaList = new ArrayList<>();
        commentedMediaList = new ArrayList<>();
        mediaList = new ArrayList<>();
        followerUsers = new ArrayList<>();
        followingUsers = new ArrayList<>();
        followerUsers.clear();
        followingUsers.clear();
        isLoading = false;
        statsListView = findViewById(R.id.statics_ListView);
        loadingLayout = findViewById(R.id.loading_layout);
        mainLayout = findViewById(R.id.main_layout);
        // The main content starts hidden behind the loading view.
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        percentText = findViewById(R.id.percent_text);
        followerIds = new ArrayList<String>();
        followingIds = new ArrayList<String>();
        // The task is kept in a field so onDestroy can cancel it.
        loadTask = new StatsLoadTask(this);
        loadTask.execute(this);
    }

    /**
     * Needs the media list, the four top-post fields and the four totals to be filled before it
     * runs, since it reads all of them.
     */
    final void populateViews() {
        idfbTitle.setText(" " + getString(R.string.stats_idfb));
        tdfbTitle.setText(" " + getString(R.string.stats_tdfb));
        // Both percentage panels start at 0%.
        setPercentText(0);
        ImageLoader imageLoader = ImageLoader.getInstance();
        // With no media, the four post images are disabled so their click listener does not fire.
        // With media, all four post fields must be non-null or the calls below throw.
        if (mediaList.isEmpty()) {
            mostLikedImage.setEnabled(false);
            leastLikedImage.setEnabled(false);
            mostCommentedImage.setEnabled(false);
            leastCommentedImage.setEnabled(false);
        } else {
            // Logs the same value that is passed to the image loader below.
            Log.wtf("Link", "is " + mostLikedPost.j().a());
            imageLoader.displayImage(mostLikedPost.j().a(), mostLikedImage);
            imageLoader.displayImage(secondMostLikedPost.j().a(), leastLikedImage);
            imageLoader.displayImage(mostCommentedPost.j().a(), mostCommentedImage);
            imageLoader.displayImage(secondMostCommentedPost.j().a(), leastCommentedImage);
        }
        totalLikesLabel.setText(R.string.stats_total_likes);
        averageLikesLabel.setText(R.string.stats_average_likes);
        totalCommentsLabel.setText(R.string.stats_total_comments);
        averageCommentsLabel.setText(R.string.stats_average_comments);
        totalLikesValue.setText(NumberFormatter.formatNumber(totalLikes));
        averageLikesValue.setText(NumberFormatter.formatNumber(averageLikes));
        totalCommentsValue.setText(NumberFormatter.formatNumber(totalComments));
        averageCommentsValue.setText(NumberFormatter.formatNumber(averageComments));
    }

    /**
     * The same number goes to both panels. For example, 42 shows as the formatted 42 followed by
     * "%" in each.
     */
    public void setPercentText(int percent) {
        idfbNumber.setText(NumberFormatter.formatNumber(percent) + "%");
        tdfbNumber.setText(NumberFormatter.formatNumber(percent) + "%");
    }

    /**
     * All six stat panels include the same sub-layout, so their title and number TextViews share
     * ids. Each must therefore be looked up inside its panel, not from the activity root.
     */
    public void findViews() {
        idfbPanel = findViewById(R.id.IDFBView);
        tdfbPanel = findViewById(R.id.TDFBView);
        idfbTitle = idfbPanel.findViewById(R.id.statics_text);
        idfbNumber = idfbPanel.findViewById(R.id.statics_number_text);
        tdfbTitle = tdfbPanel.findViewById(R.id.statics_text);
        tdfbNumber = tdfbPanel.findViewById(R.id.statics_number_text);
        mostLikedImage = findViewById(R.id.ML_imageView);
        leastLikedImage = findViewById(R.id.LL_imageView);
        mostCommentedImage = findViewById(R.id.MC_imageView);
        leastCommentedImage = findViewById(R.id.LC_imageView);
        totalLikesPanel = findViewById(R.id.TLViews);
        averageLikesPanel = findViewById(R.id.ALViews);
        totalCommentsPanel = findViewById(R.id.TCViews);
        averageCommentsPanel = findViewById(R.id.ACViews);
        totalLikesLabel = totalLikesPanel.findViewById(R.id.statics_text);
        totalLikesValue = totalLikesPanel.findViewById(R.id.statics_number_text);
        averageLikesLabel = averageLikesPanel.findViewById(R.id.statics_text);
        averageLikesValue = averageLikesPanel.findViewById(R.id.statics_number_text);
        totalCommentsLabel = totalCommentsPanel.findViewById(R.id.statics_text);
        totalCommentsValue = totalCommentsPanel.findViewById(R.id.statics_number_text);
        averageCommentsLabel = averageCommentsPanel.findViewById(R.id.statics_text);
        averageCommentsValue = averageCommentsPanel.findViewById(R.id.statics_number_text);
    }

    /**
     * Replaces the percent text with the sizes of the two user lists, each followed by the
     * localized user word.
     */
    public void setUserCounts() {
        idfbNumber.setText(NumberFormatter.formatNumber(followerUsers.size()) + " " + getString(R.string.stats_user));
        tdfbNumber.setText(NumberFormatter.formatNumber(followingUsers.size()) + " " + getString(R.string.stats_user));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cancel sits in its own try block, so a failure on one, including an unset task,
        // does not stop the other.
        try {
            pendingTask.cancel(true);
        } catch (Exception ex) {
        }
        try {
            loadTask.cancel(true);
        } catch (Exception ex) {
        }
    }
}
