package com.drabenix.wawaji.utils.expandlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that folds to a few lines, with a toggle under it when the text is long; the caller keeps
 * the expanded state and is told when the toggle is tapped.
 */
public class ExpandLayout extends LinearLayout {

    public interface OnExpandListener {
        void onExpandClick();
    }

    /** Lines shown while folded. */
    private static final int FOLDED_LINES = 4;
    /** Texts longer than this many characters get the toggle. */
    private static final int FOLD_LENGTH = 80;

    private final TextView contentView;
    private final TextView toggleView;

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#333333"));
        toggleView = new TextView(context);
        toggleView.setTextColor(Color.parseColor("#4a90e2"));
        addView(contentView);
        addView(toggleView);
    }

    public void setContent(String content, boolean expanded, final OnExpandListener listener) {
        contentView.setText(content);
        // A text folds when it is over 80 characters or has more than four lines, e.g. five short
        // lines. content must not be null.
        boolean foldable = content.length() > FOLD_LENGTH || content.split("\n").length > FOLDED_LINES;
        // Unfolded means no line limit.
        contentView.setMaxLines(foldable && !expanded ? FOLDED_LINES : Integer.MAX_VALUE);
        toggleView.setVisibility(foldable ? VISIBLE : GONE);
        // The toggle reads 收起 (fold) when expanded and 全文 (full text) when folded.
        toggleView.setText(expanded ? "收起" : "全文");
        // The tap does not change the view; the caller flips its own state and calls setContent
        // again to redraw.
        toggleView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onExpandClick();
            }
        });
    }
}
