// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup (AndroidX appcompat, renamed package): its handler and shown menus.
package menu;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class SubmenuPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<PopupEntry> popupEntries = new ArrayList<>();
}
