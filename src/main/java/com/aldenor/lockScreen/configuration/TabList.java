/*
 * Wraps the list of tabs so it can travel through an Android Parcel. Writing stores the tab count,
 * then for each tab its class name followed by the tab's own parcel data. Reading resolves each
 * class by name and asks the TabFactory to rebuild the tab from the same parcel, so both sides
 * must consume fields in the same order.
 */
package com.aldenor.lockScreen.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldenor.AldenorLog;
import com.aldenor.core.DependencyManager;
import com.aldenor.lockScreen.factory.TabFactory;
import com.aldenor.lockScreen.models.ITab;
import com.aldenor.lockScreen.models.AldenorModel;

import java.util.ArrayList;
import java.util.List;

public class TabList extends AldenorModel implements Parcelable {
    /**
     * Raw list of ITab objects; getList hands out this same list, so callers' edits change it
     * directly.
     */
    private ArrayList tabs;

    public static final Creator CREATOR = new Creator() {
        @Override
        public TabList createFromParcel(Parcel parcel) {
            return new TabList(parcel);
        }

        @Override
        public TabList[] newArray(int size) {
            return new TabList[size];
        }
    };

    /**
     * Errors that escape readFromParcel are logged instead of thrown, leaving whatever tabs were
     * read.
     */
    private TabList(Parcel in) {
        try {
            readFromParcel(in);
        } catch (Exception e) {
            AldenorLog.logError(e, "Error occurred while trying to restore tabs from parcel");
        }
    }

    public TabList(List tabs) {
        // Copies the given list, so later changes to the caller's list are not seen here.
        this.tabs = new ArrayList(tabs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList getList() {
        return this.tabs;
    }

    @Override
    public void readFromParcel(Parcel in) {
        this.tabs = new ArrayList();
        TabFactory factory = DependencyManager.get(TabFactory.class);
        int numOfTabs = in.readInt();
        for (int i = 0; i < numOfTabs; i++) {
            try {
                ITab tmp = factory.CreateTabFromParcel((Class<? extends ITab>) Class.forName(in.readString()), in);
                this.tabs.add(tmp);
            } catch (Exception e) {
                // A tab that cannot be rebuilt ends the loop, and it and all later tabs are
                // dropped, since the parcel position is no longer known.
                break;
            }

        }
    }

    public void setTabs(ArrayList tabs) {
        // Null is ignored; otherwise the given list is kept as is, without copying.
        if (tabs != null) {
            this.tabs = tabs;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(tabs.size());
        for (Object tab : tabs) {
            //Save the class name so we will be able to reflectively load the class
            out.writeString(tab.getClass().getCanonicalName());
            ((ITab) tab).writeToParcel(out, flags);
        }
    }
}
