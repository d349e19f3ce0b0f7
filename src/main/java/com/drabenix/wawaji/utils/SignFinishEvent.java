/*
 * Empty class with no members, so it carries no data when used.
 */
package com.drabenix.wawaji.utils;

public class SignFinishEvent {
}
