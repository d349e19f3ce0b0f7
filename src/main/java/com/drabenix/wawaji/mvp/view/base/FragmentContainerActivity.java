/*
 * Hosts one fragment in the frame container and picks it from the integer FRAGMENT extra. The
 * value 2 builds a picture detail fragment from the DETAIL_URLS string array, and every other
 * value gives the lipstick fragment. The Launcher builds the intents, and the static launch and
 * launchDetail methods only forward to it. afterCreate adds the fragment at most once and routes
 * the back icon to onBackPressed. The presenter is an empty anonymous BasePresenter, so the screen
 * carries no presenter logic of its own.
 */
package com.drabenix.wawaji.mvp.view.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityFragmentContainerBinding;
import com.drabenix.wawaji.fragments.BaseBindingFragment;
import com.drabenix.wawaji.fragments.LipStickFragment;
import com.drabenix.wawaji.fragments.WaDetailWithPicFragment;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.base.BasePresenter;
import com.drabenix.wawaji.mvp.base.MvpView;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FragmentContainerActivity extends BaseMvpActivity<BasePresenter<MvpView>, ActivityFragmentContainerBinding> {
    public static final Launcher LAUNCHER = new Launcher(null);

    public static final void launch(Context context, int i) {
        LAUNCHER.launch(context, i);
    }

    public static final void launchDetail(Context context, String[] strArr) {
        LAUNCHER.launchDetail(context, strArr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        // A missing FRAGMENT extra defaults to 1, which falls through to the lipstick fragment.
        int intExtra = getIntent().getIntExtra("FRAGMENT", 1);
        getBinding().ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FragmentContainerActivity.this.onBackPressed();
            }
        });
        // The fragment is added rather than replaced, and only while the container is still empty.
        if (getSupportFragmentManager().findFragmentById(R.id.frame) != null) {
            return;
        }
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        BaseBindingFragment baseBindingFragment;
        // Type 2 shows the detail pictures, anything else the lipstick page.
        if (intExtra != 1 && intExtra == 2) {
            String[] urls = getIntent().getStringArrayExtra("DETAIL_URLS");
            baseBindingFragment = WaDetailWithPicFragment.newInstance(ArraysKt.asList(urls));
        } else {
            baseBindingFragment = LipStickFragment.newInstance();
        }
        beginTransaction.add(R.id.frame, baseBindingFragment);
        // commit() is asynchronous, so the fragment attaches when the manager next runs its
        // pending transactions, not before afterCreate returns.
        beginTransaction.commit();
    }

    @Override
    protected BasePresenter<MvpView> createPresenter() {
        final FragmentContainerActivity fragmentContainerActivity = this;
        // An anonymous subclass gives a presenter that does nothing and is bound to this activity,
        // which the generic base class requires.
        return new BasePresenter<MvpView>(fragmentContainerActivity) {
        };
    }

    public static final class Launcher {
        private Launcher() {
        }

        // Marker-parameter constructor used for the static instance.
        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Any int is accepted. afterCreate treats every value except 2 as the lipstick page, for
         * example 0, 1 or 3.
         */
        public final void launch(Context context, int i) {
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra("FRAGMENT", i);
            context.startActivity(intent);
        }

        /**
         * Always pairs type 2 with the URL array, the combination afterCreate needs to build the
         * picture fragment.
         */
        public final void launchDetail(Context context, String[] strArr) {
            Intent intent = new Intent(context, FragmentContainerActivity.class);
            intent.putExtra("FRAGMENT", 2);
            intent.putExtra("DETAIL_URLS", strArr);
            context.startActivity(intent);
        }
    }
}
