package unnamed;

/**
 * Makes the channel a ZiplineConnection sends its calls over.
 */
public interface ChannelFactory {
}
