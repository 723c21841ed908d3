// Stand-in for Firebase In-App Messaging FirebaseInAppMessagingDisplayCallbacks under its obfuscated name.
package w9;

public interface s_2 {
}
