/*
 * Holds seven optional layout values, four Integers, two Booleans and a label string, and acts as
 * its own v through the static SCHEMA. The a and e overrides cast and delegate to mergeFrom,
 * writeTo, isInitialized and newInstance. Numbering is width 1, height 2, enabled 3, posX 4, posY
 * 5, label 6, visible 7, the same in both directions. LayoutBundle reaches this class through
 * getSchema for each element of its lists.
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
import java.util.Objects;

public final class Layout implements v, Externalizable {
    static final Layout SCHEMA = new Layout();
    /**
     * Fields are declared alphabetically, but the wire numbers follow the order width, height,
     * enabled, posX, posY, label, visible.
     */
    private Boolean enabled;
    private Integer height;
    private String label;
    private Integer posX;
    private Integer posY;
    private Boolean visible;
    private Integer width;

    @Override
    public void a(m input, Object message) throws IOException {
        mergeFrom(input, (Layout) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (Layout) message);
    }

    @Override
    public boolean a(Object message) {
        return isInitialized((Layout) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    public static v<Layout> getSchema() {
        return SCHEMA;
    }

    public Integer getWidth() {
        return this.width;
    }

    public Integer getHeight() {
        return this.height;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public Integer getPosX() {
        return this.posX;
    }

    public Integer getPosY() {
        return this.posY;
    }

    public String getLabel() {
        return this.label;
    }

    public Boolean getVisible() {
        return this.visible;
    }

    public boolean equals(Object o) {
        if (this != o) {
            // Compares all seven fields with Objects.equals after an exact class check; a null
            // width only matches another null width, never zero.
            if (o != null && getClass() == o.getClass()) {
                Layout layout = (Layout) o;
                return Objects.equals(this.width, layout.width) && Objects.equals(this.height, layout.height) && Objects.equals(this.enabled, layout.enabled) && Objects.equals(this.posX, layout.posX) && Objects.equals(this.posY, layout.posY) && Objects.equals(this.label, layout.label) && Objects.equals(this.visible, layout.visible);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(this.width, this.height, this.enabled, this.posX, this.posY, this.label, this.visible);
    }

    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public Layout newInstance() {
        return new Layout();
    }

    public boolean isInitialized(Layout message) {
        return true;
    }

    /**
     * Merges into message; fields missing from the stream keep their value, and a number seen
     * twice keeps the later one.
     */
    public void mergeFrom(m input, Layout message) throws IOException {
        int number = input.a(this);
        while (true) {
            switch (number) {
                case 0:
                    return;
                case 1:
                    message.width = input.f();
                    break;
                case 2:
                    message.height = input.f();
                    break;
                case 3:
                    // The two Boolean fields read through input.g(), the Integer fields through
                    // input.f() and the label through input.k().
                    message.enabled = input.g();
                    break;
                case 4:
                    message.posX = input.f();
                    break;
                case 5:
                    message.posY = input.f();
                    break;
                case 6:
                    message.label = input.k();
                    break;
                case 7:
                    message.visible = input.g();
                    break;
                default:
                    // Any number outside 1 to 7 is handed to input.a with this schema and reading
                    // continues.
                    input.a(number, this);
                    break;
            }
            number = input.a(this);
        }
    }

    /**
     * Each non-null field is written under its number in ascending order; a null is omitted rather
     * than written as zero or false.
     */
    public void writeTo(p output, Layout message) throws IOException {
        if (message.width != null) {
            // Unboxing happens only after the null check, so unset values never throw here.
            output.a(1, message.width.intValue(), false);
        }
        if (message.height != null) {
            output.a(2, message.height.intValue(), false);
        }
        if (message.enabled != null) {
            output.a(3, message.enabled.booleanValue(), false);
        }
        if (message.posX != null) {
            output.a(4, message.posX.intValue(), false);
        }
        if (message.posY != null) {
            output.a(5, message.posY.intValue(), false);
        }
        if (message.label != null) {
            output.a(6, message.label, false);
        }
        if (message.visible != null) {
            output.a(7, message.visible.booleanValue(), false);
        }
    }
}
