package unnamed;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A crash report as Firebase Crashlytics (not served here) sends it: its named values, which
 * CrashReportJson writes as one JSON object, and the parts that it reads back from JSON.
 */
public final class CrashReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Map<String, Object> values = new LinkedHashMap<>();

    /**
     * A thread of a crash, with the frames of its stack.
     */
    public static final class Thread {
        public final int importance;
        public final String name;
        public final List frames;

        public Thread(int importance, String name, List frames) {
            this.importance = importance;
            this.name = name;
            this.frames = frames;
        }
    }

    /**
     * A native library loaded at the time of a crash.
     */
    public static final class BinaryImage {
        public final long baseAddress;
        public final long size;
        public final String name;
        public final String uuid;

        public BinaryImage(long baseAddress, long size, String name, String uuid) {
            this.baseAddress = baseAddress;
            this.size = size;
            this.name = name;
            this.uuid = uuid;
        }
    }

    /**
     * One frame of a thread's stack.
     */
    public static final class Frame {
        public long pc;
        public String symbol;
        public String file;
        public long offset;
        public int importance;
    }
}
