/*
 * Supplies the telephony device id by resolving the context provider from DependencyManager,
 * fetching TelephonyManager and returning getDeviceId unchanged, which can be null.
 */
package com.aldenor.utils.identity;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.aldenor.interfaces.ContextProvider;
import com.aldenor.core.DependencyManager;

public class DeviceIdProvider implements DeviceIdSource {
    @Override
    public String getDeviceId2() {
        ContextProvider provider = DependencyManager.get(ContextProvider.class);

        TelephonyManager manager = (TelephonyManager)provider.getContext().
                getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = manager.getDeviceId();
        return deviceId;
    }
}
