/*
 * Base model that persists itself as an Android Parcel in an app-private file and tells registered
 * observers when a property changes. saveToDisk writes the model with Parcel.writeValue and stores
 * the marshalled bytes under the given id, and loadFromDisk reverses this with unmarshall and
 * readValue. Subclasses extend readFromParcel and writeToParcel, and the two methods must read and
 * write the same fields in the same order. The observer list is guarded by the instance lock,
 * which subscribe, unsubscribe and notify all hold.
 */
package com.aldenor.lockScreen.models;

import android.content.Context;
import android.os.Parcel;

import com.aldenor.StreamUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class AldenorModel implements IAldenorModel {
    private String id;
    private List<IPropertyChangeObserver> propertyChangeObservers = new ArrayList<IPropertyChangeObserver>();
    private long transactionId = Long.MIN_VALUE;

    public AldenorModel() {
    }

    /**
     * readFromParcel is virtual, so a subclass override runs here before the subclass's own field
     * initializers.
     */
    public AldenorModel(Parcel o) {
        readFromParcel(o);
    }

    /**
     * Returns null on any failure, including a missing file, so callers must check for null and
     * cast the result; the class loader lets readValue find the stored Parcelable's CREATOR.
     */
    public static Object loadFromDisk(Context context, ClassLoader classLoader, String id) {

        Object data = null;
        FileInputStream fis = null;
        Parcel p = null;

        try {
            fis = context.openFileInput(id);

            p = Parcel.obtain();
            byte[] bytes = StreamUtils.readAllBytes(fis);
            p.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end of the data, so it must be rewound or
            // readValue finds nothing.
            p.setDataPosition(0);

            data = p.readValue(classLoader);
        } catch (Exception e) {
            // missing or unreadable file: nothing is loaded
        } finally {
            // Runs on both success and failure, so the parcel goes back to the pool and the stream
            // is closed either way.
            if (p != null) {
                p.recycle();
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // nothing more to release
                }
            }
        }

        return data;
    }

    /**
     * MODE_PRIVATE replaces any earlier file with the same id; writeValue stores the Parcelable's
     * class name ahead of its fields so that loadFromDisk can rebuild it.
     */
    public static void saveToDisk(IAldenorModel model, Context context, String id) throws IOException {
        FileOutputStream fos = context.openFileOutput(id, Context.MODE_PRIVATE);
        Parcel p = Parcel.obtain();
        p.writeValue(model);
        fos.write(p.marshall());
        fos.flush();
        fos.close();
        p.recycle();
    }

    /**
     * Same as saveToDisk, except that an IOException is printed and swallowed.
     */
    public static void trySaveToDisk(IAldenorModel model, Context context, String id) {
        try {
            saveToDisk(model, context, id);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Observers run on the caller's thread while the lock is held, so subscribe and unsubscribe
     * from other threads wait until every observer has run.
     */
    protected synchronized void notifyPropertyChanged(String name) {
        for (IPropertyChangeObserver observer : propertyChangeObservers) {
            observer.onPropertyChanged(name, AldenorModel.this);
        }
    }

    public void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        transactionId = parcel.readLong();
    }

    public synchronized void subscribeToPropertyChanged(IPropertyChangeObserver observer) {
        propertyChangeObservers.add(observer);
    }

    public synchronized void unsubscribeToPropertyChanged(IPropertyChangeObserver observer) {
        propertyChangeObservers.remove(observer);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeLong(transactionId);
    }

}
