/*
 * Compresses and decompresses whole byte arrays in memory with GZIP, copying through a buffer of
 * BUFFER_SIZE bytes. Both methods close their streams in a finally block that swallows close
 * errors, so a failing close cannot replace the returned array or the exception already being
 * thrown.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static byte[] compress(byte[] data) throws IOException {
        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPOutputStream gzip = null;

        try {
            bais = new ByteArrayInputStream(data);
            baos = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(baos);

            byte[] buf = new byte[BUFFER_SIZE];
            int len;
            while ((len = bais.read(buf)) != -1) {
                gzip.write(buf, 0, len);
            }
            gzip.flush();
            // finish writes the remaining deflated data and the GZIP trailer into baos; reading
            // baos before this step would give an incomplete stream.
            gzip.finish();

            return baos.toByteArray();
        } finally {
            try {
                bais.close();
            } catch (Exception ignored) {
            }
            try {
                baos.close();
            } catch (Exception ignored) {
            }
            try {
                gzip.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static byte[] decompress(byte[] data) throws IOException {
        ByteArrayInputStream is = null;
        ByteArrayOutputStream out = null;
        GZIPInputStream gzipIs = null;
        try {
            is = new ByteArrayInputStream(data);
            // The constructor reads the GZIP header at once, so input that is not GZIP fails here
            // with an IOException, leaving out and gzipIs null for the null checks in finally.
            gzipIs = new GZIPInputStream(is);
            byte[] buf = new byte[BUFFER_SIZE];
            out = new ByteArrayOutputStream();
            int len = 0;
            // read returns up to buf.length decompressed bytes at a time and -1 once the
            // compressed stream ends.
            while ((len = gzipIs.read(buf, 0, buf.length)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            return out.toByteArray();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (gzipIs != null) {
                    gzipIs.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static final int BUFFER_SIZE = 4 * 1024;

}
