// Stand-in for androidx.appcompat.view.menu.MenuBuilder (AndroidX appcompat, renamed package).
package menu;

public class MenuModel {
}
