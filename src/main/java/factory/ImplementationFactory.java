/*
 * Makes the Implementation that fits the platform.
 */
package factory;

import impl.Implementation;

public abstract class ImplementationFactory {
    public abstract Implementation create();
}
