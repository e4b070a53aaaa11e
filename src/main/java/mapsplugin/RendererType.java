package mapsplugin;

/**
 * The map renderer as the Dart side names it.
 */
public enum RendererType {
    /**
     * RendererInitializer maps renderer 1 to LEGACY and any other value to LATEST.
     */
    LEGACY,
    LATEST
}
