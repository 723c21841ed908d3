// Stand-in for Gson's reflection access helper type (renamed runtime.RuntimeType).
package runtime;

public class RuntimeType {
}
