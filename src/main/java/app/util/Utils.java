/*
 * Static helpers that mostly turn 1-based integer codes into the names of platform or Flutter enum
 * values and back, plus small string builders, one-element service iterators and a Kotlin-style
 * null-parameter check. Name mappers differ on an unknown code: some throw NullPointerException
 * through throw null, while others return the four-letter string null. Each parser tries candidate
 * codes through the matching name mapper, so a parser and its mapper must stay in step.
 */
package app.util;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import factories.ServiceFactory;
import handlers.ServiceHandler;
import media.Logger;
import media.PlatformUtil;
import results.BuiltResult;
import runtime.KotlinIntrinsics;
import video.VideoOutput;

public abstract class Utils {
    /**
     * Code 1 gives LEGACY and 2 gives LATEST. Any other code throws NullPointerException, unlike
     * toLegacyModeNameOrNull, which returns the string null.
     */
    public static String toLegacyModeName(int legacyMode) {
        if (legacyMode == 1) {
            return "LEGACY";
        }
        if (legacyMode != 2) {
            throw null;
        }
        return "LATEST";
    }

    public static String toAlignmentName(int alignment) {
        switch (alignment) {
            case 1: return "NONE";
            case 2: return "LEFT";
            case 3: return "TOP";
            case 4: return "RIGHT";
            case 5: return "BOTTOM";
            case 6: return "BASELINE";
            case 7: return "CENTER";
            case 8: return "CENTER_X";
            case 9: return "CENTER_Y";
            default: throw null;
        }
    }

    public static String toLegacyModeNameOrNull(int legacyMode) {
        return legacyMode == 1 ? "LEGACY" : legacyMode != 2 ? "null" : "LATEST";
    }

    public static String toAnchorName(int anchor) {
        switch (anchor) {
            case 1: return "UNKNOWN";
            case 2: return "HORIZONTAL_DIMENSION";
            case 3: return "VERTICAL_DIMENSION";
            case 4: return "LEFT";
            case 5: return "RIGHT";
            case 6: return "TOP";
            case 7: return "BOTTOM";
            case 8: return "BASELINE";
            default: return "null";
        }
    }

    /**
     * Codes 1 to 4 give OK, TRANSIENT_ERROR, FATAL_ERROR and INVALID_PAYLOAD; any other code gives
     * the string null rather than a null reference, as in toAnchorName and toPriorityName.
     */
    public static String toErrorCodeName(int errorCode) {
        if (errorCode == 1) {
            return "OK";
        }
        if (errorCode == 2) {
            return "TRANSIENT_ERROR";
        }
        if (errorCode != 3) {
            return errorCode != 4 ? "null" : "INVALID_PAYLOAD";
        }
        return "FATAL_ERROR";
    }

    public static String toPriorityName(int priority) {
        if (priority == 1) {
            return "LOW";
        }
        if (priority == 2) {
            return "NORMAL";
        }
        if (priority == 3) {
            return "HIGH";
        }
        return priority != 4 ? "null" : "IMMEDIATE";
    }

    /**
     * A null name throws NullPointerException and an unknown one throws IllegalArgumentException,
     * in the manner of Enum.valueOf; opaque gives 1 and transparent gives 2.
     */
    public static int parseBackgroundMode(String mode) {
        if (mode == null) {
            throw new NullPointerException("Name is null");
        }
        if (mode.equals("opaque")) {
            return 1;
        }
        if (mode.equals("transparent")) {
            return 2;
        }

        throw new IllegalArgumentException("No enum constant io.flutter.embedding.android.FlutterActivityLaunchConfigs.BackgroundMode." + mode);
    }

    /**
     * Each candidate code from EnumValues.values(5) is turned back into its name and compared.
     * Code 1 maps to a null name, so a null input matches it.
     */
    public static int parseHapticFeedbackType(String feedbackType) throws NoSuchFieldException {
        for (int i : enums.EnumValues.values(5)) {
            String str = toHapticFeedbackName(i);
            if ((str == null && feedbackType == null) || (str != null && str.equals(feedbackType))) {
                return i;
            }
        }

        throw new NoSuchFieldException(concat2("No such HapticFeedbackType: ", feedbackType));
    }

    /**
     * Unlike the haptic parser, a null input never matches here because equals is called on the
     * name, so null ends in NoSuchFieldException.
     */
    public static int parseSoundType(String soundType) throws NoSuchFieldException {
        for (int i : enums.EnumValues.values(2)) {
            String str = toSystemSoundName(i);
            if (str.equals(soundType)) {
                return i;
            }
        }

        throw new NoSuchFieldException(concat2("No such SoundType: ", soundType));
    }

    public static String toOrientationName(int orientation) {
        if (orientation == 1) {
            return "DeviceOrientation.portraitUp";
        }
        if (orientation == 2) {
            return "DeviceOrientation.portraitDown";
        }
        if (orientation == 3) {
            return "DeviceOrientation.landscapeLeft";
        }
        if (orientation == 4) {
            return "DeviceOrientation.landscapeRight";
        }

        throw null;
    }

    /**
     * Code 1 returns null rather than a name, which is how parseHapticFeedbackType matches a null
     * input.
     */
    public static String toHapticFeedbackName(int feedbackType) {
        if (feedbackType == 1) {
            return null;
        }
        if (feedbackType == 2) {
            return "HapticFeedbackType.lightImpact";
        }
        if (feedbackType == 3) {
            return "HapticFeedbackType.mediumImpact";
        }
        if (feedbackType == 4) {
            return "HapticFeedbackType.heavyImpact";
        }
        if (feedbackType == 5) {
            return "HapticFeedbackType.selectionClick";
        }
        throw null;
    }

    public static String toSystemSoundName(int soundType) {
        if (soundType == 1) {
            return "SystemSoundType.click";
        }
        if (soundType == 2) {
            return "SystemSoundType.alert";
        }
        throw null;
    }

    public static String toSystemUiModeName(int uiMode) {
        if (uiMode == 1) {
            return "SystemUiMode.leanBack";
        }
        if (uiMode == 2) {
            return "SystemUiMode.immersive";
        }
        if (uiMode == 3) {
            return "SystemUiMode.immersiveSticky";
        }
        if (uiMode == 4) {
            return "SystemUiMode.edgeToEdge";
        }

        throw null;
    }

    public static String toTextCapitalizationName(int capitalization) {
        if (capitalization == 1) {
            return "TextCapitalization.characters";
        }
        if (capitalization == 2) {
            return "TextCapitalization.words";
        }
        if (capitalization == 3) {
            return "TextCapitalization.sentences";
        }
        if (capitalization == 4) {
            return "TextCapitalization.none";
        }

        throw null;
    }

    /**
     * Shifts a 1-based code to a 0-based long, e.g. 3 gives 2; codes outside 1 to 5 throw.
     */
    public static long toIndexedLong(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 3) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i == 5) {
            return 4;
        }
        throw null;
    }

    public static String toBrightnessName(int brightness) {
        if (brightness == 1) {
            return "light";
        }
        if (brightness == 2) {
            return "dark";
        }
        throw null;
    }

    /**
     * Returns the bit for a 1-based position, equal to 1 << (flag - 1): e.g. 3 gives 4 and 31
     * gives 1073741824. Stopping at 31 keeps every result a positive int, and other codes throw.
     */
    public static int toFlagValue(int flag) {
        switch (flag) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 4;
            case 4: return 8;
            case 5: return 16;
            case 6: return 32;
            case 7: return 64;
            case 8: return 128;
            case 9: return 256;
            case 10: return 512;
            case 11: return 1024;
            case 12: return 2048;
            case 13: return 4096;
            case 14: return 8192;
            case 15: return 16384;
            case 16: return 32768;
            case 17: return 65536;
            case 18: return 131072;
            case 19: return 262144;
            case 20: return 524288;
            case 21: return 1048576;
            case 22: return 2097152;
            case 23: return 4194304;
            case 24: return 8388608;
            case 25: return 16777216;
            case 26: return 33554432;
            case 27: return 67108864;
            case 28: return 134217728;
            case 29: return 268435456;
            case 30: return 536870912;
            case 31: return 1073741824;
            default: throw null;
        }
    }

    /**
     * Adds hash to the string's hash code, then multiplies, with int arithmetic wrapping on
     * overflow; e.g. a hash code of 10, hash 5 and multiplier 31 give 465. str must be non-null.
     */
    public static int hashMix(String str, int hash, int multiplier) {
        return multiplier * (str.hashCode() + hash);
    }

    /**
     * The presenter's input is set on the builder before build, so the built result carries it.
     */
    public static BuiltResult createResult(InputSource presenter, builders.ResultBuilder request) {
        request.setInput(presenter.getInput());
        return request.build();
    }

    public static String appendViewText(RecyclerView self, StringBuilder builder) {
        builder.append(self.exceptionLabel());
        return builder.toString();
    }

    public static String concatWithInt(String str, int number) {
        return new StringBuilder(str).append(number).toString();
    }

    public static String concat2(String first, String second) {
        return new StringBuilder(first).append(second).toString();
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendIntAndString(StringBuilder stringBuilder, int number, String str) {
       stringBuilder.append(number);
       stringBuilder.append(str);
       return stringBuilder.toString();
    }

    /**
     * Appends both strings to the caller's builder, which is changed in place, and returns the
     * whole text.
     */
    public static String appendTwo(StringBuilder stringBuilder, String str, String str2) {
        stringBuilder.append(str);
        stringBuilder.append(str2);
        return stringBuilder.toString();
    }

    public static StringBuilder buildStringBuilder(String str, String str2, String str3, String str4, String str5) {
       return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Builds the iterator from a fixed one-element list rather than a ServiceLoader lookup,
     * wrapping any failure while constructing the handler in ServiceConfigurationError, as
     * ServiceLoader reports such failures.
     */
    public static Iterator createServiceIterator() {
        try {
            return Arrays.asList(new ServiceHandler[]{new defaults.DefaultServiceHandler()}).iterator();
        }
        catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static void validateFlags(int f1, int f2, int f3, int f4, int f5) {
        PlatformUtil.validate(f1);
        PlatformUtil.validate(f2);
        PlatformUtil.validate(f3);
        PlatformUtil.validate(f4);
        PlatformUtil.validate(f5);
    }

    /**
     * Only code 0 builds and throws the exception; any other value returns normally.
     */
    public static void throwParameterNullException(int message, String parameterName) {
        if (message == 0) {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            String intrinsicsName = KotlinIntrinsics.class.getName();
            int i;
            // Skip to the first frame after the null-check helper's own frames
            for (i = 0; !stackTraceElements[i].getClassName().equals(intrinsicsName); i++) {}
            while (stackTraceElements[i].getClassName().equals(intrinsicsName)) {
                i++;
            }

            // The frame left after the helper frames is the method whose parameter was null; e.g.
            // a null context in pkg.Foo.bar gives Parameter specified as non-null is null: method
            // pkg.Foo.bar, parameter context.
            StackTraceElement stackTraceElement = stackTraceElements[i];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String text = Utils.buildStringBuilder("Parameter specified as non-null is null: method ", className, ".", methodName, ", parameter ").append(parameterName).toString();
            NullPointerException exception = new NullPointerException(text);
            // Helper frames are trimmed from the trace so that it starts at the caller.
            KotlinIntrinsics.trimStackTrace(KotlinIntrinsics.class.getName(), exception);
            throw exception;
        }
    }

    /**
     * Both ints are autoboxed to Integer; if both keys are equal, value2 is kept.
     */
    public static void putPair(int value1, HashMap map, String key1, int value2, String key2) {
        map.put(key1, value1);
        map.put(key2, value2);
    }

    /**
     * The message is prefix followed by the number, e.g. prefix count= and 3 give count=3, logged
     * under tag.
     */
    public static void logWithPrefix(String prefix, int number, String tag) {
        Logger.log(tag, Utils.concatWithInt(prefix, number));
    }

    /**
     * Returns only for null; any non-null output throws ClassCastException.
     */
    public static void throwClassCast(VideoOutput videoOutput) {
        if (videoOutput != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Same one-element pattern as createServiceIterator, here for the default factory.
     */
    public static Iterator createOtherServiceIterator() {
        try {
            return Arrays.asList(new ServiceFactory[]{new defaults.DefaultServiceFactory()}).iterator();
        }
        catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }
}
