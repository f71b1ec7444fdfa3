package unnamed;

import java.util.List;

/**
 * A Zipline service type as the bridge sees it: its serial name and its functions.
 */
public final class BridgeDescriptor {
    public final String name;
    public final List functions;

    public BridgeDescriptor(String name, List functions) {
        this.name = name;
        this.functions = functions;
    }
}
