/*
 * Creates a Decoder for encodings in the supported set given at construction, passing each one the
 * shared decoding options and error handler; other encodings are reported and yield null.
 */
package unnamed;

import java.util.Set;

public final class EncodingFactory implements DecoderFactory {
   public final Set supportedEncodings;
   public final DecodingOptions decodingOptions;
   public final ErrorHandler errorHandler;

   public EncodingFactory(Set supportedEncodings, DecodingOptions decodingOptions, ErrorHandler errorHandler) {
      this.supportedEncodings = supportedEncodings;
      this.decodingOptions = decodingOptions;
      this.errorHandler = errorHandler;
   }

   @Override
   public EventCallback createDecoder(String streamId, Class type, PayloadEncoding encoding, PayloadTransformer compression) {
      // Membership is decided by the set's contains, so it depends on PayloadEncoding equality;
      // the type argument is never consulted.
      if (this.supportedEncodings.contains(encoding)) {
         return new Decoder(this.decodingOptions, streamId, encoding, compression, this.errorHandler);
      } else {
         FormatErrors.report("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedEncodings});
         return null;
      }
   }
}
