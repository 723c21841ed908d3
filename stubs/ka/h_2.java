// Stand-in for Firebase In-App Messaging InAppMessage under the name the code uses.
package ka;

public class h_2 {
}
