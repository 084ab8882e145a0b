package com.aldenor.lockScreen.configuration;

import com.aldenor.core.DependencyManager;
import com.aldenor.interfaces.ContextProvider;
import com.aldenor.interfaces.TrackingCallback;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.utils.SettingsStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/***
 Concrete implementation of a tabs container configuration.
 */
public class Tabs extends SettingsStore implements ITabs {
    public TabList tabs;


    /**
     * If loading fails, tabs starts as an empty list; several methods still check for null.
     */
    public Tabs() {
        try {
            TabList tabList = (TabList) TabList.loadFromDisk(DependencyManager.get(ContextProvider.class).getContext(), TabList.class.getClassLoader(), TabList.class.getName());
            if (tabList != null) {
                this.tabs = tabList;
            } else {
                this.tabs = new TabList(new ArrayList());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.tabs = new TabList(new ArrayList());
        }
    }

    /**
     * Saves before notifying. When the list was changed in place, oldVal is the same object as the
     * new value.
     */
    private void notifyChanges(TabList oldVal) {
        try {
            TabList.saveToDisk(this.tabs, DependencyManager.get(ContextProvider.class).getContext(), TabList.class.getName());
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.raisePropertyChanged("tabs", oldVal, this.tabs);
    }

    /**
     * Retrieves the first tab whose type is the add-screens type (9).
     *
     * @return the add-screens tab, or null if there is none.
     */
    @Override
    public ITab getAddScreensTab() {
        if (tabs != null) {
            Iterator iterator = tabs.getList().iterator();
            while (iterator.hasNext()) {
                ITab tab = (ITab) iterator.next();
                if (tab.getTabType().getType() == 9) {
                    return tab;
                }
            }
        }

        return null;
    }

    /**
     * Retrieves all the tabs configured via unlock screen, ignoring visibility configuration.
     *
     * @return the available tabs.
     */
    @Override
    public List getAllTabs() {
        return tabs != null ? this.tabs.getList() : new ArrayList();
    }

    /**
     * Retrieves all the tabs configured via unlock screen except the add-screens tab, ignoring visibility configuration.
     *
     * @return the available tabs.
     */
    @Override
    public List getAllTabsExceptAddScreens() {
        List result = new ArrayList();
        if (tabs != null) {
            for (ITab tab : (ArrayList<ITab>) tabs.getList()) {
                if (!(tab instanceof AddScreensTab)) {
                    result.add(tab);
                }
            }
        }

        return result;
    }

    @Override
    public int getOffDividerIndex(List tabs) {
        // This gives the index of the first OFF tab, or the list size when no tab is OFF. For
        // example, the states [ON, ON, OFF, OFF] give 2.
        int result = tabs.size();
        for (int i = 0; i < tabs.size(); i++) {
            if (((ITab) tabs.get(i)).getUserSettingState() == UserSettingsState.OFF) {
                result = i;
                break;
            }
        }

        return result;
    }

    @Override
    public List getRSSTabs() {
        List result = new ArrayList();

        // only RSS
        for (int i = 0; i < tabs.getList().size(); i++) {
            if (((ITab) tabs.getList().get(i)).getTabType().getType() == 1)
                result.add(tabs.getList().get(i));
        }

        return result;
    }

    @Override
    public ITab getTabById(String id) {
        ITab result = null;

        for (int i = 0; i < tabs.getList().size(); i++) {
            if (((ITab) tabs.getList().get(i)).getId().equals(id)) {
                result = (ITab) tabs.getList().get(i);
                break;
            }
        }

        return result;
    }

    @Override
    public int getTabPosition(ITab tab) {
        if (tabs != null) {
            int i = 0;
            for (ITab iTab : (ArrayList<ITab>) tabs.getList()) {
                if (iTab.equals(tab)) {
                    return i;
                }
                i++;
            }
        }

        return -1;
    }

    /**
     * Retrieves all the tabs.
     *
     * @return the tabs.
     */
    @Override
    public List getTabs() {
        return this.tabs.getList();
    }


    /**
     * Retrieves all the tabs that should be displayed to the user.
     *
     * @return the enabled tabs.
     */
    @Override
    public List getVisibleTabs() {
        List result = new ArrayList();
        if (tabs != null) {
            for (ITab tab : (ArrayList<ITab>) tabs.getList()) {
                if (tab.getUserSettingState() != UserSettingsState.OFF) {
                    result.add(tab);
                }
            }
        }

        return result;
    }

    @Override
    public void insertFirstTab(ITab tab) {
        // This neither saves to disk nor raises a change event.
        this.tabs.getList().add(0, tab);
    }

    @Override
    public int insertLastSwitchedOnTab(ITab tab) {
        // The new tab goes right after the last ON tab, and its index is returned. For example,
        // [ON, OFF, OFF] inserts at 1. When no tab is ON, the tab goes first and 0 is returned.
        int firstOff = tabs.getList().size() - 1;

        for (int i = firstOff; i > -1; i--) {
            if (((ITab) tabs.getList().get(i)).getUserSettingState().equals(UserSettingsState.ON)) {
                if (i == firstOff) {
                    this.tabs.getList().add(tab);
                } else {
                    this.tabs.getList().add(i + 1, tab);
                }
                return i + 1;
            }
        }

        insertFirstTab(tab);
        return 0;
    }

    @Override
    public void mergeTabs(List list) {
        TabList oldVal = this.tabs;
        for (int i = 0; i < list.size(); i++) {
            // Duplicates are detected with equals. The divider is recomputed after every
            // insertion. When no tab is OFF it is the list size, so each new tab goes to the end.
            if (!this.tabs.getList().contains(list.get(i))) {
                this.tabs.getList().add(getOffDividerIndex(this.tabs.getList()), list.get(i));
            }
        }
        notifyChanges(oldVal);
    }


    @Override
    public void setTabs(List tabs) {
        // Null is ignored. Otherwise the list is copied, the change is tracked, and then it is
        // saved and notified.
        if (tabs == null) {
            return;
        }
        TabList oldVal = this.tabs;

        this.tabs = new TabList(tabs);
        DependencyManager.get(TrackingCallback.class).onEvent("TABS_MODIFIED");
        notifyChanges(oldVal);
    }

    @Override
    public void setTabsFromLayoutHandler(List tabs) {
        if (this.tabs == null) {
            setTabs(tabs);
            return;
        }
        TabList oldVal = this.tabs;
        // Inside this loop, tabs is the parameter list, not the field. Only the parameter list is
        // reordered.
        for (int i = 0; i < tabs.size(); i++) {
            Object item = tabs.get(i);
            ITab tab = getTabById(((ITab) item).getId());
            if (tab.getUserSettingState() == UserSettingsState.NONE) {
                int index = tabs.indexOf(tab);
                tabs.remove(tab);
                tabs.add(index, item);
            }
        }
        notifyChanges(oldVal);

    }


}
