// Stand-in for an OkHttp internal (the connection listener handed to the pool; LIB parts of app.core.Wrapper): plain, no behaviour.
package common;

public class ClipDataBuilderApi31 {
}
