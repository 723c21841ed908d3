// Stand-in for a media3-session internal (MediaSessionServiceLegacyStub / ConnectedControllersManager owner; LIB branch of app.task.DispatchTask): plain, no behaviour.
package app.task;

import services.ControllerRegistry;

public class ServiceStub {
    public final ControllerRegistry controllers = new ControllerRegistry();
}
