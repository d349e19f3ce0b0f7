/*
 * Full-screen viewer for one image. start launches it with the image URL and a shared-element
 * transition from a thumbnail. onCreate then loads that URL with Glide into the view that carries
 * the same transition name "image", so the thumbnail animates into place. The back button goes
 * through onBackPressed, which plays the transition in reverse.
 */
package com.drabenix.wawaji.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;

import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.glide.GlideApp;

public class ImageDetailActivity extends BaseActivity {

    @BindView(R.id.image)
    ImageView image;

    private String imageUrl;

    @Override
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.activity_image_detail;
    }

    @OnClick(com.drabenix.magicbox.R.id.back)
    void back(){
        onBackPressed();
    }

    /**
     * The caller's ivAvatar is matched to this screen's image view through the shared name
     * "image"; url travels in the "url" extra that onCreate reads.
     */
    public static void start(Activity context, ImageView ivAvatar, String url){
        Intent intent = new Intent(context, ImageDetailActivity.class);
        intent.putExtra("url", url);

        ContextCompat.startActivity(context, intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, ivAvatar, "image").toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());

        setLightSystemUi();

        // Must match the name passed to makeSceneTransitionAnimation in start, or the shared
        // element has nothing to pair with.
        ViewCompat.setTransitionName(image, "image");

        // Reads the extra that start puts in the intent.
        imageUrl = getIntent().getStringExtra("url");

        GlideApp.with(image)
                .load(imageUrl)
                .into(image);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
