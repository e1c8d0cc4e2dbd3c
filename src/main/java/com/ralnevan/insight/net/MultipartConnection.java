/*
 * Streams a multipart HTTP request body over an HttpURLConnection and returns the server's reply
 * as text. The constructor opens the connection, sets the method and a content-type header
 * carrying a time-based boundary, and chooses a GzipOutput or BufferedOutput stream from the
 * compressed flag. Each add method writes one part: a boundary line, headers, a blank line, the
 * body and a CRLF. readResponse must come last: it writes the closing boundary, finishes the
 * stream, requires status 200 and reads the reply.
 */
package com.ralnevan.insight.net;

import com.ralnevan.insight.InsightCore;
import com.ralnevan.insight.util.FileUtils;
import strings.Strings;

import app.util.LayoutHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class MultipartConnection
{
    private HttpURLConnection connection;
    /**
     * Exactly one of the two streams is created, chosen by compressed, so every write has to
     * branch on that flag.
     */
    private GzipOutput compressedStream;
    private BufferedOutput plainStream;
    /**
     * The same boundary value goes into the request header and every part delimiter, so it must
     * not change after construction.
     */
    private final String boundary;
    private boolean compressed;
    private String tag;
    
    /**
     * Call only after all parts are added, since this writes the closing delimiter and ends the
     * body.
     */
    public String readResponse() throws IOException {
        final ArrayList<String> list = new ArrayList<String>();
        // Closing boundary of the multipart body
        final String s = Strings.decode("", "") + this.boundary + Strings.decode("", "") + "\r\n";
        if (this.compressed) {
            this.compressedStream.write(s.getBytes());
            this.compressedStream.b();
            this.compressedStream.a();
        }
        else {
            this.plainStream.write(s.getBytes());
            this.plainStream.flush();
            this.plainStream.a();
        }
        final int responseCode = this.connection.getResponseCode();
        // Any status other than 200 throws an IOException built from the code, and no body is
        // read.
        if (responseCode != 200) {
            throw new IOException(android.support.v4.media.ConcatHelper.buildWithPrefix("", "", new StringBuilder(), responseCode));
        }
        final BufferedReader reader = new BufferedReader(new InputStreamReader(this.connection.getInputStream()));
        while (true) {
            final String line = reader.readLine();
            if (line == null) {
                break;
            }
            list.add(line);
        }
        reader.close();
        this.connection.disconnect();
        // Lines are joined with no separator, so a reply of "a\nb" comes back as "ab".
        final StringBuilder sb = new StringBuilder();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
        }
        return sb.toString();
    }
    
    /**
     * The header carries the field name and the file's name. Each map entry is appended as an
     * extra key and value pair in the same header block, in the map's iteration order.
     */
    public void addFilePart(final String fieldName, final File file, final Map<String, String> map) throws IOException {
        final String name = file.getName();
        final StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode("", ""));
        sb.append(this.boundary);
        sb.append("\r\n");
        sb.append(Strings.decode("", ""));
        sb.append(fieldName);
        sb.append(Strings.decode("", ""));
        sb.append(name);
        sb.append(Strings.decode("", ""));
        for (final Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(Strings.decode("", ""));
            sb.append(entry.getKey());
            sb.append(Strings.decode("", ""));
            LayoutHelper.appendPair(sb, entry.getValue(), "", "");
        }
        sb.append("\r\n");
        sb.append(Strings.decode("", ""));
        sb.append("\r\n");
        sb.append("\r\n");
        if (this.compressed) {
            this.compressedStream.write(sb.toString().getBytes());
        }
        else {
            this.plainStream.write(sb.toString().getBytes());
        }
        final FileInputStream fileInputStream = new FileInputStream(file);
        // The file is copied unchanged in chunks of up to 8192 bytes, so large files are never
        // held in memory whole.
        final byte[] buf = new byte[8192];
        while (true) {
            final int read = fileInputStream.read(buf);
            if (read == -1) {
                break;
            }
            if (this.compressed) {
                this.compressedStream.write(buf, 0, read);
            }
            else {
                this.plainStream.write(buf, 0, read);
            }
        }
        fileInputStream.close();
        if (this.compressed) {
            // The plain stream is flushed at the end of each part; the compressed stream is not
            // flushed until readResponse.
            this.compressedStream.write("\r\n".getBytes());
        }
        else {
            this.plainStream.write("\r\n".getBytes());
            this.plainStream.flush();
        }
    }
    
    /**
     * IOExceptions while writing are discarded, so a failed write can leave this part incomplete
     * without any error reaching the caller.
     */
    public void writeTextPart(final String name, final String value, final boolean encrypt) {
        final StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode("", ""));
        sb.append(this.boundary);
        sb.append("\r\n");
        sb.append(Strings.decode("", ""));
        sb.append(name);
        android.support.v4.media.PrefixSuffixHelper.appendBetween("", "", sb, "\r\n", "", "");
        // The tag given to the constructor is written into every text part's header.
        sb.append(this.tag);
        sb.append("\r\n");
        sb.append("\r\n");
        try {
            if (this.compressed) {
                this.compressedStream.write(sb.toString().getBytes());
            }
            else {
                this.plainStream.write(sb.toString().getBytes());
            }
        }
        catch (IOException ex) {}
        // Bytes use the platform default charset; when encrypt is set they pass through the
        // encryption implementation from InsightCore's config before writing.
        byte[] array = value.getBytes();
        if (encrypt) {
            array = InsightCore.getConfig().getEncryptImpl().encrypt(array);
        }
        try {
            if (this.compressed) {
                this.compressedStream.write(array);
                this.compressedStream.write("\r\n".getBytes());
            }
            else {
                this.plainStream.write(array);
                this.plainStream.write("\r\n".getBytes());
            }
        }
        catch (IOException ex2) {}
    }
    
    /**
     * getOutputStream connects the request, so the method and all request properties must be set
     * before it is called.
     */
    public MultipartConnection(final String url, final String tag, final boolean compressed) throws IOException {
        this.tag = tag;
        this.compressed = compressed;
        this.boundary = Strings.decode("", "") + System.currentTimeMillis() + Strings.decode("", "");
        (this.connection = (HttpURLConnection)new URL(url).openConnection()).setUseCaches(false);
        this.connection.setDoOutput(true);
        this.connection.setDoInput(true);
        this.connection.setRequestMethod(Strings.decode("", ""));
        this.connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", "") + this.boundary);
        if (compressed) {
            this.connection.setRequestProperty(Strings.decode("", ""), Strings.decode("", ""));
            this.compressedStream = new GzipOutput(this.connection.getOutputStream());
        }
        else {
            this.plainStream = new BufferedOutput(this.connection.getOutputStream());
        }
    }
    
    /**
     * Writes a text part whose value is sent without encryption.
     */
    public void addTextPart(final String name, final String value) {
        this.writeTextPart(name, value, false);
    }
    
    /**
     * Writes one part that uses name as both field name and file name. FileUtils.zipFiles writes
     * the part body from all the given files straight into whichever stream is active.
     */
    public void addFiles(final String name, final File... files) throws IOException {
        final StringBuilder sb = new StringBuilder();
        sb.append(Strings.decode("", ""));
        sb.append(this.boundary);
        sb.append("\r\n");
        sb.append(Strings.decode("", ""));
        sb.append(name);
        sb.append(Strings.decode("", ""));
        sb.append(name);
        sb.append(Strings.decode("", ""));
        sb.append("\r\n");
        sb.append(Strings.decode("", ""));
        sb.append("\r\n");
        sb.append("\r\n");
        if (this.compressed) {
            this.compressedStream.write(sb.toString().getBytes());
        }
        else {
            this.plainStream.write(sb.toString().getBytes());
        }
        FileUtils.zipFiles(this.compressed ? this.compressedStream : this.plainStream, files);
        if (this.compressed) {
            this.compressedStream.write("\r\n".getBytes());
        }
        else {
            this.plainStream.write("\r\n".getBytes());
            this.plainStream.flush();
        }
    }
}
