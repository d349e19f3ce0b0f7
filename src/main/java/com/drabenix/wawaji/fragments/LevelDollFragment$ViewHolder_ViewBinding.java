/*
 * Binds the views of one row in the level doll list to the fields of LevelDollFragment.ViewHolder,
 * and clears those fields again on unbind. The constructor looks up each view by id in the row
 * view and casts it to the field's type. The quoted field name goes to Butter Knife's Utils for
 * its message when a view is missing or has the wrong type. unbind nulls the same eight fields and
 * may run only once per binding object.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class LevelDollFragment$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled; it is set to null by unbind, which marks this binding as
     * already cleared.
     */
    private LevelDollFragment.ViewHolder target;

    public LevelDollFragment$ViewHolder_ViewBinding(LevelDollFragment.ViewHolder target, View source) {
        this.target = target;

        target.rootCard = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'rootCard'", CardView.class);
        target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
        target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.checkbox, "field 'checkBox'", CheckBox.class);
        target.deadlineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadlineState'", TextView.class);
        target.appealState = Utils.findRequiredViewAsType(source, R.id.appeal_state, "field 'appealState'", TextView.class);
        target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
        target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    }

    @Override
    public void unbind() {
        LevelDollFragment.ViewHolder target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootCard = null;
        target.dollImage = null;
        target.dollName = null;
        target.checkBox = null;
        target.deadlineState = null;
        target.appealState = null;
        target.awardText = null;
        target.go = null;
    }
}
