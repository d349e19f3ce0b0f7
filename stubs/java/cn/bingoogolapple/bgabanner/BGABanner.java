// Stand-in for cn.bingoogolapple.bgabanner.BGABanner from BGABanner (served only in a
// pre-androidx version): a ViewPager of one ImageView per model, filled by the Adapter, turning
// to the next page every three seconds while there is more than one, and telling the Delegate
// which page was tapped.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * No page indicator dots are drawn here. The library's banner shows them by default.
 */
public class BGABanner extends RelativeLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager viewPager;
    private final List<ImageView> itemViews = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private Adapter adapter;
    private Delegate delegate;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (itemViews.size() > 1) {
                // The pager wraps from the last page back to page 0, so that step slides backwards
                // across every page. The library's banner loops endlessly instead, so its next
                // page always slides forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % itemViews.size(), true);
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new Pages());
    }

    /** Fills each page's view from its model. */
    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        notifyPages();
    }

    /** Told of a tap on a page. */
    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    /** One page per model, each an ImageView; the tips (page captions) are not shown. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        itemViews.clear();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemViews.add(view);
        }
        notifyPages();
        viewPager.setCurrentItem(0, false);
        restartAutoPlay();
    }

    private void notifyPages() {
        PagerAdapter pages = viewPager.getAdapter();
        if (pages != null) {
            pages.notifyDataSetChanged();
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlay);
        if (itemViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return itemViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            final ImageView view = itemViews.get(position);
            final Object model = position < models.size() ? models.get(position) : null;
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, view, model, position);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delegate != null) {
                        delegate.onBannerItemClick(BGABanner.this, v, model, position);
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }
}
