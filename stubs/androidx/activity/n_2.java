/*
 * Stand-in for AndroidX activity's EdgeToEdge, under the name the app calls: the window is laid out
 * behind the system bars, and each screen pads its root by their insets.
 */
package androidx.activity;

import android.app.Activity;

public final class n_2 {
    public static void a(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}
