/*
 * Single-method test that decides whether a left object and a right object match.
 */
package unnamed;

public interface PairMatcher {

  boolean matches(Object left, Object right);
}
