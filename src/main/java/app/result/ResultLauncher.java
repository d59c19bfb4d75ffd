/*
 * Starts a registered activity-for-result request. It looks up the key's request code in
 * registry.b, records the key in registry.d for the launch, and takes that record back out if the
 * launch throws.
 */
package app.result;

import support.LauncherBase;

import androidx.activity.j_2;
import androidx.fragment.app.m_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ResultLauncher extends LauncherBase {

    public final j_2 registry;

    public final String key;

    public final m_2 contract;

    public ResultLauncher(j_2 registry, String str, m_2 contract) {
        this.registry = registry;
        this.key = str;
        this.contract = contract;
    }

    public final void launch(Object input) {
        j_2 registry = this.registry;
        LinkedHashMap linkedHashMap = registry.b;
        ArrayList arrayList = registry.d;
        String str = this.key;
        Object requestCode = linkedHashMap.get(str);
        m_2 contract = this.contract;
        // With no entry for the key, it throws IllegalStateException instead of launching without
        // a request code.
        if (requestCode == null) {
            StringBuilder sb = new StringBuilder("Attempting to launch an unregistered ActivityResultLauncher with contract ");
            sb.append(contract);
            sb.append(" and input ");
            sb.append(input);
            sb.append(". You must ensure the ActivityResultLauncher is registered before calling launch().");
            throw new IllegalStateException(sb.toString().toString());
        }
        int intValue = ((Number) requestCode).intValue();
        // The key is added before the call and removed again in the catch, so a failed launch
        // leaves the list as it was; the exception is rethrown unchanged.
        arrayList.add(str);
        try {
            registry.b(intValue, contract, input);
        } catch (Exception e) {
            arrayList.remove(str);
            throw e;
        }
    }
}
