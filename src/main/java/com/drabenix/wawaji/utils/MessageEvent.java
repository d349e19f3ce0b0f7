/*
 * Holds no fields, so instances differ from each other only by their type.
 */
package com.drabenix.wawaji.utils;

public class MessageEvent {

    public MessageEvent() {

    }
}
