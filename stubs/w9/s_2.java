// Stand-in for Firebase In-App Messaging FirebaseInAppMessagingDisplayCallbacks under the name the code uses.
package w9;

public interface s_2 {
}
