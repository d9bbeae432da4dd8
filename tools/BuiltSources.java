// Build step run by Maven (exec-maven-plugin, phase initialize) with: java tools/BuiltSources.java SRC LIST OUT
// Copies the source tree SRC into OUT, less the files that LIST (not-built.txt: one path a line, relative to the
// project root; '#' starts a comment) names. Files that did not change keep their time stamps.
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class BuiltSources {
  public static void main(String[] args) throws IOException {
    Path src = Paths.get(args[0]).toAbsolutePath(), out = Paths.get(args[2]).toAbsolutePath();
    Path root = Paths.get("").toAbsolutePath();
    Set<Path> left = new HashSet<>();
    for (String line : Files.readAllLines(Paths.get(args[1]))) {
      line = line.replaceAll("#.*", "").trim();
      if (!line.isEmpty()) left.add(root.resolve(line).normalize());
    }
    Set<Path> wanted = new HashSet<>();
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
        if (left.contains(p)) continue;
        Path to = out.resolve(src.relativize(p));
        wanted.add(to);
        if (Files.exists(to) && Files.mismatch(p, to) == -1) continue;
        Files.createDirectories(to.getParent());
        Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    if (Files.exists(out)) try (Stream<Path> s = Files.walk(out)) {
      for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!wanted.contains(p)) Files.delete(p);
    }
    System.out.println("BuiltSources: " + wanted.size() + " files built, " + left.size() + " left out (not-built.txt)");
  }
}
