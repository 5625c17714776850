package unnamed;

/**
 * Supplies the LanguageManager that callers use as their scope.
 */
public interface ScopeProvider {
    LanguageManager getScope();
}
