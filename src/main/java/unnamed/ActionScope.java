package unnamed;

/**
 * A receiver that runs its action and gives the result.
 */
public interface ActionScope {
    Object perform();
}
