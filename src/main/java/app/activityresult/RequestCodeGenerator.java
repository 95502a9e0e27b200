/*
 * Supplies a new random request code on each call to a(); DEFAULT is one shared instance built
 * with 0.
 */
package app.activityresult;

public final class RequestCodeGenerator extends B4.i_2 implements A4.a_2 {
    public static final RequestCodeGenerator DEFAULT = new RequestCodeGenerator(0);

    public RequestCodeGenerator(int arity) {
        super(arity);
    }

    @Override
    public final Object a() {
        // random request code from 65536 up to Integer.MAX_VALUE
        return D4.d_2.r.a().nextInt(2147418112) + 65536;
    }
}
