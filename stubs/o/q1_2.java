// Stand-in for androidx.appcompat.widget.DropDownListView under the name the code uses: a plain ListView.
package o;

import android.content.Context;
import android.widget.ListView;

public class q1_2 extends ListView {
    public q1_2(Context context) {
        super(context);
    }
}
