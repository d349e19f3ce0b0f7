/*
 * Shows the user's wallet: a remaining balance and a total-earnings figure, both read from
 * UserStore, plus buttons that open a record dialog, a coin-exchange dialog and a withdraw dialog.
 * The two values are written in afterCreate, and the same method runs again whenever a
 * BalanceChangedEvent arrives, so the screen follows balance changes while it is open. The text
 * views and click handlers are wired by MyPocketActivity_ViewBinding, which calls the
 * package-visible methods below.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.ExchangeCoinsFragment;
import com.drabenix.wawaji.fragments.WithdrawFragment;
import com.drabenix.wawaji.fragments.dialog.RedpacketRecordDialog;
import com.drabenix.wawaji.utils.BalanceChangedEvent;
import com.drabenix.wawaji.utils.UserStore;

import java.text.NumberFormat;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPocketActivity extends BaseActivity {
    @BindView(R.id.tv_rest_value)
    TextView   tvRestValue;
    @BindView(R.id.tv_total_value)
    TextView   tvTotalValue;
    @BindView(R.id.tv_tip)
    TextView   tvTip;

    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyPocketActivity.class);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_pocket;
    }

    @Override protected void afterCreate() {
        super.afterCreate();
        setLightStatusBar(true);
        // The number instance follows the default locale, so with an English locale a balance of
        // 1234.567 shows as "1,234.57".
        NumberFormat format = NumberFormat.getNumberInstance();
        format.setMaximumFractionDigits(2);
        String balance = format.format(UserStore.getIBalance());
        tvRestValue.setText(balance);
        // Earnings go through string concatenation, with no NumberFormat, so they show raw with no
        // grouping or rounding.
        tvTotalValue.setText(UserStore.getIEarning() + "");
    }

    @Override protected boolean isEventBusEnabled() {
        return true;
    }

    @OnClick(R.id.back) void back() {
        onBackPressed();
    }

    /**
     * Each click builds a new dialog fragment and shows it through the support fragment manager
     * under a fixed tag; the exchange and withdraw handlers below follow the same pattern.
     */
    @OnClick(R.id.tv_redpacket_record) void toRecord() {
        RedpacketRecordDialog.newInstance()
                         .show(getSupportFragmentManager(), "REdpacketRecordDialog");
    }

    @OnClick(R.id.tv_excahnge) void exchangeCoins() {
        ExchangeCoinsFragment.newInstance()
                             .show(getSupportFragmentManager(), "ExchangeCoinsFragment");
    }

    @OnClick(R.id.tv_extract) void withdraw() {
        WithdrawFragment.newInstance()
                        .show(getSupportFragmentManager(), "WithdrawFragment");
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Refreshes the displayed values when the event arrives
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BalanceChangedEvent event) {
        // Calling afterCreate again also repeats super.afterCreate and the status-bar call, not
        // only the re-reading of both values; ThreadMode.MAIN keeps these view writes on the UI
        // thread.
        afterCreate();
    }
}
