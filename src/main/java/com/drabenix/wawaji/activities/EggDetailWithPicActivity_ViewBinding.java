/*
 * Binds the root layout and title of an EggDetailWithPicActivity from the source view. It wires
 * the back view to onBack through a debounced listener. unbind reverses these steps once and
 * throws if it is called again.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggDetailWithPicActivity_ViewBinding implements Unbinder {
   private EggDetailWithPicActivity target;
   /**
    * Only the back view is kept here, because the activity has no field for it and unbind must
    * still detach its listener.
    */
   private View viewBack;

   public EggDetailWithPicActivity_ViewBinding(EggDetailWithPicActivity target, View source) {
      this.target = target;
      target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
      target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
      // A missing back view throws at construction, with the quoted message naming onBack.
      View view = Utils.findRequiredView(source, R.id.back, "method 'onBack'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            // The clicked view is passed on, matching onBack's View parameter.
            target.onBack(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      // The target is nulled before the fields are cleared, so a second call throws instead of
      // clearing again.
      EggDetailWithPicActivity activity = this.target;
      if (activity != null) {
         this.target = null;
         activity.rootLayout = null;
         activity.tvTitle = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
