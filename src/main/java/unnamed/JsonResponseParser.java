package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonResponseParser {
    /**
     * @param jsonClient 解析时使用的上下文
     * @param jsonObject json数据解析数据源
     * @return 解析后构建产物
     */
    ParseResult parse(ParseContext jsonClient, JSONObject jsonObject) throws JSONException;
}
