/*
 * Holds five optional counts of seconds and two optional flags, and acts as its own schema through
 * the forwarding v methods and the shared SCHEMA. mergeFrom maps numbers 1 to 5 onto the integer
 * fields via input.f() and numbers 6 and 7 onto the flags via input.g(), stopping at 0. writeTo
 * emits the non-null fields in that same order. Equality and hashing cover all seven fields.
 * ConfigGame holds an instance at field 2.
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

public final class ConfigPhom implements v, Externalizable {
	static final ConfigPhom SCHEMA = new ConfigPhom();
	/**
	 * Field numbers follow declaration order, from pickOrTakeTurnSeconds at 1 to enableReady at 7,
	 * in both mergeFrom and writeTo.
	 */
	private Integer pickOrTakeTurnSeconds;
	private Integer throwTurnSeconds;
	private Integer revealPhomTurnSeconds;
	private Integer sendCardSeconds;
	private Integer restartSeconds;
	/**
	 * The flags are Boolean so that null can mean not sent; writeTo skips a flag only when it is
	 * null.
	 */
	private Boolean enableContinue;
	private Boolean enableReady;

	@Override
	public void a(m input, Object message) throws IOException {
		// The cast throws ClassCastException if a different message type is passed.
		mergeFrom(input, (ConfigPhom) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigPhom) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigPhom) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigPhom> getSchema() {
		return SCHEMA;
	}

	public Integer getPickOrTakeTurnSeconds() {
		return this.pickOrTakeTurnSeconds;
	}

	public Integer getThrowTurnSeconds() {
		return this.throwTurnSeconds;
	}

	public Integer getRevealPhomTurnSeconds() {
		return this.revealPhomTurnSeconds;
	}

	public Integer getSendCardSeconds() {
		return this.sendCardSeconds;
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
			ConfigPhom other = (ConfigPhom) obj;
			// Stops at the first field that differs. Null equals null, so two fresh instances are
			// equal.
			if (Objects.equals(this.pickOrTakeTurnSeconds, other.pickOrTakeTurnSeconds) && Objects.equals(this.throwTurnSeconds, other.throwTurnSeconds)
					&& Objects.equals(this.revealPhomTurnSeconds, other.revealPhomTurnSeconds)
					&& Objects.equals(this.sendCardSeconds, other.sendCardSeconds) && Objects.equals(this.restartSeconds, other.restartSeconds)
					&& Objects.equals(this.enableContinue, other.enableContinue) && Objects.equals(this.enableReady, other.enableReady)) {
				return isEqual;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Hashes the same seven fields that equals compares, so equal instances give equal hashes.
		return Objects.hash(this.pickOrTakeTurnSeconds, this.throwTurnSeconds, this.revealPhomTurnSeconds, this.sendCardSeconds, this.restartSeconds,
				this.enableContinue, this.enableReady);
	}

	public String toString() {
		return "PB_ConfigPhom{pickOrTakeTurnSeconds=" + this.pickOrTakeTurnSeconds + ", throwTurnSeconds=" + this.throwTurnSeconds
				+ ", revealPhomTurnSeconds=" + this.revealPhomTurnSeconds + ", sendCardSeconds=" + this.sendCardSeconds + ", restartSeconds="
				+ this.restartSeconds + ", enableContinue=" + this.enableContinue + ", enableReady=" + this.enableReady + "}";
	}

	/**
	 * Externalizable needs the implicit public no-arg constructor to create the instance before
	 * this fills it.
	 */
	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigPhom newInstance() {
		return new ConfigPhom();
	}

	public boolean isInitialized(ConfigPhom message) {
		return true;
	}

	/**
	 * Merges rather than replaces: each number read overwrites one field, and the rest keep their
	 * earlier values. Example: numbers 2, 2, 0 leave throwTurnSeconds at the second value read and
	 * every other field as it was.
	 */
	public void mergeFrom(m input, ConfigPhom message) throws IOException {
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
					message.pickOrTakeTurnSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.throwTurnSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 3:
					message.revealPhomTurnSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 4:
					message.sendCardSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 5:
					message.restartSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 6:
					message.enableContinue = input.g();
					fieldNumber = input.a(this);
					break;
				case 7:
					message.enableReady = input.g();
					fieldNumber = input.a(this);
					break;
				default:
					// Any number not listed goes back to input along with this schema, and reading
					// continues with the next number.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	/**
	 * Example: with only restartSeconds set to 5, a single field numbered 5 is written. Read back
	 * into a fresh instance, the other six fields stay null.
	 */
	public void writeTo(p output, ConfigPhom message) throws IOException {
		if (message.pickOrTakeTurnSeconds != null) {
			output.a(1, message.pickOrTakeTurnSeconds, false);
		}

		if (message.throwTurnSeconds != null) {
			output.a(2, message.throwTurnSeconds, false);
		}

		if (message.revealPhomTurnSeconds != null) {
			output.a(3, message.revealPhomTurnSeconds, false);
		}

		if (message.sendCardSeconds != null) {
			output.a(4, message.sendCardSeconds, false);
		}

		if (message.restartSeconds != null) {
			output.a(5, message.restartSeconds, false);
		}

		if (message.enableContinue != null) {
			output.a(6, message.enableContinue, false);
		}

		if (message.enableReady != null) {
			output.a(7, message.enableReady, false);
		}

	}

}
