// Stand-in for the crash SDK's plain upload stream: a() closes it.
package com.ralnevan.insight.net;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BufferedOutput extends BufferedOutputStream {
    public BufferedOutput(OutputStream out) {
        super(out);
    }

    public void a() throws IOException {
        close();
    }
}
