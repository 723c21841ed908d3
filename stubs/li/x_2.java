// Stand-in for okhttp3.OkHttpClient under the name the code uses (OkHttp): a is its dispatcher.
package li;

public class x_2 {
    public final Dispatcher a = new Dispatcher();

    public x_2() {}
}
