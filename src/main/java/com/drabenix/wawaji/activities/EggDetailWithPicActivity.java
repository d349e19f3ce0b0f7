/*
 * Shows the detail screen for an egg's prizes. start packs the doll list, egg type and egg name
 * into Intent extras. afterCreate reads those same keys back, adds an
 * EggAwardDetailWithPicFragment built from the list and type into the frame container, and shows
 * the name as the title. Back, through the bound click or the system, goes through onBackPressed.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.EggAwardDetailWithPicFragment;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.network.data.EggMachineBean;

import java.util.ArrayList;

public class EggDetailWithPicActivity extends BaseActivity {
   private EggAwardDetailWithPicFragment awardFragment;
   private ArrayList<DollBean> dollList;
   private String eggName;
   private EggMachineBean.EggType eggType;
   @BindView(R.id.root_layout)
   RelativeLayout rootLayout;
   @BindView(R.id.tv_title)
   TextView tvTitle;

   /**
    * The keys used here must match the ones read in afterCreate. The list travels as a
    * Serializable extra, so every DollBean in it has to be serializable as well.
    */
   public static void start(Context context, ArrayList<DollBean> dollList, EggMachineBean.EggType eggType, String eggName) {
      Intent intent = new Intent(context, EggDetailWithPicActivity.class);
      intent.putExtra("DOLL_LIST", dollList);
      intent.putExtra("EGG_TYPE", eggType);
      intent.putExtra("EGG_NAME", eggName);
      context.startActivity(intent);
   }

   private void showEggName() {
      this.tvTitle.setText(this.eggName);
   }

   @Override
   protected void afterCreate() {
      Intent intent = this.getIntent();
      // Without an intent, the activity finishes before it adds a fragment or sets a title.
      if (intent == null) {
         this.finish();
      } else {
         this.eggName = intent.getStringExtra("EGG_NAME");
         // Missing extras come back as null and are passed on to the fragment and the title
         // unchanged; the list cast is unchecked.
         this.dollList = (ArrayList)intent.getSerializableExtra("DOLL_LIST");
         this.eggType = (EggMachineBean.EggType)intent.getSerializableExtra("EGG_TYPE");
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         EggAwardDetailWithPicFragment fragment = EggAwardDetailWithPicFragment.newInstance(this.dollList, this.eggType);
         // The fragment reference is kept on the activity after the transaction is committed.
         this.awardFragment = fragment;
         transaction.add(R.id.frame, fragment);
         transaction.commit();
         // The title is set last, after the fragment transaction has been committed.
         this.showEggName();
      }
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_egg_detail_with_pic;
   }

   @OnClick({2131296435})
   void onBack(View view) {
      // The back button takes the same path as the system back key.
      this.onBackPressed();
   }
}
