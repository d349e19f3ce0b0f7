package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogMagicRuleBinding;

/**
 * The magic ball's rules, a web page whose address carries the room's price.
 */
public class MagicRuleDialog extends BaseDialogFragment<DialogMagicRuleBinding> {

    private final String url;

    /**
     * The URL is held in a field, not in the arguments.
     */
    public MagicRuleDialog(String url) {
        this.url = url;
    }

    @Override
    protected boolean usesDataBinding() {
        // true so getBinding() returns the layout's binding, which holds webView.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_magic_rule;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().webView.loadUrl(url);
    }
}
