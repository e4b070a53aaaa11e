/*
 * Converts colours into CAM16 and back. fromColor runs an sRGB int through XYZ, the CAM16 cone
 * space and the DEFAULT viewing conditions to get hue, chroma and lightness j, while fromJch takes
 * those three directly. The private constructor then derives the CAM16-UCS coordinates jstar,
 * astar and bstar from j and colourfulness. viewed reverses the pipeline under any
 * ViewingConditions and returns an opaque sRGB int through CamUtils.
 */
package app.shared;

/**
 * A colour in CAM16 under the default viewing conditions: lightness j, chroma, hue (degrees), and
 * the CAM16-UCS coordinates jstar, astar, bstar in which distances are colour differences.
 */
public final class CamColor {
    public final float hue, chroma, j, jstar, astar, bstar;

    private CamColor(float hue, float chroma, float j, float colorfulness) {
        this.hue = hue;
        this.chroma = chroma;
        this.j = j;
        // UCS lightness: j 50 gives 1.7*50/1.35 ≈ 62.96, while j 0 and j 100 stay at 0 and 100.
        this.jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
        // Colourfulness is compressed logarithmically, so astar and bstar grow more slowly than
        // chroma does.
        float mstar = (float) Math.log1p(0.0228f * colorfulness) / 0.0228f;
        double hueRadians = Math.toRadians(hue);
        this.astar = mstar * (float) Math.cos(hueRadians);
        this.bstar = mstar * (float) Math.sin(hueRadians);
    }

    public static CamColor fromJch(float j, float chroma, float hue) {
        // Colourfulness is chroma times flRoot, the fourth root of the luminance adaptation factor
        // fl.
        return new CamColor(hue, chroma, j, chroma * ViewingConditions.DEFAULT.flRoot);
    }

    public static CamColor fromColor(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float[] xyz = CamUtils.xyzFromInt(argb);
        float[] rgbC = CamUtils.multiply(CamUtils.XYZ_TO_CAM16RGB, xyz[0], xyz[1], xyz[2]);
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            // Each cone channel is scaled by its white-point adaptation factor before the
            // nonlinear response, and signum keeps negative channels negative.
            float adapted = vc.rgbD[i] * rgbC[i];
            float factor = (float) Math.pow(vc.fl * Math.abs(adapted) / 100.0f, 0.42);
            rgbA[i] = Math.signum(adapted) * 400.0f * factor / (factor + 27.13f);
        }
        // Opponent red-green (a) and yellow-blue (b) signals.
        float a = (11.0f * rgbA[0] - 12.0f * rgbA[1] + rgbA[2]) / 11.0f;
        float b = (rgbA[0] + rgbA[1] - 2.0f * rgbA[2]) / 9.0f;
        float u = (20.0f * rgbA[0] + 20.0f * rgbA[1] + 21.0f * rgbA[2]) / 20.0f;
        float p2 = (40.0f * rgbA[0] + 20.0f * rgbA[1] + rgbA[2]) / 20.0f;
        float hue = (float) Math.toDegrees(Math.atan2(b, a));
        // atan2 returns -180..180 degrees, so negative hues are shifted into 0..360.
        if (hue < 0.0f) {
            hue += 360.0f;
        } else if (hue >= 360.0f) {
            hue -= 360.0f;
        }
        float achromatic = p2 * vc.nbb;
        float j = 100.0f * (float) Math.pow(achromatic / vc.aw, vc.c * vc.z);
        // Hues below 20.14 are raised by 360 so that the eccentricity formula sees a continuous
        // range.
        float huePrime = hue < 20.14f ? hue + 360.0f : hue;
        float eccentricity = 0.25f * ((float) Math.cos(Math.toRadians(huePrime) + 2.0) + 3.8f);
        float p1 = 50000.0f / 13.0f * eccentricity * vc.nc * vc.ncb;
        float t = p1 * (float) Math.hypot(a, b) / (u + 0.305f);
        float alpha = (float) Math.pow(t, 0.9) * (float) Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73);
        float chroma = alpha * (float) Math.sqrt(j / 100.0f);
        return new CamColor(hue, chroma, j, chroma * vc.flRoot);
    }

    /** The sRGB colour (opaque) that shows this j, chroma and hue under the given conditions. */
    public int viewed(ViewingConditions vc) {
        // Zero chroma or zero lightness gives alpha 0, which avoids dividing by zero when j is 0.
        float alpha = chroma == 0.0f || j == 0.0f ? 0.0f : chroma / (float) Math.sqrt(j / 100.0f);
        float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73), 1.0 / 0.9);
        double hueRadians = Math.toRadians(hue);
        float eccentricity = 0.25f * ((float) Math.cos(hueRadians + 2.0) + 3.8f);
        float achromatic = vc.aw * (float) Math.pow(j / 100.0f, 1.0 / vc.c / vc.z);
        float p1 = eccentricity * 50000.0f / 13.0f * vc.nc * vc.ncb;
        float p2 = achromatic / vc.nbb;
        float hSin = (float) Math.sin(hueRadians);
        float hCos = (float) Math.cos(hueRadians);
        float gamma = 23.0f * (p2 + 0.305f) * t / (23.0f * p1 + 11.0f * t * hCos + 108.0f * t * hSin);
        float a = gamma * hCos;
        float b = gamma * hSin;
        float[] rgbA = {
                (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f,
                (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f,
                (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f};
        float[] rgbF = new float[3];
        for (int i = 0; i < 3; i++) {
            // Inverts the response compression, clamped at 0 so that pow never receives a negative
            // base.
            float base = Math.max(0.0f, 27.13f * Math.abs(rgbA[i]) / (400.0f - Math.abs(rgbA[i])));
            rgbF[i] = Math.signum(rgbA[i]) * 100.0f / vc.fl * (float) Math.pow(base, 1.0 / 0.42) / vc.rgbD[i];
        }
        float[] xyz = CamUtils.multiply(CamUtils.CAM16RGB_TO_XYZ, rgbF[0], rgbF[1], rgbF[2]);
        return CamUtils.intFromXyz(xyz[0], xyz[1], xyz[2]);
    }
}
