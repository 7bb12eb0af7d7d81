/*
 * Prepares Android resources and library classes before compilation, in a fixed order. Each AAR
 * under aars/main and aars/test has its jar classes extracted into the matching classes folder and
 * its resource files, rewritten by rewrite, copied into aar/<name>. The app's R.java is then
 * parsed, and a first aapt run shows which resource names exist, so public.xml can pin each one to
 * its R.java number. A second run produces the real R.java and resources.ap_. Each library's R.txt
 * is matched against that generated R to write one R class per package, and any failing aapt run
 * stops the whole step.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (antrun) before compiling: unpacks the AARs that copy-dependencies put
 * in target/aars, puts their classes on the class paths, compiles the resources with Debian's aapt
 * (pinning every resource the hand-kept R names to R's number), and writes each library's R class.
 * Arguments: the build directory and framework-res.apk.
 */
public class AndroidResources {

    /**
     * Relative to the working directory, so the step must run from the project root, as the
     * src/main paths given to aapt also require.
     */
    private static final String APP_R = "src/main/java/com/bellabex/txtturn/R.java";
    /**
     * Group 1 marks an int[] field, group 2 is the name and group 3 the value text: a brace
     * initialiser up to its first closing brace, or anything up to the semicolon; "public static
     * final int icon = 5;" yields icon and "5".
     */
    private static final Pattern FIELD = Pattern.compile(
            "public static (?:final )?int(\\[\\])? (\\w+)\\s*=\\s*(\\{[^}]*\\}|[^;]+);");
    /**
     * The end offset of each match is where that nested class's field region begins in parseR.
     */
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+) \\{");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String framework = args[1];
        Path aarRoot = target.resolve("aar");
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> rTxt = new LinkedHashMap<>();
        // Both scopes feed the same resDirs and rTxt, so resources from test AARs are compiled
        // too.
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            try (Stream<Path> list = Files.list(dir)) {
                // Sorted so the -S order passed to aapt is the same on every run.
                for (Path aar : (Iterable<Path>) list.sorted()::iterator) {
                    // For example, lib-1.0.aar unpacks into aar/lib-1.0.
                    Path out = aarRoot.resolve(aar.getFileName().toString().replace(".aar", ""));
                    String pkg = unpackAar(aar, out, classes);
                    if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
                    // A library without a manifest package or an R.txt gets no R class, and a
                    // later AAR with the same package replaces the earlier entry.
                    if (pkg != null && Files.exists(out.resolve("R.txt"))) rTxt.put(pkg, out.resolve("R.txt"));
                }
            }
        }

        Map<String, Map<String, String>> appR = parseR(read(Paths.get(APP_R)));
        Path aapt = target.resolve("aapt");
        Path pinned = aapt.resolve("pinned");
        Files.createDirectories(pinned.resolve("values"));
        // Declaring every id named in R.java makes pass 1 create it, so it can be pinned even when
        // no layout defines it.
        StringBuilder ids = new StringBuilder("<resources>\n");
        for (String id : appR.getOrDefault("id", new LinkedHashMap<>()).keySet()) {
            ids.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        write(pinned.resolve("values/ids.xml"), ids.append("</resources>\n").toString());
        // Removed so that pass 1 numbers resources freely and its dump lists only names, with no
        // stale pins.
        Files.deleteIfExists(pinned.resolve("values/public.xml"));

        // Pass 1 learns which names exist (with the dotted names of styles).
        List<String> cmd = aaptCommand(framework, pinned, resDirs);
        cmd.add("-F");
        cmd.add(aapt.resolve("pass1.ap_").toString());
        run(cmd);
        String dump = run(List.of("aapt", "dump", "resources", aapt.resolve("pass1.ap_").toString()));
        Map<String, String> existing = new LinkedHashMap<>();
        // A dump line reads "resource 0x... pkg:type/name". The key swaps dots for underscores as
        // R field names do, so style/Theme.App is stored under style/Theme_App and maps back to
        // its real name.
        Matcher m = Pattern.compile("resource 0x[0-9a-f]+ [\\w.]+:(\\w+)/([\\w.]+)").matcher(dump);
        while (m.find()) existing.put(m.group(1) + "/" + m.group(2).replace('.', '_'), m.group(2));

        StringBuilder pub = new StringBuilder("<resources>\n");
        for (Map.Entry<String, Map<String, String>> type : appR.entrySet()) {
            String t = type.getKey();
            // These types are never pinned and keep whatever numbers aapt gives them.
            if (t.equals("anim") || t.equals("attr") || t.equals("styleable")) continue;
            for (Map.Entry<String, String> f : type.getValue().entrySet()) {
                String name = existing.get(t + "/" + f.getKey());
                // An R.java field whose resource pass 1 did not produce gets no pin.
                if (name == null) continue;
                pub.append("  <public type=\"").append(t).append("\" name=\"").append(name)
                        .append("\" id=\"0x").append(Integer.toHexString(Integer.parseInt(f.getValue().trim())))
                        .append("\"/>\n");
            }
        }
        write(pinned.resolve("values/public.xml"), pub.append("</resources>\n").toString());

        // Pass 2 is the real one.
        Path gen = aapt.resolve("gen");
        Files.createDirectories(gen);
        cmd = aaptCommand(framework, pinned, resDirs);
        // -m creates package folders under gen and -J writes R.java there, while -F writes the
        // packaged resources.
        cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        run(cmd);

        // Library R classes take their numbers from this generated R, so they match what aapt
        // actually assigned.
        Map<String, Map<String, String>> compiled =
                parseR(read(gen.resolve("com/bellabex/txtturn/R.java")));
        Path rOut = target.resolve("generated-sources/r");
        for (Map.Entry<String, Path> lib : rTxt.entrySet()) {
            writeLibraryR(lib.getKey(), lib.getValue(), compiled, rOut);
        }
    }

    /**
     * Both passes use this command so they see identical inputs and differ only in their output
     * flags.
     */
    private static List<String> aaptCommand(String framework, Path pinned, List<Path> resDirs) {
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-S", pinned.toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        cmd.addAll(List.of("-I", framework));
        return cmd;
    }

    /** Unpacks one AAR; returns the package its manifest names. */
    private static String unpackAar(Path aar, Path out, Path classes) throws IOException {
        // Stays null when the AAR has no manifest or its manifest has no package attribute.
        String pkg = null;
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory()) continue;
                // Reads only the current entry's bytes.
                byte[] data = zip.readAllBytes();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    unpackJar(data, classes);
                } else if (name.startsWith("res/") || name.equals("R.txt")) {
                    // Folders with a -v31 qualifier, such as res/values-v31/, are dropped
                    // entirely.
                    if (name.matches("res/[^/]*-v31/.*")) continue;
                    Path file = out.resolve(name);
                    Files.createDirectories(file.getParent());
                    if (name.endsWith(".xml")) {
                        data = rewrite(name, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(file, data);
                } else if (name.equals("AndroidManifest.xml")) {
                    Matcher m = Pattern.compile("package=\"([\\w.]+)\"")
                            .matcher(new String(data, StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                }
            }
        }
        return pkg;
    }

    /** Rewrites aapt2-era library resources into forms aapt1 reads, meaning unchanged. */
    private static String rewrite(String name, String xml) {
        if (name.startsWith("res/values")) {
            // <id name="x"/> becomes <item type="id" name="x"/>.
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Removes the format attribute from redeclared android: attrs, and the next line does
            // the same when format comes first.
            xml = xml.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1");
            xml = xml.replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            // A dimen ending in %, such as <dimen name="a">50%</dimen>, becomes a fraction item
            // with the same name and text.
            xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                    "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
            return xml;
        }
        // Outside values folders, @id/ references become @+id/, so an id that is referenced but
        // declared nowhere else still gets created.
        return xml.replaceAll("=\"@id/", "=\"@+id/");
    }

    private static void unpackJar(byte[] jar, Path classes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new java.io.ByteArrayInputStream(jar))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                String name = e.getName();
                // module-info.class is skipped so that jars' module descriptors are not copied
                // into the class folder.
                if (e.isDirectory() || name.endsWith("module-info.class")) continue;
                byte[] data = zip.readAllBytes();
                Path file = classes.resolve(name);
                // Service files are merged across jars: existing lines come first and duplicates
                // are dropped.
                if (name.startsWith("META-INF/services/")) {
                    Files.createDirectories(file.getParent());
                    Set<String> lines = new LinkedHashSet<>();
                    if (Files.exists(file)) lines.addAll(Files.readAllLines(file));
                    lines.addAll(List.of(new String(data, StandardCharsets.UTF_8).split("\n")));
                    Files.write(file, String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                // Other META-INF entries are skipped, but .kotlin_module files are kept.
                if (name.startsWith("META-INF/") && !name.endsWith(".kotlin_module")) continue;
                Files.createDirectories(file.getParent());
                // A later jar overwrites a class at the same path.
                Files.write(file, data);
            }
        }
    }

    /** Reads an R.java: type -> field -> value text (ints or an array initialiser). */
    private static Map<String, Map<String, String>> parseR(String source) {
        // Stripping comments keeps commented-out fields and classes from being matched.
        source = source.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\n]*", "");
        Map<String, Map<String, String>> types = new LinkedHashMap<>();
        Matcher c = CLASS.matcher(source);
        List<int[]> spans = new ArrayList<>();
        List<String> names = new ArrayList<>();
        while (c.find()) {
            spans.add(new int[] {c.end()});
            names.add(c.group(1));
        }
        for (int i = 0; i < names.size(); i++) {
            // A class's region runs to the end of the next class header, so each field belongs to
            // the nearest header above it.
            int end = i + 1 < spans.size() ? spans.get(i + 1)[0] : source.length();
            Map<String, String> fields = new LinkedHashMap<>();
            Matcher f = FIELD.matcher(source.substring(spans.get(i)[0], end));
            while (f.find()) fields.put(f.group(2), f.group(3).trim());
            types.put(names.get(i), fields);
        }
        return types;
    }

    private static void writeLibraryR(String pkg, Path rTxt, Map<String, Map<String, String>> compiled,
            Path out) throws IOException {
        Map<String, StringBuilder> classes = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // An R.txt line such as "int id button 0x7f0a0001" splits into type, class, name and
            // value. Only the class and name are used, and the number comes from the compiled R.
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            String value = compiled.getOrDefault(p[1], Map.of()).get(p[2]);
            // Entries missing from the app's generated R are left out of the library R.
            if (value == null) continue;
            boolean array = p[0].equals("int[]");
            classes.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(array ? "int[] " : "final int ")
                    .append(p[2]).append(" = ").append(value.replaceAll("\\s+", " ")).append(";\n");
        }
        StringBuilder src = new StringBuilder("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            src.append("  public static final class ").append(c.getKey()).append(" {\n")
                    .append(c.getValue()).append("  }\n");
        }
        // For example, package a.b is written to generated-sources/r/a/b/R.java.
        Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        write(file, src.append("}\n").toString());
    }

    private static String run(List<String> cmd) throws IOException, InterruptedException {
        // Stderr is merged into stdout, and the output is read to the end before waitFor, so the
        // process cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(buf);
        }
        String output = buf.toString(StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(output);
            // The merged output goes to stderr, and the message names only the first two words,
            // such as "failed: aapt package".
            throw new IllegalStateException("failed: " + String.join(" ", cmd.subList(0, 2)));
        }
        return output;
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static void write(Path file, String text) throws IOException {
        // Replaces any existing content completely.
        Files.write(file, text.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE,
                StandardOpenOption.TRUNCATE_EXISTING, StandardOpenOption.WRITE);
    }
}
