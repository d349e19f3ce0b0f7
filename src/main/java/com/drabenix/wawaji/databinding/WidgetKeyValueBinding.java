/*
 * Declares the key/value row's two text views and the static ways to get a binding for it:
 * inflating the widget_key_value layout, with or without a parent, or binding an already inflated
 * view. Overloads without a component pass the default data binding component, and all of them end
 * in the library's inflateInternal or bind with that layout id.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class WidgetKeyValueBinding extends ViewDataBinding {

    public final TextView keyView;
    public final TextView valueView;

    protected WidgetKeyValueBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView keyView, TextView valueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keyView = keyView;
        this.valueView = valueView;
    }

    /**
     * Inflates with no parent and without attaching, through the component overload below.
     */
    public static WidgetKeyValueBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetKeyValueBinding inflate(LayoutInflater inflater, Object component) {
        // A null root with attachToRoot false leaves the caller to add the returned binding's root
        // view to a parent.
        return ViewDataBinding.<WidgetKeyValueBinding>inflateInternal(inflater, R.layout.widget_key_value, null, false, component);
    }

    public static WidgetKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetKeyValueBinding inflate(LayoutInflater inflater, ViewGroup root,
                                                boolean attachToRoot, Object component) {
        return ViewDataBinding.<WidgetKeyValueBinding>inflateInternal(inflater, R.layout.widget_key_value, root, attachToRoot, component);
    }

    public static WidgetKeyValueBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetKeyValueBinding bind(View view, Object component) {
        // The cast expects the view to be the root of a widget_key_value layout.
        return (WidgetKeyValueBinding)bind(component, view, R.layout.widget_key_value);
    }
}
