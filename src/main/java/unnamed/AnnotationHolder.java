package unnamed;

/**
 * Something that holds an annotation.
 */
public interface AnnotationHolder {
}
