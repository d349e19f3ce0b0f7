/*
 * Mutable holder for one String, which stays null until setText is called.
 */
package com.drabenix.wawaji.utils;

public class TextHolder2 {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
