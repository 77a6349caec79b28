/*
 * Holds one turn length, one restart delay and two flags, all optional, and acts as its own schema
 * through the forwarding v methods and the shared SCHEMA. mergeFrom assigns numbers 1 and 2 with
 * input.f() and numbers 3 and 4 with input.g() until it meets 0. writeTo emits the non-null fields
 * in the order 1 to 4. ConfigGame holds an instance at field 3.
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

public final class ConfigTl implements v, Externalizable {
	/**
	 * getSchema returns this instance, and ConfigGame passes it when reading and writing its field
	 * 3.
	 */
	static final ConfigTl SCHEMA = new ConfigTl();
	/**
	 * Null means the value was not received. writeTo omits null fields, so an unset value is still
	 * null after a round trip.
	 */
	private Integer turnSeconds;
	private Integer finishToRestartSeconds;
	private Boolean enableContinue;
	private Boolean enableReady;

	@Override
	public void a(m input, Object message) throws IOException {
		// The cast throws ClassCastException for any other message type.
		mergeFrom(input, (ConfigTl) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigTl) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigTl) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigTl> getSchema() {
		return SCHEMA;
	}

	public Integer getTurnSeconds() {
		return this.turnSeconds;
	}

	public Integer getFinishToRestartSeconds() {
		return this.finishToRestartSeconds;
	}

	public Boolean getEnableContinue() {
		return this.enableContinue;
	}

	public Boolean getEnableReady() {
		return this.enableReady;
	}

	@Override
	public boolean equals(Object exists) {
		boolean isEqual = true;
		if (this == exists) {
			return true;
		} else if (exists != null && this.getClass() == exists.getClass()) {
			ConfigTl other = (ConfigTl) exists;
			if (!Objects.equals(this.turnSeconds, other.turnSeconds) || !Objects.equals(this.finishToRestartSeconds, other.finishToRestartSeconds)
					|| !Objects.equals(this.enableContinue, other.enableContinue) || !Objects.equals(this.enableReady, other.enableReady)) {
				return false;
			} else {
				return isEqual;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Hashes the same four fields that equals compares.
		return Objects.hash(this.turnSeconds, this.finishToRestartSeconds, this.enableContinue, this.enableReady);
	}

	public String toString() {
		// Unset fields print as null.
		return "PB_ConfigTL{turnSeconds=" + this.turnSeconds + ", finishToRestartSeconds=" + this.finishToRestartSeconds + ", enableContinue="
				+ this.enableContinue + ", enableReady=" + this.enableReady + "}";
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigTl newInstance() {
		return new ConfigTl();
	}

	public boolean isInitialized(ConfigTl message) {
		return true;
	}

	/**
	 * Example: numbers 1, 4, 0 set turnSeconds and enableReady, leave the other two fields
	 * untouched, and return.
	 */
	public void mergeFrom(m input, ConfigTl message) throws IOException {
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
					message.turnSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.finishToRestartSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 3:
					message.enableContinue = input.g();
					fieldNumber = input.a(this);
					break;
				case 4:
					message.enableReady = input.g();
					fieldNumber = input.a(this);
					break;
				default:
					// Any number besides 0 to 4 goes back to input with this schema, and then the
					// following number is read.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	/**
	 * Fields are written in the order 1 to 4, but mergeFrom accepts them in any order because it
	 * switches on each number.
	 */
	public void writeTo(p output, ConfigTl message) throws IOException {
		if (message.turnSeconds != null) {
			output.a(1, message.turnSeconds, false);
		}

		if (message.finishToRestartSeconds != null) {
			output.a(2, message.finishToRestartSeconds, false);
		}

		if (message.enableContinue != null) {
			output.a(3, message.enableContinue, false);
		}

		if (message.enableReady != null) {
			output.a(4, message.enableReady, false);
		}

	}
}
