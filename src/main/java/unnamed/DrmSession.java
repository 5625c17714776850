/*
 * Interface for a DRM session that holders acquire and release, and that reports its scheme,
 * state, error, key status and decoder needs; replaceSession moves a holder between sessions.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;

public interface DrmSession {
   /**
    * Does nothing for the same object; otherwise releases the old session before acquiring the new
    * one, skipping a null side.
    */
   static void replaceSession(DrmSession newSession, DrmSession previousSession) {
      if (newSession != previousSession) {
         if (previousSession != null) {
            previousSession.release(null);
         }

         if (newSession != null) {
            newSession.acquire(null);
         }
      }
   }

   UUID getSchemeUuid();

   boolean canPlayClearSamples();

   CryptoConfig getCryptoConfig();

   void acquire(DrmEventDispatcher.EventListener listener);

   void release(DrmEventDispatcher.EventListener listener);

   boolean requiresSecureDecoder(String mimeType);

   DrmSessionException getError();

   int getState();

   Map queryKeyStatus();

   public static class DrmSessionException extends IOException {
      public final int errorCode;

      public DrmSessionException(Throwable cause, int errorCode) {
         super(cause);
         this.errorCode = errorCode;
      }
   }
}
