// Stand-in for an R8-merged library class under its obfuscated name: OkHttp Request.Builder (int kind), Firebase's shared-preferences queue fields, and a feedback helper (Context).
package f4;

import android.content.Context;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class h_2 {
    public final int kind;
    public final Context context;
    /** Queue items (Firebase queue). */
    public Object A;
    /** Request tags (OkHttp builder). */
    public Object B = new LinkedHashMap<Object, Object>();
    /** Shared preferences (Firebase queue). */
    public Object x;
    /** Preference key (Firebase queue). */
    public Object y;
    /** Item separator (Firebase queue). */
    public Object z;
    public String url;
    public String method = "GET";
    public final ArrayList<String[]> headers = new ArrayList<>();

    public h_2(int kind) {
        this.kind = kind;
        this.context = null;
    }

    public h_2(Context context) {
        this.kind = -1;
        this.context = context;
    }

    /** url(url). */
    public h_2 x(String url) {
        this.url = url;
        return this;
    }

    /** header(name, value). */
    public h_2 l(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }

    /** get(). */
    public h_2 o() {
        method = "GET";
        return this;
    }

    /** Opens the feedback flow titled so; there is no feedback service here, so nothing opens. */
    public void w(String title) {}
}
