/*
 * Always returns half of Integer.MAX_VALUE, which is 1073741823.
 */
package app.ui;

public final class Limits {
    public int getMaxValue(){
        return Integer.MAX_VALUE / 2;
    }

}
