package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogMagicRuleBinding;

/**
 * The magic ball's rules, a web page whose address carries the room's price.
 */
public class MagicRuleDialog extends BaseDialogFragment<DialogMagicRuleBinding> {

    public MagicRuleDialog(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; the address comes back from the arguments.
     */
    public MagicRuleDialog() {
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_magic_rule;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().webView.loadUrl(getArguments().getString("url"));
    }
}
