package f.a;

import java.util.Objects;

public abstract class h_2<T> implements j_2<T> {

    public abstract void c(i_2<? super T> observer);

    /**
     * A NullPointerException is rethrown as is; any other Throwable from c is wrapped in one with
     * the original as cause.
     */
    @Override
    public final void b(i_2<? super T> observer) {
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
