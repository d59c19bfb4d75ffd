/*
 * The base type of the result launchers.
 */
package support;

public abstract class LauncherBase {
}
