/*
 * Binds the QR image and caption of a FeedbackActivity and wires two debounced clicks: the QR
 * image calls toWeChat and the back view calls back. Both click views are kept here so unbind can
 * detach their listeners; unbind works once and throws on a repeat call.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
   private FeedbackActivity target;
   private View viewQRimg;
   private View viewBack;

   public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
      this.target = target;
      // One lookup provides both the QRimg field and its click handler, so tapping the image
      // starts the WeChat share.
      View view = Utils.findRequiredView(source, R.id.QRimg, "field 'QRimg' and method 'toWeChat'");
      target.QRimg = Utils.castView(view, R.id.QRimg, "field 'QRimg'", ImageView.class);
      this.viewQRimg = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.toWeChat();
         }
      });
      // The caption id comes from the fully qualified R class, which is the same class imported
      // above.
      target.text = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.text, "field 'text'", TextView.class);
      // The back view has no field on the activity and is referenced only by this binding.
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
      // The target is nulled first, so a second unbind throws instead of clearing again.
      FeedbackActivity activity = this.target;
      if (activity != null) {
         this.target = null;
         activity.QRimg = null;
         activity.text = null;
         this.viewQRimg.setOnClickListener(null);
         this.viewQRimg = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
