// Build step: unpacks the AARs that maven-dependency-plugin copied into target/aars/{main,test}.
// Each AAR goes whole into target/aar/<name>/ (res/, R.txt and manifest for the resource step);
// its classes.jar and libs/*.jar are extracted into target/classes (test AARs: target/test-classes),
// so that Kotlin, javac and the tests see them on their class paths.
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

public class Aars {
    public static void main(String[] args) throws IOException {
        Path target = Paths.get(args[0]);
        for (String scope : new String[] {"main", "test"}) {
            Path dir = target.resolve("aars").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            // Main AARs go to target/classes and test AARs to target/test-classes, which keeps
            // test-only libraries off the main class path.
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            try (DirectoryStream<Path> aars = Files.newDirectoryStream(dir, "*.aar")) {
                for (Path aar : aars) {
                    // Only a trailing ".aar" is removed, so "appcompat-1.2.0.aar" unpacks into
                    // target/aar/appcompat-1.2.0.
                    String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                    Path out = target.resolve("aar").resolve(name);
                    Path done = out.resolve(".unpacked");
                    // An AAR is skipped only when its marker exists and the class folder still
                    // does. After target/classes is cleaned, every main AAR is unpacked and
                    // extracted again.
                    if (Files.exists(done) && Files.exists(classes)) continue;
                    // The whole archive is unpacked first, because the jars below are read from
                    // the unpacked copy.
                    unzip(Files.newInputStream(aar), out);
                    // The glob is matched against entry names in the unpacked folder, which picks
                    // up the top-level classes.jar.
                    try (DirectoryStream<Path> jars = Files.newDirectoryStream(out, "{classes.jar,libs/*.jar}")) {
                        for (Path jar : jars) unzipClasses(jar, classes);
                    }
                    Path libs = out.resolve("libs");
                    if (Files.isDirectory(libs)) {
                        try (DirectoryStream<Path> jars = Files.newDirectoryStream(libs, "*.jar")) {
                            for (Path jar : jars) unzipClasses(jar, classes);
                        }
                    }
                    // The marker is written last, so an unpack that fails partway is redone on the
                    // next run.
                    Files.write(done, new byte[0]);
                }
            }
        }
    }

    static void unzipClasses(Path jar, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directory entries, any module-info, the jar's own manifest and its signature
                // files are skipped. Those files describe a single jar, not the merged folder.
                if (e.isDirectory() || n.equals("module-info.class") || n.endsWith("/module-info.class")
                        || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
                copy(in, to.resolve(n));
            }
        }
    }

    static void unzip(InputStream stream, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(stream)) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.isDirectory()) copy(in, to.resolve(e.getName()));
            }
        }
    }

    static void copy(InputStream in, Path file) throws IOException {
        Files.createDirectories(file.getParent());
        // REPLACE_EXISTING lets reruns succeed. When two jars hold the same entry, the one
        // extracted last wins.
        Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
    }
}
