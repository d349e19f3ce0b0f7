package com.drabenix.wawaji.utils;

/**
 * Posted when a youth-mode user's usable time is over (21:00); every open screen sends the user to the home screen's time-limit dialog.
 */
public class TeenagerFreeOutEvent {
}
