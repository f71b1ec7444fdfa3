package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Holds the mapper that turns a row into a value.
 */
public class MapperHolder {
    public Function1 mapper;
}
