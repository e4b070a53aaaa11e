/*
 * Builds a `ColorStateList` from a `<selector>` XML resource. `createFromXml` skips to the root
 * tag and hands over to `createFromXmlInner`. That method reads each `<item>` child in document
 * order and resolves its color, following a referenced non-color resource as a nested selector and
 * taking its default color. It then applies an alpha multiplier and, when given, a target L*
 * lightness found by nested binary searches. Each item's state attributes become a signed state
 * spec, and the parallel spec and color lists grow until the selector closes.
 */
package app.shared;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.meshilogic.onlinetcs.cc.R;

import java.io.IOException;
import java.lang.reflect.Array;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import styleable.StateAttrs;

public abstract class ColorStateListInflater {

    /**
     * Keeps one reusable `TypedValue` per thread for resolving color references, so item parsing
     * allocates none after the first use on a thread.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();

    public static ColorStateList createFromXml(Resources resources, XmlResourceParser xml, Resources.Theme theme) throws IOException, XmlPullParserException {
        AttributeSet attrs = Xml.asAttributeSet(xml);

        // skip ahead to the first start tag or the end of the document
        int type;
        while((type = xml.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }

        // A document with no element at all ends at `END_DOCUMENT` and is rejected here.
        if(type != XmlPullParser.START_TAG) {
            throw new XmlPullParserException("No start tag found");
        } else {
            return createFromXmlInner(resources, xml, attrs, theme);
        }
    }

    public static ColorStateList createFromXmlInner(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are read only at the depth directly under the selector. Parsing stops at the
        // selector's closing tag, which is the first end tag shallower than that depth, or at end
        // of document.
        int innerDepth = parser.getDepth() + 1;
        // Starts with 20 slots for state specs and colors, and the lists grow further below when
        // needed.
        Object[] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int next = parser.next();
            if (next == XmlPullParser.END_DOCUMENT) {
                break;
            }
            int depth = parser.getDepth();
            if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                break;
            }

            // Only start tags named `item` are used; text, other tags and end tags inside the
            // selector are passed over.
            if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int[] attrLayout = StateAttrs.COLOR_STATE_LIST_ITEM;
                TypedArray a;
                // Without a theme, attributes are read from resources alone, so theme attribute
                // references in an item are not resolved.
                if(theme == null) a = r.obtainAttributes(attrs, attrLayout);
                else a = theme.obtainStyledAttributes(attrs, attrLayout, 0, 0);

                int resId = a.getResourceId(0, -1);
                int color;
                resolveColor:
                {
                    // A color that references a non-color resource is parsed as a nested selector.
                    // If that parsing throws, the exception is swallowed and the code falls
                    // through to `getColor`, like a plain color reference does. `getColor` uses
                    // `Color.MAGENTA` when the attribute is missing.
                    if (resId != -1) {
                        ThreadLocal tl = typedValueCache;
                        TypedValue value = (TypedValue) tl.get();
                        if (value == null) {
                            value = new TypedValue();
                            tl.set(value);
                        }

                        r.getValue(resId, value, true);
                        // a referenced resource that is not a plain color may be a nested selector
                        if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                            try (XmlResourceParser nested = r.getXml(resId)) {
                                ColorStateList csl = createFromXml(r, nested, theme);
                                color = csl.getDefaultColor();
                                break resolveColor;
                            } catch (Exception e) {
                            }
                        }
                    }
                    color = a.getColor(0, Color.MAGENTA);
                }
                float alpha = 1.0F;

                // Attribute index 1 takes precedence over index 3 for the alpha multiplier, which
                // defaults to 1.0.
                if (a.hasValue(1)) alpha = a.getFloat(1, alpha);
                else if (a.hasValue(3)) alpha = a.getFloat(3, alpha);

                float lstar = -1.0F;

                int attr;
                // Index 2 is read only on Android S and later, and only when present; otherwise
                // index 4 is used. -1 means no target lightness.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && a.hasValue(2)){
                    lstar = a.getFloat(2, lstar);
                } else {
                    lstar = a.getFloat(4, lstar);
                }

                a.recycle();

                int numAttrs = attrs.getAttributeCount();
                int[] stateSpec = new int[numAttrs];
                int k = 0;
                // Each attribute other than color, alpha and L* (platform or app) becomes a state
                // entry: the attribute id when its value is true, its negation when false. For
                // example, `state_pressed="true"` with `state_enabled="false"` gives {pressed,
                // -enabled}.
                for(int i2 = 0; i2 < numAttrs; ++i2) {
                    attr = attrs.getAttributeNameResource(i2);
                    if (attr != android.R.attr.color && attr != android.R.attr.alpha && attr != android.R.attr.lStar && attr != R.attr.alpha && attr != R.attr.lStar) {
                        int stateIndex = k++;
                        boolean stateValue = attrs.getAttributeBooleanValue(i2, false);
                        stateSpec[stateIndex] = stateValue ? attr : -attr;
                    }
                }

                // Cuts the spec to the `k` entries actually filled, since the array was sized for
                // all attributes.
                stateSpec = StateSet.trimStateSet(stateSpec, k);

                // Only an L* within 0 to 100 counts as set, and the color is rebuilt only when the
                // alpha or the L* changes it.
                boolean lstarSet = lstar >= 0.0F && lstar <= 100.0F;
                if (alpha != 1.0F || lstarSet) {
                    // Scales the existing alpha byte with rounding and clamps it to 0–255. For
                    // example, 255 × 0.5 + 0.5 = 128.
                    int alphaValue = (int) ((float)Color.alpha(color) * alpha + 0.5F);
                    if (alphaValue < 0) {
                        alphaValue = 0;
                    } else {
                        alphaValue = Math.min(alphaValue, 255);
                    }

                    lstarColor:
                    {
                        if (lstarSet) {
                            CamColor colorCam = CamColor.fromColor(color);
                            ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                            float answerChroma = colorCam.chroma;

                            // Colors with chroma below 1, or an L* rounding to 0 or 100, skip the
                            // search and take the gray produced by `intFromLstar`.
                            if(!(answerChroma < 1.0D) && !(Math.round(lstar) <= 0.0D) && !(Math.round(lstar) >= 100.0D)){

                                float initialHue = colorCam.hue;
                                float newHue;
                                if(initialHue < 0.0F){
                                    newHue = 0.0F;
                                } else {
                                    newHue = Math.min(360.0F, initialHue);
                                }

                                // The outer search narrows chroma between 0 and the source chroma
                                // and stops once the range is under 0.4. Its first pass tries the
                                // full source chroma and returns at once if that gives a match.
                                float low = 0.0F;
                                float high = answerChroma;
                                float mid = answerChroma;
                                boolean isFirstLoop = true;
                                CamColor answer = null;

                                // binary search on chroma for a color that keeps the hue and reaches the requested L*
                                while(Math.abs(low - high) >= 0.4F) {
                                    // Starts each chroma step with sentinel "best" deltas of 1000,
                                    // so any qualifying candidate replaces them.
                                    float bestDeltaL = 1000.0F;
                                    float lowJ = 0.0F;
                                    float highJ = 100.0F;
                                    float bestDeltaE = 1000.0F;
                                    CamColor possibleAnswer = null;

                                    // binary search on J at the current chroma
                                    while (Math.abs(lowJ - highJ) > 0.01F) {
                                        // Bisects J between 0 and 100 until the range is 0.01 or
                                        // less. Each midpoint is rendered to sRGB under the
                                        // default viewing conditions so its actual lightness can
                                        // be measured.
                                        float midJ = (highJ - lowJ) / 2.0F + lowJ;
                                        int candidateColor = CamColor.fromJch(midJ, mid, newHue).viewed(ViewingConditions.DEFAULT);
                                        float red = CamUtils.linearized(Color.red(candidateColor));
                                        float green = CamUtils.linearized(Color.green(candidateColor));
                                        float blue = CamUtils.linearized(Color.blue(candidateColor));
                                        // Luminance Y is the dot product of the linearized RGB
                                        // with the second row of the sRGB-to-XYZ matrix, scaled to
                                        // 0–1. It is converted to L* with the standard CIE
                                        // piecewise formula: linear below the small threshold,
                                        // cube root above it.
                                        float[] yRow = CamUtils.SRGB_TO_XYZ[1];
                                        float redPart = red * yRow[0];
                                        float redGreenPart = green * yRow[1] + redPart;
                                        float y = (blue * yRow[2] + redGreenPart) / 100.0F;
                                        float candidateLstar;
                                        if (y <= 0.008856452F) {
                                            candidateLstar = y * 903.2963F;
                                        } else {
                                            candidateLstar = (float) Math.cbrt(y) * 116.0F - 16.0F;
                                        }
                                        float deltaL = Math.abs(lstar - candidateLstar);
                                        // A candidate qualifies when its L* is within 0.2 of the
                                        // target and its distance from the same J and chroma at
                                        // the requested hue is at most 1. That distance is 1.41 ×
                                        // (Euclidean distance)^0.63. A later qualifying candidate
                                        // replaces an earlier one without comparing the two.
                                        if (deltaL < 0.2F) {
                                            CamColor candidate = CamColor.fromColor(candidateColor);
                                            CamColor reference = CamColor.fromJch(candidate.j, candidate.chroma, newHue);
                                            float deltaJ = candidate.jstar - reference.jstar;
                                            float deltaA = candidate.astar - reference.astar;
                                            float deltaB = candidate.bstar - reference.bstar;
                                            float deltaE = (float) (Math.pow(Math.sqrt(deltaB * deltaB + (deltaA * deltaA + deltaJ * deltaJ)),
                                                    0.63) * 1.41);
                                            if (deltaE <= 1.0F) {
                                                bestDeltaE = deltaE;
                                                possibleAnswer = candidate;
                                                bestDeltaL = deltaL;
                                            }
                                        }
                                        if (bestDeltaL == 0.0F && bestDeltaE == 0.0F) {
                                            break;
                                        }
                                        // Raises the lower J bound when the candidate is too dark
                                        // and lowers the upper bound otherwise, because lightness
                                        // grows with J.
                                        if (candidateLstar < lstar) {
                                            lowJ = midJ;
                                        } else {
                                            highJ = midJ;
                                        }
                                    }

                                    if(isFirstLoop) {
                                        if (possibleAnswer != null) {
                                            color = possibleAnswer.viewed(viewingConditions);
                                            break lstarColor;
                                        }

                                        isFirstLoop = false;
                                        mid = low + (high - low) / 2.0F;
                                    } else {
                                        // A chroma with no qualifying J becomes the new upper
                                        // bound. One with a match is remembered and becomes the
                                        // lower bound, so the search settles on the highest chroma
                                        // that still reaches the lightness.
                                        if(possibleAnswer == null) {
                                            high = mid;
                                        } else {
                                            answer = possibleAnswer;
                                            low = mid;
                                        }

                                        mid = low + (high - low) / 2.0F;
                                    }
                                }

                                // When no chroma step produced a match, the result falls back to
                                // the gray for the target L*.
                                if (answer != null) {
                                    color = answer.viewed(viewingConditions);
                                } else {
                                    color = CamUtils.intFromLstar(lstar);
                                }
                            } else {
                                color = CamUtils.intFromLstar(lstar);
                            }
                        }
                    }

                    // Keeps the RGB bits of the resolved color and replaces its alpha byte with
                    // the scaled alpha.
                    color = color & 16777215 | alphaValue << 24;
                }

                int newSize = listSize + 1;
                // Once the 20 initial slots are full, both lists are reallocated at twice the
                // current size and the filled entries are copied over.
                if (newSize > colorList.length) {
                    int[] colorList2 = new int[listSize <= 4 ? 8 : listSize * 2];
                    System.arraycopy(colorList, 0, colorList2, 0, listSize);
                    colorList = colorList2;
                }

                colorList[listSize] = color;
                if (newSize > stateSpecList.length) {
                    Object[] stateSpecList2 = (Object[]) Array.newInstance(stateSpecList.getClass().getComponentType(), listSize <= 4 ? 8 : listSize * 2);
                    System.arraycopy(stateSpecList, 0, stateSpecList2, 0, listSize);
                    stateSpecList = stateSpecList2;
                }

                stateSpecList[listSize] = stateSpec;
                listSize = newSize;
            }
        }

        // Copies the first `listSize` entries into exactly sized arrays, because `ColorStateList`
        // takes the whole arrays as given. Earlier items come first, so they win when more than
        // one spec matches.
        int[] colorArray = new int[listSize];
        int[][] stateSpecArray = new int[listSize][];

        System.arraycopy(colorList, 0, colorArray, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecArray, 0, listSize);
        return new ColorStateList(stateSpecArray, colorArray);
    }
}
