/*
 * Gives each name a lasting Android view ID. idFor generates one with View.generateViewId the
 * first time a name is seen, stores it in ids, and returns the same number on every later call;
 * get and parse serve the ComponentSource side.
 */
package app.ui.components;

import O.Q_2;
import O.b0_2;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import java.util.WeakHashMap;

import json.Template;

import org.json.JSONObject;

public final class ViewIdRegistry implements ComponentSource {

    public final ArrayMap ids;

    public ViewIdRegistry() {
        ids = new ArrayMap<>();
    }

    @Override
    public final Template parse(String name, JSONObject json) {
        return ComponentSources.parse(this, name, json);
    }

    public final int idFor(String name) {
        if (name == null) {
            // A null name yields -1 and adds nothing to the map.
            return -1;
        }
        SimpleArrayMap map = ids;
        Object id = map.getOrDefault(name, null);
        if (id == null) {
            // reading the static forces Q_2 to be initialized
            WeakHashMap<View, b0_2> viewMap = Q_2.a;
            id = View.generateViewId();
            map.put(name, id);
        }
        return ((Number) id).intValue();
    }

    @Override
    public final Template get(String name) {
        return (Template) ids.getOrDefault(name, null);
    }

    /**
     * Uses the given map as it is, so IDs already in it are reused rather than generated again.
     */
    public ViewIdRegistry(ArrayMap ids) {
        this.ids = ids;
    }
}
