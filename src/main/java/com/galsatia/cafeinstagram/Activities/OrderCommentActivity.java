/*
 * A screen where the user types custom comments for one order package, with the count and price
 * extras filling the info line. On submit the text is split into lines, and each line must hold
 * something besides whitespace. If one doesn't, a toast shows and the screen stays open. Valid
 * text goes back under RESULT_OK as the comments extra, with the launching skuIndex, and the
 * activity finishes.
 */
package com.galsatia.cafeinstagram.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.castle.happyinsta.R;
import com.galsatia.cafeinstagram.utils.NumberFormatter;

/**
 * Custom comments for package skuIndex, one a line. Submit returns them with skuIndex; an empty
 * entry is refused.
 */
public class OrderCommentActivity extends AppCompatActivity implements View.OnClickListener {
    EditText commentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_comment);
        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(R.string.comment_title);
        ((TextView) findViewById(R.id.comment_info)).setText(getString(R.string.comment_info,
                NumberFormatter.format(getIntent().getIntExtra("count", 0)), NumberFormatter.format(getIntent().getIntExtra("price", 0))));
        commentEdit = findViewById(R.id.comment_edit);
        findViewById(R.id.comment_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String comments = commentEdit.getText().toString();
        // The -1 limit keeps trailing empty strings, so a trailing newline is refused: "nice\n"
        // splits into "nice" and "", and the second entry fails the check.
        for (String comment : comments.split("\n", -1)) {
            if (comment.trim().isEmpty()) {
                Toast.makeText(this, R.string.comment_empty, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // skuIndex is handed back unchanged from the launching intent, so the caller can find the
        // package without keeping its own state. A missing extra becomes 0.
        setResult(RESULT_OK, new Intent().putExtra("comments", comments).putExtra("skuIndex", getIntent().getIntExtra("skuIndex", 0)));
        finish();
    }
}
