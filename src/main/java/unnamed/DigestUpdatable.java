package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Requires the implementation to provide a correct {@link #equals} and {@link #hashCode} as well as
 * a way to update a {@link java.security.MessageDigest}.
 */
public interface DigestUpdatable {
    @Override
    boolean equals(Object o);

    @Override
    int hashCode();

    void updateDigest(MessageDigest messageDigest);

    /**
     * One shared UTF-8 charset so every updateDigest turns strings into the same bytes.
     */
    static final Charset CHARSET = Charset.forName("UTF-8");
}
