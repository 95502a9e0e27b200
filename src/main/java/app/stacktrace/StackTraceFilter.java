/*
 * Maps one array of stack frames to another through filter.
 */
package app.stacktrace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stack);
}
