/*
 * Tabbed prize screen titled 我的奖品 that holds the NotSend* fragments, chosen by KEY_IVV as in
 * OutDatedActivity: a stored 1 gives only the egg tab, and anything else gives three tabs.
 * afterCreate adds the subtitle 已失效, and a click on it opens OutDatedActivity through that class's
 * Companion.start. The presenter is an empty BasePresenter subclass.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.wawaji.fragments.NotSendEggFragment;
import com.drabenix.wawaji.fragments.NotSendFragment;
import com.drabenix.wawaji.fragments.NotSendLipstickFragment;
import com.drabenix.wawaji.mvp.base.AbsSimpleTabActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.FragmentPageAdapter;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;
import com.drabenix.wawaji.mvp.base.MvpView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PrizeActivity extends AbsSimpleTabActivity<BasePresenter<MvpView>> {

    /**
     * Built with the activity, together with their fragments, whichever list the adapter later
     * receives.
     */
    private final List<FragmentPageItem> tabs = CollectionsKt.listOf(
            new FragmentPageItem(new NotSendFragment(), "我的娃娃"),
            new FragmentPageItem(new NotSendEggFragment(), "我的扭蛋"),
            new FragmentPageItem(new NotSendLipstickFragment(), "我的口红")
    );

    /**
     * Holds its own NotSendEggFragment, separate from the one in tabs.
     */
    private final List<FragmentPageItem> eggTabs = CollectionsKt.listOf(
            new FragmentPageItem(new NotSendEggFragment(), "我的扭蛋")
    );

    static {
        new Companion(null);
    }

    /**
     * Returns the same activity object, typed as a Context.
     */
    public static final Context toContext(PrizeActivity activity) {
        activity.getContext();
        return activity;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        // The subtitle text matches the title that OutDatedActivity shows, and the click listener
        // below opens that screen.
        setSubTitle("已失效");
        getBinding().subTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                final OutDatedActivity.Companion companion = OutDatedActivity.Companion;
                final PrizeActivity ctx = PrizeActivity.this;
                toContext(ctx);
                Intrinsics.checkExpressionValueIsNotNull(ctx, "context");
                // This activity is the Context passed to start, which throws on null.
                companion.start(ctx);
            }
        });
    }

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        // Same switch as OutDatedActivity: only a stored 1 limits the pager to the egg tab.
        if (SPUtils.getInstance().getInt("KEY_IVV") == 1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            return new FragmentPageAdapter(supportFragmentManager, eggTabs);
        } else {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
            return new FragmentPageAdapter(supportFragmentManager, tabs);
        }
    }

    @Override
    public String getTitleText() {
        return "我的奖品";
    }

    @Override
    protected BasePresenter<MvpView> createPresenter() {
        // The anonymous subclass adds no presenter logic and only supplies this activity as the
        // view.
        return new BasePresenter<MvpView>(this) {
        };
    }

    /**
     * Holds only constructors; no start helper is defined for this screen.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
