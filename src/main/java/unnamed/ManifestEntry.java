package unnamed;

/**
 * One manifest line: an entry's name, size, perf flag and the volumes it spans.
 */
public class ManifestEntry {

    public String name = null;
    public long size = 0;
    public boolean perf = false;
    public VolumeSpan span = null;

    public ManifestEntry(String name, long size, Volume v) {
        this(name, size, false, v);
    }

    public ManifestEntry(String name, long size, boolean perf, Volume v) {
        // Starts a new span holding only v; the span belongs to this entry alone, so adding to it
        // changes no other entry.
        this(name, size, perf, new VolumeSpan());
        span.add(v);
    }

    public ManifestEntry(String name, long size, boolean perf, VolumeSpan span) {
        this.name = name;
        this.size = size;
        this.perf = perf;
        this.span = span;
    }
}
