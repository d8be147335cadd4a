package crypto.mac;

/**
 * A mutable value that suppliers read at each call.
 */
public final class ValueHolder {
   public Object value;
}
