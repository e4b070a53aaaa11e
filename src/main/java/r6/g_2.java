package r6;

// Play services are not available: missing, too old, disabled, or their code could not be loaded.
public final class g_2 extends Exception {
}
