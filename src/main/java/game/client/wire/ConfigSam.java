/*
 * Holds three optional counts of seconds and two optional flags, and acts as its own schema
 * through the forwarding v methods and the shared SCHEMA. mergeFrom assigns numbers 1 to 3 with
 * input.f() and numbers 4 and 5 with input.g() until it meets 0. writeTo emits the non-null fields
 * in the order 1 to 5. ConfigGame reads and writes its field 5 through getSchema here.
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

public final class ConfigSam implements v, Externalizable {
	/**
	 * getSchema returns this instance, and ConfigGame passes it when handling its field 5.
	 */
	static final ConfigSam SCHEMA = new ConfigSam();
	/**
	 * Numbers are announceSamSeconds 1, turnSeconds 2, restartSeconds 3, enableContinue 4 and
	 * enableReady 5; reading and writing use the same mapping.
	 */
	private Integer announceSamSeconds;
	private Integer turnSeconds;
	private Integer restartSeconds;
	private Boolean enableContinue;
	private Boolean enableReady;

	@Override
	public void a(m input, Object message) throws IOException {
		// The cast throws ClassCastException for any other message type.
		mergeFrom(input, (ConfigSam) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigSam) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigSam) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigSam> getSchema() {
		return SCHEMA;
	}

	public Integer getAnnounceSamSeconds() {
		return this.announceSamSeconds;
	}

	public Integer getTurnSeconds() {
		return this.turnSeconds;
	}

	public Integer getRestartSeconds() {
		return this.restartSeconds;
	}

	public Boolean getEnableContinue() {
		return this.enableContinue;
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
			ConfigSam other = (ConfigSam) obj;
			// Objects.equals on each field: two unset fields match, and an unset field differs
			// from a set one.
			if (Objects.equals(this.announceSamSeconds, other.announceSamSeconds) && Objects.equals(this.turnSeconds, other.turnSeconds)
					&& Objects.equals(this.restartSeconds, other.restartSeconds) && Objects.equals(this.enableContinue, other.enableContinue)
					&& Objects.equals(this.enableReady, other.enableReady)) {
				return isEqual;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Hashes the same five fields as equals, which keeps hashes consistent with equality.
		return Objects.hash(this.announceSamSeconds, this.turnSeconds, this.restartSeconds, this.enableContinue, this.enableReady);
	}

	public String toString() {
		// Unset fields appear as null in the text.
		return "PB_ConfigSam{announceSamSeconds=" + this.announceSamSeconds + ", turnSeconds=" + this.turnSeconds + ", restartSeconds="
				+ this.restartSeconds + ", enableContinue=" + this.enableContinue + ", enableReady=" + this.enableReady + "}";
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigSam newInstance() {
		return new ConfigSam();
	}

	/**
	 * No field is required, so any instance counts as complete, even one with every field null.
	 */
	public boolean isInitialized(ConfigSam message) {
		return true;
	}

	/**
	 * Example: numbers 4 then 0 set enableContinue from input.g() and leave the three counts and
	 * enableReady as they were.
	 */
	public void mergeFrom(m input, ConfigSam message) throws IOException {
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
					message.announceSamSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.turnSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 3:
					message.restartSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 4:
					message.enableContinue = input.g();
					fieldNumber = input.a(this);
					break;
				case 5:
					message.enableReady = input.g();
					fieldNumber = input.a(this);
					break;
				default:
					// An unlisted number goes back to input with this schema, and the loop reads
					// the next one.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	public void writeTo(p output, ConfigSam message) throws IOException {
		if (message.announceSamSeconds != null) {
			output.a(1, message.announceSamSeconds, false);
		}

		if (message.turnSeconds != null) {
			output.a(2, message.turnSeconds, false);
		}

		if (message.restartSeconds != null) {
			output.a(3, message.restartSeconds, false);
		}

		if (message.enableContinue != null) {
			output.a(4, message.enableContinue, false);
		}

		// Null flags are skipped but false is written, so a reader can tell false apart from
		// unset.
		if (message.enableReady != null) {
			output.a(5, message.enableReady, false);
		}

	}
}
