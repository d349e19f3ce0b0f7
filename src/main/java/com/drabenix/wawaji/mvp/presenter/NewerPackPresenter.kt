package com.drabenix.wawaji.mvp.presenter

import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.dialog.DialogView

/**
 * Presenter of the newbie pack dialog; the coupons come in the dialog's arguments, so it loads
 * nothing itself.
 */
class NewerPackPresenter(view: DialogView) : BasePresenter<DialogView>(view)
