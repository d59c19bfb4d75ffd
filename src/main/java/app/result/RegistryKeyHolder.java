/*
 * Pairs a registry with a result key under the LauncherBase type, keeping both as final fields.
 */
package app.result;

import support.LauncherBase;

import androidx.activity.j_2;

public final class RegistryKeyHolder extends LauncherBase {
    public final j_2 registry;
    public final String key;

    public RegistryKeyHolder(j_2 registry, String key, LauncherBase delegate) {
        this.registry = registry;
        this.key = key;
    }
}
