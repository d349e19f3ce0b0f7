/*
 * Binds the eight row views of a LevelEggFragment.ViewHolder from one inflated item view, and
 * clears those fields again when unbind is called.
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

public class LevelEggFragment$ViewHolder_ViewBinding implements Unbinder {
    private LevelEggFragment.ViewHolder holder;

    /**
     * Each view is looked up by id inside the row and cast to the field's type. A missing id or a
     * wrong type fails at once, with an error that names the holder field from the description
     * string.
     */
    public LevelEggFragment$ViewHolder_ViewBinding(LevelEggFragment.ViewHolder holder, View view) {
        this.holder = holder;

        holder.rootCard = Utils.findRequiredViewAsType(view, R.id.root_card, "field 'rootCard'", CardView.class);
        holder.dollImage = Utils.findRequiredViewAsType(view, R.id.doll_image, "field 'dollImage'", ImageView.class);
        holder.dollName = Utils.findRequiredViewAsType(view, R.id.doll_name, "field 'dollName'", TextView.class);
        holder.checkBox = Utils.findRequiredViewAsType(view, com.drabenix.magicbox.R.id.checkbox, "field 'checkBox'", CheckBox.class);
        holder.deadlineState = Utils.findRequiredViewAsType(view, R.id.deadline_state, "field 'deadlineState'", TextView.class);
        holder.appealState = Utils.findRequiredViewAsType(view, R.id.appeal_state, "field 'appealState'", TextView.class);
        holder.awardText = Utils.findRequiredViewAsType(view, R.id.award_text, "field 'awardText'", TextView.class);
        holder.go = Utils.findRequiredViewAsType(view, R.id.go, "field 'go'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind reaches this check, because the holder reference is set to null first,
        // and throws instead of clearing the fields twice.
        LevelEggFragment.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Nulling every field lets the holder drop its references to the row views.
        holder.rootCard = null;
        holder.dollImage = null;
        holder.dollName = null;
        holder.checkBox = null;
        holder.deadlineState = null;
        holder.appealState = null;
        holder.awardText = null;
        holder.go = null;
    }
}
