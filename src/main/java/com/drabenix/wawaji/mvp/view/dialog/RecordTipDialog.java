/*
 * Shows a tip dialog with two buttons, each bound through an inner ClickHandlers object set in
 * initViews. Each button writes one boolean to AppPreferences and then closes the dialog, with the
 * write done before dismiss() on both paths.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import com.drabenix.wawaji.databinding.DialogRecordTipBinding;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;
import com.drabenix.wawaji.utils.AppPreferences;

import java.util.HashMap;

public final class RecordTipDialog extends com.drabenix.wawaji.mvp.base.BaseMvpFragment<com.drabenix.wawaji.mvp.base.BasePresenter<?>, com.drabenix.wawaji.databinding.DialogRecordTipBinding> {
    private java.util.HashMap _$_findViewCache;
    
    static {
        new Companion();
    }
    
    @java.lang.Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.dialog_record_tip;
    }
    
    @java.lang.Override()
    protected void initViews() {
        super.initViews();
        DialogRecordTipBinding binding = getBinding();
        // Hands the layout its ClickHandlers through the generated binding, after
        // super.initViews() has run.
        binding.setHandlers(new ClickHandlers());
    }
    
    @java.lang.Override()
    protected com.drabenix.wawaji.mvp.base.BasePresenter<com.drabenix.wawaji.mvp.base.MvpView> createPresenter() {
        // An empty anonymous subclass bound to this view, so the presenter has only the behaviour
        // that BasePresenter itself defines.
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
        // The cache is cleared after the base teardown, and only when the map exists.
        clearViewCache();
    }
    
    public RecordTipDialog() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
    
    /**
     * An inner, non-static class, so its methods can reach RecordTipDialog.this.dismiss();
     * initViews creates one instance each time it runs.
     */
    public final class ClickHandlers {
        
        public ClickHandlers() {
            super();
        }
        
        /**
         * Cancel turns recording off and leaves the show-tip flag unchanged.
         */
        public final void onCancel(android.view.View v) {
            AppPreferences.setRecordEnable(false);
            RecordTipDialog.this.dismiss();
        }
        
        /**
         * Confirm only turns off the tip flag and leaves recording as it is.
         */
        public final void onConfirm(android.view.View v) {
            AppPreferences.setRecordSwitchPermission(false);
            RecordTipDialog.this.dismiss();
        }
    }
}
