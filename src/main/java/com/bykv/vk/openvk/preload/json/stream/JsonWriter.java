/*
 * Streaming JSON writer over a Writer: callers open and close arrays and objects, give a name,
 * then write a value, and a stack of scope codes decides which separators, newlines and errors
 * each call produces. A name is held in deferredName and written only when its value arrives, so
 * nullValue can drop both when serializeNulls is off. Strings are quoted and escaped through
 * per-character replacement tables, with a second table used when htmlSafe is set. The stack
 * starts in the empty-document scope, and close expects exactly one finished top-level value.
 */
package com.bykv.vk.openvk.preload.json.stream;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import strings.StringDecoder;

public class JsonWriter implements Closeable, Flushable {
    private String deferredName;
    public boolean serializeNulls;
    /**
     * Written between a name and its value; setIndent replaces it together with indent.
     */
    private String separator;
    public boolean htmlSafe;
    private String indent;
    private static final String[] REPLACEMENT_CHARS = new String[128];
    /**
     * Lifts the single top-level value rule in beforeValue and the string check in value(Number).
     */
    public boolean lenient;
    private static final String[] HTML_SAFE_REPLACEMENT_CHARS;
    private final Writer writer;
    /**
     * Scope codes as used below: 1 empty array, 2 non-empty array, 3 empty object, 4 name written
     * awaiting its value, 5 non-empty object, 6 empty document, 7 document holding a value.
     */
    private int[] stack;
    private int stackSize;

    public JsonWriter(Writer writer) {
        this.stack = new int[32];
        this.stackSize = 0;
        this.push(6);
        this.separator = StringDecoder.decode("", "");
        this.serializeNulls = true;
        if (writer == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        } else {
            this.writer = writer;
        }
    }

    // Returns the scope on top of the stack without removing it.
    private int pop() {
        if (this.stackSize == 0) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        }
        return this.stack[-1 + this.stackSize];
    }

    /**
     * Called at the start of each value or container so a pending name, with its comma and
     * newline, is written just before it.
     */
    private void writeDeferredName() throws IOException {
        if (this.deferredName != null) {
            this.beforeName();
            this.string(this.deferredName);
            this.deferredName = null;
        }
    }

    private void push(int scope) {
        // Grows by doubling when full, e.g. the 33rd push turns the 32-slot array into 64 slots.
        if (this.stackSize == this.stack.length) {
            this.stack = Arrays.copyOf(this.stack, 2 * this.stackSize);
        }
        this.stack[this.stackSize++] = scope;
    }

    /**
     * With no indent nothing is written, giving compact output; otherwise a newline plus one
     * indent per open level.
     */
    private void newline() throws IOException {
        if (this.indent != null) {
            this.writer.write(10);

            // Level starts at 1 because slot 0 holds the document scope; e.g. inside an object
            // within an array stackSize is 3, so two indents are written.
            for (int level = 1; level < this.stackSize; ++level) {
                this.writer.write(this.indent);
            }

        }
    }

    /**
     * Runs before every value and every opened container: advances the enclosing scope and writes
     * the separator that scope needs.
     */
    private void beforeValue() throws IOException {
        switch (this.pop()) {
            // First array element: mark the array non-empty; no comma yet.
            case 1:
                this.replaceTop(2);
                this.newline();
                break;
            case 2:
                this.writer.append(',');
                this.newline();
                break;
            // Inside an object a value needs a name first; the same holds for case 5.
            case 3:
                throw new IllegalStateException(StringDecoder.decode("", ""));
            // After a name: write the separator and mark the object non-empty.
            case 4:
                this.writer.append(this.separator);
                this.replaceTop(5);
                break;
            case 5:
                throw new IllegalStateException(StringDecoder.decode("", ""));
            case 6:
                this.replaceTop(7);
                break;
            // A second top-level value is allowed only when lenient.
            case 7:
                if (!this.lenient) {
                    throw new IllegalStateException(StringDecoder.decode("", ""));
                }
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

    }

    /**
     * Copies runs of characters needing no escape in one write and emits a replacement only for a
     * character with a table entry or for U+2028 and U+2029; e.g. with one escaped character at
     * index 3 it writes chars 0 to 2, the replacement, then the rest.
     */
    private void string(String value) throws IOException {
        String[] replacements;
        if (this.htmlSafe) {
            replacements = HTML_SAFE_REPLACEMENT_CHARS;
        } else {
            replacements = REPLACEMENT_CHARS;
        }

        this.writer.write(34);
        int last = 0;
        int length = value.length();

        for (int index = 0; index < length; ++index) {
            char current = value.charAt(index);
            String replacement;
            // Characters below 128 index the table directly; a null entry means the character is
            // copied as is.
            if (current < 128) {
                replacement = replacements[current];
                if (replacement == null) {
                    continue;
                }
            } else if (current == 8232) {
                replacement = StringDecoder.decode("", "");
            } else {
                if (current != 8233) {
                    continue;
                }

                replacement = StringDecoder.decode("", "");
            }

            // Flush the unescaped run before the replacement, then start the next run after this
            // character.
            if (last < index) {
                this.writer.write(value, last, index - last);
            }

            this.writer.write(replacement);
            last = index + 1;
        }

        if (last < length) {
            this.writer.write(value, last, length - last);
        }

        this.writer.write(34);
    }

    private JsonWriter open(int scope, char bracket) throws IOException {
        this.beforeValue();
        this.push(scope);
        this.writer.write(bracket);
        return this;
    }

    public JsonWriter beginArray() throws IOException {
        this.writeDeferredName();
        return this.open(1, '[');
    }

    public JsonWriter endArray() throws IOException {
        return this.close2(1, 2, ']');
    }

    public JsonWriter beginObject() throws IOException {
        this.writeDeferredName();
        return this.open(3, '{');
    }

    public JsonWriter endObject() throws IOException {
        return this.close2(3, 5, '}');
    }

    public final void setIndent(String indent) {
        // An empty indent turns pretty printing off; both branches also replace separator.
        if (indent.length() == 0) {
            this.indent = null;
            this.separator = StringDecoder.decode("", "");
        } else {
            this.indent = indent;
            this.separator = StringDecoder.decode("", "");
        }

    }

    /**
     * Accepts either the empty or non-empty form of the expected container, so a mismatched
     * bracket throws, and a name still waiting for its value also throws. Only a non-empty
     * container gets a newline before its bracket, so an empty one stays a bare pair.
     */
    private JsonWriter close2(int emptyScope, int nonemptyScope, char bracket) throws IOException {
        int scope = this.pop();
        if (scope != nonemptyScope && scope != emptyScope) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else if (this.deferredName != null) {
            throw new IllegalStateException(StringDecoder.decode("", "") + this.deferredName);
        } else {
            // This decrement is where a finished container leaves the stack.
            --this.stackSize;
            if (scope == nonemptyScope) {
                this.newline();
            }

            this.writer.write(bracket);
            return this;
        }
    }

    /**
     * Only stores the name; its comma, newline and the separator come later, when a value or
     * container triggers writeDeferredName. A second name before a value throws.
     */
    public JsonWriter name(String name) throws IOException {
        if (name == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        } else if (this.deferredName != null) {
            throw new IllegalStateException();
        } else if (this.stackSize == 0) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            this.deferredName = name;
            return this;
        }
    }

    /**
     * An empty object needs no comma and a non-empty one gets one; either way the scope becomes 4
     * until beforeValue turns it into 5.
     */
    private void beforeName() throws IOException {
        switch (this.pop()) {
            case 3:
                break;
            case 5:
                this.writer.write(44);
                break;
            default:
                throw new IllegalStateException(StringDecoder.decode("", ""));
        }

        this.newline();
        this.replaceTop(4);
    }

    public JsonWriter value(String value) throws IOException {
        if (value == null) {
            return this.nullValue();
        } else {
            this.writeDeferredName();
            this.beforeValue();
            this.string(value);
            return this;
        }
    }

    public JsonWriter value(boolean value) throws IOException {
        this.writeDeferredName();
        this.beforeValue();
        this.writer.write(StringDecoder.decode(value ? "" : "", ""));
        return this;
    }

    public JsonWriter value(Boolean value) throws IOException {
        if (value == null) {
            return this.nullValue();
        } else {
            this.writeDeferredName();
            this.beforeValue();
            this.writer.write(StringDecoder.decode(value.booleanValue() ? "" : "", ""));
            return this;
        }
    }

    public JsonWriter value(Number value) throws IOException {
        if (value == null) {
            return this.nullValue();
        } else {
            this.writeDeferredName();
            String string = value.toString();
            // The check runs before beforeValue, so a rejected number leaves the scope unchanged.
            if (!this.lenient && (string.equals(StringDecoder.decode("", "")) || string.equals(StringDecoder.decode("", "")) || string.equals(StringDecoder.decode("", "")))) {
                throw new IllegalArgumentException(StringDecoder.decode("", "") + value);
            } else {
                this.beforeValue();
                this.writer.append(string);
                return this;
            }
        }
    }

    public JsonWriter value(long value) throws IOException {
        this.writeDeferredName();
        this.beforeValue();
        this.writer.write(Long.toString(value));
        return this;
    }

    /**
     * With serializeNulls off, a pending name is discarded together with its null so the member is
     * left out; a null with no pending name, or with serializeNulls on, is written.
     */
    public JsonWriter nullValue() throws IOException {
        if (this.deferredName != null) {
            if (!this.serializeNulls) {
                this.deferredName = null;
                return this;
            }

            this.writeDeferredName();
        }

        this.beforeValue();
        this.writer.write(StringDecoder.decode("", ""));
        return this;
    }

    @Override
    public void flush() throws IOException {
        // Fails once close has emptied the stack.
        if (this.stackSize == 0) {
            throw new IllegalStateException(StringDecoder.decode("", ""));
        } else {
            this.writer.flush();
        }
    }

    @Override
    public void close() throws IOException {
        // The underlying writer is closed first, then the stack is checked: more than one scope,
        // or a document still without a value, throws; e.g. close after beginArray without
        // endArray sees size 2. A size of 0 passes, so a repeated close does not throw here.
        this.writer.close();
        int size = this.stackSize;
        if (size > 1 || size == 1 && this.stack[-1 + size] != 7) {
            throw new IOException(StringDecoder.decode("", ""));
        } else {
            this.stackSize = 0;
        }
    }

    /**
     * Overwrites the top scope in place; both callers first call pop, which throws on an empty
     * stack.
     */
    private void replaceTop(int scope) {
        this.stack[-1 + this.stackSize] = scope;
    }

    static {
        int index;
        // Control characters 0 to 31 each get an entry built from the format string.
        for (index = 0; index <= 31; ++index) {
            REPLACEMENT_CHARS[index] = String.format(StringDecoder.decode("", ""), index);
        }

        // Then the quote (34), backslash (92) and several control characters get their own
        // replacements, overriding the formatted ones where they overlap.
        REPLACEMENT_CHARS[34] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[92] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[9] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[8] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[10] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[13] = StringDecoder.decode("", "");
        REPLACEMENT_CHARS[12] = StringDecoder.decode("", "");
        // The HTML-safe table is a clone with extra entries for <, >, &, = and ', so turning
        // htmlSafe on also escapes those.
        HTML_SAFE_REPLACEMENT_CHARS = (String[]) REPLACEMENT_CHARS.clone();
        HTML_SAFE_REPLACEMENT_CHARS[60] = StringDecoder.decode("", "");
        HTML_SAFE_REPLACEMENT_CHARS[62] = StringDecoder.decode("", "");
        HTML_SAFE_REPLACEMENT_CHARS[38] = StringDecoder.decode("", "");
        HTML_SAFE_REPLACEMENT_CHARS[61] = StringDecoder.decode("", "");
        HTML_SAFE_REPLACEMENT_CHARS[39] = StringDecoder.decode("", "");
    }
}
