/*
 * Holds the matrices and transfer functions the CAM16 code uses to move between 8-bit sRGB ints,
 * linear light scaled to 0..100, CIE XYZ and L*. Ints pass through linearized and SRGB_TO_XYZ into
 * XYZ; intFromXyz reverses that, and delinearized clamps each channel to 0..255 so the result is
 * always an opaque colour with valid channels.
 */
package app.shared;

/** sRGB, CIE XYZ (white Y = 100) and L* conversions for the CAM16 colour model. */
public final class CamUtils {
    /** Linear sRGB (D65) to XYZ. */
    public static final float[][] SRGB_TO_XYZ = {
            {0.41233895f, 0.35762064f, 0.18051042f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.01932141f, 0.11916382f, 0.95034478f}};
    static final float[][] XYZ_TO_SRGB = {
            {3.2413774792f, -1.5376652402f, -0.4988535953f},
            {-0.9691452514f, 1.8758853451f, 0.0415550574f},
            {0.0556306302f, -0.2040070166f, 1.0570532765f}};
    static final float[][] XYZ_TO_CAM16RGB = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    static final float[][] CAM16RGB_TO_XYZ = {
            {1.8620678f, -1.0112547f, 0.14918678f},
            {0.38752654f, 0.62144744f, -0.00897398f},
            {-0.01584150f, -0.03412294f, 1.0499644f}};

    /** An 8-bit sRGB channel as linear light, 0..100. */
    public static float linearized(int component) {
        float normalized = component / 255.0f;
        // The sRGB curve uses a linear segment up to 0.04045 and a 2.4 power above it; component
        // 255 gives 100 and 0 gives 0.
        double linear = normalized <= 0.04045f ? normalized / 12.92f : Math.pow((normalized + 0.055f) / 1.055f, 2.4f);
        return (float) linear * 100.0f;
    }

    static int delinearized(float linear) {
        float normalized = linear / 100.0f;
        double encoded = normalized <= 0.0031308f ? normalized * 12.92f : 1.055 * Math.pow(normalized, 1.0 / 2.4) - 0.055;
        // Values outside the gamut are clamped: a linear -5 becomes 0, and 120 becomes 255.
        return Math.max(0, Math.min(255, (int) Math.round(encoded * 255.0)));
    }

    /** Relative luminance Y (0..100) of a CIE L*. */
    static float yFromLstar(float lstar) {
        // Above L* 8 the cube relation applies; L* 50 gives (66/116)^3*100 ≈ 18.42.
        if (lstar > 8.0f) {
            float fy = (lstar + 16.0f) / 116.0f;
            return fy * fy * fy * 100.0f;
        }
        return lstar / 903.2963f * 100.0f;
    }

    /** The opaque grey of the given L*. */
    public static int intFromLstar(float lstar) {
        int grey = delinearized(yFromLstar(lstar));
        // The same 0..255 value goes into red, green and blue, with full alpha.
        return 0xFF000000 | grey << 16 | grey << 8 | grey;
    }

    static float[] multiply(float[][] matrix, float a, float b, float c) {
        return new float[]{
                a * matrix[0][0] + b * matrix[0][1] + c * matrix[0][2],
                a * matrix[1][0] + b * matrix[1][1] + c * matrix[1][2],
                a * matrix[2][0] + b * matrix[2][1] + c * matrix[2][2]};
    }

    static float[] xyzFromInt(int argb) {
        // Alpha is ignored; only the three colour bytes are read.
        return multiply(SRGB_TO_XYZ, linearized(argb >> 16 & 255), linearized(argb >> 8 & 255), linearized(argb & 255));
    }

    static int intFromXyz(float x, float y, float z) {
        float[] rgb = multiply(XYZ_TO_SRGB, x, y, z);
        return 0xFF000000 | delinearized(rgb[0]) << 16 | delinearized(rgb[1]) << 8 | delinearized(rgb[2]);
    }
}
