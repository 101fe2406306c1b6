// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.exception;

/**
 * Marks an error whose message ProgressObserverImplementation does not show.
 */
public interface IgnoreShow {
}
