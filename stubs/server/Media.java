// Replacement server for the tests and the start: makes the short media files and the images it serves.
package server;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;

/**
 * Short media files built in code: an MPEG-TS of a few packets, an MP4 and a Matroska file that
 * declare a duration and hold no frames, an HLS playlist naming TS segments, and plain images.
 */
public final class Media {
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private Media() {
    }

    /** Content type for a file extension. */
    public static String type(String ext) {
        switch (ext.toLowerCase()) {
            case "m3u8": return "application/vnd.apple.mpegurl";
            case "mp4": case "m4v": case "mov": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "avi": return "video/x-msvideo";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            default: return "video/mp2t";
        }
    }

    /** The bytes of a short file of the given container, lasting about the given seconds. */
    public static byte[] file(String ext, int seconds) {
        switch (ext.toLowerCase()) {
            case "mp4": case "m4v": case "mov": return mp4(seconds);
            case "mkv": return mkv(seconds);
            default: return ts();
        }
    }

    /** An HLS media playlist of segments of 10 s; a live one has no end tag. */
    public static String hls(String segmentBase, int segments, boolean live, long firstSequence) {
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n");
        b.append("#EXT-X-MEDIA-SEQUENCE:").append(firstSequence).append('\n');
        for (int k = 0; k < segments; k++) {
            b.append("#EXTINF:10.0,\n").append(segmentBase).append(firstSequence + k).append(".ts\n");
        }
        if (!live) b.append("#EXT-X-ENDLIST\n");
        return b.toString();
    }

    /** MPEG-TS: a PAT, a PMT naming one H.264 stream on PID 0x100, and null packets. */
    public static byte[] ts() {
        int count = 16;
        byte[] out = new byte[188 * count];
        java.util.Arrays.fill(out, (byte) 0xFF);
        int[] pat = {0x00, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xF0, 0x00};
        int[] pmt = {0x02, 0xB0, 0x12, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE1, 0x00, 0xF0, 0x00,
                0x1B, 0xE1, 0x00, 0xF0, 0x00};
        section(out, 0, 0x0000, pat);
        section(out, 188, 0x1000, pmt);
        for (int k = 2; k < count; k++) {
            int o = k * 188;
            out[o] = 0x47;
            out[o + 1] = 0x1F;
            out[o + 2] = (byte) 0xFF;
            out[o + 3] = 0x10;
        }
        return out;
    }

    private static void section(byte[] out, int o, int pid, int[] body) {
        out[o] = 0x47;
        out[o + 1] = (byte) (0x40 | (pid >> 8));
        out[o + 2] = (byte) pid;
        out[o + 3] = 0x10;
        out[o + 4] = 0x00;
        byte[] sec = new byte[body.length];
        for (int k = 0; k < body.length; k++) sec[k] = (byte) body[k];
        int crc = crc32mpeg(sec);
        System.arraycopy(sec, 0, out, o + 5, sec.length);
        int p = o + 5 + sec.length;
        out[p] = (byte) (crc >>> 24);
        out[p + 1] = (byte) (crc >>> 16);
        out[p + 2] = (byte) (crc >>> 8);
        out[p + 3] = (byte) crc;
    }

    private static int crc32mpeg(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte d : data) {
            crc ^= (d & 0xFF) << 24;
            for (int k = 0; k < 8; k++) crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        return crc;
    }

    /** MP4: ftyp, moov with an mvhd of the given duration (time scale 1000), an empty mdat. */
    public static byte[] mp4(int seconds) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        box(b, "ftyp", cat(ascii("isom"), u32(512), ascii("isomiso2mp41")));
        byte[] mvhd = new byte[100];
        put32(mvhd, 12, 1000);
        put32(mvhd, 16, seconds * 1000);
        put32(mvhd, 20, 0x00010000);
        mvhd[24] = 0x01;
        int[] matrix = {0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000};
        for (int k = 0; k < 9; k++) put32(mvhd, 36 + 4 * k, matrix[k]);
        put32(mvhd, 96, 1);
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd);
        box(b, "moov", moov.toByteArray());
        box(b, "mdat", new byte[0]);
        return b.toByteArray();
    }

    /** Matroska: an EBML header and a Segment with Info (time code scale 1 ms, the duration). */
    public static byte[] mkv(int seconds) {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        ebml(header, 0x4286, new byte[]{1});
        ebml(header, 0x42F7, new byte[]{1});
        ebml(header, 0x42F2, new byte[]{4});
        ebml(header, 0x42F3, new byte[]{8});
        ebml(header, 0x4282, ascii("matroska"));
        ebml(header, 0x4287, new byte[]{4});
        ebml(header, 0x4285, new byte[]{2});
        ByteArrayOutputStream info = new ByteArrayOutputStream();
        ebml(info, 0x2AD7B1, new byte[]{0x0F, 0x42, 0x40});
        long dur = Double.doubleToLongBits(seconds * 1000.0);
        byte[] d = new byte[8];
        for (int k = 0; k < 8; k++) d[k] = (byte) (dur >>> (56 - 8 * k));
        ebml(info, 0x4489, d);
        ebml(info, 0x4D80, ascii("test-server"));
        ebml(info, 0x5741, ascii("test-server"));
        ByteArrayOutputStream segment = new ByteArrayOutputStream();
        ebml(segment, 0x1549A966, info.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ebml(out, 0x1A45DFA3, header.toByteArray());
        ebml(out, 0x18538067, segment.toByteArray());
        return out.toByteArray();
    }

    private static void ebml(ByteArrayOutputStream b, int id, byte[] data) {
        int n = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        for (int k = n - 1; k >= 0; k--) b.write(id >>> (8 * k));
        long size = data.length;
        b.write(0x01);
        for (int k = 6; k >= 0; k--) b.write((int) (size >>> (8 * k)));
        b.write(data, 0, data.length);
    }

    private static void box(ByteArrayOutputStream b, String type, byte[] body) {
        b.write(u32(8 + body.length), 0, 4);
        b.write(ascii(type), 0, 4);
        b.write(body, 0, body.length);
    }

    private static byte[] u32(int v) {
        byte[] r = new byte[4];
        put32(r, 0, v);
        return r;
    }

    private static void put32(byte[] a, int o, int v) {
        a[o] = (byte) (v >>> 24);
        a[o + 1] = (byte) (v >>> 16);
        a[o + 2] = (byte) (v >>> 8);
        a[o + 3] = (byte) v;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (byte[] p : parts) b.write(p, 0, p.length);
        return b.toByteArray();
    }

    /**
     * An image of the given size, coloured from its name, as PNG or JPEG by the name's extension.
     * Sizes are capped at 1280 wide; the same name and size give the same bytes.
     */
    public static byte[] image(String name, int width, int height) {
        int w = Math.max(8, Math.min(width, 1280));
        int h = Math.max(8, Math.min(height, 1280));
        String format = name.toLowerCase().endsWith(".png") ? "png" : "jpg";
        return IMAGES.computeIfAbsent(name + "@" + w + "x" + h, k -> {
            try {
                int hash = name.hashCode();
                Color a = new Color(0x40 + (hash & 0x7F), 0x40 + ((hash >> 8) & 0x7F), 0x40 + ((hash >> 16) & 0x7F));
                BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setPaint(new GradientPaint(0, 0, a, w, h, a.darker().darker()));
                g.fillRect(0, 0, w, h);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, format, out);
                return out.toByteArray();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The speed-test file: the given number of bytes of a fixed pseudo-random sequence. */
    public static byte[] noise(int size) {
        byte[] out = new byte[size];
        new java.util.Random(1L).nextBytes(out);
        return out;
    }
}
