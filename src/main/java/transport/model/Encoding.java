/*
 * Wraps a single non-null name string as a value object whose equality, hash and text form all
 * come from that name alone.
 */
package transport.model;

import app.util.Utils;

public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, so the XOR with a fixed constant keeps hashCode
        // consistent with equals.
        return this.name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return Utils.appendTwo(new StringBuilder("Encoding{name=\""), this.name, "\"}");
    }
}
