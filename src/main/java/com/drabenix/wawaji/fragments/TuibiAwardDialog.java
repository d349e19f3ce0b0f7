/*
 * Shows an award dialog that lists the entries of a map in a grid, shows the awardCoins total, and
 * shows one image for diamond machines and another otherwise. newInstance packs everything into
 * the arguments Bundle. initViews unpacks it, fills awardEntities, then sizes the RecyclerView and
 * picks a column count from the number of entries. Outside touches and the back key are blocked,
 * so releasing ivDetermine is the only way out. That release dismisses the dialog and posts a
 * TextHolder2 carrying from on the default EventBus.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.adapter.TuibiAwardAdapter;
import com.drabenix.wawaji.databinding.DialogTuibiAwardBinding;
import com.drabenix.wawaji.entity.TuibiAwardEntity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;
import com.drabenix.wawaji.utils.TextHolder2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TuibiAwardDialog extends BaseDialogFragment<DialogTuibiAwardBinding> {
    /**
     * Sent back in the TextHolder2 posted when the dialog is closed; it stays null if the dialog
     * has no arguments.
     */
    private String from;
    private long awardCoins;
    private Map<Integer, TuibiAwardEntity> awardList;
    private boolean isDiamondMachine;
    /**
     * Holds the values of awardList in the map's key iteration order; this list backs the adapter.
     */
    List<TuibiAwardEntity> awardEntities = new ArrayList<>();

    // 返回Dialog实例
    public static TuibiAwardDialog newInstance(String from, Map<Integer, TuibiAwardEntity> map, long awardCoins, boolean isDiamond) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putLong("awardCoins", awardCoins);
        // The map must be Serializable at runtime or this cast throws ClassCastException; HashMap
        // and TreeMap both qualify.
        args.putSerializable("awardList", (Serializable) map);
        args.putBoolean("isDiamondMachine", isDiamond);

        TuibiAwardDialog fragment = new TuibiAwardDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_award;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @SuppressLint({"ClickableViewAccessibility", "LongLogTag"})
    @Override
    protected void initViews() {
        getBinding().setHandlers(new HandlerHolder());
        // 点击外部不关闭
        getDialog().setCanceledOnTouchOutside(false);
        // 屏蔽返回键
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Consumes every back-key event, both down and up, so the back key never cancels
                // the dialog; other keys fall through.
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });

        if (getArguments() != null) {
            from = getArguments().getString("from");
            awardCoins = getArguments().getLong("awardCoins");
            awardList = (Map<Integer, TuibiAwardEntity>) getArguments().getSerializable("awardList");
            isDiamondMachine = getArguments().getBoolean("isDiamondMachine");

            // Cleared first so entries are not added twice if initViews runs again on the same
            // instance.
            awardEntities.clear();
            if (awardList != null) {
                for (Integer integer : awardList.keySet()) {
                    TuibiAwardEntity tuibiAwardEntity = awardList.get(integer);
                    awardEntities.add(tuibiAwardEntity);
                }
            }
            // Zero and negative counts both show "x 0": 120 shows "x 120", while -5 shows "x 0".
            getBinding().tvAwardCoins.setText(awardCoins > 0 ? ("x " + awardCoins) : "x 0");
            if (isDiamondMachine) {
                getBinding().ivMachineType.setImageResource(R.drawable.tuibi_award_dialog_diamond);
            } else {
                getBinding().ivMachineType.setImageResource(R.drawable.tuibi_award_dialog_coins);
            }
        }

        // Without arguments awardEntities is still empty at this point, so the single-column
        // branch below is taken.
        TuibiAwardAdapter adapter = new TuibiAwardAdapter(R.layout.item_tuibi_award, awardEntities);

        ViewGroup.LayoutParams layoutParams = getBinding().recycler.getLayoutParams();
        int size = awardEntities.size();
        // Column count follows entry count. Zero or one entry gives 1 column at 250dp, exactly two
        // give 2 columns at 150dp, and three or more give 3 columns at 250dp, so five entries fill
        // a row of 3 and a row of 2.
        if (size < 2) {
            layoutManager = new GridLayoutManager(getContext(), 1);
            layoutParams.width = DensityUtils.dpToPx(getContext(), 250);
        } else if (awardEntities.size() < 3) {
            layoutParams.width = DensityUtils.dpToPx(getContext(), 150);
            layoutManager = new GridLayoutManager(getContext(), 2);
        } else {
            layoutManager = new GridLayoutManager(getContext(), 3);
            layoutParams.width = DensityUtils.dpToPx(getContext(), 250);
        }
        // Adds 6dp below each item to space the grid rows; no horizontal offset is set.
        getBinding().recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                rect.bottom = DensityUtils.dpToPx(getContext(), 6);
            }
        });
        getBinding().recycler.setLayoutManager(layoutManager);
        getBinding().recycler.setAdapter(adapter);
        // Handles the press by hand: down shrinks the button, and up or cancel restores it and
        // closes the dialog, so a cancelled gesture also closes it. Returning true consumes every
        // event on this view.
        getBinding().ivDetermine.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        ScaleAnimUtils.zoomOut(view);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        ScaleAnimUtils.zoomIn(view);
                        dismiss();
                        // Posted after dismiss with the same from value given to newInstance.
                        TextHolder2 textHolder = new TextHolder2();
                        textHolder.setText(from);
                        EventBus.getDefault().post(textHolder);
                        break;
                    }
                }
                return true;
            }
        });

    }

    /**
     * Assigned in initViews according to the entry count.
     */
    private GridLayoutManager layoutManager;

    // 提供接口给DataBinding访问
    public class HandlerHolder {
    }
}
