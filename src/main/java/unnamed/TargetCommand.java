package unnamed;

/**
 * The command kind that ActionLambda picks out of the others.
 */
public final class TargetCommand extends Command {
}
