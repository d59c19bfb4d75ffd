/*
 * An owner that back callbacks are registered for; both screens are one.
 */
package app.support;

public interface CallbackOwner {
}
