/*
 * Pairs a registry with a result key under the LauncherBase type, keeping both as final fields.
 */
package app.result;

import support.LauncherBase;

import androidx.activity.result.ActivityResultRegistry;

public final class RegistryKeyHolder extends LauncherBase {
    public final ActivityResultRegistry registry;
    public final String key;

    public RegistryKeyHolder(ActivityResultRegistry registry, String key, LauncherBase delegate) {
        this.registry = registry;
        this.key = key;
    }
}
