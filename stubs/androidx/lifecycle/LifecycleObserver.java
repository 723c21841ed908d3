// Stand-in for androidx.lifecycle.LifecycleObserver (AndroidX lifecycle).
package androidx.lifecycle;

public interface LifecycleObserver {
}
