/*
 * Starts a registered activity-for-result request. It looks up the key's request code in
 * registry.keyToRc, records the key in registry.launchedKeys for the launch, and takes that record
 * back out if the launch throws.
 */
package app.result;

import support.LauncherBase;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class ResultLauncher extends LauncherBase {

    public final ActivityResultRegistry registry;

    public final String key;

    public final ActivityResultContract contract;

    public ResultLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public final void launch(Object input) {
        Integer requestCode = registry.keyToRc.get(key);
        // With no entry for the key, it throws IllegalStateException instead of launching without
        // a request code.
        if (requestCode == null) {
            StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
            sb.append(contract);
            sb.append(" and input ");
            sb.append(input);
            sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
            throw new IllegalStateException(sb.toString());
        }
        // The key is added before the call and removed again in the catch, so a failed launch
        // leaves the list as it was; the exception is rethrown unchanged.
        registry.launchedKeys.add(key);
        try {
            registry.onLaunch(requestCode, contract, input);
        } catch (Exception e) {
            registry.launchedKeys.remove(key);
            throw e;
        }
    }
}
