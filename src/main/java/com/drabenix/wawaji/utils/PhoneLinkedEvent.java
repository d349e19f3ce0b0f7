package com.drabenix.wawaji.utils;

/**
 * EventBus event: a phone number was linked to the account (LinkPhoneDialog); screens showing the number refresh it.
 */
public class PhoneLinkedEvent {
}
