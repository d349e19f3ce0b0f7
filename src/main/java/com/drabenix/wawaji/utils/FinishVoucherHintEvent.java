package com.drabenix.wawaji.utils;

/**
 * EventBus event: the voucher hint is finished; the tabbed home then starts its sign-in lookup.
 */
public class FinishVoucherHintEvent {
}
