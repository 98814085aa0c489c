/*
 * Passes each error to a supplied Consumer, so a presenter can give one wrapper as the onError
 * argument of subscribe.
 */
package rx;

import io.reactivex.functions.Consumer;

/**
 * Hands a request's error to the presenter's handler, which shows the message as it is.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private final Consumer<Throwable> handler;

    public ErrorConsumer(Consumer<Throwable> handler) {
        this.handler = handler;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        handler.accept(throwable);
    }
}
