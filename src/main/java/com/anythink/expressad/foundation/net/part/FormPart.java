/*
 * Holds one multipart form part: field name, part name, content type, size, and the data as either
 * an in-memory byte array or an open InputStream. The only public constructor takes a File, opens
 * a FileInputStream on it and records its length. The two private constructors take bytes or a
 * stream directly. The class never closes the stream; a reader such as FormRequest.writeBody
 * consumes it and closes it after the last read.
 */
package com.anythink.expressad.foundation.net.part;

import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * 表单中的单个 form-data
 */
public final class FormPart implements Serializable {
    private String name;
    private String fieldName;
    private InputStream stream;
    private long size;
    private byte[] bytes;
    private String contentType;
    private File file = null;

    private FormPart(String name, byte[] bytes, long size, String fieldName, String contentType) {
        // The content type starts from the string returned by StringDecoder.decode and is replaced
        // only when the caller passes a non-null value.
        this.contentType = StringDecoder.decode("", "");
        this.name = name;
        this.fieldName = fieldName;
        this.bytes = bytes;
        this.size = size;
        if (contentType != null) {
            this.contentType = contentType;
        }
    }

    public FormPart(String name, File file, String fieldName, String contentType) {
        this.contentType = StringDecoder.decode("", "");
        this.name = name;
        this.fieldName = fieldName;
        try {
            // If the file cannot be opened, the exception is printed and stream stays null. Size
            // still comes from file.length(), which is 0 for a missing file.
            this.stream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        this.size = file.length();
        if (contentType != null) {
            this.contentType = contentType;
        }
        this.file = file;
    }

    private FormPart(InputStream inputStream, int size, String name, String fieldName, String contentType) {
        StringDecoder.decode("", "");
        this.name = name;
        this.fieldName = fieldName;
        this.stream = inputStream;
        this.size = size;
        // Unlike the other two constructors, this one stores a null contentType as null instead of
        // keeping a default.
        this.contentType = contentType;
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFieldName() {
        return this.fieldName;
    }

    public final File getFile() {
        return this.file;
    }

    public final String getName() {
        return this.name;
    }

    public final long getSize() {
        return this.size;
    }

    public final InputStream getStream() {
        return this.stream;
    }

    private void setContentType(String contentType) {
        this.contentType = contentType;
    }

    private void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    private void setName(String name) {
        this.name = name;
    }

}
