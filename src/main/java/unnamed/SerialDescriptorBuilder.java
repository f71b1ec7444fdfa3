package unnamed;

import java.util.List;

/**
 * Builds a serial descriptor: here its annotations.
 */
public class SerialDescriptorBuilder {
    public List annotations;
}
