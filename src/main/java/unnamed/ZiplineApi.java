package unnamed;

import java.util.Set;

/**
 * What one side of a Zipline bridge tells the other about itself: the names of its services and their types.
 */
public interface ZiplineApi {
    NamedList getServiceHandle(String name);

    Set getServiceNames();
}
