/*
 * Binds the icon and monster-count views of a caught-weapons row holder, and nulls them again on
 * unbind. The constructor resolves each required view by id into the holder's fields, failing if
 * one is absent.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class CatchedWeaponsAdapter$Holder_ViewBinding implements Unbinder {
   private CatchedWeaponsAdapter.Holder holder;

   public CatchedWeaponsAdapter$Holder_ViewBinding(CatchedWeaponsAdapter.Holder target, View source) {
      this.holder = target;
      target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
      target.tvMonsterCount = Utils.findRequiredViewAsType(source, R.id.tvMonsterCount, "field 'tvMonsterCount'", TextView.class);
   }

   @Override
   public void unbind() {
      CatchedWeaponsAdapter.Holder target = this.holder;
      // Unbinding twice throws, because the holder reference is dropped on the first call.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         target.ivIcon = null;
         target.tvMonsterCount = null;
      }
   }
}
