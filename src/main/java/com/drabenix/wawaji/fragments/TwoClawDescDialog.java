/*
 * Shows a two-step claw tutorial: a first GIF plays in ivDesc, then both image views rotate and a
 * second GIF loads into ivDesc2. initViews starts the first load with DialogHost as its listener.
 * DialogHost then schedules the flip, ShowHintRunnable and the second load with
 * TutorialGifListener. The close button reaches DismissHandler through data binding.
 */
package com.drabenix.wawaji.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBinding;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ViewAnimator;
import com.drabenix.wawaji.utils.ViewUtils2;

public class TwoClawDescDialog extends BaseDialogFragment<DialogTwoClawDescBinding> {

    // 返回Dialog实例
    public static TwoClawDescDialog newInstance() {
        Bundle args = new Bundle();
        TwoClawDescDialog fragment = new TwoClawDescDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_claw_desc;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        super.initViews();
        getBinding().setHandlers(new DismissHandler());
        // 点击外部不关闭
        Dialog dialog = getDialog();
        // Outside touches are ignored, so the close button is the way to leave.
        dialog.setCanceledOnTouchOutside(false);
        // 设置圆角
        ViewUtils2.setRadius(getBinding().roundLayout, DensityUtils.dpToPx(getActivity(), 15));
        // 加载引导页面图片
        Glide.with(getBinding().ivDesc)
                .asGif()
                .listener(new DialogHost())
                .load(R.drawable.tutorial1)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .skipMemoryCache(true)
                .into(getBinding().ivDesc);
    }

    // 第一段引导动画播放完后翻转到第二段
    class DialogHost implements RequestListener<GifDrawable> {
        /**
         * Holds the enclosing fragment, so ShowHintRunnable and TutorialGifListener can reach its
         * binding through this helper.
         */
        final TwoClawDescDialog dialog = TwoClawDescDialog.this;

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
            // Rewinds to the first frame and limits playback to a single loop.
            resource.startFromFirstFrame();
            resource.setLoopCount(1);
            resource.stop();
            // After 2500ms, and only if the activity still exists, ViewAnimator.rotateY turns
            // ivDesc2 to 0 and ivDesc to -180, with 600 passed to each call. The visibility swap
            // runs 300ms after the rotations start, and the second GIF load starts 500ms after
            // they start.
            getBinding().ivDesc.postDelayed(() -> {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    // Activity已销毁则不再继续
                    return;
                }
                // Inside this lambda, this is still the DialogHost, which is the type
                // ShowHintRunnable and TutorialGifListener take.
                getBinding().ivDesc.postDelayed(new ShowHintRunnable(this), 300);
                ViewAnimator.rotateY(getBinding().ivDesc2, 0, 600);
                ViewAnimator.rotateY(getBinding().ivDesc, -180, 600);
                // If tutorial2 fails to load, tutorial2_first_frame is shown instead. Like the
                // first GIF, it skips the memory cache and keeps only the source data on disk.
                getBinding().ivDesc2.postDelayed(() -> Glide.with(getBinding().ivDesc2)
                        .asGif()
                        .listener(new TutorialGifListener(this))
                        .error(R.drawable.tutorial2_first_frame)
                        .load(R.drawable.tutorial2)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(getBinding().ivDesc2), 500);
            }, 2500);
            // Returning false lets Glide display the GIF in ivDesc.
            return false;
        }
    }

    // 提供接口给DataBinding访问
    public class DismissHandler {
        /**
         * Called from the layout through setHandlers.
         */
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
