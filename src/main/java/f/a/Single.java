package f.a;

import io.reactivex.SingleSource;
import io.reactivex.SingleObserver;
import io.reactivex.exceptions.Exceptions;

import java.util.Objects;

public abstract class Single<T> implements SingleSource<T> {

    public abstract void subscribeActual(SingleObserver<? super T> observer);

    /**
     * A NullPointerException is rethrown as is; any other Throwable from subscribeActual is wrapped in one with
     * the original as cause.
     */
    @Override
    public final void subscribe(SingleObserver<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            subscribeActual(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

}
