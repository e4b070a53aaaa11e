package r6;

public final class f_2 {
    // The lowest Play services version code the maps client works with.
    public static final int a = 12451000;
}
