/*
 * Reads key=value arguments, then unpacks the main and test AAR lists, collecting resource
 * directories and R packages from the main list only. Those collected values feed the aapt
 * command, so unpacking must come first. Once aapt succeeds, the tool reads the package from the
 * app manifest and writes absolute paths into the Robolectric config under the test classes. Any
 * missing tool or failed aapt run stops the build with an IllegalStateException.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources: unpacks the AARs that Maven resolved, puts their classes
 * on the class paths, runs Debian's aapt to make R and the resource apk, and writes Robolectric's test_config.properties.
 */
public class AndroidPrep {
    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // The split is at the first '=', so values may themselves contain '='. An argument with no
        // '=' makes substring throw, and a repeated key keeps its last value.
        for (String arg : args) {
            int i = arg.indexOf('=');
            a.put(arg.substring(0, i), arg.substring(i + 1));
        }
        Path unpack = Paths.get(a.get("unpackDir"));
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        unpackAll(a.get("aarList"), unpack.resolve("main"), Paths.get(a.get("classes")), resDirs, packages);
        // Test AARs only add classes: their resource directories and packages go into throwaway
        // collections, since aapt runs for the main resources only.
        unpackAll(a.get("testAarList"), unpack.resolve("test"), Paths.get(a.get("testClasses")), new ArrayList<>(), new LinkedHashSet<>());

        Path framework = Paths.get(a.get("frameworkRes"));
        if (!Files.exists(framework)) {
            throw new IllegalStateException(framework + " is missing: apt-get install aapt android-framework-res");
        }
        Path gen = Paths.get(a.get("genDir"));
        Path apk = Paths.get(a.get("resourceApk"));
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        // The app's own -S comes before the library directories; aapt gives the first match
        // precedence, so app resources override library ones. --auto-add-overlay lets later
        // directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(Arrays.asList(a.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", a.get("manifest"), "-S", a.get("res")));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        cmd.addAll(Arrays.asList("-A", a.get("assets"), "-I", framework.toString(), "-J", gen.toString(),
                "-F", apk.toString()));
        // --extra-packages joins the packages with ':' and makes aapt emit an R class for each
        // library package as well.
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p;
        try {
            p = new ProcessBuilder(cmd).inheritIO().start();
        } catch (IOException e) {
            throw new IllegalStateException("cannot run aapt: apt-get install aapt android-framework-res", e);
        }
        // inheritIO sends aapt's output to the build console, and waitFor blocks until it exits.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        Path config = Paths.get(a.get("testClasses"), "com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String manifestXml = new String(Files.readAllBytes(Paths.get(a.get("manifest"))), "UTF-8");
        // The regex captures the first package="..." attribute. If none is present, replaceAll
        // leaves the whole manifest text as the value.
        String pkg = manifestXml.replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1");
        Files.write(config, Arrays.asList(
                "android_merged_manifest=" + abs(a.get("manifest")),
                "android_resource_apk=" + abs(a.get("resourceApk")),
                "android_merged_assets=" + abs(a.get("assets")),
                "android_custom_package=" + pkg));
    }

    /**
     * Backslashes become '/', so C:\a\b is written as C:/a/b, since '\' is an escape character in
     * properties files.
     */
    static String abs(String path) {
        return Paths.get(path).toAbsolutePath().toString().replace('\\', '/');
    }

    static void unpackAll(String listFile, Path into, Path classes, List<Path> resDirs, Set<String> packages)
            throws IOException {
        Path list = Paths.get(listFile);
        if (!Files.exists(list)) {
            return;
        }
        String text = new String(Files.readAllBytes(list), "UTF-8").trim();
        if (text.isEmpty()) {
            return;
        }
        Files.createDirectories(classes);
        int n = 0;
        // The list holds paths joined by the platform path separator. The 00-, 01-, ... prefix
        // keeps AARs with the same file name in separate directories.
        for (String aar : text.split(File.pathSeparator)) {
            String name = Paths.get(aar).getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = into.resolve(String.format("%02d-%s", n++, name));
            unzip(Paths.get(aar), dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) {
                jars.add(dir.resolve("classes.jar"));
            }
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
                    for (Path j : ds) {
                        jars.add(j);
                    }
                }
            }
            // All jars share one classes directory, so a later jar replaces an earlier entry with
            // the same path.
            for (Path j : jars) {
                unzip(j, classes);
            }
            Path res = dir.resolve("res");
            // Only non-empty res directories are passed to aapt.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                resDirs.add(res);
            }
            Path rtxt = dir.resolve("R.txt");
            // A package is recorded only when the AAR ships a non-empty R.txt. It is read from the
            // AAR's own manifest with the same regex as the app's.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String m = new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8");
                packages.add(m.replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1"));
            }
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Normalizing and then checking startsWith skips entries such as ../x that would
                // land outside the target. META-INF is skipped as well, so signature and manifest
                // files from different jars are not merged.
                Path out = to.resolve(e.getName()).normalize();
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
