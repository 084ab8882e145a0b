package com.aldenor.utils;

import android.content.Context;

import com.aldenor.interfaces.ContextProvider;
import com.aldenor.utils.resources.ContextListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Lazy singleton; getInstance is not synchronized, so the first call must not race.
 */
public class ContextManager implements ContextProvider {

    /// static
    private static ContextManager instance = null;


    private Context context;

    private Map listeners =  new HashMap(32);

    public static ContextManager getInstance() {
        if (instance == null) {
            instance = new ContextManager();
        }
        return instance;
    }

    private ContextManager() {

    }

    /**
     * Listeners are keyed by hashCode. A listener whose hashCode is already present is not added,
     * and the existing key is returned. A new listener is told the current context, if any. They are held weakly, so the caller must keep a strong
     * reference.
     */
    public int registerListener(ContextListener listener) {

        boolean added = true;

        int index = listener.hashCode();
        if (!listeners.containsKey(index)) {
            listeners.put(index, new WeakReference<Object>(listener));
            // A listener registered after the context was set starts from that context.
            if (context != null) {
                listener.OnContextChanged(context);
            }
        }

        return index;
    }

    @Override
    public Context getContext() {
        return getCurrentContext();
    }

    public void setContext(Context context) {

        // A context with the same hashCode as the current one is ignored, and the listeners are
        // not called.
        if (this.context != null) {
            if (this.context.hashCode() == context.hashCode()) {
                return;
            }
        }

        this.context = context;

        // Only a change of context reaches the listeners, each with the new context.
        Iterator iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            // Listeners are held weakly; drop the ones already collected
            ContextListener listener = (ContextListener) ((WeakReference) iterator.next()).get();
            if (listener == null) {
                iterator.remove();
            }
            else {
                listener.OnContextChanged(this.context);
            }
        }

    }

    public Context getCurrentContext() {
        return context;
    }

}
