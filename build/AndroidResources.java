/*
 * Build step run by pom.xml before compiling: Maven puts no AAR's classes on a class path, so this
 * unpacks each AAR of the build (AndroidX, Material, Glide...) and copies its classes.jar into the
 * class output folder, then has Debian's aapt make com.camera.x.R (and each library's R) from
 * src/main/res and the AARs' res, with the resource APK and the config that Robolectric reads.
 *
 * Args: project folder, target folder, compile class path, test class path.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * The framework's resource package, passed to aapt with -I so that the app's and libraries'
     * references to android: resources and attributes resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = Paths.get(args[1]).toAbsolutePath();
        // Each class path is split on the platform path separator; after addAll the test set holds
        // every compile entry too, and the LinkedHashSet keeps class path order while dropping
        // duplicates, so each AAR is unpacked only once.
        Set<String> compile = new LinkedHashSet<>(Arrays.asList(args[2].split(File.pathSeparator)));
        Set<String> test = new LinkedHashSet<>(Arrays.asList(args[3].split(File.pathSeparator)));
        test.addAll(compile);
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String entry : test) {
            if (!entry.endsWith(".aar")) continue;
            Path aar = Paths.get(entry);
            // Only a trailing ".aar" is removed, so "core.aar" unpacks into target/aar/core.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = target.resolve("aar").resolve(name);
            unzip(aar, dir, null);
            // An AAR on the compile path goes to the main class output; one only on the test path
            // goes to test-classes.
            Path classes = target.resolve(compile.contains(entry) ? "classes" : "test-classes");
            // META-INF entries are skipped, so the jars' manifests and signature files don't pile
            // up in the class output.
            for (Path jar : jarsOf(dir)) unzip(jar, classes, "META-INF/");
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                // The res folder is patched before it is added, since aapt reads it in place.
                fixForAapt(res);
                resDirs.add(res);
                // An AAR with a res folder must also have AndroidManifest.xml, or readString
                // throws; only the first package attribute found is used.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("resources.ap_");
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // The app's own res folder is given first with -S and the AARs' folders follow in class
        // path order.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", FRAMEWORK, "-J", gen.toString(), "-F", apk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The packages are joined with ':' so aapt also writes an R class for each library
        // package.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the build log, and any nonzero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written under the main class output, so it lands on the class path at com/android/tools.
        Path config = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.camera.x\n");
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { s.forEach(jars::add); }
        return jars;
    }

    /**
     * A null skipPrefix copies every entry; an existing file is overwritten, so when two jars hold
     * the same class the one unpacked last wins.
     */
    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) continue;
                Path out = dest.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside dest, such as "../x", are dropped.
                if (!out.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                // Parent folders are made here because a zip need not list directory entries.
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The AARs' resources are written for aapt2; these are the forms that the older aapt reads. */
    static void fixForAapt(Path res) throws IOException {
        List<Path> files;
        // The list is collected before any file is rewritten, and the walk's stream is closed by
        // the try.
        try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            // The folder name picks the rewrite, so qualified folders such as values-v21 or
            // layout-land are handled too.
            String folder = f.getParent().getFileName().toString();
            String s = Files.readString(f), o = s;
            if (folder.startsWith("values")) {
                s = s.replaceAll("<id name=\"([^\"]*)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // The format attribute is removed only from android: attrs.
                s = s.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]*)\"", "<attr name=\"$1\"");
                // DOTALL lets a styleable span lines, and the lazy match stops at the first
                // closing tag, so each styleable is handled separately.
                Matcher m = Pattern.compile("<declare-styleable[^>]*>.*?</declare-styleable>", Pattern.DOTALL).matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(dropRepeatedAttrs(m.group())));
                m.appendTail(sb);
                s = sb.toString();
            } else if (folder.startsWith("layout")) {
                s = s.replace("\"@id/", "\"@+id/");
            }
            // A file is written back only when a rewrite changed it.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    /**
     * Keeps the first self-closing <attr name="n"/> of each name and blanks later ones, so two
     * <attr name="a"/> become one; attrs with other attributes or a body are left as they are.
     */
    static String dropRepeatedAttrs(String styleable) {
        Set<String> seen = new HashSet<>();
        Matcher m = Pattern.compile("<attr name=\"([^\"]*)\"\\s*/>").matcher(styleable);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, seen.add(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }
}
