/*
 * Binds VideoPlayActivity's video view, spinner and close click to views in the inflated layout,
 * and unbind reverses all three. A required lookup fails with a message naming the field or method
 * when its id is missing.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.MyVideoView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    private View closeView;

    public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
        this.target = target;

        View view;
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", MyVideoView.class);
        target.spinKitView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'spinKitView'", SpinKitView.class);
        // The close view is kept only so unbind can detach its listener. The debouncing listener
        // drops taps that arrive in rapid succession.
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.spinKitView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
