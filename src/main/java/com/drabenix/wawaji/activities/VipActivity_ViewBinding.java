/*
 * Binds VipActivity's seven annotated view fields and its two click handlers, become-VIP and back,
 * to the inflated layout. unbind nulls every field and detaches both listeners, and it throws if
 * called twice. A missing id fails the lookup with a message naming the field or method.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.CircleImageView;

public class VipActivity_ViewBinding implements Unbinder {
    private VipActivity target;

    private View beVipView;

    private View backView;

    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", CircleImageView.class);
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
        target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
        target.currentProgress = Utils.findRequiredViewAsType(source, R.id.current_progress, "field 'currentProgress'", TextView.class);
        target.vipProgress = Utils.findRequiredViewAsType(source, R.id.vip_progress, "field 'vipProgress'", ProgressBar.class);
        // be_vip is looked up once and serves both the beVip field and its click handler. castView
        // checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.be_vip, "field 'beVip' and method 'beVip'");
        target.beVip = Utils.castView(view, R.id.be_vip, "field 'beVip'", LinearLayout.class);
        beVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.beVip();
            }
        });
        target.tvVipTip1 = Utils.findRequiredViewAsType(source, R.id.vip_tip1, "field 'tvVipTip1'", TextView.class);
        // back has only a click handler and no field, so its view is kept just so the listener can
        // be removed later.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        VipActivity target = this.target;
        // Clearing target on the first call makes any later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.portrait = null;
        target.nickname = null;
        target.vipMark = null;
        target.currentProgress = null;
        target.vipProgress = null;
        target.beVip = null;
        target.tvVipTip1 = null;

        // The anonymous listeners capture the activity, so clearing them stops these views from
        // holding a reference to it.
        beVipView.setOnClickListener(null);
        beVipView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
