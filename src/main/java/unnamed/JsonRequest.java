/*
 * Request base that keeps a set of ids, a JSON payload and a long value next to the
 * builder-supplied base fields.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonRequest extends RequestBase {
    public final long createdAt;
    public final HashSet ids;
    public final JSONObject payload;

    public JsonRequest(RequestBase.Builder builder, HashSet hashSet, JSONObject jSONObject, long j) {
        super(builder);
        // The ids are copied into a new set, so later changes to the caller's set don't reach the
        // request. The payload is stored as given.
        this.ids = new HashSet<>(hashSet);
        this.payload = jSONObject;
        this.createdAt = j;
    }
}
