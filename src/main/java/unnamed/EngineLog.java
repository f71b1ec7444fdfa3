package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The log of the HTTP client engine.
 */
public final class EngineLog {
    public static final Logger LOG = LoggerFactory.getLogger("io.ktor.client.engine");

    private EngineLog() {
    }
}
