package app.div.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.google.firebase.perf.FirebasePerfRegistrar;

import components.ComponentCreator;
import components.ComponentLookup;
import perf.PerfSettings;
import platforminfo.VersionInfo;
import validation.ValueValidator;

import java.math.BigDecimal;

public final class PerfConfigurator implements ValueValidator, ComponentCreator, com.facebook.internal.j_2.a_2, VersionInfo.Extractor {
    public final int mode;

    public PerfConfigurator(int i) {
        this.mode = i;
    }

    /**
     * Linear map computed in float: 2.5 with f = 2 and f2 = 1 gives 6.0. Large or precise decimals
     * lose digits in the conversion.
     */
    public static float scale(BigDecimal bigDecimal, float f, float f2) {
        return bigDecimal.floatValue() * f + f2;
    }

    public static void appendAll(StringBuilder builder, String s, String s1, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
    }

    @Override
    public final Object create(ComponentLookup registry) {
        return FirebasePerfRegistrar.a(registry);
    }

    @Override
    public String extract(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // ApplicationInfo.minSdkVersion exists only from API 24, so older devices, and a missing
        // ApplicationInfo, give an empty result.
        return (applicationInfo == null || Build.VERSION.SDK_INT < 24) ? "" : String.valueOf(applicationInfo.minSdkVersion);
    }

    @Override
    public final boolean valid(Object obj) {
        // Mode 7 expects a Double in [0, 1]. Every other mode expects a non-negative Long, and a
        // wrong type throws ClassCastException.
        switch (this.mode) {
            case 0:

                return ((Long) obj).longValue() >= 0;
            case 1:

                return ((Long) obj).longValue() >= 0;
            case 2:

                return ((Long) obj).longValue() >= 0;
            case 3:

                return ((Long) obj).longValue() >= 0;
            case 4:

                return ((Long) obj).longValue() >= 0;
            case 5:

                return ((Long) obj).longValue() >= 0;
            case 6:

                return ((Long) obj).longValue() >= 0;
            case 7:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 8:

                return ((Long) obj).longValue() >= 0;
            default:

                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public final void d(boolean z) {
        // Only switches collection on; passing false leaves the current setting unchanged.
        if (z) {
            PerfSettings.collectionEnabled = true;
        }
    }
}
