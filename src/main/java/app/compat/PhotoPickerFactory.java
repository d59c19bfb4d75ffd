/*
 * Picks the implementation from ExtensionVersion.value. A known value below 34 gives
 * LegacyImplementation, and 34 or above, or null, gives ModernImplementation.
 */
package app.compat;

import impl.LegacyImplementation;

public class PhotoPickerFactory extends factory.ImplementationFactory {
    @Override
    public final impl.Implementation create() {
        Integer version = ExtensionVersion.value;
        if (version != null && version.intValue() < 34) {
            return new LegacyImplementation();
        }
        return new modern.ModernImplementation();
    }
}
