/*
 * Gathers the per-game configuration messages into one, holding each slot as a nested message of
 * its own type, and acts as its own schema through the forwarding v methods. mergeFrom maps field
 * numbers 1 through 9 onto the nine slots. For each slot it hands input the current value and the
 * nested type's schema, then stores what comes back. writeTo emits the non-null slots in number
 * order, using the same schema for each. Field 6 holds RangeSettings and field 8 holds Metrics, so
 * each slot's name and type must stay paired with its number. Equality, hashing and the text form
 * cover every slot.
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

public final class ConfigGame implements v, Externalizable {
	/**
	 * getSchema returns this instance. Unlike getSchema on the nested types, that accessor is an
	 * instance method, so a caller needs a ConfigGame to reach it.
	 */
	static final ConfigGame SCHEMA = new ConfigGame();
	/**
	 * Each slot stays null until its field number is read, and writeTo leaves a null slot out.
	 */
	private ConfigCommon commonConfig;
	private ConfigPhom phomConfig;
	private ConfigTl tlConfig;
	private ConfigLieng liengConfig;
	private ConfigSam samConfig;
	private RangeSettings bacayConfig;
	private ConfigTx txConfig;
	private Metrics xdConfig;
	private ConfigMauBinh mbConfig;

	@Override
	public void a(m input, Object message) throws IOException {
		mergeFrom(input, (ConfigGame) message);
	}

	@Override
	public void a(p output, Object message) throws IOException {
		writeTo(output, (ConfigGame) message);
	}

	@Override
	public boolean a(Object message) {
		return isInitialized((ConfigGame) message);
	}

	@Override
	public Object e() {
		return newInstance();
	}

	public v<ConfigGame> getSchema() {
		return SCHEMA;
	}

	public ConfigCommon getCommonConfig() {
		return commonConfig;
	}

	public ConfigPhom getPhomConfig() {
		return phomConfig;
	}

	public ConfigTl getTlConfig() {
		return tlConfig;
	}

	public ConfigLieng getLiengConfig() {
		return liengConfig;
	}

	public ConfigSam getSamConfig() {
		return samConfig;
	}

	public RangeSettings getBacayConfig() {
		return bacayConfig;
	}

	public ConfigTx getTxConfig() {
		return txConfig;
	}

	public Metrics getXdConfig() {
		return xdConfig;
	}

	public ConfigMauBinh getMbConfig() {
		return mbConfig;
	}

	@Override
	public boolean equals(Object obj) {
		boolean isEqual = true;
		if (this == obj) {
			return true;
		} else if (obj != null && this.getClass() == obj.getClass()) {
			ConfigGame other = (ConfigGame) obj;
			// Each slot is compared with Objects.equals, which calls the nested type's equals, so
			// slots of the types that define equals compare by content.
			if (!Objects.equals(this.commonConfig, other.commonConfig) || !Objects.equals(this.phomConfig, other.phomConfig)
					|| !Objects.equals(this.tlConfig, other.tlConfig) || !Objects.equals(this.liengConfig, other.liengConfig)
					|| !Objects.equals(this.samConfig, other.samConfig) || !Objects.equals(this.bacayConfig, other.bacayConfig)
					|| !Objects.equals(this.txConfig, other.txConfig) || !Objects.equals(this.xdConfig, other.xdConfig)
					|| !Objects.equals(this.mbConfig, other.mbConfig)) {
				return false;
			} else {
				return isEqual;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		// Hashes the same nine slots that equals compares, so equal instances hash alike.
		return Objects.hash(this.commonConfig, this.phomConfig, this.tlConfig, this.liengConfig, this.samConfig, this.bacayConfig, this.txConfig,
				this.xdConfig, this.mbConfig);
	}

	public String toString() {
		// Concatenation calls each slot's toString. ConfigLieng and ConfigTx do not override it,
		// so those two slots print as class name and hash code.
		return "PB_ConfigGame{commonConfig=" + this.commonConfig + ", phomConfig=" + this.phomConfig + ", tlConfig=" + this.tlConfig + ", liengConfig="
				+ this.liengConfig + ", samConfig=" + this.samConfig + ", bacayConfig=" + this.bacayConfig + ", txConfig=" + this.txConfig + ", xdConfig="
				+ this.xdConfig + ", mbConfig=" + this.mbConfig + "}";
	}

	public void readExternal(ObjectInput in) throws IOException {
		h.a(in, this, this);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		h.a(out, this, this);
	}

	public ConfigGame newInstance() {
		return new ConfigGame();
	}

	public boolean isInitialized(ConfigGame message) {
		return true;
	}

	/**
	 * Nested slots are not cleared before reading. The existing value is passed in with the
	 * schema, so the result for a slot that is already set depends on what input returns for it.
	 */
	public void mergeFrom(m input, ConfigGame message) throws IOException {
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
					// Example: with field numbers 1 then 0, only commonConfig is replaced by the
					// returned value, and the other eight slots keep what they held.
					message.commonConfig = input.a(message.commonConfig, ConfigCommon.getSchema());
					fieldNumber = input.a(this);
					break;
				case 2:
					message.phomConfig = input.a(message.phomConfig, ConfigPhom.getSchema());
					fieldNumber = input.a(this);
					break;
				case 3:
					message.tlConfig = input.a(message.tlConfig, ConfigTl.getSchema());
					fieldNumber = input.a(this);
					break;
				case 4:
					message.liengConfig = input.a(message.liengConfig, ConfigLieng.getSchema());
					fieldNumber = input.a(this);
					break;
				case 5:
					message.samConfig = input.a(message.samConfig, ConfigSam.getSchema());
					fieldNumber = input.a(this);
					break;
				case 6:
					message.bacayConfig = input.a(message.bacayConfig, RangeSettings.getSchema());
					fieldNumber = input.a(this);
					break;
				case 7:
					message.txConfig = input.a(message.txConfig, ConfigTx.getSchema());
					fieldNumber = input.a(this);
					break;
				case 8:
					message.xdConfig = input.a(message.xdConfig, Metrics.getSchema());
					fieldNumber = input.a(this);
					break;
				case 9:
					message.mbConfig = input.a(message.mbConfig, ConfigMauBinh.getSchema());
					fieldNumber = input.a(this);
					break;
				default:
					// Numbers outside 1 to 9 go back to input with this schema and the next number
					// is read, so an unlisted field does not end the loop.
					input.a(fieldNumber, this);
					fieldNumber = input.a(this);
				}
			}

			return;
		}
	}

	/**
	 * Writes in ascending field number, each slot with its declared type's schema. mergeFrom does
	 * not rely on this order, because it switches on each number as it arrives.
	 */
	public void writeTo(p output, ConfigGame message) throws IOException {
		if (message.commonConfig != null) {
			output.a(1, message.commonConfig, ConfigCommon.getSchema(), false);
		}

		if (message.phomConfig != null) {
			output.a(2, message.phomConfig, ConfigPhom.getSchema(), false);
		}

		if (message.tlConfig != null) {
			output.a(3, message.tlConfig, ConfigTl.getSchema(), false);
		}

		if (message.liengConfig != null) {
			output.a(4, message.liengConfig, ConfigLieng.getSchema(), false);
		}

		if (message.samConfig != null) {
			output.a(5, message.samConfig, ConfigSam.getSchema(), false);
		}

		if (message.bacayConfig != null) {
			// Field 6 is paired with RangeSettings here and in mergeFrom, as field 8 is with
			// Metrics. Changing one side alone would leave the two sides disagreeing about the
			// type at that number.
			output.a(6, message.bacayConfig, RangeSettings.getSchema(), false);
		}

		if (message.txConfig != null) {
			output.a(7, message.txConfig, ConfigTx.getSchema(), false);
		}

		if (message.xdConfig != null) {
			output.a(8, message.xdConfig, Metrics.getSchema(), false);
		}

		if (message.mbConfig != null) {
			output.a(9, message.mbConfig, ConfigMauBinh.getSchema(), false);
		}

	}
}
