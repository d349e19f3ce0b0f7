/*
 * Connects LipstickGrabDetailActivity's annotated fields and click methods to the views under a
 * given source view, and later undoes that. The constructor looks up each view by id and casts it
 * to the field's type. For convert, convert_gems and back it installs a debouncing click listener
 * that calls the matching activity method. Those three views are kept in fields so unbind can
 * remove their listeners; unbind also nulls every bound field and may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class LipstickGrabDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here means the bindings were already released.
   */
  private LipstickGrabDetailActivity target;

  /**
   * Kept only so unbind can detach the listener set on the convert view.
   */
  private View view2131296609;

  /**
   * Kept only so unbind can detach the listener set on the convert_gems view.
   */
  private View view2131296610;

  /**
   * Kept only so unbind can detach the listener set on the back view.
   */
  private View view2131296435;

  public LipstickGrabDetailActivity_ViewBinding(final LipstickGrabDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the source lacks the id or the view has
    // another type. So the layout must contain every id used here.
    target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.gameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'gameNumber'", TextView.class);
    target.deadLineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadLineState'", TextView.class);
    target.enablePrice = Utils.findRequiredViewAsType(source, R.id.enable_price, "field 'enablePrice'", TextView.class);
    // The view is looked up first and cast separately, because the same reference is also stored
    // and given a click listener.
    view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'convert'");
    target.convert = Utils.castView(view, R.id.convert, "field 'convert'", TextView.class);
    view2131296609 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. A quick double tap therefore calls convert once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convert();
      }
    });
    view = Utils.findRequiredView(source, R.id.convert_gems, "field 'convertGems' and method 'convertGems'");
    target.convertGems = Utils.castView(view, R.id.convert_gems, "field 'convertGems'", TextView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.convertGems();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gameNumberLayout = Utils.findRequiredViewAsType(source, R.id.game_number_layout, "field 'gameNumberLayout'", RelativeLayout.class);
    target.synthesizeLayout = Utils.findRequiredViewAsType(source, R.id.synthesize_layout, "field 'synthesizeLayout'", RelativeLayout.class);
    target.firstIV = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIV'", ImageView.class);
    target.secondIV = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIV'", ImageView.class);
    target.thirdIV = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIV'", ImageView.class);
    target.ivSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_synthesize, "field 'ivSynthesize'", ImageView.class);
    target.ivHighSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_high_synthesize, "field 'ivHighSynthesize'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCurrLv = Utils.findRequiredViewAsType(source, R.id.tv_curr_lv, "field 'tvCurrLv'", TextView.class);
    // layoutGems is declared as a plain View, so no cast is needed.
    target.layoutGems = Utils.findRequiredView(source, R.id.layout_gems, "field 'layoutGems'");
    target.convertGemDesc = Utils.findRequiredViewAsType(source, R.id.convert_to_gems_desc, "field 'convertGemDesc'", TextView.class);
    // back has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    LipstickGrabDetailActivity target = this.target;
    // A second unbind throws instead of acting on already cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dollImage = null;
    target.dollName = null;
    target.timestamp = null;
    target.result = null;
    target.gameNumber = null;
    target.deadLineState = null;
    target.enablePrice = null;
    target.convert = null;
    target.convertGems = null;
    target.tvTitle = null;
    target.gameNumberLayout = null;
    target.synthesizeLayout = null;
    target.firstIV = null;
    target.secondIV = null;
    target.thirdIV = null;
    target.ivSynthesize = null;
    target.ivHighSynthesize = null;
    target.tvLevel = null;
    target.tvCurrLv = null;
    target.layoutGems = null;
    target.convertGemDesc = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    view2131296609.setOnClickListener(null);
    view2131296609 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
  }
}
