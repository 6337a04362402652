package np.dcc.protect;

/**
 * Stand-in for the protector runtime that binds HomeActivity's native methods from a native
 * library that is not part of the project. stub() binds nothing: the methods that stay native have
 * no implementation here.
 */
public final class EntryPoint {
    public static void stub(int id) {
    }
}
