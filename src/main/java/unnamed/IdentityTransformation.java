/*
 * Transformation that returns the given resource untouched, whatever the requested size; one
 * shared instance serves every caller.
 */
package unnamed;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Transformation that returns the resource unchanged.
 */
public final class IdentityTransformation implements Transformation {
  public static final Transformation INSTANCE = new IdentityTransformation();

  public static IdentityTransformation getInstance() {
    return (IdentityTransformation) INSTANCE;
  }

  /**
   * Writes nothing to the digest, so this transformation adds nothing to cache keys.
   */
  @Override
  public void updateDiskCacheKey(final MessageDigest messageDigest) {
  }

  @Override
  public Resource transform(final Context context, final Resource resource,
      final int outWidth, final int outHeight) {
    return resource;
  }
}
