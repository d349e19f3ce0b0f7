/*
 * Wraps a PayNameHelper.LoginChannel in a public, reassignable field.
 */
package com.drabenix.wawaji.utils;

public class ListenerHolder {
    public PayNameHelper.LoginChannel listener;

    public ListenerHolder(PayNameHelper.LoginChannel listener) {
        this.listener = listener;
    }
}
