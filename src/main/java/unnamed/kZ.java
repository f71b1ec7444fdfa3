package unnamed;

/**
 * A member that a DeferredTask maps with its argument.
 */
public interface kZ {
    Object d_3(gl1 argument);
}
