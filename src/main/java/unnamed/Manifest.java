package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * The list of archive entries, written as the UTF-8 text file manifest.txt: one line per entry,
 * name, size, perf flag and the comma-separated numbers of the volumes it spans, split by tabs.
 */
public class Manifest {

    public static final String FILE_NAME = "manifest.txt";

    private Vector entries = new Vector();

    public void add(ManifestEntry e) {
        entries.addElement(e);
    }

    public void write(File dir) throws IOException {
        // The directory is made when missing.
        dir.mkdirs();
        // UTF-8 is set here so that names outside ASCII read back the same whatever the platform
        // default is.
        Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir, FILE_NAME)), "UTF-8");
        try {
            for (int i = 0; i < entries.size(); i++) {
                ManifestEntry e = (ManifestEntry) entries.elementAt(i);
                StringBuffer line = new StringBuffer();
                line.append(e.name).append('\t').append(e.size).append('\t').append(e.perf).append('\t');
                for (int j = 0; j < e.span.volumes.size(); j++) {
                    if (j > 0) {
                        line.append(',');
                    }
                    line.append(((Volume) e.span.volumes.elementAt(j)).number);
                }
                // Lines end with '\n' on every platform.
                w.write(line.append('\n').toString());
            }
        } finally {
            // The writer is closed even when a write fails, leaving a partial file.
            w.close();
        }
    }
}
