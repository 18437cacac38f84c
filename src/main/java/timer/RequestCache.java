/*
 * Holds a script session and data settings next to a shared string-keyed map of CacheEntry
 * objects.
 */
package timer;

import script.ScriptContext;

import app.ui.state.DataSettings;

import j$.util.DesugarCollections;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestCache {
    public final ScriptContext session;
    public final DataSettings settings;
    /**
     * Wrapped so that single calls are synchronized; the LinkedHashMap keeps keys in insertion
     * order.
     */
    public final Map<String, CacheEntry> cache = DesugarCollections.synchronizedMap(new LinkedHashMap());

    public RequestCache(ScriptContext scriptContext, DataSettings dataSettings) {
        this.session = scriptContext;
        this.settings = dataSettings;
    }
}
