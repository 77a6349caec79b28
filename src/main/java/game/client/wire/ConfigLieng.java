/*
 * Holds two optional integers and one optional flag, and reads and writes them itself through the
 * forwarding v methods and the shared SCHEMA. mergeFrom assigns numbers 1 and 2 from input.f() and
 * number 3 from input.g(), stopping at 0. writeTo emits the non-null fields in the order 1, 2, 3.
 * There is no toString override, so printing shows the Object default.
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

public final class ConfigLieng implements v, Externalizable {
	static final ConfigLieng SCHEMA = new ConfigLieng();
	/**
	 * All three fields start null. writeTo skips nulls, so an unset value and an absent field look
	 * the same on the wire.
	 */
	private Integer firstValue;
	private Integer secondValue;
	private Boolean enabled;

	@Override
	public void a(m input, Object message) throws IOException {
		mergeFrom(input, (ConfigLieng) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigLieng) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigLieng) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigLieng> getSchema() {
		return SCHEMA;
	}

	public Integer getFirstValue() {
		return this.firstValue;
	}

	public Boolean getEnabled() {
		return this.enabled;
	}

	@Override
	public boolean equals(Object obj) {
			boolean isEqual = true;
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			ConfigLieng other = (ConfigLieng) obj;
			// Objects.equals compares each field, so an enabled of null and an enabled of false
			// make two instances unequal.
			if (Objects.equals(this.firstValue, other.firstValue) && Objects.equals(this.secondValue, other.secondValue)
					&& Objects.equals(this.enabled, other.enabled)) {
				return isEqual;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		return Objects.hash(this.firstValue, this.secondValue, this.enabled);
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigLieng newInstance() {
		return new ConfigLieng();
	}

	public boolean isInitialized(ConfigLieng message) {
		return true;
	}

	/**
	 * Example: numbers 3 then 0 set enabled and leave both integers as they were before the call.
	 */
	public void mergeFrom(m input, ConfigLieng message) throws IOException {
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
				case 3:
					message.enabled = input.g();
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

	public void writeTo(p output, ConfigLieng message) throws IOException {
		if (message.firstValue != null) {
			output.a(1, message.firstValue, false);
		}

		if (message.secondValue != null) {
			output.a(2, message.secondValue, false);
		}

		// Only a null enabled is skipped, so a false value is still sent.
		if (message.enabled != null) {
			output.a(3, message.enabled, false);
		}

	}

}
