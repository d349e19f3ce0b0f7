/*
 * Tabbed screen titled 已失效 that hosts the Expire* fragments. createPagerAdapter picks between a
 * three-tab list and an egg-only list from the stored int KEY_IVV. Companion.start opens the
 * screen from any Context with no extras, and the presenter is an empty BasePresenter subclass.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.wawaji.fragments.ExpireEggFragment;
import com.drabenix.wawaji.fragments.ExpireFragment;
import com.drabenix.wawaji.fragments.ExpireLipstickFragment;
import com.drabenix.wawaji.mvp.base.AbsSimpleTabActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.FragmentPageAdapter;
import com.drabenix.wawaji.mvp.base.FragmentPageItem;
import com.drabenix.wawaji.mvp.base.IntentExtensionsKt;
import com.drabenix.wawaji.mvp.base.MvpView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OutDatedActivity extends AbsSimpleTabActivity<BasePresenter<MvpView>> {

    @Override
    public FragmentPagerAdapter createPagerAdapter() {
        // Only a stored value of exactly 1 gives the single egg tab; any other value gives all
        // three tabs.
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

    /**
     * Both tab lists and their fragments are created with the activity object, although only one
     * list reaches the adapter.
     */
    private final List<FragmentPageItem> tabs = CollectionsKt.listOf(new FragmentPageItem(new ExpireFragment(), "我的娃娃"), new FragmentPageItem(new ExpireEggFragment(), "我的扭蛋"), new FragmentPageItem(new ExpireLipstickFragment(), "我的口红"));
    /**
     * This list holds its own ExpireEggFragment, separate from the one in tabs, so the two lists
     * share no fragment objects.
     */
    private final List<FragmentPageItem> eggTabs = CollectionsKt.listOf(new FragmentPageItem(new ExpireEggFragment(), "我的扭蛋"));

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context ctx) {
            // Throws if ctx is null, before any intent is built.
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            ctx.startActivity(IntentExtensionsKt.createIntent(Reflection.getOrCreateKotlinClass(OutDatedActivity.class)));
        }
    }

    @Override
    public String getTitleText() {
        return "已失效";
    }

    public static final Companion Companion = new Companion(null);

    @Override
    protected BasePresenter<MvpView> createPresenter() {
        // The anonymous subclass adds no behaviour, so this screen has no presenter logic of its
        // own.
        return new BasePresenter<MvpView>(this) {
        };
    }
}
