/*
 * Stand-in for AndroidX activity's EdgeToEdge: the window is laid out behind the system bars, and
 * each screen pads its root by their insets.
 */
package androidx.activity;

import android.app.Activity;

public final class EdgeToEdge {
    public static void enable(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
