package f.a;

import java.util.Objects;

public abstract class u<T> implements w<T> {

    public abstract void c(v<? super T> observer);

    /**
     * A NullPointerException is rethrown as is; any other Throwable from c is wrapped in one with
     * the original as cause.
     */
    @Override
    public final void b(v<? super T> observer) {
        Objects.requireNonNull(observer, "observer is null");

        try {
            c(observer);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            e.c.b.c.a.X(ex);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(ex);
            throw npe;
        }
    }

}
