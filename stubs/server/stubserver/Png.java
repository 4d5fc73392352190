// Stand-in for the app's backend, which cannot be had: small solid-colour placeholder PNGs made in code.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Png {
    private Png() {}

    /** Colour from "#rrggbb"/"rrggbb", else derived from the name. */
    static int colour(String spec, String name) {
        if (spec != null) {
            String s = spec.startsWith("#") ? spec.substring(1) : spec;
            try { if (s.length() == 6) return Integer.parseInt(s, 16); } catch (NumberFormatException ignored) { }
        }
        int h = name.hashCode() * 0x9E3779B1;
        return 0x404040 | (h & 0xBFBFBF); // not too dark
    }

    /** A w x h RGB image of one colour with a 2-pixel darker frame. */
    static byte[] solid(int w, int h, int rgb) {
        int frame = (rgb >> 1) & 0x7F7F7F;
        byte[] raw = new byte[h * (1 + 3 * w)];
        int p = 0;
        for (int y = 0; y < h; y++) {
            raw[p++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                int c = x < 2 || y < 2 || x >= w - 2 || y >= h - 2 ? frame : rgb;
                raw[p++] = (byte) (c >> 16);
                raw[p++] = (byte) (c >> 8);
                raw[p++] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        byte[] ihdr = new byte[13];
        put32(ihdr, 0, w);
        put32(ihdr, 4, h);
        ihdr[8] = 8;  // bit depth
        ihdr[9] = 2;  // colour type: RGB
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] len = new byte[4], crc = new byte[4], t = type.getBytes(StandardCharsets.US_ASCII);
        put32(len, 0, data.length);
        CRC32 c = new CRC32();
        c.update(t);
        c.update(data);
        put32(crc, 0, (int) c.getValue());
        out.write(len, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, data.length);
        out.write(crc, 0, 4);
    }

    private static void put32(byte[] b, int off, int v) {
        b[off] = (byte) (v >>> 24);
        b[off + 1] = (byte) (v >>> 16);
        b[off + 2] = (byte) (v >>> 8);
        b[off + 3] = (byte) v;
    }
}
