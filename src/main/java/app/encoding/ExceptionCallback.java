/*
 * Receives an Exception through its single method, onError.
 */
package app.encoding;

public interface ExceptionCallback {
    void onError(Exception t);
}
