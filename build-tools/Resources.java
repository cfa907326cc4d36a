// Build step: links the app's resources with the libraries' ones into the resources APK that Robolectric
// reads, and writes the R classes.
//   java build-tools/Resources.java <project dir> <framework-res.apk> [<output dir>, default <project>/target]
// 1. Each unpacked AAR's res/ (target/aar/<name>/res) is copied and filtered so that it compiles against the
//    API-29 framework: material's <macro> definitions are inlined into their @macro/ uses, android:lStar is
//    dropped, and the -v30-and-later folders are skipped. Each is compiled with aapt2.
// 2. src/main/res is compiled and linked over them (libraries first, the app last) with src/main/assets and
//    the manifest; a stable-ids file made from the first commit's R.java keeps every id it names.
// 3. The app's R comes from aapt2 (final constants); each library package gets an R with its own R.txt
//    symbols, valued from the linked table (0 where the table lacks one), its styleables re-ordered by id.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;

public class Resources {
    /**
     * APP is the package prefix on every stable-ids line, and it is the one package whose R is
     * left to aapt2.
     */
    static final String APP = "dratalia.ru.auto3n";
    /**
     * These paths are set at the start of main. writeStableIds and writeLibraryRs read them, so
     * those methods only work once main has run.
     */
    static Path project, out;

    public static void main(String[] args) throws Exception {
        project = Paths.get(args[0]).toAbsolutePath();
        String framework = args[1];
        out = args.length > 2 ? Paths.get(args[2]).toAbsolutePath() : project.resolve("target");
        Path aarDir = project.resolve("target/aar");
        Path flat = out.resolve("res-flat");
        Files.createDirectories(flat);

        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aarDir)) {
            // Only AAR folders that hold res/ are compiled. The order that order() gives them here
            // is also their -R order in the link.
            s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted(Comparator.comparing(Resources::order)).forEach(libs::add);
        }
        // The pool has at least two threads even on one core, since each library is filtered and
        // compiled on its own.
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
        List<Future<?>> jobs = new ArrayList<>();
        for (Path lib : libs) {
            jobs.add(pool.submit(() -> {
                Path zip = flat.resolve(lib.getFileName() + ".zip");
                // An existing zip is reused as it is, so a library is filtered and compiled again
                // only after its zip in res-flat is deleted.
                if (Files.exists(zip)) return null;
                Path filtered = out.resolve("aar-res").resolve(lib.getFileName().toString()).resolve("res");
                filterLibraryRes(lib.resolve("res"), filtered);
                aapt("compile", "--dir", filtered.toString(), "-o", zip.toString());
                return null;
            }));
        }
        try {
            // get() waits on each job in turn and rethrows a job's failure as an
            // ExecutionException. The finally block shuts the pool down either way.
            for (Future<?> f : jobs) f.get();
        } finally {
            pool.shutdown();
        }

        // The R.txt written by this link is the table that writeLibraryRs takes library values
        // from. --java puts the app's R under generated-sources/r.
        List<String> link = new ArrayList<>(List.of("link", "-o", out.resolve("resources.apk").toString(), "-I", framework,
                "--manifest", project.resolve("src/main/AndroidManifest.xml").toString(), "--auto-add-overlay",
                "--stable-ids", writeStableIds().toString(), "--java", out.resolve("generated-sources/r").toString(),
                "--output-text-symbols", out.resolve("R.txt").toString(), "--no-version-vectors"));
        Path assets = project.resolve("src/main/assets");
        if (Files.isDirectory(assets)) link.addAll(List.of("-A", assets.toString()));
        // the libraries' assets too (e.g. threetenabp's time-zone data, org/threeten/bp/TZDB.dat)
        try (Stream<Path> s = Files.list(aarDir)) {
            s.filter(p -> Files.isDirectory(p.resolve("assets"))).sorted().forEach(p -> link.addAll(List.of("-A", p.resolve("assets").toString())));
        }
        // Libraries are added as -R in sorted order and the app's zip after them, so under overlay
        // semantics the app's resources take precedence.
        for (Path lib : libs) link.addAll(List.of("-R", flat.resolve(lib.getFileName() + ".zip").toString()));
        Path appRes = project.resolve("src/main/res");
        if (Files.isDirectory(appRes)) {
            Path appZip = flat.resolve("app.zip");
            // Unlike the library zips, the app's zip is rebuilt on every run, so each edit to
            // src/main/res reaches the link.
            Files.deleteIfExists(appZip);
            aapt("compile", "--dir", appRes.toString(), "-o", appZip.toString());
            link.addAll(List.of("-R", appZip.toString()));
        }
        // The tree is emptied so that R classes of packages no longer produced do not remain.
        deleteTree(out.resolve("generated-sources/r"));
        Files.createDirectories(out.resolve("generated-sources/r"));
        aapt(link.toArray(new String[0]));
        // Library R classes need the R.txt the link has just written, so they are written last.
        writeLibraryRs(libs);
    }

    // libraries that others build on come first, so that the later ones override them
    static String order(Path lib) {
        String n = lib.getFileName().toString();
        // "material-1.4.0" sorts as "2material-1.4.0", "appcompat-1.2.0" as "1appcompat-1.2.0" and
        // any other name with a "0" prefix. Others come first, then appcompat, then material, each
        // group by name.
        return (n.startsWith("material-") ? "2" : n.startsWith("appcompat") ? "1" : "0") + n;
    }

    /**
     * Matches a trailing API qualifier: "values-v31" gives 31, "drawable-night-v16" gives 16, and
     * "values" gives no match.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)$");
    /**
     * DOTALL lets a body span lines, and the lazy .*? ends each match at the first </macro>.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

    static void filterLibraryRes(Path res, Path to) throws IOException {
        deleteTree(to);
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            // Macros are collected from every XML file before any file is rewritten, v30-and-later
            // folders included. A use can therefore come before its definition. Where names
            // repeat, the last file walked wins.
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res)) {
            for (Path dir : dirs) {
                Matcher v = VERSION.matcher(dir.getFileName().toString());
                // Only folders versioned 30 or higher are skipped; unversioned folders are always
                // kept.
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                try (Stream<Path> s = Files.list(dir)) {
                    for (Path f : s.collect(Collectors.toList())) {
                        Path dest = to.resolve(dir.getFileName().toString()).resolve(f.getFileName().toString());
                        Files.createDirectories(dest.getParent());
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        String text = Files.readString(f, StandardCharsets.UTF_8);
                        text = MACRO.matcher(text).replaceAll("");
                        // lStar is removed in three forms: as an attribute, as a declare-styleable
                        // attr and as a style item.
                        text = text.replaceAll("\\s+android:lStar=\"[^\"]*\"", "")
                                .replaceAll("<attr name=\"android:lStar\"\\s*/>", "")
                                .replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
                        if (text.contains("@macro/")) {
                            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(text);
                            StringBuilder sb = new StringBuilder();
                            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                            m.appendTail(sb);
                            text = sb.toString();
                        }
                        Files.writeString(dest, text, StandardCharsets.UTF_8);
                    }
                }
            }
        }
    }

    // every id of the first commit's R classes keeps its value
    static Path writeStableIds() throws IOException {
        // Insertion order keeps the file in source order. A key seen again keeps its first place
        // but takes the later value, so the fixed entries below override values read from the
        // files.
        Map<String, String> ids = new LinkedHashMap<>();
        for (String r : List.of("src/main/java/dratalia/ru/auto3n/R.java", "src/main/java/net/drarerio/config/R.java",
                "src/main/java/com/google/android/gms/tagmanager/impl/R.java")) {
            // type is the nearest preceding nested class, so each constant is filed under its
            // resource type. Constants before the first class are ignored.
            String type = null;
            for (String line : Files.readAllLines(project.resolve(r), StandardCharsets.UTF_8)) {
                Matcher c = Pattern.compile("static final class (\\w+)").matcher(line);
                if (c.find()) type = c.group(1);
                Matcher m = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(line);
                // Styleable ints are attribute indexes, not resource ids, so they are not pinned.
                if (m.find() && type != null && !type.equals("styleable")) {
                    // Decimal and hex are both accepted and written as eight hex digits; for
                    // example, 2131034112 becomes 0x7f050000.
                    long value = m.group(2).startsWith("0x") ? Long.parseLong(m.group(2).substring(2), 16) : Long.parseLong(m.group(2));
                    ids.put(type + "/" + m.group(1), String.format("0x%08x", value));
                }
            }
        }
        // the numeric id in ModificationSelectorPresenter / CatalogSelectorPresenter's search_origin
        ids.put("drawable/search_origin", "0x7f08021e");
        // Material's attrs that R.java's FlowLayout styleable names by value only
        ids.put("attr/itemSpacing", "0x7f0402a9");
        ids.put("attr/lineSpacing", "0x7f04030b");
        Path file = out.resolve("stable-ids.txt");
        // Each line has the form "dratalia.ru.auto3n:attr/lineSpacing = 0x7f04030b", which is the
        // form aapt2's --stable-ids reads.
        Files.write(file, ids.entrySet().stream().map(e -> APP + ":" + e.getKey() + " = " + e.getValue()).collect(Collectors.toList()));
        return file;
    }

    static void writeLibraryRs(List<Path> libs) throws IOException {
        Map<String, Long> table = new HashMap<>();
        for (String line : Files.readAllLines(out.resolve("R.txt"))) {
            String[] p = line.split(" ");
            // A line such as "int attr itemSpacing 0x7f0402a9" is kept. int[] lines and styleable
            // index lines are not, so the table maps type/name to a resource id only.
            if (p[0].equals("int") && !p[1].equals("styleable")) table.put(p[1] + "/" + p[2], Long.decode(p[3]));
        }
        Map<String, Map<String, List<String>>> packages = new TreeMap<>();
        // The AAR folders without res are collected too, so a library that ships R.txt but no res
        // still gets an R.
        for (Path lib : libs) collect(lib, packages);
        try (Stream<Path> s = Files.list(project.resolve("target/aar"))) {
            for (Path lib : s.filter(p -> !libs.contains(p)).collect(Collectors.toList())) collect(lib, packages);
        }
        for (Map.Entry<String, Map<String, List<String>>> pkg : packages.entrySet()) {
            // The app's R is the one aapt2 wrote with --java.
            if (pkg.getKey().equals(APP)) continue;
            StringBuilder sb = new StringBuilder("package " + pkg.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> type : pkg.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                if (type.getKey().equals("styleable")) styleables(type.getValue(), table, sb);
                else for (String name : new TreeSet<>(type.getValue())) {
                    sb.append("    public static final int ").append(name).append(" = 0x")
                            .append(Long.toHexString(table.getOrDefault(type.getKey() + "/" + name, 0L))).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path file = out.resolve("generated-sources/r").resolve(pkg.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.toString());
        }
    }

    static void collect(Path lib, Map<String, Map<String, List<String>>> packages) throws IOException {
        Path rtxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
        // An AAR that lacks a non-empty R.txt, a manifest or a package attribute adds nothing.
        if (!Files.exists(rtxt) || Files.size(rtxt) == 0 || !Files.exists(manifest)) return;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) return;
        Map<String, List<String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
        for (String line : Files.readAllLines(rtxt)) {
            // The limit of 4 keeps an int[] value such as "{ 0x7f040001, 0x7f040002 }" whole, and
            // lines with fewer than three fields are skipped.
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            List<String> names = types.computeIfAbsent(p[1], k -> new ArrayList<>());
            // Styleable lines are kept whole for styleables(); the other types need only the name.
            names.add(p[1].equals("styleable") ? line : p[2]);
        }
    }

    // a library's styleable: its attrs (framework ids from its own R.txt, its own attrs from the linked table),
    // ordered by id as aapt2 orders them, with each index constant pointing at its attr
    static void styleables(List<String> lines, Map<String, Long> table, StringBuilder sb) {
        Map<String, List<Long>> arrays = new TreeMap<>();
        Map<String, String> indexes = new TreeMap<>();
        for (String line : lines) {
            String[] p = line.split(" ", 4);
            // An int[] line is the array itself; every other line is an index constant such as
            // "int styleable Foo_bar 1".
            if (p[0].equals("int[]")) {
                String body = line.substring(line.indexOf('{') + 1, line.lastIndexOf('}')).trim();
                List<Long> values = new ArrayList<>();
                if (!body.isEmpty()) for (String v : body.split(",")) values.add(Long.decode(v.trim()));
                arrays.put(p[2], values);
            } else indexes.put(p[2], p[3].trim());
        }
        Map<String, Map<Integer, String>> attrsOf = new HashMap<>();
        for (Map.Entry<String, String> e : indexes.entrySet()) {
            // The owner is the longest array name followed by "_". With arrays "A" and "A_B",
            // index "A_B_c" belongs to "A_B" as attr "c". An index with no owner is dropped.
            String styleable = arrays.keySet().stream().filter(a -> e.getKey().startsWith(a + "_"))
                    .max(Comparator.comparingInt(String::length)).orElse(null);
            if (styleable == null) continue;
            attrsOf.computeIfAbsent(styleable, k -> new HashMap<>()).put(Integer.parseInt(e.getValue()), e.getKey().substring(styleable.length() + 1));
        }
        for (Map.Entry<String, List<Long>> a : arrays.entrySet()) {
            Map<Integer, String> attrs = attrsOf.getOrDefault(a.getKey(), Map.of());
            List<long[]> members = new ArrayList<>(); // {id, old index}
            for (int i = 0; i < a.getValue().size(); i++) {
                String attr = attrs.get(i);
                // android_* attrs keep the framework id from the library's R.txt, and the
                // library's own attrs take their linked id. A slot with no index constant, or with
                // an attr the table lacks, gets 0.
                long id = attr == null ? 0 : attr.startsWith("android_") ? a.getValue().get(i) : table.getOrDefault("attr/" + attr, 0L);
                members.add(new long[] {id, i});
            }
            // Equal ids, such as several zeros, keep their R.txt order.
            members.sort(Comparator.comparingLong((long[] x) -> x[0]).thenComparingLong(x -> x[1]));
            sb.append("    public static final int[] ").append(a.getKey()).append(" = { ")
                    .append(members.stream().map(x -> "0x" + Long.toHexString(x[0])).collect(Collectors.joining(", "))).append(" };\n");
            // An index is the attr's place after sorting. Take Foo = {0x7f040010, 0x01010034},
            // with Foo_bar = 0 linked to 0x7f040020 and Foo_android_textSize = 1. This gives Foo =
            // {0x1010034, 0x7f040020}, Foo_android_textSize = 0 and Foo_bar = 1.
            for (int i = 0; i < members.size(); i++) {
                String attr = attrs.get((int) members.get(i)[1]);
                if (attr != null) sb.append("    public static final int ").append(a.getKey()).append('_').append(attr).append(" = ").append(i).append(";\n");
            }
        }
    }

    static void aapt(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add("aapt2");
        cmd.addAll(Arrays.asList(args));
        // The output streams are merged and read to the end before waitFor, so the child cannot
        // stall on a full pipe. "aapt2" is resolved from the PATH.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The tool's output is printed only when the exit code is non-zero, and the thrown message
        // names the subcommand.
        if (p.waitFor() != 0) {
            System.err.println(text);
            throw new IOException("aapt2 " + args[0] + " failed");
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before the directories that hold them.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
