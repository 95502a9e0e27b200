/*
 * Rating flow steps in declaration order: START, SECOND_PASSED, THIRD_PASSED.
 */
package app.ui.buttons;

public enum RatingStep {
    START,
    SECOND_PASSED,
    THIRD_PASSED,
}
