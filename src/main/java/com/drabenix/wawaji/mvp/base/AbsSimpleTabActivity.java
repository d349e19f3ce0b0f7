/*
 * Base screen for a titled page with swipeable fragment tabs. After creation it sets the title,
 * wires the back button and attaches a FragmentPagerAdapter built by the subclass to the
 * ViewPager. Whether the tab strip is shown depends on an int stored under a preferences key,
 * which is read each time afterCreate runs.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.wawaji.databinding.ActivitySimpleTabBinding;
import com.drabenix.wawaji.mvp.view.base.PlainView;

public abstract class AbsSimpleTabActivity<P extends BasePresenter<?>> extends BaseMvpActivity<P, ActivitySimpleTabBinding> implements PlainView {
    /**
     * Lazy wrapper so that createPagerAdapter runs once, on the first getPagerAdapter call.
     */
    private final Lazy pagerAdapter$delegate;
    
    public AbsSimpleTabActivity() {
        super();

        // creates the pager adapter lazily on first access
        final class PagerAdapterInitializer extends Lambda<FragmentPagerAdapter>
                implements kotlin.jvm.functions.Function0<FragmentPagerAdapter> {
            PagerAdapterInitializer() {
                super(0);
            }

            @Override()
            public final FragmentPagerAdapter invoke() {
                return AbsSimpleTabActivity.this.createPagerAdapter();
            }
        }
        this.pagerAdapter$delegate = kotlin.LazyKt.lazy(new PagerAdapterInitializer());
    }
    
    public abstract java.lang.String getTitleText();
    
    public void setSubTitle(java.lang.String title) {
        getBinding().subTitle.setText(title);
    }
    
    public final FragmentPagerAdapter getPagerAdapter() {
        return (FragmentPagerAdapter) pagerAdapter$delegate.getValue();
    }
    
    @Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.activity_simple_tab;
    }
    
    @Override()
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        getBinding().titleText.setText(getTitleText());
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override()
            public void onClick(View v) {
                AbsSimpleTabActivity.this.onBackPressed();
            }
        });
        // In the normal flow this is the first getPagerAdapter call, so the subclass builds its
        // pages here.
        getBinding().viewPager.setAdapter(getPagerAdapter());
        // Only a stored value of exactly 1 hides the strip. Any other value, including a key that
        // was never set, shows it.
        if (SPUtils.getInstance().getInt("KEY_IVV") == 1) {
            getBinding().tabLayout.setVisibility(View.GONE);
        } else {
            getBinding().tabLayout.setVisibility(View.VISIBLE);
            // setupWithViewPager fills the tabs from the adapter's page titles and keeps the
            // selected tab in step with swipes. It is only done when the strip is visible.
            getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
        }
    }
    
    public abstract FragmentPagerAdapter createPagerAdapter();

    /**
     * Adds the view as a child of the layoutPageHead container. Each call adds another child, and
     * null is ignored.
     */
    public void setPageHead(View view) {
        if (view != null) {
            getBinding().layoutPageHead.addView(view);
        }
    }

    public void setPageFoot(View view) {
        if (view != null) {
            getBinding().layoutPageFoot.addView(view);
        }
    }
}
