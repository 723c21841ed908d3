// Stand-in for a Firebase/Dagger internal (a module source; LIB parts of app.core.Wrapper): plain, no behaviour.
package model;

public class ModelSource {
}
