package com.drabenix.wawaji.generated.callback;

import android.view.View;

/**
 * The click listener that a binding puts on its clickable views: it tells the binding which view
 * (by its source id) was tapped, and the binding calls the matching handler method.
 */
public final class ClickCallbackImpl implements View.OnClickListener {

    private final Listener listener;
    /**
     * sourceId tells the shared listener which view fired, so one listener can serve many views.
     */
    private final int sourceId;

    public ClickCallbackImpl(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg) {
        // The tapped view is passed along as well, for handlers that take it.
        listener._internalCallbackOnClick(sourceId, callbackArg);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg);
    }
}
