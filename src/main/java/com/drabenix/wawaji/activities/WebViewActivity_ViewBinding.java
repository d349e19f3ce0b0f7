/*
 * Wires the WebViewActivity layout into the activity's fields through ButterKnife's Unbinder
 * contract, and hooks three clicks to the activity's feedback, close and back methods. The
 * constructor looks up each view by id inside the given source view and assigns it to the target;
 * a missing view or a wrong type fails right there rather than later. The three clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners. unbind
 * nulls every bound field on the target and clears the listeners, and it may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private WebViewActivity target;

  /**
   * Held only so unbind can remove the close listener, because target.close is nulled before the
   * listeners are cleared.
   */
  private View viewClose;

  private View viewBack;

  private View viewFeedback;

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is missing or the view is
    // not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.feedback, "field 'feedback' and method 'feedback'");
    target.feedback = Utils.castView(view, com.drabenix.magicbox.R.id.feedback, "field 'feedback'", TextView.class);
    viewFeedback = view;
    // ButterKnife's debouncing listener drops a rapid repeat click, so one tap calls
    // target.feedback() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.webView, "field 'webView'", WebView.class);
    target.qq = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.qq, "field 'qq'");
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, com.drabenix.magicbox.R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.tvLog = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.tvLog, "field 'tvLog'", TextView.class);
    target.statusBar = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.statusBar, "field 'statusBar'");
    // The back view is looked up only for its click handler, so the activity gets no field for it.
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind call ends here with an exception instead of touching the already-null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.feedback = null;
    target.webView = null;
    target.qq = null;
    target.close = null;
    target.layoutTitle = null;
    target.tvLog = null;
    target.statusBar = null;

    // Listeners are cleared through this object's own view references, because the target's fields
    // were nulled just above.
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
