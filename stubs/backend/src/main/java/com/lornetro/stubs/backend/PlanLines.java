package com.lornetro.stubs.backend;

import com.google.gson.JsonObject;
import com.lornetro.common.entity.PlanLineDataPB.NormalModel;
import com.lornetro.common.entity.PlanLineDataPB.PlanLineData;
import com.lornetro.common.entity.PlanLineDataPB.PointData;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The flight plans that the template endpoints of the backend stand-in work out: the survey line
 * over the four corners of a survey template (api/taskmodel/admin/getSurveyLine), and the
 * waypoints of an imported KML or KMZ file (api/taskmodel/upload/kml|kmz). Plans travel as the
 * app's PlanLineData protobuf in Base64.
 */
final class PlanLines {
    /** Camera of the survey: 84 degrees across, 4000 pixels across. */
    private static final double HALF_FOV = Math.toRadians(42), IMAGE_WIDTH = 4000;
    private static final double M_PER_DEG_LAT = 110540, M_PER_DEG_LNG = 111320;

    private PlanLines() {
    }

    /**
     * The template with its survey line: back-and-forth strips across the area, spaced by the
     * camera footprint less the side overlap; mode 1 (oblique) flies five groups (straight down,
     * then the four headings), mode 2 one. Also the track's count, length, duration, area and GSD.
     */
    static JsonObject surveyLine(int mode, String pbBase64) throws IOException {
        PlanLineData plan = PlanLineData.parseFrom(Base64.getMimeDecoder().decode(pbBase64));
        NormalModel model = plan.getNormalModel();
        List<PointData> area = model.getAreaList();
        if (area.size() < 3) throw new IllegalArgumentException("测区至少需要3个点");
        PointData first = area.get(0);
        double lat0 = first.getLat(), lng0 = first.getLng(), cos = Math.cos(Math.toRadians(lat0));
        double[][] corners = new double[area.size()][];
        for (int i = 0; i < corners.length; i++) {
            corners[i] = new double[]{(area.get(i).getLng() - lng0) * M_PER_DEG_LNG * cos, (area.get(i).getLat() - lat0) * M_PER_DEG_LAT};
        }
        float height = first.getHeight() > 0 ? first.getHeight() : model.getHeight();
        float speed = first.getSpeed() > 0 ? first.getSpeed() : plan.getAutoSpeed();
        double footprint = 2 * height * Math.tan(HALF_FOV);
        double spacing = Math.max(1, footprint * (1 - (model.getHOverlap() > 0 ? model.getHOverlap() : 70) / 100.0));

        PlanLineData.Builder builder = plan.toBuilder().clearPoints();
        double length = 0;
        int groups = mode == 1 ? 5 : 1;
        for (int group = 0; group < groups; group++) {
            double angle = Math.toRadians(model.getDirection() + 90 * Math.max(0, group - 1));
            double[] last = null;
            for (double[] p : strips(corners, angle, spacing)) {
                builder.addPoints(PointData.newBuilder().setLat(lat0 + p[1] / M_PER_DEG_LAT)
                        .setLng(lng0 + p[0] / (M_PER_DEG_LNG * cos)).setHeight(height).setSpeed(speed).setGroupIndex(group));
                if (last != null) length += Math.hypot(p[0] - last[0], p[1] - last[1]);
                last = p;
            }
        }
        double polygon = 0;
        for (int i = 0; i < corners.length; i++) {
            double[] a = corners[i], b = corners[(i + 1) % corners.length];
            polygon += a[0] * b[1] - b[0] * a[1];
        }
        JsonObject template = new JsonObject();
        template.addProperty("mode", mode);
        template.addProperty("pbBase64", Base64.getEncoder().encodeToString(builder.build().toByteArray()));
        template.addProperty("trackCount", builder.getPointsCount());
        template.addProperty("trackMileage", Math.round(length));
        template.addProperty("trackDuration", speed > 0 ? Math.round(length / speed) : 0);
        template.addProperty("actionCount", 0);
        template.addProperty("area", Math.abs(polygon) / 2);
        template.addProperty("gsd", footprint / IMAGE_WIDTH * 100);
        return template;
    }

    /** Ends of the strips across the polygon, in flying order, for strips running at angle (east = 0). */
    private static List<double[]> strips(double[][] corners, double angle, double spacing) {
        double c = Math.cos(angle), s = Math.sin(angle);
        double[][] r = new double[corners.length][];
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (int i = 0; i < corners.length; i++) {
            // rotated so that the strips run along x
            r[i] = new double[]{corners[i][0] * c + corners[i][1] * s, -corners[i][0] * s + corners[i][1] * c};
            min = Math.min(min, r[i][1]);
            max = Math.max(max, r[i][1]);
        }
        List<double[]> ends = new ArrayList<>();
        boolean forward = true;
        for (double y = min + spacing / 2; y < max; y += spacing) {
            double left = Double.MAX_VALUE, right = -Double.MAX_VALUE;
            for (int i = 0; i < r.length; i++) {
                double[] a = r[i], b = r[(i + 1) % r.length];
                if ((a[1] <= y) != (b[1] <= y)) {
                    double x = a[0] + (y - a[1]) / (b[1] - a[1]) * (b[0] - a[0]);
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
            if (left > right) continue;
            for (double x : forward ? new double[]{left, right} : new double[]{right, left}) {
                ends.add(new double[]{x * c - y * s, x * s + y * c});
            }
            forward = !forward;
        }
        return ends;
    }

    /** A waypoint template (mode 0) from the coordinates of a KML file, in the file's order. */
    static JsonObject kml(String name, byte[] kml) {
        String text = new String(kml, StandardCharsets.UTF_8);
        PlanLineData.Builder builder = PlanLineData.newBuilder();
        Matcher block = Pattern.compile("<coordinates>([^<]*)</coordinates>").matcher(text);
        while (block.find()) {
            for (String tuple : block.group(1).trim().split("\\s+")) {
                String[] v = tuple.split(",");
                if (v.length < 2) continue;
                builder.addPoints(PointData.newBuilder().setLng(Double.parseDouble(v[0])).setLat(Double.parseDouble(v[1]))
                        .setHeight(v.length > 2 ? Float.parseFloat(v[2]) : 0));
            }
        }
        if (builder.getPointsCount() == 0) throw new IllegalArgumentException("文件中没有航点");
        JsonObject template = new JsonObject();
        template.addProperty("mode", 0);
        template.addProperty("taskName", name.replaceFirst("\\.km[lz]$", ""));
        template.addProperty("trackCount", builder.getPointsCount());
        template.addProperty("pbBase64", Base64.getEncoder().encodeToString(builder.build().toByteArray()));
        return template;
    }

    /** The KML inside a KMZ (zip) file: its first .kml entry. */
    static byte[] kmz(byte[] kmz) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(kmz))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".kml")) return zip.readAllBytes();
            }
        }
        throw new IllegalArgumentException("文件中没有KML");
    }
}
