package com.aldenor.lockScreen.configuration;

import com.aldenor.interfaces.PreferenceAccessor;
import com.aldenor.lockScreen.configuration.interfaces.ISaveToJSON;
import com.aldenor.lockScreen.models.ITab;

import java.util.List;

public interface ITabs extends PreferenceAccessor, ISaveToJSON {

  void mergeTabs(final List rightTabs);

  void setTabsFromLayoutHandler(final List rightTabs);

  int insertLastSwitchedOnTab(final ITab tab);

  void insertFirstTab(final ITab tab);

  List<ITab> getTabs();

  void setTabs(final List<ITab> tabs);

  ITab getTabById(final String id);
  int getTabPosition(final ITab tab);

  /**
   * LayoutConfiguration writes this list, in order, as the "tab" array of its exported JSON.
   */
  List<ITab> getAllTabs();

  List<ITab> getAllTabsExceptAddScreens();

  List<ITab> getVisibleTabs();

  List<ITab> getRSSTabs();

  /**
   * Takes a list of visible tabs from the caller instead of reading the tabs itself.
   */
  int getOffDividerIndex(List<ITab> visibleTabs);

  ITab getAddScreensTab();
}
