package unnamed;

/**
 * Where the annotations of the type being described are found.
 */
public class SerialDescriptorInfo {
    public static AnnotationsHolder annotationsHolder;
}
