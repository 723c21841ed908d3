// Stand-in for androidx.appcompat.view.menu.MenuItemImpl (AndroidX appcompat, renamed package).
package menu;

public class MenuEntry {
}
