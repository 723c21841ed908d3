// Stand-in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the name the code uses (the app's holders extend it).
package e5;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class c1_2 extends RecyclerView.ViewHolder {
    public c1_2(View itemView) {
        super(itemView);
    }

    /** Short name for getBindingAdapterPosition. */
    public final int b() {
        return getBindingAdapterPosition();
    }
}
