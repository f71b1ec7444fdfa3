package unnamed;

/**
 * The protobuf syntax a message was declared in.
 */
public enum SyntaxVersion {
    PROTO2,
    PROTO3
}
