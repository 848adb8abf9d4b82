/*
 * Encodes one typed value as a self-describing record for packet buffers, and decodes it back.
 * Each record starts with a one-byte DataTypes tag. Fixed-size numbers follow the tag directly,
 * while strings and chars carry a four-byte big-endian length that counts the whole record, tag
 * and prefix included. Size holds each record's encoded length, so Sum sizes a buffer for a list,
 * the static WriteToBuffer lays records end to end, and Parse reads them back while advancing a
 * shared cursor.
 */
package Simulation.networkConnection;

import java.nio.charset.Charset;
import java.util.LinkedList;

public class Parameter {
    /**
     * Bytes taken by the type tag at the start of every record.
     */
    public final int IDSize = 1;
    /**
     * Total encoded length of this record in bytes; the writers and Parse step by it, so it must
     * match what WriteToBuffer emits.
     */
    public int Size;
    /**
     * Value bytes without tag or length prefix; ints, shorts and longs are big-endian, floats and
     * doubles little-endian.
     */
    private byte[] Data;
    /**
     * One of the DataTypes codes; it must stay in step with Parse, WriteToBuffer, the getters and
     * toString.
     */
    public byte Type;

    /**
     * Size 2 is the tag byte plus the single value byte.
     */
    public Parameter(byte number) {
        this.Data = new byte[1];
        this.Data[0] = (byte) (number & 0xFF);
        this.Size = 2;
        this.Type = DataTypes.Byte;
    }

    public Parameter(short number) {
        this.Data = new byte[2];
        // Big-endian: -2 becomes {0xFF, 0xFE}, with Size 3.
        this.Data[0] = (byte) ((number & 0xFF00) >> 8);
        this.Data[1] = (byte) (number & 0xFF);
        this.Size = 3;
        this.Type = DataTypes.Short;
    }

    public Parameter(char character) {
        // One UTF-16LE code unit, so 'A' gives {0x41, 0x00} and Size 2 + 1 + 4 = 7 once the length
        // prefix is counted.
        this.Data = ("" + character).getBytes(Charset.forName("UTF-16LE"));
        this.Size = Data.length + IDSize + 4;//signed int = 4 bytes
        this.Type = DataTypes.Char;
    }

    public Parameter(int number) {
        this.Data = new byte[4];
        // Most significant byte first; the byte cast keeps only the low eight bits after each
        // shift, so 0x01020304 yields {1, 2, 3, 4}.
        this.Data[0] = (byte) ((number & 0xFF000000) >> 24);
        this.Data[1] = (byte) ((number & 0x00FF0000) >> 16);
        this.Data[2] = (byte) ((number & 0x0000FF00) >> 8);
        this.Data[3] = (byte) ((number & 0x000000FF));
        this.Size = 5;
        this.Type = DataTypes.Int;
    }

    public Parameter(long number) {
        this.Data = new byte[8];
        // Big-endian like the int form, eight bytes plus the tag for Size 9.
        this.Data[0] = (byte) ((number & 0xFF00000000000000l) >> 56);
        this.Data[1] = (byte) ((number & 0x00FF000000000000l) >> 48);
        this.Data[2] = (byte) ((number & 0x0000FF0000000000l) >> 40);
        this.Data[3] = (byte) ((number & 0x000000FF00000000l) >> 32);

        this.Data[4] = (byte) ((number & 0x00000000FF000000l) >> 24);
        this.Data[5] = (byte) ((number & 0x0000000000FF0000l) >> 16);
        this.Data[6] = (byte) ((number & 0x000000000000FF00l) >> 8);
        this.Data[7] = (byte) (number & 0x00000000000000FFl);
        this.Size = 9;
        this.Type = DataTypes.Long;
    }

    public Parameter(float num) {
        int number = Float.floatToIntBits(num);
        this.Data = new byte[4];
        // Unlike int, the IEEE bits are stored least significant byte first; GetFloat and Parse
        // read them in the same reversed order.
        this.Data[3] = (byte) ((number & 0xFF000000) >> 24);
        this.Data[2] = (byte) ((number & 0x00FF0000) >> 16);
        this.Data[1] = (byte) ((number & 0x0000FF00) >> 8);
        this.Data[0] = (byte) ((number & 0x000000FF));
        this.Size = 5;
        this.Type = DataTypes.Float;
    }

    public Parameter(double num) {
        long number = Double.doubleToLongBits(num);
        this.Data = new byte[8];
        // Little-endian IEEE bits: 1.0 is 0x3FF0000000000000, so Data[7] is 0x3F, Data[6] is 0xF0
        // and the rest are zero.
        this.Data[7] = (byte) ((number & 0xFF00000000000000l) >> 56);
        this.Data[6] = (byte) ((number & 0x00FF000000000000l) >> 48);
        this.Data[5] = (byte) ((number & 0x0000FF0000000000l) >> 40);
        this.Data[4] = (byte) ((number & 0x000000FF00000000l) >> 32);

        this.Data[3] = (byte) ((number & 0x00000000FF000000l) >> 24);
        this.Data[2] = (byte) ((number & 0x0000000000FF0000l) >> 16);
        this.Data[1] = (byte) ((number & 0x000000000000FF00l) >> 8);
        this.Data[0] = (byte) (number & 0x00000000000000FFl);
        this.Size = 9;
        this.Type = DataTypes.Double;

    }

    public Parameter(String message) {
        // Size is the UTF-16LE byte count plus tag and prefix: "hi" has four bytes and gives Size
        // 9, while an empty string gives Size 5.
        this.Data = message.getBytes(Charset.forName("UTF-16LE"));
        this.Size = Data.length + IDSize + 4;//signed int = 4 bytes
        this.Type = DataTypes.String;
    }

    /**
     * The total equals the number of bytes the static WriteToBuffer will write for the same list.
     */
    public static int Sum(LinkedList<Parameter> ll) {
        int result = 0;
        for (int i = 0; i < ll.size(); i++) {
            result += ll.get(i).Size;
        }
        return result;
    }

    /**
     * Writes this record at start; the caller must provide at least Size bytes from start, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    public void WriteToBuffer(byte[] buffer, int start) {

        int offset = 0;
        buffer[start + 0] = Type;//Type

        if (Type == DataTypes.String || Type == DataTypes.Char) {
            // For strings and chars the four-byte big-endian Size sits after the tag, so the value
            // bytes begin at offset 5 instead of 1.
            offset = 4;
            buffer[start + 1] = (byte) ((Size & 0xFF000000) >> 24);
            buffer[start + 2] = (byte) ((Size & 0x00FF0000) >> 16);
            buffer[start + 3] = (byte) ((Size & 0x0000FF00) >> 8);
            buffer[start + 4] = (byte) (Size & 0x000000FF);
        }

        // Copies Size minus tag minus prefix bytes, which equals Data.length for every record
        // built by these constructors.
        for (int i = 0; i < Size-1-offset; i++) {
            buffer[start + 1 + offset + i] = Data[i];
        }
    }

    /**
     * Writes the records back to back, moving start on by each Size; a null list writes nothing,
     * and Sum gives the space needed.
     */
    public static void WriteToBuffer(byte[] buffer, int start, LinkedList<Parameter> parameters) {

        if (parameters == null) {
            return;
        }

        for (Parameter item : parameters) {
            item.WriteToBuffer(buffer, start);
            start += item.Size;
        }
    }

    /**
     * Like every getter here, this returns a neutral default instead of throwing when Type does
     * not match.
     */
    public byte GetByte() {
        if (Type != DataTypes.Byte) {
            return 0;
        }
        return Data[0];
    }

    public short GetShort() {
        if (Type != DataTypes.Short) {
            return 0;
        }
        // The shift sign-extends the high byte and the low byte is masked; the short cast drops
        // the extra bits, so {0xFF, 0xFE} gives -2.
        return (short) ((Data[0] << 8) | (Data[1] & 0xFF));
    }

    public char GetChar() {
        if (Type != DataTypes.Char) {
            // A space is returned for a mismatched type.
            return ' ';
        }
        return (new String(Data, 0, Data.length, Charset.forName("UTF-16LE"))).charAt(0);
    }

    public int GetInt() {
        if (Type != DataTypes.Int) {
            return 0;
        }
        // Data[0] needs no mask, because a shift by 24 leaves only its own eight bits, which carry
        // the sign.
        return Data[0] << 24 | (Data[1] & 0xFF) << 16 | (Data[2] & 0xFF) << 8 | (Data[3] & 0xFF);
    }

    public long GetLong() {
        if (Type != DataTypes.Long) {
            return 0l;
        }
        return (long) Data[0] << 56 | ((long) Data[1] & 0xFF) << 48 | ((long) Data[2] & 0xFF) << 40 | ((long) Data[3] & 0xFF) << 32 |
                ((long) Data[4] & 0xFF) << 24 | ((long) Data[5] & 0xFF) << 16 | ((long) Data[6] & 0xFF) << 8 | ((long) Data[7] & 0xFF);
    }

    public float GetFloat() {
        if (Type != DataTypes.Float) {
            return 0f;
        }
        // Reassembles the bits in the same reversed order the float constructor wrote them.
        int tmp = (Data[3] & 0xFF) << 24 | (Data[2] & 0xFF) << 16 | (Data[1] & 0xFF) << 8 | (Data[0] & 0xFF);
        return Float.intBitsToFloat(tmp);
    }

    public double GetDouble() {
        if (Type != DataTypes.Double) {
            return 0d;
        }
        long tmp = ((long) Data[7] & 0xFF) << 56 | ((long) Data[6] & 0xFF) << 48 | ((long) Data[5] & 0xFF) << 40 | ((long) Data[4] & 0xFF) << 32 |
                ((long) Data[3] & 0xFF) << 24 | ((long) Data[2] & 0xFF) << 16 | ((long) Data[1] & 0xFF) << 8 | ((long) Data[0] & 0xFF);
        return Double.longBitsToDouble(tmp);
    }

    public String GetString() {
        if (Type != DataTypes.String) {
            return "";
        }
        return new String(Data, 0, Data.length, Charset.forName("UTF-16LE"));
    }

    /**
     * Reads one record at buffer[start[0]]; start is a one-element array used as an in-out cursor,
     * moved on by the record's length on success. It returns null and leaves the cursor unchanged
     * for an unknown tag, or for a string or char length that is too small or runs past the end of
     * the buffer.
     */
    public static Parameter Parse(byte[] buffer, int[] start) {
        Parameter result = null;
        byte t = buffer[start[0]];
        int len = 0;
        switch (t) {
            case DataTypes.Byte: {
                    result = new Parameter(buffer[start[0] + 1]);
                    start[0] += 2;
                    return result;
                }
            case DataTypes.Short: {
                    result = new Parameter((short) ((buffer[start[0] + 1] << 8) | (buffer[start[0] + 2] & 255)));
                    start[0] += 3;
                    return result;
                }
            case DataTypes.Char: {
                    len = ((buffer[start[0] + 1] << 24) | (buffer[start[0] + 2] << 16) | (buffer[start[0] + 3] << 8) | (buffer[start[0] + 4]));
                    // The length counts the whole record, so a char needs more than the five
                    // header bytes, and a record running past the buffer end is rejected.
                    if (len <= 5 || len > buffer.length - start[0]) {
                        return null;
                    }
                    // Decodes all the value bytes but keeps only the first char of the result.
                    result = new Parameter((new String(buffer, start[0] + 5, len - 5, Charset.forName("UTF-16LE"))).charAt(0));
                    start[0] += len;
                    return result;
                }
            case DataTypes.Int: {
                    result = new Parameter((buffer[start[0] + 1] << 24) | ((buffer[start[0] + 2] & 255) << 16) | ((buffer[start[0] + 3] & 255) << 8) | (buffer[start[0] + 4] & 255));
                    start[0] += 5;
                    return result;
                }
            case DataTypes.Long: {
                    result = new Parameter(((long) buffer[start[0] + 1] << 56) | (((long) buffer[start[0] + 2] & 255) << 48) | (((long) buffer[start[0] + 3] & 255) << 40) | (((long) buffer[start[0] + 4] & 255) << 32) |
                            (((long) buffer[start[0] + 5] & 255) << 24) | (((long) buffer[start[0] + 6] & 255) << 16) | (((long) buffer[start[0] + 7] & 255) << 8) | ((long) buffer[start[0] + 8] & 255));
                    start[0] += 9;
                    return result;
                }
            case DataTypes.Float: {
                    // Reads the bytes last to first to match the little-endian layout that the
                    // float constructor writes.
                    int tmp = (buffer[start[0] + 4] & 255) << 24 | (buffer[start[0] + 3] & 255) << 16 | (buffer[start[0] + 2] & 255) << 8 | (buffer[start[0] + 1] & 255);
                    result = new Parameter(Float.intBitsToFloat(tmp));
                    start[0] += 5;
                    return result;
                }
            case DataTypes.Double: {
                    long tmp = (((long) buffer[start[0] + 8] & 255) << 56) | (((long) buffer[start[0] + 7] & 255) << 48) | (((long) buffer[start[0] + 6] & 255) << 40) | (((long) buffer[start[0] + 5] & 255) << 32) |
                            (((long) buffer[start[0] + 4] & 255) << 24) | (((long) buffer[start[0] + 3] & 255) << 16) | (((long) buffer[start[0] + 2] & 255) << 8) | ((long) buffer[start[0] + 1] & 255);
                    result = new Parameter(Double.longBitsToDouble(tmp));
                    start[0] += 9;
                    return result;
                }
            case DataTypes.String: {
                    len = ((buffer[start[0] + 1] << 24) | ((buffer[start[0] + 2] & 255) << 16) | ((buffer[start[0] + 3] & 255) << 8) | (buffer[start[0] + 4] & 255));
                    // A length of exactly 5 is an empty string; anything smaller cannot hold the
                    // header.
                    if (len < 5 || len > buffer.length - start[0]) {
                        return null;
                    }
                    result = new Parameter(new String(buffer, start[0] + 5, len - 5, Charset.forName("UTF-16LE")));
                    // Skips the whole record, since the prefix already counts the tag and itself.
                    start[0] += len;
                    return result;
                }
            default:
                return result;
        }
    }

    /**
     * Formats the value through the getter that matches Type; an unknown tag yields an empty
     * string.
     */
    @Override
    public String toString() {
        switch (Type) {
            case DataTypes.Byte:
                return (Byte.valueOf(GetByte())).toString();
            case DataTypes.Short:
                return (Short.valueOf(GetShort())).toString();
            case DataTypes.Char:
                return (Character.valueOf(GetChar())).toString();
            case DataTypes.Int:
                return (Integer.valueOf(GetInt())).toString();
            case DataTypes.Long:
                return (Long.valueOf(GetLong())).toString();
            case DataTypes.Float:
                return (Float.valueOf(GetFloat())).toString();
            case DataTypes.Double:
                return (Double.valueOf(GetDouble())).toString();
            case DataTypes.String:
                return GetString();
            default:
                return "";
        }
    }
}
