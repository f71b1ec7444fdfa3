/*
 * Reads each .aar in a directory as a zip stream, merging its embedded jars into a shared class
 * tree and copying resource entries into a per-AAR folder. main calls unpackAll for main AARs,
 * then test AARs; unpackAll passes each jar's bytes to mergeJar. A stamp written after an AAR
 * finishes lets reruns skip it while the classes directory exists.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the AARs that maven-dependency-plugin copied under {@code <target>/aars/main} and {@code <target>/aars/test}
 * (maven-dependency-plugin cannot unpack them: "No such archiver"). Each AAR's classes.jar and libs/*.jar are merged
 * into target/classes (test-only AARs into target/test-classes; files under META-INF/services are concatenated), and
 * its res/, assets/, AndroidManifest.xml and R.txt are kept under target/android-libs/&lt;name&gt; for aapt.
 *
 * <pre>java tools/UnpackAars.java &lt;android-libs target directory&gt;</pre>
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        // A missing argument makes args[0] throw before anything is written.
        Path target = Path.of(args[0]);
        unpackAll(target.resolve("aars/main"), target.resolve("classes"), target.resolve("android-libs"));
        unpackAll(target.resolve("aars/test"), target.resolve("test-classes"), target.resolve("android-libs"));
    }

    static void unpackAll(Path aars, Path classes, Path kept) throws IOException {
        if (!Files.isDirectory(aars)) return;
        List<Path> files;
        try (Stream<Path> list = Files.list(aars)) {
            // Sorting fixes the merge order, so when two AARs hold the same class path the later
            // name's copy is the one kept.
            files = list.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : files) {
            // For example "foo-1.0.aar" becomes the folder name "foo-1.0".
            String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
            Path out = kept.resolve(name);
            Path stamp = out.resolve(".unpacked");
            // Both checks must pass; deleting the classes directory forces every AAR to be
            // unpacked again.
            if (Files.exists(stamp) && Files.exists(classes)) continue;
            Files.createDirectories(out);
            try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
                for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // && binds tighter than ||, so "libs/x.jar" matches but "libs/x.so" does not;
                    // unmatched entries are dropped.
                    if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
                        mergeJar(zip.readAllBytes(), classes);
                    } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                        Path f = out.resolve(n);
                        Files.createDirectories(f.getParent());
                        Files.write(f, zip.readAllBytes());
                    }
                }
            }
            // Written only after the whole AAR succeeds, so an exception leaves no stamp and the
            // AAR is retried next run.
            Files.writeString(stamp, "");
        }
    }

    static void mergeJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Each jar's manifest is skipped rather than left to overwrite the previous one.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path f = classes.resolve(e.getName());
                Files.createDirectories(f.getParent());
                byte[] bytes = zip.readAllBytes();
                if (e.getName().startsWith("META-INF/services/") && Files.exists(f)) {
                    // The leading newline keeps the last line of the existing file and the first
                    // appended line separate.
                    Files.write(f, ("\n" + new String(bytes)).getBytes(), StandardOpenOption.APPEND);
                } else {
                    // Any other existing file is replaced, so the last jar written wins.
                    Files.write(f, bytes);
                }
            }
        }
    }
}
