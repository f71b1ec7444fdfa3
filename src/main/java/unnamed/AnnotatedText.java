package unnamed;

/**
 * A semantics text with its style.
 */
public final class AnnotatedText {
    public final String text;
    public final StyleSpec style;

    public AnnotatedText(String text, StyleSpec style) {
        this.text = text;
        this.style = style;
    }
}
