/*
 * Gives typed access to the resume arcade game dialog's title, description, close image and
 * confirm text, plus the click handlers object bound to them. Every static inflate overload ends
 * in inflateInternal with the dialog_resume_arcade_game layout, filling in the default binding
 * component when none is given. The bind overloads wrap an already inflated tree of that layout.
 * The concrete subclass supplies the four views through this constructor and implements
 * setHandlers, which stores mHandlers for getHandlers to return.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog;

public abstract class DialogResumeArcadeGameBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView titleText;
    /**
     * Null until setHandlers is called; while it is null the subclass leaves the views without
     * click listeners.
     */
    protected ResumeArcadeGameDialog.ClickHandlers mHandlers;

    protected DialogResumeArcadeGameBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull TextView confirmText, @NonNull TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
        this.descText = descText;
    }

    /**
     * The subclass stores the value and schedules a rebind, so the listeners are swapped on the
     * next binding pass.
     */
    public abstract void setHandlers(@Nullable ResumeArcadeGameDialog.ClickHandlers mHandlers);

    @Nullable
    public ResumeArcadeGameDialog.ClickHandlers getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which matches the two-argument
        // overload given that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component) {
        // The cast relies on the layout id naming this binding's own layout; the root is added to
        // parent only when attachToParent is true.
        return (DialogResumeArcadeGameBinding)inflateInternal(inflater, R.layout.dialog_resume_arcade_game, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static DialogResumeArcadeGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is left detached, so the caller must place it, for example as the dialog's
        // content view.
        return (DialogResumeArcadeGameBinding)inflateInternal(inflater, R.layout.dialog_resume_arcade_game, null, false, component);
    }

    public static DialogResumeArcadeGameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogResumeArcadeGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_resume_arcade_game layout, since the lookup is
        // keyed by that layout id.
        return (DialogResumeArcadeGameBinding)bind(component, view, R.layout.dialog_resume_arcade_game);
    }
}
