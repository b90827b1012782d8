package com.zerog.resources;

import unnamed.EntrySource;
import unnamed.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

/**
 * Where a build writes the installer's archive: entries, streamed entries, files beside the archive
 * and the manifest.
 */
public interface ZGBuildOutputStream {

    void addEntry(EntrySource z) throws IOException;

    /**
     * An entry's content may be streamed in two ways: described by an EntrySource, or by a plain
     * ZipEntry.
     */
    void addStream(InputStream stream, EntrySource z) throws IOException;

    void addStream(InputStream d, ZipEntry ze) throws IOException;

    void close() throws IOException;

    /**
     * The setting applies to the entries added after it.
     */
    void setCompress(boolean c);

    void addFile(File file, FileInfo h) throws IOException;

    void addDirectory(File root) throws IOException;
}
