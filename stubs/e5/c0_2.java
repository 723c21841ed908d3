// Stand-in for androidx.recyclerview.widget.RecyclerView.Adapter under its obfuscated name.
package e5;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c0_2 extends RecyclerView.Adapter<c1_2> {
}
