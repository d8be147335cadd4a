package f.a;

import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.Objects;

public abstract class Completable implements CompletableSource {

    public abstract void subscribeActual(CompletableObserver s);

    /**
     * subscribe declares no checked exceptions, so a NullPointerException passes unchanged and any other
     * failure leaves wrapped, keeping the original as cause.
     */
    @Override
    public final void subscribe(CompletableObserver s) {
        Objects.requireNonNull(s, "observer is null");
        try {
            subscribeActual(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // Report the failure, then rethrow it wrapped in a NullPointerException
            RxJavaPlugins.onError(ex);

            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }
}
