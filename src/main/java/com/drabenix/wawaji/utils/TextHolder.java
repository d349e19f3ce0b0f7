/*
 * Wraps one public, reassignable string field that the constructor sets.
 */
package com.drabenix.wawaji.utils;

public class TextHolder {

    public String text;

    public TextHolder(String text) { this.text = text; }

}
