package unnamed;

/**
 * A command; a TargetCommand is one kind of it.
 */
public abstract class Command {
}
