/*
 * Feeds a JSON array to the tree decoder one element at a time. Each element is named by its
 * position as a decimal string, and currentElement parses that name back to an index to fetch the
 * node.
 */
package unnamed;

public final class ItemIterator extends TreeDecoderBase {

    public final JsonArrayNode items;
    public final int itemCount;
    public int index;

    public ItemIterator(JsonConfig list, JsonArrayNode items) {
        super(list, items, null, 4, null);
        this.items = items;
        this.itemCount = getValue().size();
        this.index = -1;
    }

    @Override
    public JsonArrayNode getValue() {
        return items;
    }

    @Override
    public String elementName(ElementDescriptor descriptor, int i) {
        return String.valueOf(i);
    }

    @Override
    public JsonNode currentElement(String key) {
        return getValue().get(Integer.parseInt(key));
    }

    @Override
    public int decodeElementIndex(ElementDescriptor descriptor) {
        // With 3 items this returns 0, 1 and 2, then -1 on that call and every later one.
        if (index < itemCount - 1) return ++index;
        else return -1;
    }
}
