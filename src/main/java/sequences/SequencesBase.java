package sequences;

/**
 * Declares no members and only places Sequences under G2.b_2.
 */
public abstract class SequencesBase extends G2.b_2 {
}
