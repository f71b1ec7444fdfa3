package unnamed;

public abstract class TestTagsConfig {

    /**
     * The key is named after the field, and merging uses the BOOLEAN_FIRST policy.
     */
    public static final SemanticsKey TestTagsAsResourceId = new SemanticsKey("TestTagsAsResourceId", false, SemanticsMergePolicy.BOOLEAN_FIRST);
}
