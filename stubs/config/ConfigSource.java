// Stand-in for a Firebase/Dagger internal (a config module; LIB parts of app.core.Wrapper): plain, no behaviour.
package config;

public class ConfigSource {
}
