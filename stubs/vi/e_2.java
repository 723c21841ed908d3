// Stand-in for okhttp3.internal.platform.Platform under the name the code uses (OkHttp): a is the platform.
package vi;

public class e_2 {
    public static final e_2 a = new e_2();

    /** getStackTraceForCloseable. */
    public Object h() {
        return new Throwable("response.body().close()");
    }
}
