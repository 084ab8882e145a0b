/*
 * Builds a picker of installed apps that pass both a launcher filter and a quick-access filter,
 * sorted by label. It returns the chosen app's package name. fillList gets AppEntry objects from
 * AppUtils, turns each into a DisplayElement keyed by package name, and sorts them. onItemClick
 * marks that a change was made and returns the key as selectedId.
 */
package com.aldenor.lockScreen.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

import com.aldenor.analytics.ChangedTabSettingEvent;
import com.aldenor.analytics.CommandBucket;
import com.aldenor.analytics.SettingsScreen;
import com.aldenor.lockScreen.fragments.launcher.AppEntry;
import com.aldenor.utils.AppUtils;
import com.aldenor.utils.filter.ItemFilter;
import com.aldenor.utils.filter.LauncherAppFilter;
import com.aldenor.utils.filter.QuickAccessAppFilter;
import com.aldenor.utils.resources.ImageLoader;
import com.aldenor.core.DependencyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * {@link SettingsChooseLaunchApplicationActivity} represents the launch application
 * selection screen. The screen contains a list with one item per each
 * application valid for quick access, sorted by name.
 */
public class SettingsChooseLaunchApplicationActivity extends AbstractSettingsChooseItemActivity {
    /**
     * The package name becomes the element id and is what onItemClick returns. The label and icon
     * are what the row shows.
     */
    private DisplayElement convertAppEntryToDisplayElement(AppEntry app) {
        return new DisplayElement(this,
                app.getApplicationInfo().packageName,
                app.getLabel(),
                app.getIcon());
    }

    /**
     * Both filters are handed to AppUtils.getApps, and how they combine is decided there.
     */
    private List getAllAppsValidForQuickAccessAndNotInBow() {
        return AppUtils.getApps(this, new ItemFilter[]{
                new LauncherAppFilter(),
                new QuickAccessAppFilter()});
    }

    private void sortAppsByName(List elements) {
        Collections.sort(elements, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                DisplayElement a = (DisplayElement) o1;
                DisplayElement b = (DisplayElement) o2;
                // Case-sensitive String.compareTo, so "Zeta" sorts before "alpha" because
                // uppercase letters have lower char values.
                return a.getName().compareTo(b.getName());
            }
        });
    }

    @Override
    List fillList() {
        List elements = new ArrayList();

        List<AppEntry> apps = getAllAppsValidForQuickAccessAndNotInBow();
        for (AppEntry app : apps)
            elements.add(convertAppEntryToDisplayElement(app));

        // Sorting comes after conversion because the comparator reads DisplayElement names.
        // Whatever order getApps returned is discarded.
        sortAppsByName(elements);
        return elements;
    }

    @Override
    String getHeaderTitle() {
        return DependencyManager.get(ImageLoader.class).getString("selectApplicationTitle", "Select Application:");
    }

    @Override
    protected boolean isShowButton() {
        return false;
    }

    @Override
    protected boolean isShowLeftIcon() {
        return true;
    }

    @Override
    void onButtonClick(View button, DisplayElement element, DisplayElement selected) {
    }

    @SuppressWarnings("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, while isApplicationChooser is set only after it returns, so
        // the base onCreate still sees isApplicationChooser's earlier value.
        isPickerActivity = true;
        CommandBucket.getInstance().accept(new ChangedTabSettingEvent(SettingsScreen.CHOOSE_LAUNCH_APPLICATION.ordinal()));
        super.onCreate(savedInstanceState);
        isApplicationChooser = true;
    }

    @Override
    void onItemClick(View clickedView, DisplayElement selectedElement, int position) {
        // Records that a selection was made before the result is set.
        noChangesMade = false;
        Intent intent = new Intent();
        // Only the package-name id is returned. This picker adds no extras beyond selectedId.
        intent.putExtra("selectedId", selectedElement.getId());

        setResult(RESULT_OK, intent);

        finish();

    }

    @Override
    void onLeftIconClick(View v, DisplayElement item, int position, ToggleButton btnLock) {

    }
}
