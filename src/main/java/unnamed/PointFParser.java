/*
 * Parses a point from JSON, scaled by the given factor, through the shared INSTANCE.
 */
package unnamed;

import android.graphics.PointF;

import java.io.EOFException;

/**
 * Helper class for converting to {@link android.graphics.PointF} a vec2
 */
public class PointFParser implements ValueParser<PointF> {

  public static final PointFParser INSTANCE = new PointFParser();

  @Override
  public PointF parse(JsonReader reader, float scale) throws EOFException, JsonReadException {
    JsonReader.Token token = reader.peek();

    // Arrays and objects both go to JsonUtils.jsonToPoint.
    if (token == JsonReader.Token.BEGIN_ARRAY) {
      return JsonUtils.jsonToPoint(reader, scale);
    }

    if (token == JsonReader.Token.BEGIN_OBJECT) {
      return JsonUtils.jsonToPoint(reader, scale);
    }

    // A bare number reads two consecutive numbers as x and y, each multiplied by scale, then skips
    // the remaining values of the enclosing container; with scale 2, the values 3 and 4 give (6,
    // 8).
    if (token == JsonReader.Token.NUMBER) {
      PointF point = new PointF((float) reader.nextDouble() * scale, (float) reader.nextDouble() * scale);
      while (reader.hasNext()) {
        reader.skipValue();
      }
      return point;
    }

    // Any other token is reported, and null is returned if reporting returns.
    ArgumentFailures.report("Cannot convert json to point. Next token is ", token);
    return null;
  }
}
