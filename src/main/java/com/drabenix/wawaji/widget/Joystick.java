package com.drabenix.wawaji.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.LogUtils;

/**
 * A joystick for use in user interfaces. The joystick provides callbacks for when the user moves the stick, as well as when the stick is
 * released.
 *
 */
public class Joystick extends FrameLayout {
    /**
     * One interpolator instance is shared by every joystick; it is used only for the
     * return-to-center animation.
     */
    private static final Interpolator returnInterpolator = new DecelerateInterpolator();
    private static final String TAG = Joystick.class.getSimpleName();
    private float centerX;
    private float centerY;
    private boolean dragging;
    private boolean forceSquare = true;
    private boolean hasCustomRadius = false;
    private JoystickListener listener;
    private MotionConstraint motionConstraint = MotionConstraint.NONE;
    private boolean pressed;
    private float radius;
    private View stick;
    private int touchSlop;
    private float touchDownX;
    private float touchDownY;
    private boolean stickLocked;
    /**
     * Zero means no override: updateStickPosition then uses radius, otherwise this value, whatever
     * hasCustomRadius says.
     */
    private float customRadius = 0.0f;
    /**
     * -1 means no pointer is tracked; move events are ignored until a down records one.
     */
    private int activePointerId = -1;
    private boolean startOnFirstTouch = true;

    public Joystick(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public Joystick(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public Joystick(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @TargetApi (Build.VERSION_CODES.LOLLIPOP)
    public Joystick(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    public Joystick setCustomRadius(float radius) {
        this.customRadius = radius;
        return this;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        getChildCount();
        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return layoutParams instanceof FrameLayout.LayoutParams;
    }

    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams params) {
        final LayoutParams lp = new LayoutParams(params);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        final LayoutParams lp = new LayoutParams(getContext(), attrs);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    /**
     * Gets the motion constraint. By default, the constraint is <code>NONE</code>, which allows free movement in both the vertical and horizontal
     * directions. However, the joystick can be constrained to only the horizontal <code>X</code> or vertical <code>Y</code> axis.
     *
     * @return the constraint
     */
    public MotionConstraint getMotionConstraint() {
        return motionConstraint;
    }

    /**
     * Gets the radius of the joystick. If the radius has not been set using {@link #setRadius(float)}, then the radius will be determined by the
     * size of this view and the size of the stick image.
     *
     * @return the radius
     */
    public float getRadius() {
        return radius;
    }

    /**
     * Gets the touch slop. The touch slop is the number of pixels in which the pointer, after pressing the joystick, is moved before the
     * joystick is considered to be in a dragging (drag or move) operation. The touch slop defaults to the ViewConfiguration's touch slop.
     *
     * @return the touch slop
     */
    public int getTouchSlop() {
        return touchSlop;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        // A down only records the press here and is not intercepted, so children still receive
        // taps; the gesture is taken over only once movement passes the slop.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!pressed && hasChildren()) {
                    touchDownX = ev.getX(0);
                    touchDownY = ev.getY(0);
                    activePointerId = ev.getPointerId(0);
                    beginPress();
                }
                break;

            // Falls through on purpose: lifting any finger other than the tracked one is ignored,
            // lifting the tracked one ends the press like ACTION_UP.
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerId(ev.getActionIndex()) != activePointerId) {
                    break;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetPointer();
                endPress();
                break;

            case MotionEvent.ACTION_MOVE:
                if (-1 == activePointerId || !pressed) {
                    break;
                }
                if (isDragBeyondSlop(ev)) {
                    startDrag();
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The radius is recomputed only when the bounds changed, and never when a radius came from
        // the layout attributes or setRadius.
        if (!changed) {
            return;
        }
        if (!hasCustomRadius) {
            updateRadius(right - left, bottom - top);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Force a square view unless disabled.
        if (!forceSquare) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Get the mode and size of the width measure specification.
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec),
                widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // Get the mode and size of the height measure specification.
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec),
                heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int size;

        // If either measurement is EXACTLY (i.e. absolute size), then
        // take that size as the size of the view. Since we require that
        // this view is square, we can ignore the other measurement.
        if ((widthMode == MeasureSpec.EXACTLY) && (widthSize > 0)) {
            size = widthSize;
        } else if ((heightMode == MeasureSpec.EXACTLY) && (heightSize > 0)) {
            size = heightSize;
        } else if (widthSize < heightSize) {
            size = widthSize;
        } else {
            size = heightSize;
        }
        final int finalMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        super.onMeasure(finalMeasureSpec, finalMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center is in view-local coordinates, the same space as MotionEvent.getX/getY, e.g. a
        // 300x300 view gives (150, 150).
        centerX = w / 2.0f;
        centerY = h / 2.0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {

            return false;
        }
        switch (ev.getActionMasked()) {
            // Same fall-through as in onInterceptTouchEvent: only the tracked pointer going up
            // releases the stick.
            case MotionEvent.ACTION_POINTER_UP:
                if (ev.getPointerId(ev.getActionIndex()) != activePointerId) {
                    return false;
                }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // reset the state and release the stick.
                resetPointer();
                // The stick is animated back only if a drag had started; otherwise only the press
                // state and callback are ended.
                if (dragging) {
                    releaseStick();
                } else {
                    endPress();
                }
                return true;

            case MotionEvent.ACTION_DOWN:
                // Returning false here for a down with no press means this view receives no more
                // events for that gesture.
                if (!pressed) {

                    break;
                }
                // With startOnFirstTouch the drag starts at once, with no slop, placing the stick
                // under the finger.
                if (startOnFirstTouch) {
                    startDrag();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (-1 == activePointerId) {
                    break;
                }
                if (dragging) {
                    // The index is looked up on every event because pointer indices shift as other
                    // fingers go down or up.
                    final int pointerIndex = ev.findPointerIndex(activePointerId);
                    final float dx = ev.getX(pointerIndex);
                    final float dy = ev.getY(pointerIndex);
                    updateStickPosition(dx - touchDownX, dy - touchDownY);
                    return true;
                }

                if (pressed) {
                    if (isDragBeyondSlop(ev)) {
                        startDrag();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Sets the joystick event listener. Only one listener may be specified at a time. Logs a message if the joystick has no child to act as
     * the stick.
     *
     * @param listener
     *     The listener to notify about joystick events.
     */
    public void setJoystickListener(JoystickListener listener) {
        this.listener = listener;

        if (!hasChildren()) {
            LogUtils.logMessage(TAG, TAG + " has no draggable stick, and is therefore not functional. Consider adding a child view to act" +
                    " as the stick.");
        }

    }

    /**
     * Sets the {@link MotionConstraint} of this joystick view. The <code>MotionConstraint</code> defaults to {@link MotionConstraint#NONE} and
     * allows movement in both the vertical and horizontal directions. However, the motion constraint may be limited to <code>X</code>
     * (horizontal) or <code>Y</code>
     * (vertical) only. This changes the rules regarding when a joystick drag event is considered to have started.
     *
     * @param motionConstraint
     *     The motion constraint.
     */
    public void setMotionConstraint(MotionConstraint motionConstraint) {
        this.motionConstraint = motionConstraint;
        // The constraint changes the radius formula. Before the first layout, width and height are
        // 0.
        if (!hasCustomRadius) {
            updateRadius(getWidth(), getHeight());
        }
    }

    /**
     * Sets the radius of this joystick view. The joystick defaults to the largest possible radius that fits in the view.
     *
     * @param radius
     *     The radius in pixels. Note that there's no benefit to using a value that is greater than half of the width or height, whichever of
     *     the two is smaller.
     */
    public void setRadius(float radius) {
        this.radius = radius;
        hasCustomRadius = true;
    }

    public void setStartOnFirstTouch(boolean startOnFirstTouch) {
        this.startOnFirstTouch = startOnFirstTouch;
    }

    /**
     * Sets the touchSlop to something other than <code>ViewConfiguration.getScaledTouchSlop()</code>.
     */
    public void setTouchSlop(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    /**
     * Delays the pressed state of children, since a touch may turn into a drag of the stick.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return true;
    }

    private boolean hasChildren() {
        return getChildCount() > 0;
    }

    /**
     * Determines whether the motion of this press is considered to be a drag event.
     *
     * @return true if the motion is considered to be a drag operation
     */
    private boolean isDragBeyondSlop(MotionEvent ev) {
        // NONE compares squared distances to avoid a square root, e.g. slop 8 and a move of (6,
        // 6): 72 > 64, so it is a drag. The axis constraints test only their own axis.
        float dx, dy;
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        final float x = ev.getX(pointerIndex);
        final float y = ev.getY(pointerIndex);
        dx = Math.abs(x - touchDownX);
        dy = Math.abs(y - touchDownY);
        switch (motionConstraint) {
            case NONE:
                return dx * dx + dy * dy > touchSlop * touchSlop;
            case HORIZONTAL:
                return dx > touchSlop;
            case VERTICAL:
                return dy > touchSlop;
        }
        return false;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // The platform slop is the default, so a later setTouchSlop call overrides it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            // Attribute indices: 0 forceSquare, 1 motionConstraint, 2 radius, 3 startOnFirstTouch.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Joystick);
            startOnFirstTouch = a.getBoolean(3, startOnFirstTouch);
            forceSquare = a.getBoolean(0, forceSquare);
            hasCustomRadius = a.hasValue(2);
            if (hasCustomRadius) {
                // The pixel offset is truncated to a whole number of pixels.
                radius = a.getDimensionPixelOffset(2, (int) radius);
            }
            // The stored int is used as an enum ordinal (0 NONE, 1 HORIZONTAL, 2 VERTICAL); any
            // other value throws ArrayIndexOutOfBoundsException.
            motionConstraint = MotionConstraint.values()[a.getInt(1,
                    motionConstraint.ordinal())];
            a.recycle();
        }
    }

    /**
     * The radius is how far the stick's center may travel while the stick stays inside the view.
     * Example: a 300x300 view with an 80x60 first child gives 150 - 40 = 110. The child size comes
     * from its last layout, and a child larger than the view gives a negative radius.
     */
    private void updateRadius(int width, int height) {
        float radius = 0, halfWidth = 0, halfHeight = 0;
        if (hasChildren()) {
            final View child = getChildAt(0);

            halfWidth = child.getWidth() / 2.0f;
            halfHeight = child.getHeight() / 2.0f;
        }
        switch (motionConstraint) {
            case NONE:
                radius = (Math.min(width, height) / 2.0f) - Math.max(halfWidth, halfHeight);
                break;
            case HORIZONTAL:
                radius = (width / 2.0f) - halfWidth;
                break;
            case VERTICAL:
                radius = (height / 2.0f) - halfHeight;
                break;
            default:
                return;
        }
        this.radius = radius;
    }

    /**
     * Updates the stick's position. The absolute position of the stick is restricted to the view's bounds in order to ensure that the stick is
     * not drawn partially outside the view area.
     *
     * @param dx
     *     The x offset in pixels, with respect to the joystick's physical center
     * @param dy
     *     The y offset in pixels, with respect to the joystick's physical center
     */
    private void updateStickPosition(float dx, float dy) {

        float x, y;

        // restrict the stick to the view.
        x = touchDownX + dx - centerX;
        y = touchDownY + dy - centerY;

        switch (motionConstraint) {

            case NONE:
                break;
            case HORIZONTAL:
                y = 0;
                break;
            case VERTICAL:
                x = 0;
                break;
        }

        // Example of the clamp: radius 110 and offset (120, 160), length 200, scales to (66, 88).
        final float lengthSquared = (x * x + y * y);
        float length = (float) Math.sqrt(lengthSquared);

        float radius = 0 == customRadius ? this.radius : customRadius;


        if (lengthSquared > radius * radius) {
            // Restrict to the bounds of the defined radius. We do this by dividing the position
            // by the length to get the unit vector, and then multiply by the radius.
            x = (x * radius / length);
            y = (y * radius / length);

            // the length is now equal to the radius, since scaled by a factor of radius.
            length = radius;
        }

        // The angle is in (-180, 180]: 0 points right and 90 points up.
        final float angle = (float) Math.toDegrees(Math.atan2(-y, x)); // inverted direction, since Y+ is downward
        if (listener != null) {
            // The magnitude is in 0..1 after the clamp; a zero radius reports 0 instead of
            // dividing by zero.
            listener.onDrag(angle, 0 != radius ? length / radius : 0);
        }
        stick.setTranslationX(x);
        stick.setTranslationY(y);
    }

    /**
     * Function called when the stick has been pressed.
     */
    private void beginPress() {
        pressed = true;
        if (null != listener) {
            listener.onDragStart();
        }
    }

    private void resetPointer() {
        activePointerId = -1;

    }

    /**
     * Function called when the stick has been released.
     */
    private void endPress() {
        pressed = false;
        // While stickLocked is set the end callback is skipped. The flag is cleared either way, so
        // it affects only one release.
        if (!stickLocked && null != listener) {
            listener.onDragEnd();
        }
        stickLocked = false;
    }

    /**
     * Starts a drag operation.
     */
    private void startDrag() {
        dragging = true;

        stick = getChildAt(0);
        // Cancels a pending return animation so it does not fight the new translation.
        stick.animate().cancel();
        // Moves the stick to the touch-down point at once and sends the first onDrag.
        updateStickPosition(0, 0);
    }

    /**
     * Releases the stick, animating it back to the center.
     */
    private void releaseStick() {
        dragging = false;

        // bring the stick back to zero only if it is not
        // in a locked position
        if (!stickLocked) {

            // Returns to center over 100 ms using the shared decelerate interpolator.
            stick.animate().translationX(0.0f).translationY(0.0f).setDuration(100).setInterpolator(returnInterpolator).start();

        }
        endPress();
        // stick is non-null only between startDrag and this release, the same span in which
        // dragging is true.
        stick = null;
    }

    /**
     * Indicates the motion constraint of the joystick.
     *
     */
    public enum MotionConstraint {

        /**
         * Free motion in all directions.
         */
        NONE,

        /**
         * Constrain to horizontal movement (x-axis).
         */
        HORIZONTAL,

        /**
         * Constrain to vertical movement (y-axis).
         */
        VERTICAL
    }

    /**
     * Listener for joystick events.
     */
    public static interface JoystickListener {

        /**
         * Notification that the joystick has been dragged.
         *
         * @param angle
         *     The current angle, in degrees inverse (inverted for screen coordinate system) coordinates.
         * @param magnitude
         *     The magnitude, which is a value between 0.0 (center) and 1.0.
         */
        public void onDrag(float angle, float magnitude);

        /**
         * Notification that the joystick is no longer being pressed.
         */
        public void onDragEnd();

        /**
         * Notification that the joystick has been pressed.
         */
        public void onDragStart();
    }
}
