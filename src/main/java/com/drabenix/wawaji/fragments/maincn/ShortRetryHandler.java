package com.drabenix.wawaji.fragments.maincn;

/**
 * Short retry policy of the periodic home update, which polls again anyway: the tag list's policy
 * with up to three retries.
 */
class ShortRetryHandler extends TagFeedHandler {

    ShortRetryHandler(HomeFragment homeFragment) {
        super(homeFragment);
        // Replaces the inherited 10. After three one-second waits, the fourth failure reaches the
        // observer.
        maxRetries = 3;
    }
}
