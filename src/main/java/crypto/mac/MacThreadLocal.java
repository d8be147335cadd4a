/*
 * Hands out one javax.crypto Mac per thread, created lazily on that thread's first lookup from a
 * shared MacParams holding the algorithm name and key.
 */
package crypto.mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

public final class MacThreadLocal extends ThreadLocal {
   public final MacParams params;

   // Each thread gets its own Mac, initialised with the params' key.
   @Override
   public final Object initialValue() {
      try {
         Mac mac = MacProvider.MAC.getInstance(this.params.algorithm);
         mac.init(this.params.key);
         return mac;
      } catch (GeneralSecurityException e) {
         // Algorithm or key failures surface as unchecked IllegalStateException wrapping the
         // original cause.
         throw new IllegalStateException(e);
      }
   }

   public MacThreadLocal(MacParams params) {
      this.params = params;
   }
}
