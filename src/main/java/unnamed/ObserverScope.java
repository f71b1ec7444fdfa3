package unnamed;

import androidx.collection.MutableScatterMap;

/**
 * A recompose scope: the token of its last composition, the values it read with the token of
 * each read, and the derived states it depends on.
 */
public final class ObserverScope {
    public int token;
    public ObjectIntTable observedValues;
    public MutableScatterMap derivedObservers;
}
