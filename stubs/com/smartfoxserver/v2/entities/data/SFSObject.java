/*
 * Stand-in for the SmartFox client API's SFSObject: a typed key-value container kept in insertion
 * order. A getter returns null for a missing key and throws ClassCastException for a value of
 * another type, as the real container does.
 */
package com.smartfoxserver.v2.entities.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class SFSObject implements ISFSObject, Serializable {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public Byte getByte(String key) {
        return (Byte) values.get(key);
    }

    @Override
    public byte[] getByteArray(String key) {
        return (byte[]) values.get(key);
    }

    @Override
    public Integer getInt(String key) {
        return (Integer) values.get(key);
    }

    @Override
    public Long getLong(String key) {
        return (Long) values.get(key);
    }

    @Override
    public String getUtfString(String key) {
        return (String) values.get(key);
    }

    @Override
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    @Override
    public void putByteArray(String key, byte[] value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void putUtfString(String key, String value) {
        // A null string is stored here and read back as null. SmartFox's SFSObject refuses a null
        // value with an IllegalArgumentException and offers putNull instead.
        values.put(key, value);
    }

    @Override
    public String toString() {
        return "SFSObject" + values;
    }
}
