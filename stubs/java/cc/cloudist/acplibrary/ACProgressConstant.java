/*
 * Stand-in for the ACProgressLite library (cc.cloudist.acplibrary), written for this project:
 * a small working replacement, not the library maker's code. Only the constant the app uses.
 */
package cc.cloudist.acplibrary;

public final class ACProgressConstant {

    /** Spin direction of the flower: clockwise. */
    public static final int DIRECT_CLOCKWISE = 100;

    private ACProgressConstant() {
    }
}
