/*
 * Looks up AwardMarqueeView's child views by id in source and stores them in its package-visible
 * fields. Utils.findRequiredView throws when an id is missing, and findRequiredViewAsType also
 * checks the view's class. unbind nulls those fields and the stored target.
 */
package com.drabenix.wawaji.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class AwardMarqueeView_ViewBinding implements Unbinder {
  private AwardMarqueeView target;

  public AwardMarqueeView_ViewBinding(AwardMarqueeView target, View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", MarqueeTextView.class);
    target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    AwardMarqueeView target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.layout1 = null;
    target.iv1 = null;
    target.tv1 = null;
    target.layout2 = null;
    target.iv2 = null;
    target.tv2 = null;
  }
}
