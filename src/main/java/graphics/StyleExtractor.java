package graphics;

/** Reads the weight and slant of a font candidate. */
public interface StyleExtractor {
    int getWeight(Object font);

    boolean isItalic(Object font);
}
