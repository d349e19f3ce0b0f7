/*
 * Connects the views of an already inflated layout to the fields of an EggDetailActivity and
 * routes clicks to its methods. The constructor looks up each required id in the source hierarchy
 * and assigns it to the activity. Three views (convert, convertGems and back) also get debounced
 * click listeners that call the activity's handlers, and the binding keeps its own reference to
 * each of them. unbind must run once, after the constructor: it clears every field it set, then
 * detaches the three listeners.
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

public class EggDetailActivity_ViewBinding implements Unbinder {
   /**
    * Holds the bound activity until unbind; null afterwards marks the bindings as cleared, which
    * is how a second unbind call is detected.
    */
   private EggDetailActivity target;
   /**
    * Click-bearing views are stored here as well as on the activity, so unbind can still remove
    * their listeners after the activity's fields are nulled.
    */
   private View viewConvert;
   private View viewConvertGems;
   private View viewBack;

   /**
    * Every lookup is required: a missing id or a view of the wrong class throws at construction,
    * with the quoted description naming the field or method involved.
    */
   public EggDetailActivity_ViewBinding(EggDetailActivity target, View source) {
      this.target = target;
      target.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
      target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
      target.timestamp = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestamp'", TextView.class);
      target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
      target.gameNumber = Utils.findRequiredViewAsType(source, R.id.game_number, "field 'gameNumber'", TextView.class);
      target.deadLineState = Utils.findRequiredViewAsType(source, R.id.deadline_state, "field 'deadLineState'", TextView.class);
      target.enablePrice = Utils.findRequiredViewAsType(source, R.id.enable_price, "field 'enablePrice'", TextView.class);
      // One lookup serves both the convert field and its click method, so the same view gets the
      // cast and the listener.
      View view = Utils.findRequiredView(source, R.id.convert, "field 'convert' and method 'convert'");
      target.convert = Utils.castView(view, R.id.convert, "field 'convert'", TextView.class);
      this.viewConvert = view;
      // A debouncing listener suppresses rapid repeat taps, so convert is not started twice by a
      // double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.convert();
         }
      });
      view = Utils.findRequiredView(source, R.id.convert_gems, "field 'convertGems' and method 'convertGems'");
      target.convertGems = Utils.castView(view, R.id.convert_gems, "field 'convertGems'", TextView.class);
      this.viewConvertGems = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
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
      // layoutGems is bound as a plain View, without a cast, unlike the other layouts.
      target.layoutGems = Utils.findRequiredView(source, R.id.layout_gems, "field 'layoutGems'");
      target.convertGemDesc = Utils.findRequiredViewAsType(source, R.id.convert_to_gems_desc, "field 'convertGemDesc'", TextView.class);
      target.layoutCoins = Utils.findRequiredViewAsType(source, R.id.layout_coins, "field 'layoutCoins'", RelativeLayout.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // The back view has no field on the activity; only its click handler is wired, so this
      // binding's reference is the only one.
      view = Utils.findRequiredView(source, R.id.back, "method 'back'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.back();
         }
      });
   }

   @Override
   public void unbind() {
      // Copy the target, then null the field at once, so a repeat call falls to the else branch
      // and throws instead of clearing twice.
      EggDetailActivity activity = this.target;
      if (activity != null) {
         this.target = null;
         activity.dollImage = null;
         activity.dollName = null;
         activity.timestamp = null;
         activity.result = null;
         activity.gameNumber = null;
         activity.deadLineState = null;
         activity.enablePrice = null;
         activity.convert = null;
         activity.convertGems = null;
         activity.gameNumberLayout = null;
         activity.synthesizeLayout = null;
         activity.firstIV = null;
         activity.secondIV = null;
         activity.thirdIV = null;
         activity.ivSynthesize = null;
         activity.ivHighSynthesize = null;
         activity.tvLevel = null;
         activity.tvCurrLv = null;
         activity.layoutGems = null;
         activity.convertGemDesc = null;
         activity.layoutCoins = null;
         activity.tvTitle = null;
         // Listeners are detached after the fields are cleared; each anonymous listener captures
         // the activity, and leaving it on the view would keep the activity reachable.
         this.viewConvert.setOnClickListener(null);
         this.viewConvert = null;
         this.viewConvertGems.setOnClickListener(null);
         this.viewConvertGems = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
