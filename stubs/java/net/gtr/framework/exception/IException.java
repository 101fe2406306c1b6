// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.exception;

public class IException extends Exception {
    public IException(String message) {
        super(message);
    }
}
