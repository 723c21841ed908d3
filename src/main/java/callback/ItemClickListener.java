/*
 * Single-method callback receiving the chosen position.
 */
package callback;

/** Told which list position was chosen (after the ad gate of ActivationRepository.select, or by an adapter). */
public interface ItemClickListener {
    void onItemClick(int position);
}
