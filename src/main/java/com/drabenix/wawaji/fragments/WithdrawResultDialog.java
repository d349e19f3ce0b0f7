/*
 * Shows the end-of-round settlement dialog. newInstance packs the seat number, coins won, caught
 * monster and weapon maps, bonus count and icon, and a ready flag into the fragment arguments.
 * onViewCreated reads them back, fills the bound views and calls setCatchedItems, which builds a
 * three-column grid of monsters and a horizontal row of weapons. Back and outside touches are
 * disabled. showReady lets the caller switch the seat status to ready after the dialog is already
 * showing.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.adapter.CatchedMonsterAdapter;
import com.drabenix.wawaji.adapter.CatchedWeaponsAdapter;
import com.drabenix.wawaji.databinding.DialogGameWithdrawResultBinding;
import com.drabenix.wawaji.entity.CatchedEntity;
import com.drabenix.wawaji.utils.CloseWithdrawDialogEvent;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideApp;
import com.xuexiang.xui.adapter.recyclerview.GridDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 结算页面
 *
 */
public class WithdrawResultDialog extends BaseDialogFragment<DialogGameWithdrawResultBinding> {

    // 声明结算页面怪兽数据源
    private List<CatchedEntity> monsterItems = new ArrayList<>();

    // 声明结算页面武器数据源
    private List<CatchedEntity> weaponItems = new ArrayList<>();

    /**
     * Click target bound into the layout as its handlers. Closing both dismisses the dialog and
     * broadcasts CloseWithdrawDialogEvent, so listeners learn of the close only through this
     * path, since back and outside touches are disabled.
     */
    public class CloseHandler {
        public void onCloseClick(View view) {
            dismiss();
            EventBus.getDefault().post(new CloseWithdrawDialogEvent());
        }
    }

    // 创建结算页面实例
    public static WithdrawResultDialog newInstance(int gamePos, int currentFeeds, Map<String, CatchedEntity> catchedMonsters, Map<String, CatchedEntity> catchedWeapons, int awardFeedCount, String awardImage, boolean isShownCancel) {
        // The maps are cast to Serializable, so callers must pass a serializable Map
        // implementation such as HashMap, or the cast throws ClassCastException.
        WithdrawResultDialog fragment = new WithdrawResultDialog();
        Bundle args = new Bundle();
        args.putInt("gamePos", gamePos);                            // 把座位号放入参数
        // Stored under winCoins, the key onViewCreated reads; every key here must match its read
        // in onViewCreated exactly.
        args.putInt("winCoins", currentFeeds);                      // 把当前获得食物币放入参数
        args.putSerializable("catchedMonsterMap", (Serializable) catchedMonsters);
        args.putSerializable("catchedWeaponsMap", (Serializable) catchedWeapons);

        args.putInt("awardsCount", awardFeedCount);                  // 把额外获得食物币放入参数
        args.putString("awardsIcon", awardImage);                   // 把额外获得图标放入参数
        args.putBoolean("isShownCancel", isShownCancel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Expects both maps to be non-null and the binding to exist. An empty map shows its "none"
     * text and hides its list. Only map values are displayed; keys are ignored.
     */
    public void setCatchedItems(Map<String, CatchedEntity> catchedMonsters, Map<String, CatchedEntity> catchedWeapons) {

        if (catchedMonsters.isEmpty()) {
            getBinding().noSoulText.setVisibility(View.VISIBLE);
            getBinding().soulList.setVisibility(View.GONE);
        } else {

            getBinding().noSoulText.setVisibility(View.GONE);
            getBinding().soulList.setVisibility(View.VISIBLE);

            // 怪兽数据适配器
            final CatchedMonsterAdapter catchedMonsterAdapter = new CatchedMonsterAdapter(getContext());
            // 怪兽数据展示方式
            final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);

            getBinding().soulList.addItemDecoration(new GridDividerItemDecoration(getContext(), 3, 20));
            getBinding().soulList.setLayoutManager(gridLayoutManager);

            getBinding().soulList.setAdapter(catchedMonsterAdapter);

            // Values are appended in the map's iteration order, so display order depends on the
            // map type the caller supplied; the field list is added to, not replaced.
            for (Map.Entry<String, CatchedEntity> entry : catchedMonsters.entrySet()) {
                monsterItems.add(entry.getValue());
            }
            catchedMonsterAdapter.setEntities(monsterItems);
        }

        if (catchedWeapons.isEmpty()) {
            getBinding().noWeaponsText.setVisibility(View.VISIBLE);

            getBinding().weaponsList.setVisibility(View.GONE);
        } else {

            getBinding().noWeaponsText.setVisibility(View.GONE);
            getBinding().weaponsList.setVisibility(View.VISIBLE);

            final CatchedWeaponsAdapter catchedWeaponsAdapter = new CatchedWeaponsAdapter(getContext());
            // Horizontal and not reversed, so weapons read left to right in list order.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
            getBinding().weaponsList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Offsets are in pixels, giving a 20 px gap to the right of every weapon item,
                    // the last one included.
                    outRect.right = 20;
                }
            });
            getBinding().weaponsList.setLayoutManager(layoutManager);
            getBinding().weaponsList.setAdapter(catchedWeaponsAdapter);

            for (Map.Entry<String, CatchedEntity> entry : catchedWeapons.entrySet()) {
                weaponItems.add(entry.getValue());
            }
            catchedWeaponsAdapter.setEntities(weaponItems);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_withdraw_result;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        super.onViewCreated(view, savedState);

        getBinding().setHandlers(new CloseHandler());
        // Together with the key listener below, these leave the bound close handler as the way to
        // dismiss the dialog from the UI.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        // 屏蔽返回键
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            // Returning true consumes only the back key-down, stopping the dialog's own back
            // handling; key-up events and other keys fall through with false.
            return (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getAction() == KeyEvent.ACTION_DOWN);
        });
        // 获取参数
        if (getArguments() != null) {

            // A missing int key reads as 0, and a missing string or map reads as null, so a 0
            // award count hides the bonus row below.
            int winCoins = getArguments().getInt("winCoins");
            int gamePos = getArguments().getInt("gamePos");

            Map<String, CatchedEntity> catchedMonsterMap = (Map<String, CatchedEntity>) getArguments().getSerializable("catchedMonsterMap");
            Map<String, CatchedEntity> catchedWeaponsMap = (Map<String, CatchedEntity>) getArguments().getSerializable("catchedWeaponsMap");

            int awardsCount = getArguments().getInt("awardsCount");
            String awardsIcon = getArguments().getString("awardsIcon");

            // A missing flag reads as false, which shows the waiting status with the click image
            // hidden.
            Boolean isShownCancel = getArguments().getBoolean("isShownCancel");
            if (isShownCancel) {
                getBinding().clickImage.setVisibility(View.VISIBLE);
                getBinding().posStatusText.setText("机位已准备就绪");
            } else {
                getBinding().clickImage.setVisibility(View.GONE);
                getBinding().posStatusText.setText("机位准备中请稍候...");
            }

            // For example, winCoins 15 is shown as "+15".
            getBinding().coinsCount.setText("+" + winCoins);
            // Both maps must have been supplied to newInstance; a missing one reads as null here.
            setCatchedItems(catchedMonsterMap, catchedWeaponsMap);

            // Any nonzero count, including a negative one, shows the bonus row. For example, 5 is
            // shown as " +5", with a leading space separating it from the icon.
            if (awardsCount == 0) {
                getBinding().awardsDesc.setVisibility(View.GONE);
                getBinding().awardsIcon.setVisibility(View.GONE);
                getBinding().awardsCount.setVisibility(View.GONE);
            } else {
                getBinding().awardsDesc.setVisibility(View.VISIBLE);
                getBinding().awardsIcon.setVisibility(View.VISIBLE);
                getBinding().awardsCount.setVisibility(View.VISIBLE);

                // The icon string from the arguments is loaded straight into the icon view; a null
                // string is still handed to the loader.
                GlideApp.with(getBinding().awardsIcon).load(awardsIcon).into(getBinding().awardsIcon);

                getBinding().awardsCount.setText(" +" + awardsCount);
            }

            // The avatar comes from UserStore rather than from the arguments.
            Glide.with(getBinding().myAvatar).load(UserStore.getPortrait()).into(getBinding().myAvatar);
            // Seats 1 through 7 each get their own badge. Every other value, including 8, 0 or a
            // missing seat, falls through to the 8p badge.
            switch (gamePos) {
                case 1:
                    getBinding().gamePos.setImageResource(R.drawable.qc_1p);
                    break;
                case 2:
                    getBinding().gamePos.setImageResource(R.drawable.qc_2p);
                    break;
                case 3:
                    getBinding().gamePos.setImageResource(R.drawable.qc_3p);
                    break;
                case 4:
                    getBinding().gamePos.setImageResource(R.drawable.qc_4p);
                    break;
                case 5:
                    getBinding().gamePos.setImageResource(R.drawable.qc_5p);
                    break;
                case 6:
                    getBinding().gamePos.setImageResource(R.drawable.qc_6p);
                    break;
                case 7:
                    getBinding().gamePos.setImageResource(R.drawable.qc_7p);
                    break;
                default:
                    getBinding().gamePos.setImageResource(R.drawable.qc_8p);
            }
        }
    }

    /**
     * Mirrors the ready branch of onViewCreated, so a dialog opened in the preparing state can be
     * switched once the seat becomes ready; it needs the binding, so call it only after the view
     * exists.
     */
    public void showReady() {
        getBinding().clickImage.setVisibility(View.VISIBLE);
        getBinding().posStatusText.setText("机位已准备就绪");
    }
}
