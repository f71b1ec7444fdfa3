package unnamed;

/**
 * A serializer with the descriptor of the type it writes.
 */
public class SerializerHolder {
    public Object descriptor;
}
