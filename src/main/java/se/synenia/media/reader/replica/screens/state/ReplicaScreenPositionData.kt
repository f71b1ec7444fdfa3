package se.synenia.media.reader.replica.screens.state

/**
 * Where the pager of one screen mode stands, and where it stood before.
 */
data class ReplicaScreenPositionData(
    val position: ReplicaScreenAdapterPos = ReplicaScreenAdapterPos(0),
    val prevPosition: ReplicaScreenAdapterPos? = null,
)
