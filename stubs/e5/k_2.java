// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under its obfuscated name (no animation).
package e5;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
