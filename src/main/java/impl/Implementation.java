/*
 * The photo picker implementation that an ImplementationFactory makes.
 */
package impl;

public interface Implementation {
}
