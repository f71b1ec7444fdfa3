package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Makes the values of a scope; kind says which (all make an instance store).
 */
public class ScopeFactory implements Function0<InstanceStore> {
    public ScopeFactory(int kind) {
    }

    @Override
    public InstanceStore invoke() {
        return new InstanceStore();
    }
}
