/*
 * A static cache keyed by view, which lets go of a view once nothing else holds it.
 */
package support;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewCache {
    public static final WeakHashMap<View, Object> cache = new WeakHashMap<>();
}
