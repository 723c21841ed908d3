// Stand-in for a component registrar's pair of config and dependencies (renamed stats.ProviderPair).
package stats;

public class ProviderPair {
    public final Object config;
    public final Object dependency;

    public ProviderPair(Object config, Object dependency) {
        this.config = config;
        this.dependency = dependency;
    }
}
