// Stand-in for a media3-session internal (ConnectedControllersManager; LIB branch of app.task.DispatchTask): plain, no behaviour.
package services;

import java.util.ArrayList;
import java.util.List;

import app.task.ReflectionFactory;

public class ControllerRegistry {
    public final List<ReflectionFactory> controllers = new ArrayList<>();

    public ReflectionFactory find(Object key) {
        for (ReflectionFactory controller : controllers) {
            if (controller.key == key || (controller.key != null && controller.key.equals(key))) return controller;
        }
        return null;
    }

    public void add(ReflectionFactory controller) {
        controllers.add(controller);
    }

    public void remove(ReflectionFactory controller) {
        controllers.remove(controller);
    }
}
