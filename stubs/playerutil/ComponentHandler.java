// Stand-in for androidx.media3.common.util.Consumer (renamed playerutil.ComponentHandler).
package playerutil;

public interface ComponentHandler {
    void accept(Object value);
}
