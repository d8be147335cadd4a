package crypto.mac;

import java.security.Key;

/**
 * The algorithm and key every thread's Mac is initialised with.
 */
public final class MacParams {
   public final String algorithm;
   public final Key key;

   public MacParams(String algorithm, Key key) {
      this.algorithm = algorithm;
      this.key = key;
   }
}
