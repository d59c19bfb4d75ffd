/*
 * The photo picker implementation for a platform whose extension version is below 34.
 */
package impl;

public final class LegacyImplementation implements Implementation {
}
