/*
 * Binds two parallel lists through an anonymous PagerAdapter: the page at a position is the
 * caller's view at that index, and the item at the same index supplies the image Glide loads into
 * it. The page transformer shrinks and turns pages by their distance from the centre, and padding
 * with clipping off lets neighbouring cards show at the sides. As an AutoHeightViewPager it takes
 * the height of its tallest attached card.
 */
package com.drabenix.wawaji.widget.cardviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages through poster cards: each card view shows its item's picture; the neighbours peek in at
 * the sides, turned and shrunk by the card transformer.
 */
public class CardViewPager extends AutoHeightViewPager {

    /** One card: the picture's path or URL and how often it was shared. */
    public static class CardItem {
        private final String image;
        private int shareCount;

        public CardItem(String image) {
            this.image = image;
        }

        public CardItem setShareCount(int shareCount) {
            this.shareCount = shareCount;
            return this;
        }

        public String getImage() {
            return image;
        }

        public int getShareCount() {
            return shareCount;
        }
    }

    public CardViewPager(Context context) {
        super(context);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows items.get(i) in views.get(i); both lists are read as they are when a page is built. */
    public void bind(final List<CardItem> items, final List<View> views) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The shorter list sets the page count, so extra items or extra views are not
                // shown.
                return Math.min(items.size(), views.size());
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View card = views.get(position);
                // The picture goes into a child tagged card_image; a ViewGroup card lacking one
                // gets such a child appended once and found again on later calls, while a plain
                // View without the tag gets no picture.
                ImageView image = card.findViewWithTag("card_image");
                if (image == null && card instanceof ViewGroup) {
                    image = new ImageView(getContext());
                    image.setTag("card_image");
                    image.setAdjustViewBounds(true);
                    ((ViewGroup) card).addView(image);
                }
                if (image != null) {
                    Glide.with(getContext()).load(items.get(position).getImage()).into(image);
                }
                // A card the pager still holds is not added a second time, since adding a view
                // that already has a parent throws.
                if (card.getParent() == null) {
                    container.addView(card);
                }
                return card;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The view leaves the pager but stays in the list, so the same page can be
                // instantiated again.
                container.removeView((View) object);
            }
        });
    }

    /** Side cards are turned by up to maxRotation degrees and shrunk by up to minScaleOffset. */
    public void setCardTransformer(final float maxRotation, final float minScaleOffset) {
        setPageTransformer(false, (page, position) -> {
            // The offset is capped at 1: with minScaleOffset 0.2 a card at position 0.5 is scaled
            // to 0.9 and one at position 2 to 0.8.
            float offset = Math.min(1.0F, Math.abs(position));
            float scale = 1.0F - minScaleOffset * offset;
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Pages right of centre turn by a negative angle and pages left of it by a positive
            // one; with maxRotation 30, position 0.5 gives -1.5 degrees because the product is
            // divided by 10.
            page.setRotationY(-Math.signum(position) * offset * maxRotation / 10.0F);
        });
    }

    public void setCardPadding(int padding) {
        // Clipping off lets pages draw into the padding, where the neighbouring cards appear.
        setClipToPadding(false);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
    }

    public void setCardMargin(int margin) {
        setPageMargin(margin);
    }

    public void notifyUI(int position) {
        if (getAdapter() != null) {
            // After the refresh the pager jumps to the position without animation.
            getAdapter().notifyDataSetChanged();
            setCurrentItem(position, false);
        }
    }
}
