/*
 * Adapts a ValueHolder to Supplier, reading its value field afresh on every get call.
 */
package crypto.mac;

public final class ValueSupplier implements Supplier {
   public final ValueHolder source;

   @Override
   public final Object get() {
      return this.source.value;
   }

   public ValueSupplier(ValueHolder source) {
      this.source = source;
   }
}
