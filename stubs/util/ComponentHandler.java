// Stand-in for library interfaces merged into app.ui.handlers.MultiInterfaceCallback (a Consumer, and Firebase ComponentFactory.create): plain, no behaviour.
package util;

public interface ComponentHandler {
    default void accept(Object value) {
    }

    default Object getComponents(components.ComponentContainer container) {
        return null;
    }
}
