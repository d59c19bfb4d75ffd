/*
 * The platform's SDK extension version, read once; null where the platform cannot tell it.
 */
package app.compat;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class ExtensionVersion {
    public static Integer value = read();

    private static Integer read() {
        try {
            return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
        } catch (Throwable e) {
            return null;
        }
    }
}
