/*
 * Binds the icon and count views of a caught-monster row holder and clears them again. The
 * constructor looks up each required view by id and stores it in the holder's fields, and unbind
 * nulls those fields. A missing id fails at construction time.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class CatchedMonsterAdapter$Holder_ViewBinding implements Unbinder {
   private CatchedMonsterAdapter.Holder holder;

   public CatchedMonsterAdapter$Holder_ViewBinding(CatchedMonsterAdapter.Holder target, View source) {
      this.holder = target;
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
      target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
   }

   @Override
   public void unbind() {
      CatchedMonsterAdapter.Holder target = this.holder;
      // A second unbind finds the holder reference already cleared and throws rather than silently
      // doing nothing.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         target.ivIcon = null;
         target.tvCount = null;
      }
   }
}
