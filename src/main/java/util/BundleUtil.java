/*
 * Reads a Parcelable that a Bundle holds under a key, or null.
 */
package util;

import android.os.Bundle;
import android.os.Parcelable;

public final class BundleUtil {
    public static Parcelable getParcelable(String key, Bundle bundle) {
        return bundle.getParcelable(key);
    }
}
