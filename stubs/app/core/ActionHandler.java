// Stand-in for a media3 internal (AudioRendererEventListener; LIB app.core.MessageDispatcher): plain, no behaviour.
package app.core;

public interface ActionHandler {
}
