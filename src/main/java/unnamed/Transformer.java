package unnamed;

/**
 * Converts an upstream source into a downstream one of another element type.
 */
public interface Transformer<Upstream, Downstream> {
	v01<Downstream> apply(q01<Upstream> upstream);
}
