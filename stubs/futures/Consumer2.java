// Stand-in for androidx.concurrent.futures.CallbackToFutureAdapter.Resolver (AndroidX concurrent, renamed package).
package futures;

public interface Consumer2 {
    Object attachCompleter(CompletionHandler completer) throws Exception;
}
