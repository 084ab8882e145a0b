/*
 * Contract for reading the stored user id, implemented by UserIdStore.
 */
package com.aldenor.utils.identity;

public interface UserIdSource {
    String getUserId();
}
