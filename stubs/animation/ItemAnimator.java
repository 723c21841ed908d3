// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under a renamed name (no animation).
package animation;

public class ItemAnimator extends e5.k_2 {
}
