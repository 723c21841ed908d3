// Stand-in for okhttp3.OkHttpClient under its obfuscated name (OkHttp): a is its dispatcher.
package li;

public class x_2 {
    public final Dispatcher a = new Dispatcher();

    public x_2() {}
}
