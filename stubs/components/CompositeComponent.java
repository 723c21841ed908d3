// Stand-in for a Firebase/Dagger internal (a component built from its sources and providers; LIB parts of app.core.Wrapper): plain, no behaviour.
package components;

public class CompositeComponent {
    public final model.ModelSource[] sources;
    public final ComponentProvider[] providers;
    public final inject.Dependencies dependencies;

    public CompositeComponent(model.ModelSource first, model.ModelSource second, model.ModelSource third,
                              model.ModelSource fourth, ComponentProvider firstProvider,
                              ComponentProvider secondProvider, inject.Dependencies dependencies) {
        this.sources = new model.ModelSource[]{first, second, third, fourth};
        this.providers = new ComponentProvider[]{firstProvider, secondProvider};
        this.dependencies = dependencies;
    }
}
