package com.drabenix.wawaji.fragments;

/**
 * Marks a screen that hosts user fragments (UserInfoView extends it); it declares no members of
 * its own.
 */
public interface UserFragmentHost {
}
