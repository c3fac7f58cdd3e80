// Stand-in for the app's own server (not the real server): the web pages of its port-3001 host (user and buy
// agreements, package detail, app download), built from the state, and the files the answers link to, which it
// makes itself: PNG images (javax.imageio), WAV audio, PDF materials, the upgrade .apk (a zip) and uploads.
package apiserver;

import apiserver.ApiServer.Req;
import apiserver.ApiServer.Resp;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.zip.*;
import javax.imageio.ImageIO;
import javax.sound.sampled.*;

final class Content {
    private Content() {}

    static String img(String base, String key) { return base + "/files/img/" + key + ".png"; }
    static String doc(String base, long materialId) { return base + "/files/doc/" + materialId + ".pdf"; }
    static String apk(String base, String versionNo) { return base + "/files/app/garnevan-" + versionNo + ".apk"; }

    // ---- pages ----

    static Resp page(Store st, Req r) {
        switch (r.path) {
            case "userAgreement": {
                Store.Agreement a = st.agreement("1", null);
                return Resp.html(200, html(a.name, a.content + "<p>版本 " + esc(a.version) + "，更新于 " + esc(a.updateTime) + "</p>"));
            }
            case "buyAgreement": {
                Store.Agreement a = st.agreement("2", null);
                StringBuilder rows = new StringBuilder();
                for (Store.Pack p : st.seed.packages) {
                    rows.append("<tr><td>").append(esc(p.name)).append("</td><td>").append(p.classNum).append("</td><td>")
                            .append(p.validDay).append("</td><td>¥").append(esc(p.salePrice)).append("</td></tr>");
                }
                return Resp.html(200, html(a.name, a.content + "<table border=\"1\"><tr><th>套餐</th><th>课时</th><th>有效天数</th>"
                        + "<th>价格</th></tr>" + rows + "</table><p>版本 " + esc(a.version) + "</p>"));
            }
            case "detail": {
                Store.Pack p = st.pack(r.longP("id"));
                if (p == null) return Resp.html(404, html("套餐不存在", "<p>没有编号为 " + esc(r.p("id")) + " 的套餐。</p>"));
                double perHour = Double.parseDouble(p.salePrice) / p.classNum;
                return Resp.html(200, html(p.name, "<p>" + (p.type == 1 ? "月卡" : "次卡") + "：" + p.classNum + " 课时，购买后 "
                        + p.validDay + " 天内有效。</p><p>价格 <b>¥" + esc(p.salePrice) + "</b> <s>¥" + esc(p.amount)
                        + "</s>，约 ¥" + String.format("%.2f", perHour) + " / 课时</p>"));
            }
            case "download": {
                Store.Version v = st.seed.app.version;
                return Resp.html(200, html("下载 Garnevan", "<p>最新版本 v" + esc(v.versionNo) + "（" + esc(v.publishTime) + "）</p><p>"
                        + esc(v.desc) + "</p><p><a href=\"" + apk(r.base(), v.versionNo) + "\">下载安卓安装包</a></p>"));
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,"
                + "initial-scale=1\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- files ----

    static Resp file(Store st, Req r) throws IOException {
        String path = r.path.substring("files/".length());
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("upload/")) {
            byte[] data = st.uploads.get(path);
            if (data == null) return null;
            String type = URLConnection.guessContentTypeFromName(name);
            return new Resp(200, type != null ? type : "application/octet-stream", data);
        }
        if (path.startsWith("img/") && name.endsWith(".png")) {
            String key = name.substring(0, name.length() - 4);
            return new Resp(200, "image/png", png(key, key.startsWith("banner-") ? 750 : 160, key.startsWith("banner-") ? 300 : 160));
        }
        if (path.startsWith("audio/") && name.endsWith(".wav")) return new Resp(200, "audio/wav", wav(name));
        if (path.startsWith("doc/") && name.endsWith(".pdf")) {
            Store.Material m = st.material(parseId(name.substring(0, name.length() - 4)));
            if (m == null) return null;
            List<String> lines = new ArrayList<>(List.of(m.name, "Garnevan course material #" + m.id));
            if (m.desc != null) lines.add(m.desc);
            return new Resp(200, "application/pdf", pdf(lines));
        }
        if (path.startsWith("app/") && name.endsWith(".apk")) {
            Store.Version v = st.seed.app.version;
            if (!name.equals("garnevan-" + v.versionNo + ".apk")) return null;
            return new Resp(200, "application/vnd.android.package-archive", apk(v));
        }
        return null;
    }

    private static Long parseId(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A picture drawn from the key's hash: a coloured background, a disc and a band. */
    static byte[] png(String key, int w, int h) throws IOException {
        int hash = key.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.9f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.6f, 0.7f));
        int d = Math.min(w, h) / 2;
        g.fillOval((w - d) / 2, (h - d) / 2 - h / 10, d, d);
        g.setColor(Color.WHITE);
        g.fillRect(0, h - h / 6, w, h / 12);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Half a second of a tone whose pitch comes from the name. */
    static byte[] wav(String name) throws IOException {
        int rate = 8000, n = rate / 2;
        double freq = 300 + Math.floorMod(name.hashCode(), 500);
        byte[] pcm = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            short v = (short) (Math.sin(2 * Math.PI * freq * i / rate) * 8000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        AudioFormat format = new AudioFormat(rate, 16, 1, true, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(pcm), format, n), AudioFileFormat.Type.WAVE, out);
        return out.toByteArray();
    }

    /** A one-page PDF with the lines in Helvetica (non-ASCII characters become '?'). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 20 Tf 60 770 Td 26 TL\n");
        for (String line : lines) {
            String ascii = line.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(ascii).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** The upgrade package: a zip with a manifest and the version it stands for. */
    static byte[] apk(Store.Version v) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write("Manifest-Version: 1.0\r\nCreated-By: apiserver\r\n\r\n".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(("versionNo=" + v.versionNo + "\nversionValue=" + v.versionValue + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
