/*
 * The photo picker implementation for a platform whose extension version is 34 or above, or unknown.
 */
package modern;

public final class ModernImplementation implements impl.Implementation {
}
