/*
 * Marker view type that adds nothing beyond what MvpView declares.
 */
package com.drabenix.wawaji.mvp.view.base;

import com.drabenix.wawaji.mvp.base.MvpView;

public interface PlainView extends MvpView {
}
