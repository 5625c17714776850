/*
 * Holds the numeric resource id of the translate models metadata resource.
 */
package unnamed;

public abstract class ResourceIds {
    public static int translate_models_metadata = 2131951643;
}
