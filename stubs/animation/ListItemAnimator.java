// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under a renamed name (no animation).
package animation;

public class ListItemAnimator extends e5.k_2 {
}
