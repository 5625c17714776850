package unnamed;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A {@link DigestUpdatable} that wraps an object and updates a digest with the bytes of its
 * {@link Object#toString()}.
 */
public final class ObjectKey implements DigestUpdatable {
  public final Object object;

  public ObjectKey(Object object) {
    // Null is rejected here, so equals, hashCode and updateDigest dereference without checks.
    this.object = Preconditions.checkNotNull(object);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    // Objects whose toString output matches give the same digest even when equals says they
    // differ.
    messageDigest.update(object.toString().getBytes(CHARSET));
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof ObjectKey) {
      ObjectKey other = (ObjectKey) o;
      return object.equals(other.object);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return object.hashCode();
  }

  @Override
  public String toString() {
    return "ObjectKey{" +
        "object=" + object +
        '}';
  }
}
