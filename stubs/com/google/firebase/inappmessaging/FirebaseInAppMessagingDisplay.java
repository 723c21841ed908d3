// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay (Firebase In-App Messaging).
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(ka.h_2 message, w9.s_2 callbacks);
}
