// Stands in for the app's backend server, which cannot be had: reads a multipart/form-data body
// (the upload request), with the boundary from the Content-Type or, when the content type was
// replaced, from the body's first line.
package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

final class Multipart {

    static final class Part {
        final String name;
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private Multipart() {
    }

    /** Boundary parameter of a multipart Content-Type, or null. */
    static String boundaryOf(String contentType) {
        if (contentType == null || !contentType.toLowerCase(Locale.US).startsWith("multipart/")) return null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.US).startsWith("boundary=")) {
                String b = t.substring(9);
                if (b.startsWith("\"") && b.endsWith("\"") && b.length() >= 2) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    /** The parts of body; boundary null = taken from the first line ("--boundary"). */
    static List<Part> parse(byte[] body, String boundary) {
        // ISO-8859-1 maps each byte to one char, so indexes in the text are byte offsets.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        if (boundary == null) {
            int eol = text.indexOf("\r\n");
            String first = (eol < 0 ? text : text.substring(0, eol)).trim();
            if (!first.startsWith("--")) throw new IllegalArgumentException("not a multipart body");
            boundary = first.substring(2);
        }
        String delimiter = "--" + boundary;
        List<Part> parts = new ArrayList<>();
        int pos = text.indexOf(delimiter);
        if (pos < 0) throw new IllegalArgumentException("boundary not found");
        while (true) {
            pos += delimiter.length();
            if (text.startsWith("--", pos)) break;
            if (text.startsWith("\r\n", pos)) pos += 2;
            int headersEnd = text.indexOf("\r\n\r\n", pos);
            if (headersEnd < 0) break;
            int next = text.indexOf("\r\n" + delimiter, headersEnd + 4);
            if (next < 0) break;
            String headers = new String(Arrays.copyOfRange(body, pos, headersEnd), StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next);
            String name = null;
            String fileName = null;
            String contentType = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                if (lower.startsWith("content-disposition:")) {
                    name = param(line, "name");
                    fileName = param(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    contentType = line.substring("content-type:".length()).trim();
                }
            }
            parts.add(new Part(name, fileName, contentType, content));
            pos = next + 2;
        }
        return parts;
    }

    private static String param(String header, String key) {
        for (String p : header.split(";")) {
            String t = p.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = t.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }
}
