package unnamed;

/**
 * Thrown where the runtime reached code it cannot reach; code tells where.
 */
public final class RuntimeFailure extends RuntimeException {
    public final int code;

    public RuntimeFailure(int code) {
        this.code = code;
    }
}
