// Part of the stand-in for BGAPhotoPicker's screens (cn.bingoogolapple.photopicker.activity;
// the library is served only in a pre-androidx version): the pieces the three screens share,
// a title bar with one action and a pager of photos shown through BGAImage.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;

final class PhotoScreen {
    final LinearLayout root;
    final TextView title;
    final TextView action;

    PhotoScreen(Activity activity, String actionText) {
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(activity, 12);
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        title.setPadding(padding, padding, padding, padding);
        action = new TextView(activity);
        action.setText(actionText);
        action.setTextColor(Color.WHITE);
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        action.setPadding(padding, padding, padding, padding);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(action);
        root.addView(bar);
        activity.setContentView(root);
    }

    /** Adds a pager of the photos that fills the rest of the screen, opened at the given one. */
    ViewPager addPager(final Activity activity, final List<String> photos, int currentPosition) {
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        final int size = activity.getResources().getDisplayMetrics().widthPixels;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This is a plain ImageView, so shown photos can't be pinch-zoomed. The library's
                // preview pages use a zoomable photo view.
                ImageView view = new ImageView(activity);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                BGAImage.display(view, photos.get(position), size);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (currentPosition >= 0 && currentPosition < photos.size()) {
            pager.setCurrentItem(currentPosition, false);
        }
        return pager;
    }

    static int dp(Activity activity, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics()));
    }
}
