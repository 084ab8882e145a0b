/*
 * Derives a user id on construction and stores it under USER_ID_KEY in the preferences store,
 * where getUserId reads it back. Candidates are tried in order: the device id, which the identity
 * provider's locale replaces once terms are accepted, then FallbackId, then a random UUID.
 */
package com.aldenor.utils.identity;

import com.aldenor.StringUtils;
import com.aldenor.core.DependencyManager;
import com.aldenor.utils.ConfigurationEntry;
import com.aldenor.utils.IdentityProvider;
import com.aldenor.utils.PreferencesPropertyStore;
import com.aldenor.utils.ids.FallbackId;

import java.util.UUID;

public class UserIdStore extends PreferencesPropertyStore implements UserIdSource {




    /** User id, preferably unique for each android terminal instance. */
    public static ConfigurationEntry<String> USER_ID_KEY = ConfigurationEntry.createWithoutDefault("UserId", String.class);


    public UserIdStore() {
       // set is called on every construction, so each new instance stores a freshly derived id.
       this.initUserId();
    }

    private void initUserId() {

        DeviceIdSource deviceIdSource = DependencyManager.get(DeviceIdSource.class);
        String deviceId = deviceIdSource.getDeviceId2();

        IdentityProvider identityProvider = DependencyManager.get(IdentityProvider.class);
        if (identityProvider.hasAcceptedTerms() == true) {
            deviceId = identityProvider.getLocale();
        }
        // deviceId may be empty.
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = FallbackId.get(null);
        }
        if (StringUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
        }
        this.set(USER_ID_KEY, deviceId);
    }

    public String getUserId() {
        String deviceId = get(USER_ID_KEY);
        return deviceId;
    }
}
