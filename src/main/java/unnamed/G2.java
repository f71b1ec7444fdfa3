package unnamed;

/**
 * Holds the launcher that a remembered launcher forwards to.
 */
public final class G2 {
    public F2 a;
}
