// Stand-in for androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo (AndroidX appcompat, renamed package).
package menu;

public class PopupEntry {
    public final MenuModel menu;

    public PopupEntry(MenuModel menu) {
        this.menu = menu;
    }
}
