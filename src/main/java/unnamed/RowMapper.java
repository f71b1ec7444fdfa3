package unnamed;

import kotlin.Triple;

/**
 * Maps a stored row to its id, time and timeout.
 */
public final class RowMapper {
    public static final RowMapper INSTANCE = new RowMapper();

    public Triple<ItemId, TimePoint, Timeout> invoke(ItemId id, TimePoint time, Timeout timeout) {
        return new Triple<>(id, time, timeout);
    }
}
