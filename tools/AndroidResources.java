/*
 * Prepares the Android resources for the build and for Robolectric by driving a system aapt. run
 * first fills the inline map from every library, then copies each library's res tree into
 * target/android/lib-res with its XML rewritten, merges the manifests, runs one aapt package over
 * the app's and the libraries' resource directories, and finally turns aapt's R.txt into R classes
 * for the library packages. The inline map is the state shared across these steps. It must hold
 * every library's entries before any rewrite starts, because one library may use a macro or
 * percent dimension declared in another. Output under lib-res and generated-sources/r is deleted
 * and rebuilt on each run.
 */
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The Android resource step of the build, with Debian's aapt (v1, API 29 framework) in place of the Android SDK:
 * installs aapt when it is missing, merges the libraries' manifests into the app's, rewrites the libraries' resources
 * into what aapt v1 reads, runs aapt (R for the app, its base package and the resource apk), writes one R class per
 * library package with the app's ids, and writes the test_config.properties that Robolectric reads.
 *
 * <pre>java tools/AndroidResources.java &lt;project dir&gt; &lt;android-libs/target/android-libs&gt;</pre>
 */
public class AndroidResources {
    /**
     * Namespace URIs for getAttributeNS; because parse is namespace-aware, android:name must be
     * looked up by URI, not by prefix.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android";
    static final String TOOLS = "http://schemas.android.com/tools";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String BASE_PACKAGE = "se.synenia.media.reader.base";
    /**
     * Matches a version qualifier only at the end of a directory name, so values-v31 gives 31 and
     * rewrite skips it as above 29, while values-v21 is kept.
     */
    static final Pattern QUALIFIED_VERSION = Pattern.compile("-v(\\d+)$");
    /**
     * Value tags that rewriteValues removes outright from library values files.
     */
    static final Set<String> DROPPED = Set.of("public", "public-group", "staging-public-group", "staging-public-group-final", "overlayable");

    final Map<String, String> inline = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // args[0] is the project directory; args[1] holds one subdirectory per library.
        new AndroidResources().run(Path.of(args[0]), Path.of(args[1]));
    }

    void run(Path project, Path libs) throws Exception {
        installAapt();
        Path target = project.resolve("target");
        Path android = target.resolve("android");
        Path generated = target.resolve("generated-sources/r");
        List<Path> libDirs;
        try (Stream<Path> list = Files.list(libs)) {
            // Sorted, so the order of -S directories, manifest merging and R classes is the same
            // on every run.
            libDirs = list.filter(Files::isDirectory).sorted().toList();
        }
        // Cleared first so that resources or R classes no longer present do not survive from an
        // earlier run.
        deleteTree(android.resolve("lib-res"));
        deleteTree(generated);
        Files.createDirectories(generated);

        // the libraries' resources, rewritten for aapt v1
        List<Path> resDirs = new ArrayList<>();
        // A complete first pass over every library, so inline is full before any library is
        // rewritten.
        for (Path lib : libDirs) {
            if (Files.isDirectory(lib.resolve("res"))) collectInlined(lib.resolve("res"));
        }
        for (Path lib : libDirs) {
            if (!Files.isDirectory(lib.resolve("res"))) continue;
            // For example libs/foo/res is rewritten into target/android/lib-res/foo/res.
            Path out = android.resolve("lib-res").resolve(lib.getFileName()).resolve("res");
            rewrite(lib.resolve("res"), out);
            resDirs.add(out);
        }

        // the merged manifest
        Path manifest = android.resolve("AndroidManifest.xml");
        // The returned app package seeds the skip set below and becomes android_custom_package.
        String appPackage = mergeManifests(project.resolve("src/main/AndroidManifest.xml"), libDirs, manifest);

        // aapt
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-I", FRAMEWORK, "-M", manifest.toString(), "-S", project.resolve("src/main/res").toString()));
        // Each library's rewritten res directory is passed as a further -S after the app's own.
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // --extra-packages makes aapt also write an R class for the base package into the -J
        // directory; -F writes the resource apk; --output-text-symbols writes R.txt into the
        // android directory, where it is read next.
        cmd.addAll(List.of("--extra-packages", BASE_PACKAGE, "-J", generated.toString(),
                "-F", android.resolve("resources.ap_").toString(), "--output-text-symbols", android.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the run before any library R class or test config is written.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // one R class per library package, holding that library's symbols with the app's values
        Map<String, String> values = readSymbols(android.resolve("R.txt"));
        // aapt already generated R classes for these two packages, so they start as done; add
        // returning false also skips a second library with the same package.
        Set<String> done = new LinkedHashSet<>(List.of(appPackage, BASE_PACKAGE));
        for (Path lib : libDirs) {
            Path symbols = lib.resolve("R.txt");
            String pkg = packageOf(lib.resolve("AndroidManifest.xml"));
            // A library is skipped when it has no manifest or no R.txt.
            if (pkg == null || !Files.exists(symbols) || !done.add(pkg)) continue;
            // Names come from the library's own R.txt, but values come from the app's R.txt,
            // because aapt assigned new ids in this merged build.
            writeLibraryR(pkg, readSymbols(symbols).keySet(), values, generated);
        }

        // Robolectric's binary resources
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        // Placed under test-classes/com/android/tools so the file lands on the test classpath.
        Files.createDirectories(config.getParent());
        // The assets path is written even when that directory does not exist.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_resource_apk=" + android.resolve("resources.ap_").toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    static void installAapt() throws Exception {
        // Nothing is installed when the aapt binary is executable and the framework apk is
        // present.
        if (new File("/usr/bin/aapt").canExecute() && new File(FRAMEWORK).exists()) return;
        // Exit codes are ignored, so a failed install only shows up later, when aapt itself is
        // started.
        for (String[] cmd : new String[][]{{"apt-get", "update", "-q"}, {"apt-get", "install", "-y", "-q", "aapt", "android-framework-res"}}) {
            new ProcessBuilder(cmd).inheritIO().start().waitFor();
        }
    }

    // ---------------------------------------------------------------- library resources

    /** Macros (aapt2 only) and percent dimensions, inlined where they are used. */
    void collectInlined(Path res) throws Exception {
        // valueFiles yields every XML file in a directory whose name starts with "values",
        // qualified ones included.
        for (Path values : valueFiles(res)) {
            Document doc = parse(values);
            for (Element e : children(doc.getDocumentElement())) {
                String name = e.getAttribute("name");
                if (e.getTagName().equals("macro")) inline.put("@macro/" + name, e.getTextContent().trim());
                // Only dimensions ending in % are inlined: with <dimen name="x">50%</dimen>, each
                // exact use of "@dimen/x" becomes "50%", and rewriteValues drops the declaration.
                if (e.getTagName().equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                    inline.put("@dimen/" + name, e.getTextContent().trim());
                }
            }
        }
    }

    /**
     * Copies one library's res tree to out, editing XML files as text and values files through the
     * DOM as well.
     */
    void rewrite(Path res, Path out) throws Exception {
        Set<String> newIds = new LinkedHashSet<>();
        Set<String> declaredIds = new LinkedHashSet<>();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(res)) {
            files = walk.filter(Files::isRegularFile).sorted().toList();
        }
        for (Path file : files) {
            Path rel = res.relativize(file);
            // The file's directory relative to res, such as "values-v31", or "" for a file
            // directly under res.
            String dir = rel.getParent() == null ? "" : rel.getParent().toString();
            Matcher m = QUALIFIED_VERSION.matcher(dir);
            if (m.find() && Integer.parseInt(m.group(1)) > 29) continue;
            Path dest = out.resolve(rel);
            Files.createDirectories(dest.getParent());
            // Non-XML files are copied unchanged; copy without options fails on an existing file,
            // so this depends on run having deleted lib-res.
            if (!file.toString().endsWith(".xml")) {
                Files.copy(file, dest);
                continue;
            }
            String text = Files.readString(file);
            // Records every id created with @+id in any XML file, so that ids not otherwise
            // declared can be written out upfront below.
            Matcher ids = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(text);
            while (ids.find()) newIds.add(ids.group(1));
            // Only values files pass through the DOM; layouts and other XML get the text edits
            // alone.
            if (dir.startsWith("values")) {
                Document doc = parse(file);
                rewriteValues(doc, declaredIds);
                text = write(doc);
            }
            // Strips every android:lStar attribute from the text.
            text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
            for (Map.Entry<String, String> e : inline.entrySet()) {
                // Replacement happens only where the reference is the whole element text or the
                // whole quoted value: ">@dimen/x<" becomes ">50%<", while "@dimen/x" inside longer
                // text stays.
                text = text.replace(">" + e.getKey() + "<", ">" + e.getValue() + "<").replace("\"" + e.getKey() + "\"", "\"" + e.getValue() + "\"");
            }
            Files.writeString(dest, text);
        }
        // What remains are ids only ever created with @+id and declared in none of this library's
        // values files.
        newIds.removeAll(declaredIds);
        if (!newIds.isEmpty()) {
            StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
            for (String id : newIds) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
            Files.createDirectories(out.resolve("values"));
            // Written as an extra values file in the rewritten tree, declaring each such id as an
            // item of type id.
            Files.writeString(out.resolve("values/aapt_upfront_ids.xml"), sb.append("</resources>\n").toString());
        }
    }

    /**
     * Edits a parsed values document in place and adds the name of each id it declares to
     * declaredIds.
     */
    void rewriteValues(Document doc, Set<String> declaredIds) {
        Element root = doc.getDocumentElement();
        // children returns a snapshot, so removing or replacing children of root during the loop
        // is allowed.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            String name = e.getAttribute("name");
            // && binds tighter than ||, so a dimen is dropped only when it is inlined, and an attr
            // only when it is android:lStar.
            if (DROPPED.contains(tag) || tag.equals("macro") || tag.equals("dimen") && inline.containsKey("@dimen/" + name)
                    || tag.equals("attr") && name.equals("android:lStar")) {
                root.removeChild(e);
            } else if (tag.equals("id")) {
                // <id name="x"/> becomes <item type="id" name="x"/>.
                Element item = doc.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", name);
                root.replaceChild(item, e);
                declaredIds.add(name);
            } else if (tag.equals("item") && e.getAttribute("type").equals("id")) {
                declaredIds.add(name);
            } else if (tag.equals("declare-styleable")) {
                // Within one styleable the first attr of a name is kept and each later duplicate
                // is removed.
                Set<String> seen = new LinkedHashSet<>();
                for (Element attr : children(e)) {
                    String an = attr.getAttribute("name");
                    if (an.equals("android:lStar") || !seen.add(an)) {
                        e.removeChild(attr);
                    } else if (an.startsWith("android:")) {
                        // Attrs named with the android: prefix lose their format attribute.
                        attr.removeAttribute("format");
                    }
                }
            } else if (tag.equals("style")) {
                for (Element item : children(e)) {
                    // Style items that set android:lStar are removed.
                    if (item.getAttribute("name").equals("android:lStar")) e.removeChild(item);
                }
            }
        }
    }

    static List<Path> valueFiles(Path res) throws IOException {
        try (Stream<Path> walk = Files.walk(res)) {
            // Every walked path has a parent, since the walk starts at res itself.
            return walk.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList();
        }
    }

    // ---------------------------------------------------------------- manifest

    String mergeManifests(Path appManifest, List<Path> libDirs, Path out) throws Exception {
        Document doc = parse(appManifest);
        Element manifest = doc.getDocumentElement();
        String pkg = manifest.getAttribute("package");
        // The app manifest must have an application element; orElseThrow fails otherwise.
        Element application = children(manifest).stream().filter(e -> e.getTagName().equals("application")).findFirst().orElseThrow();
        Set<String> removed = new LinkedHashSet<>();
        Map<String, Element> named = new LinkedHashMap<>();
        for (Element e : all(manifest)) {
            // Elements are keyed as "tag:name", for example
            // "provider:androidx.startup.InitializationProvider"; elements without android:name
            // are not keyed.
            String name = e.getAttributeNS(ANDROID, "name");
            if (name.isEmpty()) continue;
            // A tools:node="remove" in the app manifest is recorded so that a library's element
            // with the same key is never merged.
            if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) removed.add(e.getTagName() + ":" + name);
            named.put(e.getTagName() + ":" + name, e);
        }
        for (Path lib : libDirs) {
            Path m = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element libRoot = parse(m).getDocumentElement();
            for (Element e : children(libRoot)) {
                if (e.getTagName().equals("application")) {
                    // Library application children go under the app's application, permissions
                    // under the root; other top-level library elements are not merged.
                    for (Element c : children(e)) merge(doc, application, c, named, removed);
                } else if (e.getTagName().equals("uses-permission") || e.getTagName().equals("permission")) {
                    merge(doc, manifest, e, named, removed);
                }
            }
        }
        for (Element e : all(manifest)) {
            // The remove markers themselves are taken out after merging; all returns a snapshot,
            // so removal during the loop is allowed.
            if ("remove".equals(e.getAttributeNS(TOOLS, "node"))) e.getParentNode().removeChild(e);
        }
        // Replaces every ${applicationId} placeholder in the written text with the app package.
        String text = write(doc).replace("${applicationId}", pkg);
        Files.createDirectories(out.getParent());
        Files.writeString(out, text);
        return pkg;
    }

    static void merge(Document doc, Element parent, Element e, Map<String, Element> named, Set<String> removed) {
        String key = e.getTagName() + ":" + e.getAttributeNS(ANDROID, "name");
        // Skipped entirely when the app manifest removes this key.
        if (removed.contains(key)) return;
        Element existing = named.get(key);
        if (existing == null) {
            // Deep copy imported into the app document and registered, so a later library with the
            // same key merges into it instead.
            Element copy = (Element) doc.importNode(e, true);
            parent.appendChild(copy);
            named.put(key, copy);
            return;
        }
        // the same component from two libraries (androidx.startup's provider): their <meta-data> united under one
        Set<String> have = new LinkedHashSet<>();
        for (Element c : children(existing)) have.add(c.getTagName() + ":" + c.getAttributeNS(ANDROID, "name"));
        for (Element c : children(e)) {
            String ck = c.getTagName() + ":" + c.getAttributeNS(ANDROID, "name");
            // Only children whose key is not yet present and not removed are added, so nothing is
            // duplicated.
            if (!removed.contains(ck) && have.add(ck)) existing.appendChild(doc.importNode(c, true));
        }
    }

    static String packageOf(Path manifest) throws Exception {
        // Gives null only when the file is missing; a manifest without a package attribute gives
        // "".
        return Files.exists(manifest) ? parse(manifest).getDocumentElement().getAttribute("package") : null;
    }

    // ---------------------------------------------------------------- R classes

    /** "type name" to its value line from an R.txt ("int attr foo 0x7f010001", "int[] styleable Bar { ... }"). */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> symbols = new TreeMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            // Limit 4 keeps the rest of the line in p[3]: "int attr foo 0x7f010001" maps "attr
            // foo" to "int 0x7f010001"; shorter lines are skipped.
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) symbols.put(p[1] + " " + p[2], p[0] + " " + p[3]);
        }
        return symbols;
    }

    static void writeLibraryR(String pkg, Set<String> names, Map<String, String> values, Path generated) throws IOException {
        // TreeMap keeps the nested classes in alphabetical order.
        Map<String, StringBuilder> types = new TreeMap<>();
        for (String name : names) {
            String value = values.get(name);
            if (value == null && name.endsWith("_android_lStar")) {
                // android:lStar (API 31) is dropped for aapt v1; the library's own lStar attribute of the same
                // styleable stands in, so that its colour state lists still inflate
                value = values.get(name.replace("_android_lStar", "_lStar"));
            }
            if (value == null) continue; // defined only by a part aapt v1 cannot read
            String[] tn = name.split(" ");
            String[] kv = value.split(" ", 2);
            // int[] values are rebraced, so "{ 0x1, 0x2 }" is written as "{ 0x1, 0x2 }" in the
            // field initializer; int values pass through unchanged.
            String init = kv[0].equals("int[]") ? "{ " + kv[1].replaceAll("[{}]", "").trim() + " }" : kv[1];
            types.computeIfAbsent(tn[0], t -> new StringBuilder())
                    .append("        public static ").append(kv[0]).append(' ').append(tn[1]).append(" = ").append(init).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> sb.append("    public static final class ").append(type).append(" {\n").append(fields).append("    }\n"));
        // For example package a.b goes to generated/a/b/R.java.
        Path file = generated.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, sb.append("}\n").toString());
    }

    // ---------------------------------------------------------------- XML helpers

    static Document parse(Path file) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Needed for the getAttributeNS lookups used throughout.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(file.toFile());
    }

    static String write(Document doc) throws Exception {
        var t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    /**
     * Only element children, skipping text and comments, returned as a snapshot that callers may
     * remove from while iterating.
     */
    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) list.add((Element) nodes.item(i));
        }
        return list;
    }

    /**
     * Depth-first pre-order list of all descendant elements, e itself excluded.
     */
    static List<Element> all(Element e) {
        List<Element> list = new ArrayList<>();
        for (Element c : children(e)) {
            list.add(c);
            list.addAll(all(c));
        }
        return list;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Deeper paths sort first, so a/b/c is deleted before a/b and a, and each directory is
            // empty by the time it is deleted.
            for (Path p : walk.sorted((a, b) -> b.getNameCount() - a.getNameCount()).toList()) Files.delete(p);
        }
    }
}
