// Stand-in for a Firebase/Dagger internal (a component built from a config and its dependencies; LIB parts of app.core.Wrapper): plain, no behaviour.
package components;

public class PairComponent {
    public final config.ConfigSource config;
    public final inject.Dependencies dependencies;

    public PairComponent(config.ConfigSource config, inject.Dependencies dependencies) {
        this.config = config;
        this.dependencies = dependencies;
    }
}
