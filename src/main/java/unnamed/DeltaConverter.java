package unnamed;

/**
 * Converts a delta to the value it moves (toValue) and that value back to a float (toFloat).
 */
public interface DeltaConverter {
    float toValue(float delta);

    float toFloat(float value);
}
