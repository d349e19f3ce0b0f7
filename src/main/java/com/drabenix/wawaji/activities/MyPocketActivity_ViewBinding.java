/*
 * Connects a MyPocketActivity to its inflated layout. The constructor looks up three text views by
 * id and stores them in the activity's fields. It also gives four views click listeners that call
 * the activity's back, toRecord, exchangeCoins and withdraw methods, and keeps each of those views
 * so that unbind can detach its listener later. unbind works only once: it clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class MyPocketActivity_ViewBinding implements Unbinder {
    private MyPocketActivity target;

    /**
     * These views are kept only so unbind can remove their listeners, which capture the target
     * activity.
     */
    private View redpacketRecordView;
    private View backView;
    private View exchangeView;
    private View extractView;

    public MyPocketActivity_ViewBinding(final MyPocketActivity target, View source) {
        this.target = target;

        View view;
        // Butter Knife's findRequired helpers throw if the id is absent or the view has the wrong
        // type; the quoted string names the field or method in that error.
        target.tvRestValue = Utils.findRequiredViewAsType(source, R.id.tv_rest_value, "field 'tvRestValue'", TextView.class);
        target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_redpacket_record, "method 'toRecord'");
        redpacketRecordView = view;
        // The debouncing listener drops further clicks until the main thread re-enables it, so a
        // quick double tap opens one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.toRecord();
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_excahnge, "method 'exchangeCoins'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exchangeCoins();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_extract, "method 'withdraw'");
        extractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.withdraw();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying and nulling the target before clearing anything makes a repeated unbind fail at
        // once, before any field is touched.
        MyPocketActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvRestValue = null;
        target.tvTotalValue = null;
        target.tvTip = null;

        // Removing the listeners stops the views from keeping the activity alive after unbinding.
        redpacketRecordView.setOnClickListener(null);
        redpacketRecordView = null;
        backView.setOnClickListener(null);
        backView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
        extractView.setOnClickListener(null);
        extractView = null;
    }
}
