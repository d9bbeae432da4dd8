/*
 * Wraps one untyped target and offers several unrelated groups of operations on it, and each
 * method casts target to the type it needs. The groups are: ASN.1 BER-style identifier and length
 * bytes written to an OutputStream; protobuf field writes passed on to either an n_2 or a Y2_2
 * writer; path commands appended to a list or applied to a PathCanvas; record mapping over a
 * LongMap of saved state; RecyclerView E0 and menu callbacks; and cipher provider lookup. An
 * instance works only with the methods that match the object it was built with, and any other call
 * fails with ClassCastException.
 */
package app.io;

import encoding.ChunkedStreamWriter;
import encoding.Encodable;
import encoding.Primitive;
import encoding.StreamWriter;

import app.search.PathCanvas;
import app.spo.defaults.SpoDefaults;
import app.bluetooth.BluetoothDefaults;
import app.util.AppUtils;

import graphics.PathBuilder;
import geometry.PackedOffset;
import geometry.PackedSize;

import vector.Angle;
import vector.Arc;
import vector.Close;
import vector.Curve;
import vector.HLine;
import vector.Point;
import vector.Quad;
import vector.RelativeMove;
import vector.RelativePoint;
import vector.SmoothCurve;
import vector.Turn;
import vector.VLine;

import bridge.Bridge;
import menu.MenuBuilder;
import menu.MenuCallback;
import engine.ProviderFinder;
import engine.ProviderLookup;
import source.Result;
import source.Source;
import sink.Sink;
import slot.ViewSlot;
import collection.LongMap;
import host.HostView;

import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.E0;
import androidx.recyclerview.widget.d0_2;
import androidx.recyclerview.widget.e0_2;

import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.Q2_2;
import com.google.android.gms.internal.measurement.X2_2;
import com.google.android.gms.internal.measurement.Y2_2;
import com.google.crypto.tink.shaded.protobuf.f0_2;
import com.google.crypto.tink.shaded.protobuf.n_2;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

public class ProtoWriter implements Bridge, MenuCallback, E0, ProviderFinder {
    /**
     * This is the only state. Its runtime type, set by a constructor, decides which methods can be
     * called. It is public, so it can be replaced between calls.
     */
    public Object target;

    public ProtoWriter() {}

    /**
     * Picks the target by code. 3 gives a SpoDefaults on API level 28 and up and a
     * BluetoothDefaults below that. 13 gives an empty ArrayList with room for 32 entries, which
     * the add methods append to. Any other value gives the LongMap that rebuildRecords keeps its
     * saved states in.
     */
    public ProtoWriter(int emptyInit) {
        switch (emptyInit) {
            case 3:
                if (android.os.Build.VERSION.SDK_INT >= 28) {
                    target = new SpoDefaults(6);
                }
                else {
                    target = new BluetoothDefaults(10);
                }
                break;
            case 13:
                target = new ArrayList<>(32);
                break;
            default:
                target = new LongMap(null);
        }
    }

    /**
     * Wraps an existing object, such as the OutputStream used by the byte writers or the
     * PathCanvas used by the path methods.
     */
    public ProtoWriter(Object target) {
        this.target = target;
    }

    // Number of bytes taken by a definite-length field for the given length.
    public static int lengthFieldSize(int length) {
        // Negative lengths also take this branch and count as one byte. Example: 300 is 0x012C, so
        // size starts at 2; 300 >>> 8 is 1, so size becomes 3; then 1 >>> 8 is 0 and 3 is
        // returned, which is the count byte plus two length bytes.
        if (length < 128) {
            return 1;
        }
        int size = 2;
        while (true) {
            length >>>= 8;
            if (length == 0) {
                return size;
            }
            size++;
        }
    }

    /**
     * Total bytes for one element: the length field, one identifier byte when withTag is set, and
     * the content. Example: length 200 with a tag gives 2 + 1 + 200 = 203.
     */
    public static int encodedSize(int length, boolean withTag) {
        return lengthFieldSize(length) + (withTag ? 1 : 0) + length;
    }

    // Number of bytes taken by an identifier with the given tag number.
    public static int tagNumberSize(int tagNumber) {
        // Example: 200 needs the leading byte plus two base-128 digits. Size starts at 2; 200 >>>
        // 7 is 1, so size becomes 3; then the shift gives 0 and 3 is returned. Values from 31 to
        // 127 give 2.
        if (tagNumber < 31) {
            return 1;
        }
        int size = 2;
        while (true) {
            tagNumber >>>= 7;
            if (tagNumber == 0) {
                return size;
            }
            size++;
        }
    }

    /**
     * Builds a new LongMap of RecordEntry objects from the records in snapshot.primary, pairing
     * each record with the state saved for its id on the previous call, and then updates that
     * saved state. It needs target to be the LongMap from the int constructor's default branch and
     * resolver to be a HostView. Example: a record with id 5 that is down and has no saved state
     * maps to its own uptime and position with participant false, and its state is saved. On the
     * next call its mapped uptime and down flag come from that saved state, and its position comes
     * from the saved screen position converted to local.
     */
    public SuccessListener rebuildRecords(ValueHolder snapshot, PositionResolver resolver) {
        List sourceRecords = (List) snapshot.primary;
        
        LongMap destRecords = new LongMap(sourceRecords.size());

        int size = sourceRecords.size();
        for (int i = 0; i < size; i++) {
            
            TaskListener s = (TaskListener) sourceRecords.get(i);
            long identifier = s.id;

            LongMap global = (LongMap) target;
            RegistrationState session = (RegistrationState) global.get(identifier);

            long mappedUptime;
            long mappedPosition;
            boolean participant;
            
            // No saved state means the previous call did not leave this id saved as down, so the
            // record is paired with its own values and is not marked as a participant.
            if (session == null) {
                mappedUptime = s.uptime;
                mappedPosition = s.position;
                participant = false;
            }
            else {
                // The position is derived again from the saved screen position through the
                // resolver rather than copied from the saved state.
                mappedPosition = ((HostView) resolver).screenToLocal(session.screenPosition);
                mappedUptime = session.uptime;
                participant = session.down;
            }

            long currentNode = s.originalPosition;

            ArrayList history = (ArrayList) s.history;

            destRecords.put(s.id, new RecordEntry(
                    s.id, s.uptime, s.position, s.down, s.pressure, mappedUptime, mappedPosition, participant, s.type, history, s.scrollDelta, currentNode));

            long sIdentifier = s.id;
            boolean isCompleted = s.down;
            
            // Only records that are down keep a saved state. A record that is not down drops its
            // id, so a later record with the same id starts fresh.
            if (isCompleted) {
                long sStartedUptime = s.uptime;
                long sStartedPosition = s.screenPosition;
                // The state stores screenPosition, not position, and the mapping above turns it
                // into local coordinates through screenToLocal on the next call.
                global.put(sIdentifier, new RegistrationState(sStartedUptime, sStartedPosition, true));
            }
            else {
                global.remove(sIdentifier);
            }
        }
        
        // The result carries both the new map and the original snapshot.
        return new SuccessListener(destRecords, snapshot);
    }

    /**
     * Writes fieldNumber as one raw byte only when value is true, so callers can make the
     * identifier optional; false writes nothing.
     */
    public void writeOptionalTag(int fieldNumber, boolean value) throws IOException {
        if (value) {
            this.writeByte(fieldNumber);
        }
    }

    /**
     * Makes the same call as writeInt64Field: both pass the value unchanged to o0.
     */
    public void writeUInt64Field(long value, int fieldNumber) {
        ((n_2) this.target).o0(value, fieldNumber);
    }

    /**
     * ZigZag maps signed values to unsigned so that small magnitudes stay small: 0 becomes 0, -1
     * becomes 1, 1 becomes 2 and -2 becomes 3. The arithmetic shift by 31 spreads the sign bit
     * over all 32 bits before the XOR.
     */
    public void writeZigZagIntRaw(int fieldNumber, int value) {
        int val = (value << 1) ^ (value >> 31);
        ((Y2_2) this.target).z(fieldNumber, val);
    }

    /**
     * Passes 0 with the field number to m0 before k0 gets the value; writeUInt32Field makes the
     * same two calls.
     */
    public void writeInt32Field(int fieldNumber, int value) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 0);
        stream.k0(value);
    }

    /**
     * 64-bit ZigZag: the shift by 63 turns the sign into a mask of all ones or all zeros, so -1
     * becomes 1 and 1 becomes 2.
     */
    public void writeZigZagLongRaw(long value, int fieldNumber) {
        long val = (value >> 63) ^ (value << 1);
        ((Y2_2) this.target).s(val, fieldNumber);
    }

    // Writes a definite length: one byte below 128, otherwise a count byte followed by the length bytes.
    public void writeVarint32(int value) throws IOException {
        // Negative values also take this branch, and OutputStream.write keeps only the low eight
        // bits.
        if (value < 128) {
            writeByte(value);
        } else {
            // Example for 300 (0x012C): the loop fills val[4] = 0x2C and val[3] = 0x01 and stops
            // with i = 3. Then val[2] = 0x80 | 2 = 0x82, and the three bytes 82 01 2C are written
            // from index 2. Five slots leave room for a count byte plus up to four value bytes.
            byte[] val = new byte[5];
            int i = 5;
            while (true) {
                i--;
                val[i] = (byte) value;
                value >>>= 8;
                if (value == 0) break;
            }
            val[i - 1] = (byte) (0x80 | (5 - i));
            writeBytes(val, i - 1, 6 - i);
        }
    }

    /**
     * Passes value unchanged to q; writeUInt32Raw makes the same call.
     */
    public void writeInt32FieldRaw(int fieldNumber, int value) {
        ((Y2_2) this.target).q(fieldNumber, value);
    }

    public void writeDoubleField(int fieldNumber, double value) {
        n_2 stream = (n_2) this.target;
        // doubleToRawLongBits keeps the exact bits, including any NaN payload, and they go through
        // i0 just as in writeFixed64 and writeFixedLong.
        long val = Double.doubleToRawLongBits(value);
        stream.i0(val, fieldNumber);
    }

    public void writeDoubleFieldRaw(int fieldNumber, double value) {
        Y2_2 writer = (Y2_2) this.target;
        writer.g(Double.doubleToRawLongBits(value), fieldNumber);
    }

    /**
     * Makes the same call as writeFixed32, and writeFloatField also makes it with converted bits.
     */
    public void writeFixedInt32(int fieldNumber, int value) {
        n_2 stream = (n_2) this.target;
        stream.g0(fieldNumber, value);
    }

    public void writeFixedLong(long value, int fieldNumber) {
        n_2 stream = (n_2) this.target;
        stream.i0(value, fieldNumber);
    }

    /**
     * The object encodes itself back through this writer, with true as the second argument, as
     * writeMessages and writeMessageArray also pass.
     */
    public void writeMessage(Primitive obj) throws IOException {
        obj.encode(this, true);
    }

    public void writeInt64Field(long value, int fieldNumber) {
        ((n_2) this.target).o0(value, fieldNumber);
    }

    /**
     * Passes 0 with the field number to w, then the value as a single byte: 1 for true and 0 for
     * false.
     */
    public void writeBoolRaw(int fieldNumber, boolean value) {
        Y2_2 writer = (Y2_2) this.target;
        writer.w(fieldNumber, 0);
        writer.c((byte) (value ? 1 : 0));
    }

    /**
     * Writes the optional identifier, then a length byte of 0x80 (the BER indefinite form), then
     * each element, then two zero bytes that form the end-of-contents marker closing an indefinite
     * length. No length is computed ahead of the contents.
     */
    public void writeGroupArray(boolean flag, int tag, Encodable[] array) throws IOException {
        this.writeOptionalTag(tag, flag);
        this.writeByte(128); 
        this.writeMessages(array);
        this.writeByte(0); 
        this.writeByte(0); 
    }

    /**
     * Each element is converted with toPrimitive before encoding; a null array or a null element
     * throws NullPointerException.
     */
    public void writeMessages(Encodable[] array) throws IOException {
        Encodable[] arr = array;
        for (int i = 0; i < array.length; i++) {
            arr[i].toPrimitive().encode(this, true);
        }
    }

    public void writeVarintField(int fieldNumber, int value) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 0);
        stream.n0(value);
    }

    /**
     * Calls m0 with the field number and 2, passes to n0 the size that message.b(schema) reports,
     * and only then lets the schema serialize the message into stream.p.
     */
    public void writeMessageField(int fieldNumber, Object obj, f0_2 schema) {
        com.google.crypto.tink.shaded.protobuf.a_2 message = (com.google.crypto.tink.shaded.protobuf.a_2) obj;
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 2);
        int totalLen = message.b(schema);
        stream.n0(totalLen);
        schema.j(message, stream.p);
    }

    /**
     * writeGroupStart passes 3 for a field number and this passes 4; writeGroupWithTag makes the
     * same pair of calls around a body.
     */
    public void writeGroupEnd(int fieldNumber) {
        ((Y2_2) this.target).w(fieldNumber, 4);
    }

    public void writeFixed32Raw(int fieldNumber, int value) {
        ((Y2_2) this.target).e(fieldNumber, value);
    }

    /**
     * Passes 2 with the field number to m0, then hands the bytes to f0.
     */
    public void writeBytesField(int fieldNumber, com.google.crypto.tink.shaded.protobuf.j bytes) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 2);
        stream.f0(bytes);
    }

    /**
     * The raw bits go through e, the same call that writeFixed32Raw makes.
     */
    public void writeFloatFieldRaw(int fieldNumber, float value) {
        Y2_2 writer = (Y2_2) this.target;
        int val = Float.floatToRawIntBits(value);
        writer.e(fieldNumber, val);
    }

    /**
     * Follows the same sequence as writeMessageField but on a Y2_2: w with 2, then v with the size
     * from message.a(schema), then the schema writes the message into writer.c.
     */
    public void writeNestedMessage(int fieldNumber, Object obj, K3_2 schema) {
        Q2_2 message = (Q2_2) obj;
        Y2_2 writer = (Y2_2) this.target;
        writer.w(fieldNumber, 2);
        int lengthVal = message.a(schema);
        writer.v(lengthVal);
        schema.f(message, writer.c);
    }

    /**
     * Example: tag 4, flag true and a three-byte buffer give 04 03 followed by the three bytes;
     * with flag false the output is only 03 and the bytes. Buffers of 128 bytes or more get the
     * multi-byte length form of writeVarint32.
     */
    public void writeByteArrayField(int tag, boolean flag, byte[] buffer) throws IOException {
        this.writeOptionalTag(tag, flag);
        this.writeVarint32(buffer.length);
        this.writeBytes(buffer, 0, buffer.length);
    }

    public void writeTagRaw(int fieldNumber, X2_2 bytes) {
        Y2_2 writer = (Y2_2) this.target;
        writer.w(fieldNumber, 2);
        writer.h(bytes);
    }

    public void writeInt64Raw(long value, int fieldNumber) {
        Y2_2 writer = (Y2_2) this.target;
        writer.g(value, fieldNumber);
    }

    public void writeUInt32Field(int fieldNumber, int value) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 0);
        stream.k0(value);
    }

    /**
     * Brackets the body between w calls with 3 and 4 for the same field number and writes no size;
     * writeGroupField does the same on an n_2.
     */
    public void writeGroupWithTag(int fieldNumber, Object obj, K3_2 schema) {
        Q2_2 message = (Q2_2) obj;
        Y2_2 writer = (Y2_2) this.target;
        writer.w(fieldNumber, 3);
        schema.f(message, writer.c);
        writer.w(fieldNumber, 4);
    }

    public void writeUInt32Raw(int fieldNumber, int value) {
        Y2_2 writer = (Y2_2) this.target;
        writer.q(fieldNumber, value);
    }

    /**
     * Follows the same pattern as writeBoolRaw, but through m0 and d0.
     */
    public void writeBoolField(int fieldNumber, boolean value) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 0);
        stream.d0((byte) (value ? 1 : 0));
    }

    public void writeFixed32(int fieldNumber, int value) {
        n_2 stream = (n_2) this.target;
        stream.g0(fieldNumber, value);
    }

    public void writeFixed64Raw(long value, int fieldNumber) {
        Y2_2 writer = (Y2_2) this.target;
        writer.g(value, fieldNumber);
    }

    /**
     * floatToRawIntBits keeps the exact 32 bits, which go through g0 just as in writeFixed32.
     */
    public void writeFloatField(int fieldNumber, float value) {
        n_2 stream = (n_2) this.target;
        int val = Float.floatToRawIntBits(value);
        stream.g0(fieldNumber, val);
    }

    public void writeGroupField(int fieldNumber, Object obj, f0_2 schema) {
        com.google.crypto.tink.shaded.protobuf.a_2 message = (com.google.crypto.tink.shaded.protobuf.a_2) obj;
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 3);
        
        schema.j(message, stream.p);
        stream.m0(fieldNumber, 4);
    }

    // Tag numbers of 31 and above use the high-tag-number form: 0x1F, then base-128 digits.
    public void writeTypedHeader(int i, int j) throws IOException {
        // Low tag numbers fit in the identifier byte: i supplies the upper bits and j is ORed in.
        if (j < 31) {
            int header = i | j;
            this.writeByte(header);
        } else {
            // Example with i = 0 and j = 200 (1 × 128 + 72): val[5] = 0x48, the loop runs once and
            // stores 0x81 at val[4], val[3] becomes 0x1F, and the bytes 1F 81 48 are written.
            // Digits are filled from the end backwards so the most significant comes first, and
            // every digit but the last carries 0x80.
            byte[] val = new byte[6];
            int dim = 5;
            
            byte intDigit = (byte) (j & 0x7F);
            val[dim] = intDigit;
            dim--;
            
            while (j > 127) {
                int subInt = j >>> 7;
                j = subInt;
                int byteVal = subInt & 0x7F;
                val[dim] = (byte) (0x80 | byteVal);
                dim--;
            }
            
            val[dim] = (byte) (0x1F | i);
            this.writeBytes(val, dim, 6 - dim);
        }
    }

    public void writeBytes(byte[] bytes, int offset, int length) throws IOException {
        ((OutputStream) this.target).write(bytes, offset, length);
    }

    public void writeByte(int value) throws IOException {
        ((OutputStream) this.target).write(value);
    }

    /**
     * Example: -3 becomes 5. Long.MIN_VALUE maps to all bits set.
     */
    public void writeSInt64Field(long value, int fieldNumber) {
        ((n_2) this.target).o0(value >> 63 ^ value << 1, fieldNumber);
    }

    public void writeLongRaw(long value, int fieldNumber) {
        Y2_2 writer = (Y2_2) this.target;
        writer.s(value, fieldNumber);
    }

    public void writeUInt64Raw(long value, int fieldNumber) {
        ((Y2_2) this.target).s(value, fieldNumber);
    }

    /**
     * Each add method appends one command object to the ArrayList target, so the list holds
     * commands in call order. The target must be the list made by the int constructor with 13, or
     * a list passed in.
     */
    public void addQuad(float cx, float cy, float x1, float y1) {
        ((ArrayList) this.target).add(new Quad(cx, cy, x1, y1));
    }

    public void addArc(float rx, float ry, float rotation, float largeArcValue) {
        ((ArrayList) this.target).add(new Arc(rx, ry, rotation, largeArcValue));
    }

    /**
     * Scales the canvas path by (x, y) between a translate by the offset unpacked from size and a
     * translate by its negation, which is the same bracketing as a scale about a pivot point.
     */
    public void offsetPath(float x, float y, long size) {
        PathCanvas canvas = (PathCanvas) this.target;
        PathBuilder builder = canvas.getPath();
        builder.translate(PackedOffset.unpackX(size), PackedOffset.unpackY(size));
        builder.scale(x, y);
        float negativeSpaceX = -PackedOffset.unpackX(size);
        float negativeSpaceY = -PackedOffset.unpackY(size);
        builder.translate(negativeSpaceX, negativeSpaceY);
    }

    public void addHorizontalLine(float x) {
        ((ArrayList) this.target).add(new HLine(x));
    }

    /**
     * Forwards all five values unchanged to the builder's clipRect.
     */
    public void addArcTo(float h1, float i, float i2, float y, int stroke) {
        PathCanvas canvas = (PathCanvas) this.target;
        PathBuilder builder = canvas.getPath();
        builder.clipRect(h1, i, i2, y, stroke);
    }

    /**
     * Translates the canvas path by (x, y); nothing is added to a list.
     */
    public void moveToPoint(float x, float y) {
        ((PathCanvas) this.target).getPath().translate(x, y);
    }

    public void addVerticalLine(float y) {
        ((ArrayList) this.target).add(new VLine(y));
    }

    public void addClose() {
        ((ArrayList) this.target).add(Close.INSTANCE);
    }

    public void addPoint(float x, float y) {
        ((ArrayList) this.target).add(new Point(x, y));
    }

    public void addAngle(float angle) {
        ((ArrayList) this.target).add(new Angle(angle));
    }

    public void addCurve(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.target).add(new Curve(x1, y1, x2, y2, x3, y3));
    }

    public void addSmoothCurve(float x1, float y1, float x2, float y2, float x3, float y3) {
        ((ArrayList) this.target).add(new SmoothCurve(x1, y1, x2, y2, x3, y3));
    }

    public void addTurn(float angle) {
        ((ArrayList) this.target).add(new Turn(angle));
    }

    public void addRelativePoint(float x, float y) {
        ((ArrayList) this.target).add(new RelativePoint(x, y));
    }

    public void addRelativeMove(float x, float y) {
        ((ArrayList) this.target).add(new RelativeMove(x, y));
    }

    /**
     * Shrinks the canvas size by the insets and moves the path by left and top. Example: a 100 by
     * 50 size with left 10, top 5, right 10 and bottom 5 becomes 80 by 40, and the path is
     * translated by (10, 5).
     */
    public void clipRect(float left, float top, float right, float bottom) {
        PathCanvas canvas = (PathCanvas) this.target;
        PathBuilder builder = canvas.getPath();

        float width = PackedSize.width(canvas.getSize()) - (right + left);
        float height = PackedSize.height(canvas.getSize()) - (bottom + top);
        long newSize = AppUtils.packFloats(width, height);
        
        // The check is written as not greater-or-equal, so a NaN dimension also fails; on failure
        // neither the size nor the path changes.
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero");
        } else {
            canvas.setSize(newSize);
            builder.translate(left, top);
        }
    }

    public boolean isUnset() {
        // Casting null never fails, but a non-null target that is not a Sink throws
        // ClassCastException.
        return (Sink) this.target == null;
    }

    /**
     * Changes visibility only when the view has a parent, but selects slot 0 on the target either
     * way.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ViewSlot) this.target).select(0);
    }

    public void writeZigZagIntField(int fieldNumber, int val) {
        n_2 stream = (n_2) this.target;
        stream.m0(fieldNumber, 0);
        stream.n0(val >> 31 ^ val << 1);
    }

    public void writeFixed64(long value, int fieldNumber) {
        n_2 stream = (n_2) this.target;
        stream.i0(value, fieldNumber);
    }

    public void writeGroupStart(int fieldNumber) {
        ((Y2_2) this.target).w(fieldNumber, 3);
    }

    /**
     * Does the same as writeMessages, but for elements that are already Primitive; an empty array
     * writes nothing.
     */
    public void writeMessageArray(Primitive[] array) throws IOException {
        int i = 0;
        
        while (true) {
            Primitive element;
            
            if (i < array.length) {
                element = array[i];
            } else {
                return;
            }
            
            element.encode(this, true);
            i++;
        }
    }

    public void writeIntField(int fieldNumber, int value) {
        Y2_2 writer = (Y2_2) this.target;
        writer.z(fieldNumber, value);
    }

    public void writeFixedInt32Raw(int fieldNumber, int value) {
        Y2_2 writer = (Y2_2) this.target;
        writer.e(fieldNumber, value);
    }

    /**
     * Each call makes a new wrapper around the same OutputStream target; toChunkedWriter does the
     * same.
     */
    public StreamWriter toStreamWriter() {
        return new StreamWriter((OutputStream) this.target);
    }

    public ChunkedStreamWriter toChunkedWriter() {
        return new ChunkedStreamWriter((OutputStream) this.target);
    }

    @Override
    public int q() {
        return ((d0_2) this.target).E();
    }

    @Override
    public int g() {
        d0_2 layoutManger = (d0_2) this.target;
        int end = layoutManger.n;
        int endWithPadding = end - layoutManger.F();
        return endWithPadding;
    }

    /**
     * Starts from the view's left edge and subtracts the left inset held in the layout params' b
     * rect, then the left margin. Example: left 50, inset 4 and margin 6 give 40. Both
     * getLayoutParams calls return the same object.
     */
    @Override
    public int i(View view) {
        e0_2 layoutParams = (e0_2) view.getLayoutParams();
        int centeredX = view.getLeft();
        e0_2 parentLayoutParams = (e0_2) view.getLayoutParams();
        Rect decoratedRect = parentLayoutParams.b;
        centeredX -= decoratedRect.left;
        centeredX -= layoutParams.leftMargin;
        return centeredX;
    }

    /**
     * Mirrors i for the right side by adding the right inset and margin. Example: right 200, inset
     * 4 and margin 6 give 210.
     */
    @Override
    public int s(View view) {
        e0_2 layoutParams = (e0_2) view.getLayoutParams();
        int centeredX = view.getRight();
        e0_2 parentLayoutParams = (e0_2) view.getLayoutParams();
        Rect decoratedRect = parentLayoutParams.b;
        centeredX += decoratedRect.right;
        centeredX += layoutParams.rightMargin;
        return centeredX;
    }

    /**
     * Returns false, so the selection is not consumed here.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder builder, MenuItem item) {
        return false;
    }

    /**
     * When p() on the wrapped object reports true, the panel is closed with 108. Otherwise it is
     * opened with 108, but only if the window callback's onPreparePanel for panel 0 returns true.
     */
    @Override
    public void onMenuModeChange(MenuBuilder builder) {
        androidx.appcompat.app.O_2 parentContextWrapper = (androidx.appcompat.app.O_2) this.target;
        boolean hasExpandedActionView = parentContextWrapper.c.a.p();
        Window.Callback windowCallback = parentContextWrapper.d;
        
        if (hasExpandedActionView) {
            windowCallback.onPanelClosed(108, builder);
            return;
        }
        
        if (windowCallback.onPreparePanel(0, null, builder)) {
            windowCallback.onMenuOpened(108, builder);
        }
    }

    /**
     * Tries the named algorithm on the two listed providers in order, skipping any that
     * Security.getProvider does not find, and returns the first result that does not throw. Each
     * failure is caught and the next provider is tried. When none succeed, or neither provider is
     * installed, the lookup runs again with a null provider, and any exception from that call
     * reaches the caller.
     */
    @Override
    public Object getInstance(String string) throws NoSuchAlgorithmException, NoSuchPaddingException {
        Iterator iterator;
        Provider next;
        Object attemptVal;
        String[] providers = new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL"};
        
        ArrayList<Provider> validProviders = new ArrayList<>();
        
        for (int i = 0; i < 2; i++) {
            String name = providers[i];
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                validProviders.add(provider);
            }
        }
        
        iterator = validProviders.iterator();
        Exception thrown = null;
        
        while (iterator.hasNext()) {
            next = (Provider) iterator.next();
            try {
                attemptVal = ((ProviderLookup) this.target).getInstance(string, next);
                return attemptVal;
            } catch (Exception e) {
                if (thrown == null) {
                    thrown = e;
                }
            }
        }
        
        return ((ProviderLookup) this.target).getInstance(string, null);
    }

    @Override
    public View o(int i) {
        return ((d0_2) this.target).u(i);
    }

    /**
     * Ignores the string and passes 0 to read on the Source target.
     */
    @Override
    public Result resolve(String string) throws EOFException {
        return ((Source) this.target).read(0);
    }
}
