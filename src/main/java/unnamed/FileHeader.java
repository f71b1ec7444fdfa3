/*
 * A 24-byte file header of two ints and two longs. write stores them in DataOutputStream's
 * big-endian order as major, minor, size, timestamp, and read reads them back in that order.
 * Equality and hashing use all four fields, so a header read back from a file written by write
 * equals the original.
 */
package unnamed;

import java.util.Objects;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileHeader {

    public final int major;

    public final int minor;

    public final long size;

    public final long timestamp;

    /**
     * The constructor takes size and timestamp before major and minor, unlike the order in the
     * file.
     */
    public FileHeader(long size, long timestamp, int major, int minor) {
        this.major = major;
        this.minor = minor;
        this.size = size;
        this.timestamp = timestamp;
    }

    /**
     * Reads the first 24 bytes. A shorter file makes readInt or readLong throw EOFException, and
     * the stream is closed either way.
     */
    public static FileHeader read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            int major = dataInputStream.readInt();
            int minor = dataInputStream.readInt();
            long size = dataInputStream.readLong();
            long timestamp = dataInputStream.readLong();

            return new FileHeader(size, timestamp, major, minor);
        }
    }

    public void write(File file) throws IOException {
        // The old file is deleted first and the result of the delete is ignored; the stream then
        // writes exactly 24 bytes.
        file.delete();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(major);
            out.writeInt(minor);
            out.writeLong(size);
            out.writeLong(timestamp);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (this == o) return true;
        if (o != null && o instanceof FileHeader) {
            FileHeader fileheader = (FileHeader) o;
            if (minor == fileheader.minor
                    && size == fileheader.size
                    && major == fileheader.major
                    && timestamp == fileheader.timestamp) {
                isEquals = true;
            }
        }
        return isEquals;
    }

    @Override
    public int hashCode() {
        return Objects.hash(minor, size, major, timestamp);
    }
}
