package unnamed;

/**
 * Converts a delta to the value it moves (d) and that value back to a float (f).
 */
public interface E11 {
    float d(float delta);

    float f(float value);
}
