// Stand-in for okhttp3.Request under the name the code uses (OkHttp): built from f4.h_2; x is its URL.
package f2;

public class g_2 {
    public final f4.h_2 builder;
    /** The URL. */
    public final Object x;

    public g_2(f4.h_2 builder) {
        this.builder = builder;
        this.x = new li.r(builder.url);
    }
}
