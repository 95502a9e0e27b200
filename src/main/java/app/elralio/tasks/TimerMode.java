/*
 * Four timer modes, plus a shared static selection that starts at CLASSIC.
 */
package app.elralio.tasks;

public enum TimerMode {
    CLASSIC,
    FIDE,
    HOURGLASS,
    TPM;

    public static TimerMode selectedMode = CLASSIC;

}
