package com.aldenor.interfaces;

/**
 * The view that the activity's key events are meant for.
 */
public interface KeyEventHandler {
}
