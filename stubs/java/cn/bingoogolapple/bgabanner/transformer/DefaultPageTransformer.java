// Stand-in for cn.bingoogolapple.bgabanner.transformer.DefaultPageTransformer from BGABanner
// (served only in a pre-androidx version): the plain sliding of pages, which needs no change to
// the pages.
package cn.bingoogolapple.bgabanner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DefaultPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
    }
}
