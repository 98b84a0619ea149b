/*
 * Stand-in for the consent library's consent state; a() gives its status.
 */
package c.c.a;

public final class f {
    private final e status;

    public f(e status) {
        this.status = status;
    }

    public e a() {
        return status;
    }
}
