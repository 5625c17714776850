/*
 * Immutable value holding three install identifiers, of which only the crashlytics id is required.
 * Equality and hashing cover all three with null-aware checks, so an instance can match any Ids
 * implementation that carries the same values.
 */
package unnamed;

public final class InstallIds extends InstallIdSource.Ids {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // A null crashlytics id is rejected; if fail returns, throw null still ends construction
        // with a NullPointerException.
        if (crashlyticsInstallId == null) {
            ExceptionHelper.fail("Null crashlyticsInstallId");
            throw null;
        }
        this.crashlyticsInstallId = crashlyticsInstallId;
        this.firebaseInstallationId = firebaseInstallationId;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken;
    }

    @Override
    public String getCrashlyticsInstallId() {
        return this.crashlyticsInstallId;
    }

    @Override
    public String getFirebaseAuthenticationToken() {
        return this.firebaseAuthenticationToken;
    }

    @Override
    public String getFirebaseInstallationId() {
        return this.firebaseInstallationId;
    }

    public String toString() {
        return "InstallIds{crashlyticsInstallId=" + this.crashlyticsInstallId + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + "}";
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Compares through the Ids getters rather than fields, so another Ids implementation with
        // equal values counts as equal. The two optional ids match when both are null.
        if (object instanceof InstallIdSource.Ids) {
            InstallIdSource.Ids other = (InstallIdSource.Ids) object;
            String installationId = this.firebaseInstallationId;
            String token = this.firebaseAuthenticationToken;
            if (this.crashlyticsInstallId.equals(other.getCrashlyticsInstallId()) && (installationId != null ? installationId.equals(other.getFirebaseInstallationId()) : other.getFirebaseInstallationId() == null) && (token != null ? token.equals(other.getFirebaseAuthenticationToken()) : other.getFirebaseAuthenticationToken() == null)) {
                return true;
            }
        }
        return false;
    }
    public int hashCode() {
        int hash = this.crashlyticsInstallId.hashCode();
        String installationId = this.firebaseInstallationId;
        int tokenHash = 0;
        int installationIdHash = installationId == null ? 0 : installationId.hashCode();
        // Mixes the three hashes with the multiplier 1000003, using 0 for a null optional id, so
        // instances that are equal under equals hash alike. By operator precedence, the return
        // multiplies (hash ^ installationIdHash) by 1000003 and only then XORs tokenHash.
        hash = (hash ^ 1000003) * 1000003;
        String token = this.firebaseAuthenticationToken;
        if (token != null) {
            tokenHash = token.hashCode();
        }
        return (hash ^ installationIdHash) * 1000003 ^ tokenHash;
    }
}
