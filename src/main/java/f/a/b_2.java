package f.a;

import java.util.Objects;

public abstract class b_2 implements d_2 {

    public abstract void c(c_2 s);

    /**
     * b declares no checked exceptions, so a NullPointerException passes unchanged and any other
     * failure leaves wrapped, keeping the original as cause.
     */
    @Override
    public final void b(c_2 s) {
        Objects.requireNonNull(s, "observer is null");
        try {
            c(s);
        } catch (NullPointerException ex) {
            throw ex;
        } catch (Throwable ex) {
            e.c.b.c.a.X(ex);
            // Report the failure, then rethrow it wrapped in a NullPointerException
            f.a.e0.a.x(ex);

            NullPointerException npe = new NullPointerException("Actually not, but can't pass out an exception otherwise...");
            npe.initCause(ex);
            throw npe;
        }
    }
}
