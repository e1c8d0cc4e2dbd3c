// Stand-in for the crash SDK's gzip upload stream: b() finishes the gzip data, a() closes the stream.
package com.ralnevan.insight.net;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipOutput extends GZIPOutputStream {
    public GzipOutput(OutputStream out) throws IOException {
        super(out);
    }

    public void b() throws IOException {
        finish();
    }

    public void a() throws IOException {
        close();
    }
}
