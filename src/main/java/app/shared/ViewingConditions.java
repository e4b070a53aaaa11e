/*
 * Precomputes the CAM16 terms for one white point, adapting luminance, background L* and surround,
 * so CamColor can reuse them for each conversion; the constructor is private, and DEFAULT is the
 * only instance built.
 */
package app.shared;

/** The CAM16 viewing-condition terms that depend only on the surroundings, worked out once. */
public final class ViewingConditions {
    /** D65 white, a 200 lux room seen against mid grey (L* 50), average surround. */
    public static final ViewingConditions DEFAULT = new ViewingConditions(new float[]{95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI) * CamUtils.yFromLstar(50.0f) / 100.0f, 50.0f, 2.0f);

    public final float n, aw, nbb, ncb, c, nc, fl, flRoot, z;
    public final float[] rgbD;

    private ViewingConditions(float[] white, float adaptingLuminance, float backgroundLstar, float surround) {
        float[] rgbW = CamUtils.multiply(CamUtils.XYZ_TO_CAM16RGB, white[0], white[1], white[2]);
        float f = 0.8f + surround / 10.0f;
        // Surround 2 gives f = 1.0, so c is 0.59 + 0.1*0.1*10 = 0.69.
        c = f >= 0.9f ? 0.59f + (0.69f - 0.59f) * (f - 0.9f) * 10.0f : 0.525f + (0.59f - 0.525f) * (f - 0.8f) * 10.0f;
        nc = f;
        // Degree of adaptation to the white point.
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        // Clamped to 0..1 so that adaptation is never negative and never more than full.
        d = Math.max(0.0f, Math.min(1.0f, d));
        rgbD = new float[3];
        for (int i = 0; i < 3; i++) {
            // A per-channel factor that pulls a cone response toward the white point by degree d.
            rgbD[i] = d * white[1] / rgbW[i] + 1.0f - d;
        }
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        flRoot = (float) Math.pow(fl, 0.25);
        n = CamUtils.yFromLstar(backgroundLstar) / white[1];
        z = 1.48f + (float) Math.sqrt(n);
        // Background induction factor; ncb is given the same value.
        nbb = 0.725f / (float) Math.pow(n, 0.2);
        ncb = nbb;
        float[] rgbA = new float[3];
        for (int i = 0; i < 3; i++) {
            float factor = (float) Math.pow(fl * rgbD[i] * rgbW[i] / 100.0f, 0.42);
            rgbA[i] = 400.0f * factor / (factor + 27.13f);
        }
        // aw is the white's own achromatic response, the reference that CamColor divides by to get
        // lightness j.
        aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    }
}
