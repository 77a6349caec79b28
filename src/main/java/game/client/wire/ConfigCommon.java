/*
 * Holds two optional integer settings and acts as its own wire schema: the v methods cast and
 * forward to mergeFrom, writeTo, isInitialized and newInstance, and getSchema hands out the shared
 * SCHEMA instance. Reading takes field numbers from the input until it meets 0 and assigns each by
 * number. Writing emits only the non-null fields, field 1 before field 2. ConfigGame holds an
 * instance at its field 1. Java serialization goes through h, with this instance passed twice.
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

public final class ConfigCommon implements v, Externalizable {
	// field name to wire field number
	private static final HashMap<String, Integer> fieldNumbers = new HashMap<String, Integer>();
	/**
	 * getSchema returns this instance, and ConfigGame passes it when reading and writing its field
	 * 1; its own fields start null.
	 */
	static final ConfigCommon SCHEMA = new ConfigCommon();
	/**
	 * Null means the value never arrived from the input, and writeTo leaves a null field out.
	 */
	private Integer startGameCountdownSeconds;
	private Integer transferFeePercent;

	static {
		fieldNumbers.put("startGameCountdownSeconds", 1);
		fieldNumbers.put("transferFeePercent", 2);
	}

	@Override
	public void a(m input, Object message) throws IOException {
		// The cast throws ClassCastException for any other message type.
		mergeFrom(input, (ConfigCommon) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigCommon) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigCommon) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public static v<ConfigCommon> getSchema() {
		return SCHEMA;
	}
	
	public Integer getStartGameCountdownSeconds() {
		return this.startGameCountdownSeconds;
	}
	
	public Integer getTransferFeePercent() {
		return this.transferFeePercent;
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual = true;
		if (this == obj) {
			return true;
		} else if (obj == null || getClass() != obj.getClass()) {
			return false;
		} else {
			ConfigCommon other = (ConfigCommon) obj;
			// Objects.equals treats two nulls as equal, so two instances with both fields unset
			// compare equal.
			if (!Objects.equals(this.startGameCountdownSeconds, other.startGameCountdownSeconds)
					|| !Objects.equals(this.transferFeePercent, other.transferFeePercent)) {
				return false;
			}
			return isEqual;
		}
	}

	public int hashCode() {
		return Objects.hash(startGameCountdownSeconds, transferFeePercent);
	}

	public String toString() {
		return "PB_ConfigCommon{startGameCountdownSeconds=" + startGameCountdownSeconds + ", transferFeePercent=" + transferFeePercent + "}";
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

	public ConfigCommon newInstance() {
		return new ConfigCommon();
	}

	public boolean isInitialized(ConfigCommon message) {
		return true;
	}

	/**
	 * Merges into the given message rather than resetting it: fields whose numbers never appear
	 * keep their earlier values, and a repeated number keeps the last value read. Example: numbers
	 * 1, 1, 0 leave startGameCountdownSeconds at the second value and transferFeePercent
	 * unchanged.
	 */
	public void mergeFrom(m input, ConfigCommon message) throws IOException {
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
					message.startGameCountdownSeconds = input.f();
					fieldNumber = input.a(this);
					break;
				case 2:
					message.transferFeePercent = input.f();
					fieldNumber = input.a(this);
					break;
				default:
					// Any number other than 0, 1 or 2 goes back to input with this schema, and the
					// loop then moves on to the next number.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	public void writeTo(p output, ConfigCommon message) throws IOException {
		// Example: a countdown of 10 and a null fee write only field 1, so reading it back into a
		// fresh instance gives 10 and null.
		if (message.startGameCountdownSeconds != null) {
			output.a(1, message.startGameCountdownSeconds, false);
		}

		if (message.transferFeePercent != null) {
			output.a(2, message.transferFeePercent, false);
		}
	}
}
