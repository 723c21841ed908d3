// Stand-in for io.reactivex FlowableEmitter (RxJava, renamed package).
package flow;

public interface Emitter {
    void onNext(Object value);
}
