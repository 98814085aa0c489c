/*
 * Applied with compose on each request, so subscribeOn and observeOn are not repeated per call and
 * subscriber callbacks can touch views directly.
 */
package rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and report on the main thread, where views are touched.
 */
public final class RxTransformers {

    private RxTransformers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
