// Stand-in for com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar (Firebase): registers no display.
package com.google.firebase.inappmessaging.display;

public class FirebaseInAppMessagingDisplayRegistrar {
    /** Builds the display component: none here, as no message is ever shown. */
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, Object componentContainer) {
        return null;
    }
}
