/*
 * Builds two int tables indexed by enum ordinal when the class loads. One is sized by protobuf
 * WireFormat.JavaType and the other by DataNode.Kind; each maps three listed constants to case
 * numbers 1 to 3 and leaves every other slot at 0.
 */
package unnamed;

import com.google.protobuf.WireFormat;

// Ordinal lookup tables for switches over ValueKind and DataNode.Kind.
public abstract class EnumSwitchMaps {
	public static final int[] $SwitchMap$unnamed$ValueKind = new int[WireFormat.JavaType.values().length];
	public static final int[] $SwitchMap$unnamed$DataNode$Kind;

	static {
		// Catching NoSuchFieldError lets initialization finish when a listed constant is missing
		// from the enum at runtime; that slot just stays 0.
		try {
			$SwitchMap$unnamed$ValueKind[WireFormat.JavaType.BYTE_STRING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$unnamed$ValueKind[WireFormat.JavaType.MESSAGE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$unnamed$ValueKind[WireFormat.JavaType.STRING.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}

		$SwitchMap$unnamed$DataNode$Kind = new int[DataNode.Kind.values().length];

		try {
			$SwitchMap$unnamed$DataNode$Kind[DataNode.Kind.MAP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$unnamed$DataNode$Kind[DataNode.Kind.VECTOR.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}

		try {
			$SwitchMap$unnamed$DataNode$Kind[DataNode.Kind.SCALAR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
