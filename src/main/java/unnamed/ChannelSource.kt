package unnamed

/**
 * A body that is read through a channel.
 */
interface ChannelProvider

/**
 * A body's source: a channel (kind 0) or an InputStream (any other kind), which is read through a
 * new channel.
 */
class ChannelSource(@JvmField val kind: Int, @JvmField val value: Any) : ChannelProvider
