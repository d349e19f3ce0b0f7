/*
 * Detects an on-screen keyboard while measuring. It compares the height offered to this layout
 * with the display height below the window's visible top edge, reports shown or hidden to the
 * listener, then measures normally. The hosting context must be an Activity.
 */
package com.tencent.open.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

public class KeyboardAwareLayout extends RelativeLayout {
	public interface KeyboardListener{
		public void onKeyboardShown(int keyboardHeight);
		public void onKeyboardHidden();
	}
	private Rect windowVisibleRect = null;
	private KeyboardListener listener = null;
	
	public KeyboardAwareLayout(Context context) {
		super(context);
        if (windowVisibleRect == null) {
        	windowVisibleRect = new Rect();
        }
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// The cast throws ClassCastException unless the layout was built with an Activity context.
		Activity activity =  (Activity) getContext();
		View decorView =  activity.getWindow().getDecorView();
		decorView.getWindowVisibleDisplayFrame(windowVisibleRect);
		int visibleTopY = windowVisibleRect.top;
		int screenHeight =
			  activity.getWindowManager().getDefaultDisplay().getHeight() - visibleTopY; 
		//计算键盘的高度
		int keyboardHeight =  screenHeight - heightSize;

		// Example: display height 1920 and visible top 72 give 1848, and an offered height of 1000
		// leaves 848, above 100, so shown is reported. A zero offered height reports nothing.
		if (listener != null && heightSize != 0){
			if (keyboardHeight > 100){
				// The value passed on is the visible frame height minus vertical padding, not the
				// gap computed above.
				int keyboardRealHeight = Math.abs(windowVisibleRect.height()) - 
						getPaddingBottom() - getPaddingTop();
				listener.onKeyboardShown(keyboardRealHeight);
			}else{
				listener.onKeyboardHidden();
			}	
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
	}

}
