// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar (Firebase): registers no in-app messaging.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessagingRegistrar {
    /** Builds the in-app messaging component: none here, as no message is ever fetched. */
    public static Object a(FirebaseInAppMessagingRegistrar registrar, Object componentContainer) {
        return null;
    }
}
