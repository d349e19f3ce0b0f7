/*
 * Glide listener for the second tutorial GIF, attached by TwoClawDescDialog.DialogHost after the
 * first animation has flipped away. When the GIF is ready, it rewinds it to the first frame,
 * limits it to one loop, stops it and shows the step-two instruction text.
 */
package com.drabenix.wawaji.fragments;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBinding;

class TutorialGifListener implements RequestListener<GifDrawable> {
    final TwoClawDescDialog.DialogHost host;

    TutorialGifListener(TwoClawDescDialog.DialogHost dialogHost) {
        host = dialogHost;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
        // Returning false leaves handling of the failure to Glide, so the request's error drawable
        // can be shown.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        resource.startFromFirstFrame();
        host.dialog.getBinding().tvDesc.setText("第二步，按住【纵向移动不放】，抬起则停，只能操作一次");
        resource.setLoopCount(1);
        resource.stop();
        // Returning false lets Glide put the GIF into the target view as usual.
        return false;
    }
}
