package com.aldenor.utils;

import com.aldenor.interfaces.PreferenceAccessor;
import com.aldenor.lockScreen.configuration.UserSettingsState;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore implements PreferenceAccessor, ISaveToJSON {

    protected HashMap propertyValuesDictionary = new HashMap<String, Object>();
    private HashMap propertyObserversDictionary = new HashMap<String, List>();

    /**
     * Clear a user set value for a configuration item, thereby reverting to the default value.
     *
     * @param configurationItem Configuration to clear
     */
    public void clearProperty(ConfigurationEntry configurationItem) {
        set(configurationItem, configurationItem.getDefaultValue());
    }

    /**
     * Get the value of a configuration item.
     *
     * @param configurationItem Configuration to access
     * @return Value of the configuration item
     */
    @Override
    public <T> T get(ConfigurationEntry configurationItem) {
        return (T) (!propertyValuesDictionary.containsKey(configurationItem.getName()) ? configurationItem.getDefaultValue() :
                propertyValuesDictionary.get(configurationItem.getName()));
    }

    /**
     * See {@link ISaveToJSON}
     */
    @Override
    public JSONObject getJSONData() throws JSONException {
        Iterator i = propertyValuesDictionary.entrySet().iterator();
        JSONObject result = new JSONObject();

        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();

            if (entry.getValue() instanceof ConfigurationEntry && ((ConfigurationEntry) entry.getValue()).isExportable()) {
                JSONObject value = ((ConfigurationEntry) entry.getValue()).getJSONData();
                value.put("value", entry.getValue());

                if (value != null) {
                    result.put(((ConfigurationEntry) entry.getValue()).getName(), value);
                }
            }

        }

        return result;
    }

    public String getPreferencesSectionName() {
        return this.getClass().getName();
    }

    public UserSettingsState getUserState(WrapperItem item) {
        return UserSettingsState.fromValue((Integer) get(item.getInner()));
    }

    protected void raisePropertyChanged(String propertyName, Object oldValue, Object newValue) {

        if (propertyObserversDictionary.containsKey(propertyName)) {

            for (WeakReference observer : (List<WeakReference>) propertyObserversDictionary.get(propertyName)) {

                if (observer.get() != null) {
                    ((PropertyChangedListener) observer.get()).propertyChanged(propertyName, oldValue, newValue);
                }
            }
        }
    }

    /**
     * Set an observer to a specific configuration item.
     *
     * @param observer          Observer which should get notified.
     * @param configurationItem The Configuration observed.
     */
    public void registerObserver(PropertyChangedListener observer, ConfigurationEntry configurationItem) {
        if (!propertyObserversDictionary.containsKey(configurationItem.getName())) {
            List observers = new ArrayList<WeakReference>();
            propertyObserversDictionary.put(configurationItem.getName(), observers);
        }

        ((List<WeakReference>) propertyObserversDictionary.get(configurationItem.getName())).add(new WeakReference(observer));
    }

    /**
     * Set an observer to an action associated with key.
     *
     * @param observer Observer which should get notified.
     * @param key      Name of observed property
     */
    @Override
    public void registerObserver(PropertyChangedListener observer, String key) {
        if (!propertyObserversDictionary.containsKey(key)) {
            List observers = new ArrayList<WeakReference>();
            propertyObserversDictionary.put(key, observers);
        }

        ((List<WeakReference>) propertyObserversDictionary.get(key)).add(new WeakReference(observer));
    }

    /**
     * Set a value to configuration item.
     *
     * @param item  Configuration to set to
     * @param value Value to assign
     */
    @Override
    public void set(ConfigurationEntry item, Object value) {
        Object currentValue = this.get(item);

        if (!value.equals(currentValue)) {
            propertyValuesDictionary.put(item.getName(), value);
            raisePropertyChanged(item.getName(), currentValue, value);
        }
    }

    public void setUserState(WrapperItem item, UserSettingsState state) {
        set(item.getInner(), state.getValue());
    }
}
