package app.elralio.tasks;

import app.analytics.tasks.EnumCompanion;

/**
 * Timer variant; selectedMode starts as CLASSIC.
 */
public enum TimerMode {
    CLASSIC,
    FIDE,
    HOURGLASS,
    TPM;

    public static final EnumCompanion modeSpec = new EnumCompanion(11);
    public static TimerMode selectedMode = CLASSIC;

}
