/*
 * Shows the invite rules through its generated data binding; the back arrow returns the user to
 * the screen that opened it.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityInviteRuleBinding;

/**
 * The invite rules, opened from the invite screen; the back arrow closes it.
 */
public class InviteRuleActivity extends BaseActivity<ActivityInviteRuleBinding> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, InviteRuleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_rule;
    }

    /**
     * Returning true makes the base activity inflate through data binding, so getBinding() returns
     * ActivityInviteRuleBinding.
     */
    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // back is the binding's field for the layout view with that id.
        getBinding().back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
