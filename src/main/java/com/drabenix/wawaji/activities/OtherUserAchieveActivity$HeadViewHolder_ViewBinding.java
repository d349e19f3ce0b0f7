/*
 * Binds the nine view fields of the profile header holder to views in the header layout and
 * releases them on unbind. The fields are the avatar, name, rank mark, card layout, three
 * counters, the no-medal text and the medal grid. Binding happens once, in the constructor. Unbind
 * first clears the stored target and then every field, and it throws if the target is already
 * gone.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class OtherUserAchieveActivity$HeadViewHolder_ViewBinding implements Unbinder {
  private OtherUserAchieveActivity.HeadViewHolder target;

  @UiThread
  public OtherUserAchieveActivity$HeadViewHolder_ViewBinding(
      OtherUserAchieveActivity.HeadViewHolder target, View source) {
    this.target = target;

    // Views are looked up only under the given source view. A missing id, or a view of another
    // type, makes the lookup throw with the quoted field name. The header layout must therefore
    // provide all nine ids, including the medal RecyclerView and the ConstraintLayout card.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivUserHead, "field 'ivUserHead'", ImageWithFrameView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.ivVipMark = Utils.findRequiredViewAsType(source, R.id.ivVipMark, "field 'ivVipMark'", ImageView.class);
    target.layoutUserHead = Utils.findRequiredViewAsType(source, R.id.layoutUserHead, "field 'layoutUserHead'", ConstraintLayout.class);
    target.tvAchievePoint = Utils.findRequiredViewAsType(source, R.id.tvAchievePoint, "field 'tvAchievePoint'", TextView.class);
    target.tvMedalCount = Utils.findRequiredViewAsType(source, R.id.tvMedalCount, "field 'tvMedalCount'", TextView.class);
    target.tvCatchedCount = Utils.findRequiredViewAsType(source, R.id.tvCatchedCount, "field 'tvCatchedCount'", TextView.class);
    target.tvNoMedal = Utils.findRequiredViewAsType(source, R.id.tvNoMedal, "field 'tvNoMedal'", TextView.class);
    target.rvUnLockMedal = Utils.findRequiredViewAsType(source, R.id.rvUnLockMedal, "field 'rvUnLockMedal'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserAchieveActivity.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before nulling the fields means a repeated unbind call hits the
    // null check and throws rather than running twice on the same holder.
    this.target = null;

    target.ivUserHead = null;
    target.tvUserName = null;
    target.ivVipMark = null;
    target.layoutUserHead = null;
    target.tvAchievePoint = null;
    target.tvMedalCount = null;
    target.tvCatchedCount = null;
    target.tvNoMedal = null;
    target.rvUnLockMedal = null;
  }
}
