package unnamed;

import java.util.List;

/**
 * Subclasses build Eg0 values within a gf0 scope, from a list or from a single value.
 */
public abstract class CallFactory {

	public abstract void initialize(M31 callBuilder);

	public abstract Eg0 createCallList(gf0 callScope, List list);

	public abstract Eg0 createCallObject(gf0 callScope, Object value);
}
