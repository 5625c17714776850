/*
 * Persists a Session as JSON text in byte streams. writeTo encodes with SessionJson.Default and
 * the Session serializer, then converts the string to bytes with ByteCodec. readFrom reads every
 * byte, decodes them to text and parses a Session. getDefaultValue builds a fresh session from the
 * SessionFactory.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serializer that stores a [Session] as JSON.
 */
public final class SessionSerializer implements SerializerBase {
    public final SessionFactory sessionFactory;

    public SessionSerializer(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    @Override
    public Session getDefaultValue() {
        // The default wraps a session created by the factory from null. Its other arguments are
        // null together with the constant 6.
        return new Session(this.sessionFactory.createSession(null), null, null, 6, null);
    }

    public Object writeSession(Session session, OutputStream outputStream, Continuation completion) {
        try {
            // The whole session is encoded into a single string, then written in one write call.
            // Any failure is rethrown unchanged.
            outputStream.write(ByteCodec.encode(SessionJson.Default.encode((SerializationStrategy) Session.Companion.serializer(), session)));
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object readFrom(InputStream inputStream, Continuation completion) {
        try {
            SessionJson json = SessionJson.Default;
            // readBytes consumes the stream to its end before decoding starts.
            String text = ByteCodec.decode(ByteStreamsKt.readBytes(inputStream));
            json.getSerializersModule();
            return (Session) json.decode((DeserializationStrategy) Session.Companion.serializer(), text);
        } catch (Exception e) {
            throw new SessionParseException("Cannot parse session data", e);
        }
    }

    @Override
    public Object writeTo(Object session, OutputStream outputStream, Continuation completion) {
        return writeSession((Session) session, outputStream, completion);
    }

    // rethrows checked exceptions such as IOException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
