// Stand-in for Firebase In-App Messaging InAppMessage under its obfuscated name.
package ka;

public class h_2 {
}
