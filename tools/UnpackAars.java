/*
 * main picks the wanted inner jars of each AAR, and unzip streams each one straight out of the AAR
 * into files under the output folder. When two jars hold the same path, the copy read last is
 * kept, and listFiles gives the AARs in no fixed order.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/** Build helper: unzips classes.jar and libs/*.jar of every AAR in IN into the class folder OUT. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[1]);
        // listFiles gives null when args[0] is not a readable folder, so the tool then exits
        // having done nothing.
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        if (aars == null) return;
        for (File aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    String name = entry.getName();
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        unzip(zip.getInputStream(entry), out);
                    }
                }
            }
        }
    }

    private static void unzip(InputStream jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // META-INF is skipped so that the jars' manifests and signature files are not
                // copied into the class folder.
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) continue;
                Path target = out.resolve(entry.getName()).normalize();
                // Entries whose normalized path would leave the output folder, such as ../x.class,
                // are skipped.
                if (!target.startsWith(out)) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
