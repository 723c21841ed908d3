// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): no messaging service is reachable.
package com.google.firebase.messaging;

import java.io.IOException;

public class FirebaseMessaging {
    /** blockingGetToken. */
    public String a() throws IOException {
        // Always throws; Firebase returns tokens.
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
