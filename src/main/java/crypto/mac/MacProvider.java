package crypto.mac;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;

/**
 * Hands out Mac instances from the installed security providers.
 */
public final class MacProvider {
   public static final MacProvider MAC = new MacProvider();

   public final Mac getInstance(String algorithm) throws GeneralSecurityException {
      return Mac.getInstance(algorithm);
   }
}
