/*
 * Holds two lists of Layout messages, items under number 1 and extraItems under number 2, and acts
 * as its own v through the static SCHEMA. The a and e overrides cast and delegate to mergeFrom,
 * writeTo, isInitialized and newInstance. Each list element is encoded and decoded through
 * Layout.getSchema, and each occurrence of a number in the stream becomes one element. No setter
 * exists, so only mergeFrom fills the lists.
 */
package game.client.wire;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class LayoutBundle implements v, Externalizable {
    static final LayoutBundle SCHEMA = new LayoutBundle();
    /**
     * Both lists stay null until mergeFrom sees their first element.
     */
    private List<Layout> items;
    private List<Layout> extraItems;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (LayoutBundle) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (LayoutBundle) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((LayoutBundle) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<LayoutBundle> getSchema() {
        return SCHEMA;
    }

    public List<Layout> getItems() {
        return this.items;
    }

    public List<Layout> getExtraItems() {
        return this.extraItems;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // List equality is order-sensitive and uses Layout.equals; a null list does not equal
            // an empty one.
            if (o != null && getClass() == o.getClass()) {
                LayoutBundle that = (LayoutBundle) o;
                return Objects.equals(this.items, that.items) && Objects.equals(this.extraItems, that.extraItems);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.items, this.extraItems);
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public LayoutBundle newInstance() {
        return new LayoutBundle();
    }

    public boolean isInitialized(LayoutBundle message) {
        return true;
    }

    /**
     * Merges into message, so decoding into a bundle that already has elements appends to its
     * lists instead of replacing them.
     */
    public void mergeFrom(m input, LayoutBundle message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    // The list is created lazily on first use, which is why a stream with no
                    // number 1 leaves items null.
                    if (message.items == null) {
                        message.items = new ArrayList<>();
                    }
                    // Each occurrence adds one element at the end, so element order follows the
                    // order in the stream.
                    message.items.add(input.a(null, Layout.getSchema()));
                    break;
                case 2:
                    if (message.extraItems == null) {
                        message.extraItems = new ArrayList<>();
                    }
                    message.extraItems.add(input.a(null, Layout.getSchema()));
                    break;
                default:
                    // Numbers other than 1 and 2 are passed back to input.a with this schema.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * An empty list writes nothing, so after decoding it comes back as null and the copy no longer
     * equals the original under equals.
     */
    public void writeTo(p output, LayoutBundle message) throws IOException {
        if (message.items != null) {
            for (Layout item : message.items) {
                // Null elements are skipped, so a list of three with one null decodes as two
                // elements.
                if (item != null) {
                    // Every items element is written before any extraItems element, each through
                    // Layout's schema with the final argument true, where the scalar fields in
                    // these classes pass false.
                    output.a(1, item, Layout.getSchema(), true);
                }
            }
        }
        if (message.extraItems != null) {
            for (Layout extraItem : message.extraItems) {
                if (extraItem != null) {
                    output.a(2, extraItem, Layout.getSchema(), true);
                }
            }
        }
    }
}
