/*
 * Shows a lipstick product's name as the title and its pictures stacked vertically. start puts the
 * name and picture URLs in the intent. afterCreate reads them back, adds one full-width ImageView
 * per URL to the images container and loads each with Glide, in list order.
 */
package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;

/**
 * A lipstick product from the lipstick game page: its name and its pictures, one under another.
 */
public class LipStickDetailActivity extends BaseActivity {

    /**
     * images may be null; afterCreate then shows the title alone.
     */
    public static void start(Context context, String name, ArrayList<String> images) {
        Intent intent = new Intent(context, LipStickDetailActivity.class);
        intent.putExtra("name", name);
        intent.putStringArrayListExtra("images", images);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only then.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lipstick_detail;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images == null) return;
        LinearLayout container = findViewById(R.id.images);
        for (String image : images) {
            // adjustViewBounds with a wrap_content height lets each picture keep its aspect ratio
            // at full width.
            ImageView view = new ImageView(this);
            view.setAdjustViewBounds(true);
            container.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            GlideRequests.with(this).load(image).into(view);
        }
    }
}
