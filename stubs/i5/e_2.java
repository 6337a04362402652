package i5;

/** Stand-in for the consent SDK's FormError (not served here); a is its error code. */
public final class e_2 {
    public final int a;

    public e_2(int a) {
        this.a = a;
    }
}
