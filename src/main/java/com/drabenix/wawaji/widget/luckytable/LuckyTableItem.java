package com.drabenix.wawaji.widget.luckytable;

/**
 * One cell of the lucky table, which shows an image and text and toggles a highlight.
 */
public interface LuckyTableItem {

    void setContent(String image, String desc);

    void setFocus(boolean focus);
}
