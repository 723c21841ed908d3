// Stand-in for a OneSignal continuation under its obfuscated name (the permission request's completion).
package eb;

public class a_2 {
    public Boolean result;
}
