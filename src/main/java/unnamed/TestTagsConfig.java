/*
 * Defines one shared semantics property key, TestTagsAsResourceId, with its merge policy.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyKey;

public abstract class TestTagsConfig {

    public static final SemanticsPropertyKey TestTagsAsResourceId = new SemanticsPropertyKey("TestTagsAsResourceId", SemanticsMergePolicy.BOOLEAN_FIRST);
}
