package com.aldenor.interfaces;

/**
 * A unit of work that the starter registers a factory for.
 */
public interface Task {
}
