package com.drabenix.wawaji.utils;

/**
 * EventBus event: the real-name (ID card) certification succeeded.
 */
public class RealNameVerifiedEvent extends CountProvider {
}
