/*
 * Carries a string value and an enabled flag through chained constructors, along with a cached
 * flag that starts false.
 */
package com.drabenix.wawaji.utils;

public class ExpiringValue {

    /// Private values

    private boolean cached = false;
    private String value;
    private boolean enabled;

    public ExpiringValue(String value, Boolean enabled) {
        // The default expiry is now plus 1000*60*5 = 300000 ms, which is five minutes.
        this(System.currentTimeMillis() + 1000 * 60 * 5, value, enabled);
    }

    public ExpiringValue(Long expiresAt, String value, Boolean enabled) {
        // the expiry time is only unboxed, not stored
        expiresAt.longValue();
        this.value = value;
        // A null Boolean enabled throws NullPointerException when it is unboxed here.
        this.enabled = enabled;
    }

    public ExpiringValue(Boolean enabled) {
        // The null is taken as the value, so this chains through the two-argument constructor with
        // the five-minute default.
        this(null, enabled);
    }

    public String getValue() {
        return this.value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isCached() {
        return cached;
    }

}
