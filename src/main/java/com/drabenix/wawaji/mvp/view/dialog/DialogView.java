/*
 * Marker view type for dialogs that adds nothing to MvpView.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.mvp.base.MvpView;

public interface DialogView extends MvpView {
}
