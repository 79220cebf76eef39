package app.recycler;

/**
 * An adapter whose rows ExpandClickListener expands or collapses.
 */
public interface ListHost {
}
