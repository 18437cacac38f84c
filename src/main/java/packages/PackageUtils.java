/*
 * Tells whether a package is installed, as an int code rather than a boolean.
 */
package packages;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {
    private PackageUtils() {
    }

    /**
     * 0 when the package is installed on the device, 1 when it is not.
     */
    public static int checkInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters; flags 0 asks for no extra data, and a
            // missing package throws NameNotFoundException.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
