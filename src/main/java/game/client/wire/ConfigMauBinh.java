/*
 * Holds two optional counts of seconds and one optional flag, and acts as its own schema through
 * the forwarding v methods and the shared SCHEMA. mergeFrom assigns fields 1 and 2 from input.f()
 * and field 3 from input.g() until it meets number 0. writeTo emits the non-null fields in the
 * order 1, 2, 3. A static map, filled once when the class loads, records the same name-to-number
 * pairs. ConfigGame holds an instance at field 9.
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
import java.util.HashMap;
import java.util.Objects;

public final class ConfigMauBinh implements v, Externalizable {
	// field name to wire field number
	private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();
	/**
	 * SCHEMA is created after the map field is set and before the static block runs. Its implicit
	 * constructor touches neither, so that order has no effect.
	 */
	static final ConfigMauBinh SCHEMA = new ConfigMauBinh();
	private Integer playSeconds;
	private Integer finishToRestartSeconds;
	/**
	 * Boolean rather than boolean, so an absent flag stays null and is not written back out.
	 */
	private Boolean enableReady;

	static {
		fieldNumbers.put("playSeconds", 1);
		fieldNumbers.put("finishToRestartSeconds", 2);
		fieldNumbers.put("enableReady", 3);
	}

	@Override
	public void a(m input, Object message) throws IOException {
		mergeFrom(input, (ConfigMauBinh) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigMauBinh) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigMauBinh) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigMauBinh> getSchema() {
		return SCHEMA;
	}
	
	public Integer getPlaySeconds() {
		return this.playSeconds;
	}
	
	public Integer getFinishToRestartSeconds() {
		return this.finishToRestartSeconds;
	}
	
	public Boolean getEnableReady() {
		return this.enableReady;
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual = true;
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			ConfigMauBinh other = (ConfigMauBinh) obj;
			// Each field is compared with Objects.equals, so a null on one side and a value on the
			// other makes the instances unequal.
			if (!Objects.equals(this.playSeconds, other.playSeconds) || !Objects.equals(this.finishToRestartSeconds, other.finishToRestartSeconds)
					|| !Objects.equals(this.enableReady, other.enableReady)) {
				return false;
			} else {
				return isEqual;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		return Objects.hash(this.playSeconds, this.finishToRestartSeconds, this.enableReady);
	}

	public String toString() {
		// Unset fields print as null, because string concatenation turns a null reference into
		// "null".
		return "PB_ConfigMauBinh{playSeconds=" + this.playSeconds + ", finishToRestartSeconds=" + this.finishToRestartSeconds + ", enableReady="
				+ this.enableReady + "}";
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigMauBinh newInstance() {
		return new ConfigMauBinh();
	}

	public boolean isInitialized(ConfigMauBinh message) {
		return true;
	}

	/**
	 * Example: if input yields 2, 5, 0, finishToRestartSeconds is set, number 5 goes to
	 * input.a(fieldNumber, this), and the other fields keep their values.
	 */
	public void mergeFrom(m input, ConfigMauBinh message) throws IOException {
		boolean reading = true;
		int fieldNumber = input.a(this);

		// field number 0 marks the end of the message
		while (true) {
			while (reading) {
				switch (fieldNumber) {
				case 0:
					reading = false;
					break;
				case 1:
					message.playSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.finishToRestartSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 3:
					message.enableReady = input.g();
					fieldNumber = input.a(this);
					break;
				default:
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	public void writeTo(p output, ConfigMauBinh message) throws IOException {
		if (message.playSeconds != null) {
			output.a(1, message.playSeconds, false);
		}

		if (message.finishToRestartSeconds != null) {
			output.a(2, message.finishToRestartSeconds, false);
		}

		// A false enableReady is written; only a null one is left out.
		if (message.enableReady != null) {
			output.a(3, message.enableReady, false);
		}

	}
}
