// Stand-in for androidx.activity.result.contract.ActivityResultContracts under the name the code uses: 2 RequestPermission, 3 StartActivityForResult.
package androidx.fragment.app;

public final class t0_2 {
    public final int kind;

    public t0_2(int kind) {
        this.kind = kind;
    }
}
