// Build step: copies src/main/java into target/app-sources, leaving out the files that build-excludes.txt names
// (paths relative to src/main/java, one a line; '#' starts a comment). Kotlin and javac compile the copy.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class Sources {
    public static void main(String[] args) throws IOException {
        Path project = Paths.get(args[0]), src = project.resolve("src/main/java"), to = project.resolve("target/app-sources");
        // Each non-blank line not starting with # is an exact path relative to src/main/java,
        // compared whole, with no wildcards.
        Set<String> excluded = Files.readAllLines(project.resolve("build-excludes.txt")).stream()
                .map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).collect(Collectors.toSet());
        Set<Path> wanted = new HashSet<>();
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // Backslashes become '/', so Windows paths match the entries in the list.
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (excluded.contains(rel)) continue;
                Path dest = to.resolve(rel);
                wanted.add(dest);
                // COPY_ATTRIBUTES gives the copy the source's modification time, so an unchanged
                // file is recognised by equal times and is not copied again.
                if (Files.exists(dest) && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(f))) continue;
                Files.createDirectories(dest.getParent());
                Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        if (Files.exists(to)) {
            try (Stream<Path> files = Files.walk(to)) {
                for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    // Copies not produced on this run are removed, whether the source was deleted
                    // or newly excluded. Directories left empty stay.
                    if (!wanted.contains(f)) Files.delete(f);
                }
            }
        }
    }
}
