/*
 * Looks up each row view of a NotSendLipstickFragment.ViewHolder by resource id inside the row
 * layout and stores it in the holder's fields, and unbind clears those fields again. The
 * constructor must run against the inflated row before any holder field is read, and unbind may
 * run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class NotSendLipstickFragment$ViewHolder_ViewBinding implements Unbinder {
  private NotSendLipstickFragment.ViewHolder target;

  /**
   * Each lookup throws, naming the field, if the id is absent from the source view or the view is
   * not of the requested class, so a row layout that loses one of these ids fails as soon as a
   * holder is built.
   */
  public NotSendLipstickFragment$ViewHolder_ViewBinding(NotSendLipstickFragment.ViewHolder target, View source) {
    this.target = target;

    target.rootCard = Utils.findRequiredViewAsType(source, R.id.root_card, "field 'rootCard'", CardView.class);
    target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    // The checkbox id comes from the same R class that is imported above, only written with its
    // full name.
    target.checkBox = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.checkbox, "field 'checkBox'", CheckBox.class);
    target.deadlineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadlineState'", TextView.class);
    target.appealState = Utils.findRequiredViewAsType(source, R.id.appeal_state, "field 'appealState'", TextView.class);
    target.awardText = Utils.findRequiredViewAsType(source, R.id.award_text, "field 'awardText'", TextView.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", ImageView.class);
    target.tvSelectColor = Utils.findRequiredViewAsType(source, R.id.tv_select_color, "field 'tvSelectColor'", TextView.class);
    target.layoutText = Utils.findRequiredViewAsType(source, R.id.layout_text, "field 'layoutText'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    NotSendLipstickFragment.ViewHolder target = this.target;
    // Nulling target before the fields means a second unbind throws instead of clearing a holder
    // twice.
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
    target.tvSelectColor = null;
    target.layoutText = null;
  }
}
