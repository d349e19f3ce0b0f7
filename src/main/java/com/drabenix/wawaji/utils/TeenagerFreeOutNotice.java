package com.drabenix.wawaji.utils;

/**
 * Posted by a screen that has handled TeenagerFreeOutEvent, for other subscribers.
 */
public class TeenagerFreeOutNotice {
}
