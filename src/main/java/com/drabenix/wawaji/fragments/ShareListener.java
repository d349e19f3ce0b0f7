package com.drabenix.wawaji.fragments;

/**
 * Callbacks for the progress and result of a share, plus the share targets.
 */
public interface ShareListener {

    void onShareStarted();

    void onShareSuccess();

    void onShareFailed();

    void onShareCancel();

    void onShareClosed();

    /** The time bought for paying ran out without a payment. */
    void onTimeout();

    void shareWeibo();

    void shareFriend();

    void shareCircle();
}
