package com.drabenix.wawaji.utils;

/**
 * EventBus event: asks the tabbed home to run its chain of startup dialogs again.
 */
public class ShowDialogsEvent {
}
