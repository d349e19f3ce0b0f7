/*
 * Connects the fragment's @BindView fields and @OnClick methods to views in an inflated layout,
 * following ButterKnife's binding pattern. The constructor looks up four typed views and five
 * click targets, and wraps each click in a DebouncingOnClickListener that forwards to the matching
 * fragment method. unbind reverses this and can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SynthetizeJumpDialogFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's view fields; unbind nulls it, which marks the binding
   * as cleared.
   */
  private SynthetizeJumpDialogFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View closeButton;
  private View showButton;
  private View wechatCircleButton;
  private View weiboButton;
  private View wechatButton;

  public SynthetizeJumpDialogFragment_ViewBinding(final SynthetizeJumpDialogFragment fragment, View source) {
    target = fragment;

    // These are required lookups: a missing id or a view of another type makes binding fail, with
    // the quoted field or method name in the message.
    fragment.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    fragment.dollImage = Utils.findRequiredViewAsType(source, R.id.doll_image, "field 'dollImage'", ImageView.class);
    fragment.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    fragment.tvJumpDesc = Utils.findRequiredViewAsType(source, R.id.tv_jump_desc, "field 'tvJumpDesc'", TextView.class);
    closeButton = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, which limits duplicate compose tasks from fast taps.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.close();
      }
    });
    showButton = Utils.findRequiredView(source, R.id.show, "method 'toShow'");
    showButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.toShow();
      }
    });
    wechatCircleButton = Utils.findRequiredView(source, R.id.wechat_circle, "method 'wechat_circle'");
    wechatCircleButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.wechat_circle();
      }
    });
    weiboButton = Utils.findRequiredView(source, R.id.weibo, "method 'weibo'");
    weiboButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.weibo();
      }
    });
    wechatButton = Utils.findRequiredView(source, R.id.wechat, "method 'wechat'");
    wechatButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.wechat();
      }
    });
  }

  @Override
  public void unbind() {
    SynthetizeJumpDialogFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.dollImage = null;
    target.title = null;
    target.tvJumpDesc = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment.
    closeButton.setOnClickListener(null);
    closeButton = null;
    showButton.setOnClickListener(null);
    showButton = null;
    wechatCircleButton.setOnClickListener(null);
    wechatCircleButton = null;
    weiboButton.setOnClickListener(null);
    weiboButton = null;
    wechatButton.setOnClickListener(null);
    wechatButton = null;
  }
}
