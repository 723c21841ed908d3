// Stand-in for a Firebase internal (com.google.firebase.components.ComponentContainer; LIB branch of app.ui.handlers.MultiInterfaceCallback): plain, no behaviour.
package components;

public interface ComponentContainer {
    default Object get(Class<?> type) {
        return null;
    }
}
