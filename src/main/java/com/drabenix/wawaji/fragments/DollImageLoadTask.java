/*
 * Runnable that flies the room's doll image from the fragment's image view to its fly target,
 * using duration argument 750, and does nothing once the activity is gone or destroyed.
 */
package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.utils.ViewAnimator;

class DollImageLoadTask implements Runnable {
    final RoomLiveTwoClawFragment fragment;

    DollImageLoadTask(RoomLiveTwoClawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A run posted after the screen has closed finds no live activity and skips the animation.
        if (fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            ViewAnimator.getInstance().flyToTarget(
                    fragment.getActivity(),
                    fragment.room.getDoll().getDisplayimg(),
                    fragment.dollImage,
                    fragment.getBinding().flyLayer,
                    fragment.getBinding().flyTarget,
                    750,
                    false);
        }
    }
}
