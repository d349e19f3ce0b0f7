/*
 * Shows a voucher list for a given fee and mode by hosting a VoucherListFragment in the frame.
 * start passes fee and mode as Intent extras; afterCreate reads them and gives them to the
 * fragment. The layout's back control calls SelectVoucherHandlers.onBackClick.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivitySelectVoucherBinding;
import com.drabenix.wawaji.fragments.VoucherListFragment;

public class SelectVoucherActivity extends BaseActivity<ActivitySelectVoucherBinding> {

    /**
     * afterCreate reads these extras with defaults of 0 for fee and 1 for mode when they are
     * absent.
     */
    public static void start(Context context, float fee,int mode) {
        Intent intent = new Intent(context, SelectVoucherActivity.class);
        intent.putExtra("fee", fee);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    /**
     * Bound to the layout through binding.setHandlers; the back control calls onBackClick.
     */
    public class SelectVoucherHandlers {

        public void onBackClick(View v) {
            onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_voucher;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    VoucherListFragment voucherFragment;

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightStatusBar(true);
        // Top padding equal to the status bar height keeps the content clear of the status bar
        // area.
        binding.contentFrame.setPadding(0, getStatusBarHeight(), 0, 0);
        binding.setHandlers(new SelectVoucherHandlers());
        float fee = getIntent().getFloatExtra("fee", 0);
        int mode = getIntent().getIntExtra("mode", 1);


        // A new fragment is added only when the frame is empty. If the activity is recreated, a restored
        // fragment may already occupy the frame and is reused.
        voucherFragment = (VoucherListFragment) getSupportFragmentManager().findFragmentById(R.id.frame);
        // The fee and mode from the Intent reach only a newly created fragment; a restored
        // fragment keeps whatever it was given before.
        if (voucherFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            voucherFragment = VoucherListFragment.newInstance(1,fee,mode);
            transaction.add(R.id.frame, voucherFragment);
            transaction.commit();
        }

    }

}
