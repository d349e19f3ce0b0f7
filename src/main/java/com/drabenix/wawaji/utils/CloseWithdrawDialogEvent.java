package com.drabenix.wawaji.utils;

/**
 * EventBus event: the withdraw result dialog was closed; the game room then clears its catch records.
 */
public class CloseWithdrawDialogEvent {
}
