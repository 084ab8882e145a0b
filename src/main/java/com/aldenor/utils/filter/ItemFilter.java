/*
 * Predicate contract: accept returns true when an item passes.
 */
package com.aldenor.utils.filter;

public interface ItemFilter {
    boolean accept(Object o);
}
