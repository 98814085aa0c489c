package rx;

import com.cylevik.http.HttpResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

/**
 * Unwraps the data of a successful answer; any other answer becomes an error whose message is the
 * server's msg.
 */
public final class ResultTransformer {

    private ResultTransformer() {
    }

    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        // flatMap turns a refused reply into a stream error, so one onError path handles both
        // server refusals and network failures.
        return upstream -> upstream.flatMap(response -> response.isSuccess()
                ? Observable.just(response.getData())
                : Observable.error(new RuntimeException(response.getMsg())));
    }
}
