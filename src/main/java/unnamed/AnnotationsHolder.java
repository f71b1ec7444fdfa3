package unnamed;

import java.util.List;

/**
 * Gives the annotations of a type.
 */
public interface AnnotationsHolder {
    List getAnnotations();
}
