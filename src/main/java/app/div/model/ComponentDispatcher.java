/*
 * Combines a device-type extractor, a component factory and a numeric validator, with mode
 * choosing the branch in create and valid. extract checks system features in a fixed order and
 * returns the first match among tv, watch, auto and embedded, or an empty string when none
 * matches. create passes the lookup to AbtRegistrar for mode 11 and to RemoteConfigRegistrar for
 * every other mode. valid accepts values in a range that mode selects.
 */
package app.div.model;

import android.content.Context;
import android.os.Build;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentCreator;
import components.ComponentLookup;
import platforminfo.VersionInfo;
import validation.ValueValidator;

import java.util.ArrayList;

public final class ComponentDispatcher implements ValueValidator, VersionInfo.Extractor, ComponentCreator {
    public final int mode;

    @Override
    public final String extract(Context context) {
        int sdk = Build.VERSION.SDK_INT;
        // The order decides the result when a device reports several features: a television that
        // also reports watch gives tv. Automotive is only checked from API level M and embedded
        // only from API level O, so older devices fall through to the empty string.
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : (sdk < Build.VERSION_CODES.M || !context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) ? (sdk < Build.VERSION_CODES.O || !context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) ? "" : "embedded" : "auto";
    }

    public ComponentDispatcher(int mode) {
        this.mode = mode;
    }

    // Returns the element that lies count places from the end of the list.
    public static Object getFromEnd(ArrayList list, int count) {
        // count must be between 1 and size: count = 1 gives the last element, and 0 throws.
        return list.get(list.size() - count);
    }

    @Override
    public final Object create(ComponentLookup lookup) {
        switch (this.mode) {
            case 11:
                return AbtRegistrar.a(lookup);
            default:
                return RemoteConfigRegistrar.a(lookup);
        }
    }

    @Override
    public final boolean valid(Object obj) {
        switch (this.mode) {
            case 0:
                return ((Long) obj).longValue() >= 0L;
            case 1:
                return ((Long) obj).longValue() >= 0L;
            case 2:
                return ((Long) obj).longValue() >= 0L;
            case 3:
                return ((Long) obj).longValue() >= 0L;
            case 4:
                return ((Long) obj).longValue() >= 0L;
            case 5:
                // Mode 5 reads a Double and accepts the closed range 0 to 1, so 0.0 and 1.0 pass
                // and 1.5 fails. Every other mode reads a Long and accepts zero and above, and the
                // wrong boxed type throws ClassCastException.
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 6:
                return ((Long) obj).longValue() >= 0L;
            default:
                return ((Long) obj).longValue() >= 0L;
        }
    }

}
