/*
 * Immutable pair of a fragment and its tab title, with value equality over both fields.
 */
package com.drabenix.wawaji.mvp.base;

import androidx.fragment.app.Fragment;

/**
 * 简单页面切换Fragment项
 */
public final class FragmentPageItem {
    private final Fragment fragment;
    private final java.lang.String title;
    
    public FragmentPageItem(Fragment fragment, java.lang.String title) {
        super();
        this.fragment = fragment;
        this.title = title;
    }
    
    public final Fragment getFragment() {
        return fragment;
    }
    
    public final java.lang.String getTitle() {
        return title;
    }
    
    @Override()
    public boolean equals(java.lang.Object other) {
        if (this != other) {
            if (other instanceof FragmentPageItem) {
                FragmentPageItem item = (FragmentPageItem) other;
                // areEqual treats two nulls as equal and otherwise uses equals, so two items match
                // only when both the fragment and the title match.
                if (kotlin.jvm.internal.Intrinsics.areEqual(fragment, item.fragment)
                        && kotlin.jvm.internal.Intrinsics.areEqual((Object) title, (Object) item.title)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    
    @Override()
    public int hashCode() {
        Fragment fragment = this.fragment;
        // For example, a fragment hash of 7 and a title hash of 2 give 7 * 31 + 2 = 219. A null
        // field counts as 0.
        int result = (fragment != null ? fragment.hashCode() : 0) * 31;
        java.lang.String title = this.title;
        return result + (title != null ? title.hashCode() : 0);
    }
    
    @Override()
    public java.lang.String toString() {
        return "FragmentPageItem(fragment=" + fragment + ", title=" + title + ")";
    }
}
