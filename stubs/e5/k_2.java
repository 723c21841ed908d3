// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator under the name the code uses (no animation).
package e5;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.ItemAnimator {
}
