package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * The mounted file systems, read from the platform's df in its POSIX output form (one line per
 * file system: device, total, used, available, capacity, mount point).
 */
public class DfOutput {
    public Vector entries = new Vector(10);

    public DfOutput() throws IOException {
        // Solaris keeps its POSIX df apart from the default one.
        String command = PlatformInfo.isSolaris ? "/usr/xpg4/bin/df -P" : "df -P";
        // Runtime.exec splits the command at blanks and runs no shell.
        Process exec = Runtime.getRuntime().exec(command);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()));
        try {
            // the first line is the header
            bufferedReader.readLine();
            // A line that parseLine rejects is skipped, and the rest are still read.
            for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                DfEntry entry = parseLine(readLine);
                if (entry != null) {
                    this.entries.addElement(entry);
                }
            }
        } finally {
            bufferedReader.close();
        }
    }

    /**
     * The device is the first column and the mount point is the rest of the line after the five
     * columns before it, so a mount point may hold blanks. A line with fewer columns gives null.
     */
    private static DfEntry parseLine(String line) {
        int pos = 0;
        String device = null;
        // The five columns are device, total, used, available and capacity; only the device is
        // kept.
        for (int column = 0; column < 5; column++) {
            while (pos < line.length() && Character.isWhitespace(line.charAt(pos))) {
                pos++;
            }
            int start = pos;
            while (pos < line.length() && !Character.isWhitespace(line.charAt(pos))) {
                pos++;
            }
            // The line ends before the fifth column, so it describes no file system.
            if (start == pos) {
                return null;
            }
            if (column == 0) {
                device = line.substring(start, pos);
            }
        }
        // Everything after the capacity column; e.g. "/dev/sda1 100 50 50 50% /mnt/my disk" gives
        // "/mnt/my disk".
        String mountPoint = line.substring(pos).trim();
        // A line with five columns and no mount point also gives null.
        if (mountPoint.length() == 0) {
            return null;
        }
        return new DfEntry(device, mountPoint);
    }
}
