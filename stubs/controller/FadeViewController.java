// Stand-in for the vendor kit's fade animation target (renamed controller.FadeViewController): the view that fades.
package controller;

public class FadeViewController {
    public final android.view.View view;

    public FadeViewController(android.view.View view) {
        this.view = view;
    }
}
