/*
 * Bundles several small callbacks, each reached through its interface. The feature check always
 * reports enabled, and the transform encodes an EncodableMessage to bytes. The boolean switch
 * writes the EventTracker enabled flag under CrashGuard, and the validator checks a Long with a
 * rule picked by mode. The static helper returns a read-only snapshot of a HashMap.
 */
package app.div.model;

import appevents.EventTracker;
import crash.CrashGuard;
import flags.FeatureToggle;
import functions.Transform;
import messages.EncodableMessage;
import validation.ValueValidator;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsToggle implements ValueValidator, com.facebook.internal.j_2.a_2, Transform, FeatureToggle {
    /**
     * Picks the rule in valid: 0 needs a strictly positive value, and every other mode also
     * accepts zero.
     */
    public final int mode;

    public AnalyticsToggle(int mode) {
        this.mode = mode;
    }

    /**
     * The map is copied first, so later changes to the argument do not show through the returned
     * view.
     */
    public static Map unmodifiableCopy(HashMap map) {
        return DesugarCollections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Object apply(Object obj) {
        return ((EncodableMessage) obj).toByteArray();
    }

    @Override
    public final void d(boolean enabled) {
        // Both branches skip the write while CrashGuard reports EventTracker as crashing, and they
        // pass any Throwable from the write to CrashGuard instead of letting it escape.
        if (enabled) {
            if (!CrashGuard.isCrashing(EventTracker.class)) {
                try {
                    EventTracker.enabled.set(Boolean.TRUE);
                } catch (Throwable th) {
                    CrashGuard.handle(EventTracker.class, th);
                }
            }
        } else {
            if (!CrashGuard.isCrashing(EventTracker.class)) {

                try {
                    EventTracker.enabled.set(Boolean.FALSE);
                } catch (Throwable th) {
                    CrashGuard.handle(EventTracker.class, th);
                }
            }
        }
    }

    @Override
    public final boolean valid(Object obj) {
        // A non-Long argument throws ClassCastException, and null throws NullPointerException when
        // it is unboxed in the comparison.
        Long value = (Long) obj;
        switch (this.mode) {
            case 0:

                return value > 0;
            case 1:

                return value >= 0;
            default:
                return value >= 0;
        }
    }
}
