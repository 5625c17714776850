/*
 * Groups the onboarding pager's transform contract, which page holders implement to animate their
 * own views.
 */
package unnamed

/** The onboarding pager's page transforms. */
object PageTransformers {
    /** A page holder that moves its own views as its page scrolls; position is -1..1 around the centre. */
    interface TransformableHolder {
        fun applyTransform(position: Float)
    }
}
