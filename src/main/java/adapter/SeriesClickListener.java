package adapter;

/**
 * The series cards' click answer; the same contract as {@link MovieClickListener}.
 */
public interface SeriesClickListener extends MovieClickListener {
}
