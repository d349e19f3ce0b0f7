/*
 * Gives typed access to the room monster record dialog's close button, soul and explosion record
 * icons, refresh layout and recycler view. The binding has no variables or handlers, so whatever
 * code holds it sets up listeners, adapters and refresh behaviour on these views directly. Every
 * static inflate overload ends in inflateInternal with the dialog_room_monster_record layout,
 * filling in the default binding component when none is passed, and bind wraps an already inflated
 * tree of that layout. The concrete subclass finds the views by id and passes them through this
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class DialogRoomMonsterRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView explosionRecordIcon;
    @NonNull
    public final ImageView soulRecordIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    protected DialogRoomMonsterRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView closeButton, @NonNull ImageView explosionRecordIcon, @NonNull ImageView soulRecordIcon, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView descText) {
        // The subclass passes 0 for _localFieldCount, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.explosionRecordIcon = explosionRecordIcon;
        this.soulRecordIcon = soulRecordIcon;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which matches the two-argument
        // overload given that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component) {
        // The cast relies on the layout id naming this binding's own layout; the root is added to
        // parent only when attachToParent is true.
        return (DialogRoomMonsterRecordBinding)inflateInternal(inflater, R.layout.dialog_room_monster_record, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static DialogRoomMonsterRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is returned unattached, so the caller must add it, for example as the dialog's
        // content view.
        return (DialogRoomMonsterRecordBinding)inflateInternal(inflater, R.layout.dialog_room_monster_record, null, false, component);
    }

    public static DialogRoomMonsterRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRoomMonsterRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_room_monster_record layout, since the lookup is
        // keyed by that layout id.
        return (DialogRoomMonsterRecordBinding)bind(component, view, R.layout.dialog_room_monster_record);
    }
}
