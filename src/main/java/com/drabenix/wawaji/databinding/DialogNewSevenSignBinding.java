/*
 * Declares the binding type for dialog_new_seven_sign and the static entry points that inflate it
 * or attach to an existing view. The constructor receives thirty views in the order the concrete
 * binding passes them, but keeps only eleven as public final fields. All inflate paths go through
 * ViewDataBinding.inflateInternal with this layout id.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class DialogNewSevenSignBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flConfirm;
    /**
     * Day tags are kept as fields for all seven days, while the matching day images and titles are
     * not.
     */
    @NonNull
    public final ImageView ivDay1Tag;
    @NonNull
    public final ImageView ivDay2Tag;
    @NonNull
    public final ImageView ivDay3Tag;
    @NonNull
    public final ImageView ivDay4Tag;
    @NonNull
    public final ImageView ivDay5Tag;
    @NonNull
    public final ImageView ivDay6Tag;
    @NonNull
    public final ImageView ivDay7Tag;
    /**
     * The popup layout and tvHasDay are the only container and text views kept as fields.
     */
    @NonNull
    public final ConstraintLayout layoutPopup;
    @NonNull
    public final TextView tvHasDay;

    /**
     * Assigned from the last constructor parameter, which the concrete binding fills from slot 30.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Of the thirty views, it keeps flConfirm, the seven day tags, layoutPopup, tvHasDay and
     * ivClose. It drops the seven day images, the seven day titles, both day-line layouts,
     * ivSignBg, tv1 and tv3.
     */
    protected DialogNewSevenSignBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull FrameLayout flConfirm, @NonNull FitHeightImage ivDay1,
        @NonNull ImageView ivDay1Tag, @NonNull FitHeightImage ivDay2, @NonNull ImageView ivDay2Tag,
        @NonNull FitHeightImage ivDay3, @NonNull ImageView ivDay3Tag, @NonNull FitHeightImage ivDay4,
        @NonNull ImageView ivDay4Tag, @NonNull FitHeightImage ivDay5, @NonNull ImageView ivDay5Tag,
        @NonNull FitHeightImage ivDay6, @NonNull ImageView ivDay6Tag, @NonNull FitHeightImage ivDay7,
        @NonNull ImageView ivDay7Tag, @NonNull FitHeightImage ivSignBg,
        @NonNull ConstraintLayout layoutDayLine1, @NonNull ConstraintLayout layoutDayLine2,
        @NonNull ConstraintLayout layoutPopup, @NonNull TextView tv1, @NonNull TextView tv3,
        @NonNull TextView tvDay1Title, @NonNull TextView tvDay2Title,
        @NonNull TextView tvDay3Title, @NonNull TextView tvDay4Title,
        @NonNull TextView tvDay5Title, @NonNull TextView tvDay6Title,
        @NonNull TextView tvDay7Title, @NonNull TextView tvHasDay, @NonNull ImageView ivClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flConfirm = flConfirm;
        this.ivDay1Tag = ivDay1Tag;
        this.ivDay2Tag = ivDay2Tag;
        this.ivDay3Tag = ivDay3Tag;
        this.ivDay4Tag = ivDay4Tag;
        this.ivDay5Tag = ivDay5Tag;
        this.ivDay6Tag = ivDay6Tag;
        this.ivDay7Tag = ivDay7Tag;
        this.layoutPopup = layoutPopup;
        this.tvHasDay = tvHasDay;
        this.ivClose = ivClose;
    }

    /**
     * Fills in DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static DialogNewSevenSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewSevenSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends here or in the null-parent variant below, with the same layout
        // id.
        return ViewDataBinding.<DialogNewSevenSignBinding>inflateInternal(inflater, R.layout.dialog_new_seven_sign, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewSevenSignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewSevenSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the new view is not added to any parent.
        return ViewDataBinding.<DialogNewSevenSignBinding>inflateInternal(inflater, R.layout.dialog_new_seven_sign, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_new_seven_sign instead of creating a new one.
     */
    public static DialogNewSevenSignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewSevenSignBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogNewSevenSignBinding)bind(component, view, R.layout.dialog_new_seven_sign);
    }
}
