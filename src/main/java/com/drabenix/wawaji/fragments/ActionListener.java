/*
 * A single-method callback with no arguments, invoked through onConfirm.
 */
package com.drabenix.wawaji.fragments;

public interface ActionListener {
    void onConfirm();
}
