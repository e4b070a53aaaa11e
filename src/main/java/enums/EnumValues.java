package enums;

/** The codes of an int-coded enum of the given size, in order: 1 to count. */
public final class EnumValues {
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
