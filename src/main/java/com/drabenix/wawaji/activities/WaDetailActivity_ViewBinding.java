/*
 * Connects WaDetailActivity to its layout. The constructor resolves each view field by id and
 * expected type, and attaches debouncing click listeners that call the activity's convert,
 * convertGems and back methods. unbind nulls all those fields and detaches the listeners, and it
 * can run only once.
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

public class WaDetailActivity_ViewBinding implements Unbinder {
  private WaDetailActivity target;

  /**
   * These three views are held only so that unbind can remove their click listeners.
   */
  private View convertView;

  private View convertGemsView;

  private View backView;

  /**
   * A required view whose id is missing from source makes the lookup throw, so the layout must
   * contain every id used here.
   */
  public WaDetailActivity_ViewBinding(final WaDetailActivity target, View source) {
    this.target = target;

    View view;
    target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.gameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'gameNumber'", TextView.class);
    target.deadLineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadLineState'", TextView.class);
    target.enablePrice = Utils.findRequiredViewAsType(source, R.id.enable_price, "field 'enablePrice'", TextView.class);
    // The convert view is looked up once and serves both as the activity field, after castView
    // checks it is a TextView, and as the click target.
    view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'convert'");
    target.convert = Utils.castView(view, R.id.convert, "field 'convert'", TextView.class);
    convertView = view;
    // The debouncing listener filters rapid repeat taps, so one tap opens a single confirmation
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.convert();
      }
    });
    // convertGems is resolved the same way as convert: the field and the click target share one
    // view.
    view = Utils.findRequiredView(source, R.id.convert_gems, "field 'convertGems' and method 'convertGems'");
    target.convertGems = Utils.castView(view, R.id.convert_gems, "field 'convertGems'", TextView.class);
    convertGemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.convertGems();
      }
    });
    target.gameNumberLayout = Utils.findRequiredViewAsType(source, R.id.game_number_layout, "field 'gameNumberLayout'", RelativeLayout.class);
    target.synthesizeLayout = Utils.findRequiredViewAsType(source, R.id.synthesize_layout, "field 'synthesizeLayout'", RelativeLayout.class);
    target.firstIV = Utils.findRequiredViewAsType(source, R.id.first_iv, "field 'firstIV'", ImageView.class);
    target.secondIV = Utils.findRequiredViewAsType(source, R.id.second_iv, "field 'secondIV'", ImageView.class);
    target.thirdIV = Utils.findRequiredViewAsType(source, R.id.third_iv, "field 'thirdIV'", ImageView.class);
    target.ivSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_synthesize, "field 'ivSynthesize'", ImageView.class);
    target.ivHighSynthesize = Utils.findRequiredViewAsType(source, R.id.iv_high_synthesize, "field 'ivHighSynthesize'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCurrLv = Utils.findRequiredViewAsType(source, R.id.tv_curr_lv, "field 'tvCurrLv'", TextView.class);
    // layoutGems is kept as a plain View, with no type check, because the activity only toggles
    // its visibility.
    target.layoutGems = Utils.findRequiredView(source, R.id.layout_gems, "field 'layoutGems'");
    target.convertGemDesc = Utils.findRequiredViewAsType(source, R.id.convert_to_gems_desc, "field 'convertGemDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WaDetailActivity target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing things twice.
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

    // Each anonymous listener captures target, so detaching them lets the activity be released
    // once the fields are cleared.
    convertView.setOnClickListener(null);
    convertView = null;
    convertGemsView.setOnClickListener(null);
    convertGemsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
