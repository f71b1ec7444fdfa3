/*
 * Wraps a non-negative adapter position. Incrementing adds one, while decrementing clamps at zero,
 * so decrementing 0 yields 0 instead of failing the check.
 */
package se.synenia.media.reader.replica.screens.state

import androidx.compose.runtime.Immutable

@JvmInline
@Immutable
value class ReplicaScreenAdapterPos(val value: Int) {
    init {
        require(value >= 0) { "Position cannot be negative" }
    }
    operator fun inc(): ReplicaScreenAdapterPos = ReplicaScreenAdapterPos(value + 1)
    operator fun dec(): ReplicaScreenAdapterPos = ReplicaScreenAdapterPos((value - 1).coerceAtLeast(0))
}
