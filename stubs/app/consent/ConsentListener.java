// Stand-in for the callback of OneSignal's notification permission request, under its renamed package.
package app.consent;

public class ConsentListener {
    public Boolean granted;

    public void onResult(boolean granted) {
        this.granted = granted;
    }
}
