/*
 * Writes a CrashReport by handing its values map to JSONObject, and reads report parts back from
 * an android.util.JsonReader. parseArray calls a caller's ObjectParser once for each array
 * element, for example parseFrame for stack frames.
 */
package unnamed;

import android.util.JsonReader;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The JSON form of Crashlytics crash reports: a report is written as one object of its values,
 * and its parts are read back with an ObjectParser each.
 */
public final class CrashReportJson {

    /**
     * Reads one JSON value of a report's part.
     */
    public interface ObjectParser {
        /**
         * Must consume exactly one whole value and leave reader at the next element, or parseArray
         * loses its place in the array.
         */
        Object parse(JsonReader reader) throws IOException;
    }

    public static final class Encoder {
        public String encode(CrashReport report) {
            // JSONObject converts the map's entries; an empty values map gives "{}".
            return new JSONObject(report.values).toString();
        }
    }

    public static final Encoder ENCODER = new Encoder();

    private CrashReportJson() {
    }

    public static List parseArray(JsonReader reader, ObjectParser parser) throws IOException {
        List list = new ArrayList();
        // Throws if the next token is not an array; an empty array yields an empty list.
        reader.beginArray();
        while (reader.hasNext()) {
            list.add(parser.parse(reader));
        }
        // Consumes the closing bracket so the reader is positioned for the caller's next value.
        reader.endArray();
        return list;
    }

    public static CrashReport.Frame parseFrame(JsonReader reader) throws IOException {
        CrashReport.Frame frame = new CrashReport.Frame();
        reader.beginObject();
        while (reader.hasNext()) {
            // Fields missing from the object keep their defaults: 0 for the numbers and null for
            // the strings.
            switch (reader.nextName()) {
                case "pc":
                    frame.pc = reader.nextLong();
                    break;
                case "symbol":
                    frame.symbol = reader.nextString();
                    break;
                case "file":
                    frame.file = reader.nextString();
                    break;
                case "offset":
                    frame.offset = reader.nextLong();
                    break;
                case "importance":
                    frame.importance = reader.nextInt();
                    break;
                default:
                    // Consumes the whole value, nested or not, so an unknown key does not derail
                    // the loop.
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return frame;
    }
}
