package unnamed;

import kotlinx.serialization.json.Json;

/**
 * The JSON format that a serialization converter reads and writes with.
 */
public class JsonHolder {
    public final Json json;

    public JsonHolder(Json json) {
        this.json = json;
    }
}
