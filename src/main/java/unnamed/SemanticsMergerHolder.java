/*
 * Wraps a two-argument merge function so it can be stored and passed as one value.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SemanticsMergerHolder {
    public final Function2 merger;

    public SemanticsMergerHolder(Function2 merger) {
        this.merger = merger;
    }
}
