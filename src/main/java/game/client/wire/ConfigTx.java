/*
 * Holds two optional integers and acts as its own schema through the forwarding v methods and the
 * shared SCHEMA. mergeFrom assigns numbers 1 and 2 from input.f() until it meets number 0. writeTo
 * emits whichever of the two is non-null, 1 before 2. There is no toString override, so it prints
 * with the Object default.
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

public final class ConfigTx implements v, Externalizable {
	/**
	 * getSchema returns this instance, and ConfigGame passes it for its field 7.
	 */
	static final ConfigTx SCHEMA = new ConfigTx();
	private Integer firstValue;
	private Integer secondValue;

	@Override
	public void a(m input, Object message) throws IOException {
		// The cast throws ClassCastException for any other message type.
		mergeFrom(input, (ConfigTx) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigTx) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigTx) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigTx> getSchema() {
		return SCHEMA;
	}

	public Integer getFirstValue() {
		return this.firstValue;
	}

	public Integer getSecondValue() {
		return this.secondValue;
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual = true;
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			ConfigTx other = (ConfigTx) obj;
			// Either field differing, including one null and one set, makes the instances unequal.
			if (!Objects.equals(this.firstValue, other.firstValue) || !Objects.equals(this.secondValue, other.secondValue)) {
				return false;
			}

			return isEqual;
		} else {
			return false;
		}
	}

	public int hashCode() {
		return Objects.hash(this.firstValue, this.secondValue);
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigTx newInstance() {
		return new ConfigTx();
	}

	public boolean isInitialized(ConfigTx message) {
		return true;
	}

	/**
	 * Example: numbers 2 then 0 set secondValue and leave firstValue as it was, so calling this on
	 * an instance already in use mixes old and new values.
	 */
	public void mergeFrom(m input, ConfigTx message) throws IOException {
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
					message.firstValue = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.secondValue = input.f();
					fieldNumber = input.a(this);
					break;
				default:
					// An unlisted number goes back to input with this schema before the next
					// number is read.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	public void writeTo(p output, ConfigTx message) throws IOException {
		// Example: a firstValue of 3 and a null secondValue write field 1 only.
		if (message.firstValue != null) {
			output.a(1, message.firstValue, false);
		}

		if (message.secondValue != null) {
			output.a(2, message.secondValue, false);
		}

	}

}
