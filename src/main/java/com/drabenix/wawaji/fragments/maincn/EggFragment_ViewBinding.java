/*
 * Binds the seven view fields of an EggFragment to views in its inflated layout and clears them on
 * unbind. Each view is looked up by id, with a type check for all but layoutMyEgg and awardView,
 * which are kept as plain View.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EggFragment_ViewBinding implements Unbinder {
  private EggFragment target;

  /**
   * A lookup throws if its id is missing from the source layout, so the fragment's layout must
   * contain every id used here.
   */
  @UiThread
  public EggFragment_ViewBinding(EggFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.layoutMyEgg = Utils.findRequiredView(source, R.id.layout_my_eggs, "field 'layoutMyEgg'");
    target.awardView = Utils.findRequiredView(source, R.id.award_layout, "field 'awardView'");
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", ImageWithFrameView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.desc2, "field 'content'", TextView.class);
    target.tvTicketsNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketsNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than run again; nulling the
    // fields lets the fragment drop its references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutMyEgg = null;
    target.awardView = null;
    target.portrait = null;
    target.content = null;
    target.tvTicketsNum = null;
  }
}
