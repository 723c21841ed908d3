// Stand-in for a OneSignal continuation under the name the code uses (the permission request's completion).
package eb;

public class a_2 {
    public Boolean result;
}
