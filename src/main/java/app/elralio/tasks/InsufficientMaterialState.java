/*
 * Four named states as plain enum constants, with no fields or methods.
 */
package app.elralio.tasks;

public enum InsufficientMaterialState {
    IMPOSSIBLE_BOTH,
    IMPOSSIBLE_WHITE,
    FOOLS,
    POSSIBLE;
}
