package com.drabenix.wawaji.utils;

/**
 * EventBus event: the phone-linking dialog was closed without linking.
 */
public class LinkPhoneClosedEvent {
}
