package mediasource;

// A child of a composite source; the composite maps its windows, periods and times.
public final class ChildSource {
}
