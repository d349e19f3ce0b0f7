/*
 * Connects a LoadMoreViewHolder to its views and later releases them. The constructor looks up
 * each view in the given root by id and stores it, cast, in the holder's matching field. unbind
 * clears the same fields and the stored target. It may run only once per binding.
 */
package com.drabenix.wawaji.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.drabenix.magicbox.R;

public class LoadMoreViewHolder_ViewBinding implements Unbinder {
    private LoadMoreViewHolder target;

    public LoadMoreViewHolder_ViewBinding(LoadMoreViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
        target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", SpinKitView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'image'", RelativeLayout.class);
        target.ivNoMore = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.image, "field 'ivNoMore'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be cleared after this.target is nulled, which marks the
        // binding as spent.
        LoadMoreViewHolder target = this.target;
        if (target == null) {
            // A second unbind call ends up here, because the first call set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rootLayout = null;
            target.loadMore = null;
            target.text = null;
            target.image = null;
            target.ivNoMore = null;
            target.tvTip = null;
        }
    }
}
