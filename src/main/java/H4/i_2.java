package H4;

/**
 * Declares no members and only places h under G2.b_2.
 */
public abstract class i_2 extends G2.b_2 {
}
