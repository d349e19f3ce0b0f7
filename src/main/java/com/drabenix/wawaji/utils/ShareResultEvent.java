package com.drabenix.wawaji.utils;

/**
 * Posted when WeChat hands back the result of a share, whatever the result.
 */
public class ShareResultEvent {
}
