// Stand-in for a Dagger internal (javax.inject.Provider; LIB parts of app.core.Wrapper): plain, no behaviour.
package components;

public interface ComponentProvider {
    Object get();
}
