/*
 * A clickable icon view that, when tapped, shows a floating label in a PopupWindow above itself,
 * moves the label upward while fading it, and makes the icon bounce. The constructors read the
 * styled attributes once. initFromAttributes builds the popup and its text view, then
 * buildFadeAnimation prepares a translate-and-alpha set whose end dismisses the popup. onClick
 * only acts while the popup is hidden: it positions the popup, starts both animations and then
 * notifies the callback. onMeasure sizes the view from the icon and sets the icon bounds that
 * onDraw uses.
 */
package com.drabenix.wawaji.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.drabenix.magicbox.R;

public class AgreeView extends View implements View.OnClickListener {
    private AnimationSet animationSet;
    private int duration;
    private float alphaStart;
    private float alphaEnd;
    /**
     * Always set equal to popupOffset, so the label rises exactly the extra height added to the
     * popup.
     */
    private int travelDistance;
    /**
     * Starting vertical pixel offset of the label's translation.
     */
    private int offsetY;
    /**
     * Extra pixels added above the label in the popup height, which give the label room to move
     * up.
     */
    private int popupOffset;
    private PopupWindow popupWindow;
    private AppCompatTextView textView;
    private Drawable icon;
    private Context context;
    private ClickCallback clickCallback;
    private String text = "";
    private int textSize;
    private int textColor;
    private Drawable textBackground;
    /**
     * 0 shows the text; any other value shows an empty label with textBackground as its
     * background.
     */
    private int contentMode;


    public AgreeView(Context context) {
        super(context);
        this.context = context;
        initFromAttributes(null);
    }

    public AgreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initFromAttributes(attrs);
    }

    public AgreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initFromAttributes(attrs);
    }

    /**
     * Translates in absolute pixels from offsetY up to -travelDistance while alpha goes from
     * alphaStart to alphaEnd, and both share the set's duration and interpolator.
     */
    private void buildFadeAnimation() {
        animationSet = new AnimationSet(true);
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, offsetY,
                Animation.ABSOLUTE, -travelDistance);

        AlphaAnimation alphaAnimation = new AlphaAnimation(alphaStart, alphaEnd);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    // Posting defers the dismiss until after this end callback returns, instead of
                    // removing the popup during the callback.
                    new Handler().post(() -> popupWindow.dismiss());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Without attributes every field keeps its Java default: zero duration, zero alphas and zero
     * offsets. The icon falls back to the default drawable.
     */
    private void initFromAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.drabenix.magicbox.R.styleable.AgreeView);

            // Values are read by position in the AgreeView styleable. Defaults: offset 60, alpha 1
            // to 0, duration 700 ms, text "+1", size 16 dip, black.
            popupOffset = typedArray.getInt(2, 60);
            offsetY = typedArray.getInt(5, 0);
            travelDistance = popupOffset;
            alphaStart = typedArray.getFloat(4, 1.0f);
            alphaEnd = typedArray.getFloat(10, 0.0f);
            duration = typedArray.getInt(3, 700);
            text = typedArray.getString(7);
            if (text == null) {
                text = "+1";
            }
            textSize = typedArray.getInt(9, 16);
            textColor = typedArray.getColor(8, Color.BLACK);
            textBackground = typedArray.getDrawable(1);
            icon = typedArray.getDrawable(6);
            contentMode = typedArray.getInt(0, 0);

            // This fallback only covers the attribute branch; the check below covers construction
            // with no attributes.
            if (icon == null) {
                icon = ContextCompat.getDrawable(getContext(), R.drawable.icon);
            }
            typedArray.recycle();
        }
        if (icon == null) {
            icon = ContextCompat.getDrawable(getContext(), R.drawable.icon);
        }
        popupWindow = new PopupWindow();

        RelativeLayout contentView = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        textView = new AppCompatTextView(context);
        textView.setIncludeFontPadding(false);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        textView.setTextColor(textColor);
        if (contentMode == 0) {
            textView.setText(text);
        } else {
            textView.setText("");
            textView.setBackgroundDrawable(textBackground);
        }
        textView.setLayoutParams(layoutParams);

        contentView.addView(textView);
        popupWindow.setContentView(contentView);

        // Measures with UNSPECIFIED specs to get the label's natural size before the popup is
        // shown, because the popup needs a fixed width and height.
        int specWidth = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int specHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        textView.measure(specWidth, specHeight);

        popupWindow.setWidth(textView.getMeasuredWidth());
        // For example, a label measured at 20 px tall with the default offset of 60 gives an 80 px
        // popup.
        popupWindow.setHeight(popupOffset + textView.getMeasuredHeight());
        // A transparent background drawable, so only the label is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        // The popup takes no focus or touches, so input keeps reaching the views underneath.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(false);
        setOnClickListener(this);
        buildFadeAnimation();
        // Runs in every constructor, so the icon bounces once as soon as it is created.
        startBounceAnimation();
    }

    /**
     * Scales both axes 1.0 → 0.8 → 1.2 → 1.0 over the same duration as the fade.
     */
    private void startBounceAnimation() {
        ObjectAnimator aX = ObjectAnimator.ofFloat(this,
                "scaleX", 1.0f, 0.8f, 1.2f, 1.0f);
        ObjectAnimator aY = ObjectAnimator.ofFloat(this,
                "scaleY", 1.0f, 0.8f, 1.2f, 1.0f);
        aX.setDuration(duration);
        aY.setDuration(duration);
        aX.setInterpolator(new AccelerateDecelerateInterpolator());
        aY.setInterpolator(new AccelerateDecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(aX).with(aY);
        animatorSet.start();
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed only when the fade ends, so taps during the animation are ignored
        // and the callback does not fire for them.
        if (null != popupWindow && !popupWindow.isShowing()) {
            // showAsDropDown places the popup below the anchor, so subtracting both heights lifts
            // the popup's bottom to the view's top. A 48 px view with a 100 px popup gives -148,
            // and the x offset (48/2 - 30/2 = 9 for a 30 px popup) centres it.
            int point = -getHeight() - popupWindow.getHeight();
            popupWindow.showAsDropDown(this, getWidth() / 2
                    - popupWindow.getWidth() / 2, point);
            popupWindow.update();
            // initFromAttributes already builds the set, so this only rebuilds it if it is null.
            if (animationSet == null) {
                buildFadeAnimation();
            }
            textView.startAnimation(animationSet);
            startBounceAnimation();
            if (clickCallback != null) {
                clickCallback.onViewClicked(v);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws only the icon, inside the bounds set in onMeasure.
        icon.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // For AT_MOST the intrinsic size is used even if it exceeds the given limit; only EXACTLY
        // keeps the parent's size.
        if (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED) {
            widthSize = icon.getIntrinsicWidth();
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = icon.getIntrinsicHeight();
        }
        setMeasuredDimension(widthSize, heightSize);
        Rect rect = new Rect(0, 0, widthSize, heightSize);
        // Stretches the icon to fill the measured size, so an EXACTLY spec larger than the icon
        // scales it.
        icon.setBounds(rect);
    }

    /**
     * Called from onClick after the popup and animations have started.
     */
    public void setClickListener(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback {
        public void onViewClicked(View view);
    }
}
