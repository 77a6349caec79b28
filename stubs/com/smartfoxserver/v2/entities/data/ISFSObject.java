/*
 * Stand-in for the SmartFox client API's ISFSObject: a typed key-value container, with only the
 * members this client calls.
 */
package com.smartfoxserver.v2.entities.data;

public interface ISFSObject {

    Byte getByte(String key);

    byte[] getByteArray(String key);

    Integer getInt(String key);

    Long getLong(String key);

    String getUtfString(String key);

    void putByte(String key, byte value);

    void putByteArray(String key, byte[] value);

    void putInt(String key, int value);

    void putLong(String key, long value);

    void putUtfString(String key, String value);
}
