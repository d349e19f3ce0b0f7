/*
 * Shows a notice dialog that has no presenter logic of its own: initViews binds an inner
 * ClickHandlers object to the layout, and both the close and confirm callbacks just dismiss the
 * dialog.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.databinding.DialogRepairNoticeBinding;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;

import java.util.HashMap;

public final class RepairNoticeDialog extends com.drabenix.wawaji.mvp.base.BaseMvpFragment<com.drabenix.wawaji.mvp.base.BasePresenter<?>, com.drabenix.wawaji.databinding.DialogRepairNoticeBinding> {
    private java.util.HashMap _$_findViewCache;
    
    static {
        new Companion();
    }
    
    @java.lang.Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.dialog_repair_notice;
    }
    
    @java.lang.Override()
    protected void initViews() {
        super.initViews();
        DialogRepairNoticeBinding binding = getBinding();
        // A new handler object is made on each initViews call; as an inner class it holds this
        // dialog and can call its dismiss().
        binding.setHandlers(new ClickHandlers());
    }
    
    @java.lang.Override()
    protected com.drabenix.wawaji.mvp.base.BasePresenter<com.drabenix.wawaji.mvp.base.MvpView> createPresenter() {
        // An empty anonymous subclass, so the presenter carries only what BasePresenter itself
        // supplies.
        return new BasePresenter<MvpView>(this) {};
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(); clearViewCache() does nothing while the map is still
        // null.
        clearViewCache();
    }
    
    public RepairNoticeDialog() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
    
    public final class ClickHandlers {
        
        public ClickHandlers() {
            super();
        }
        
        public final void onCloseClick(android.view.View v) {
            RepairNoticeDialog.this.dismiss();
        }
        
        public final void onNoticeClick(android.view.View v) {
        }
        
        public final void onConfirmClick(android.view.View v) {
            // Has the same effect as onCloseClick: confirming stores nothing and only closes the
            // dialog.
            RepairNoticeDialog.this.dismiss();
        }
    }
}
