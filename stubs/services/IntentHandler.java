// Stand-in for a Firebase Messaging internal (the service's intent handler; LIB branch of app.task.DispatchTask): plain, no behaviour.
package services;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
