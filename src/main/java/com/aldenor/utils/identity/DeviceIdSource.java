/*
 * Contract for the device id source that UserIdStore reads.
 */
package com.aldenor.utils.identity;

public interface DeviceIdSource {
    String getDeviceId2();
}
