/*
 * Holds one optional product id and compares, hashes and prints by that id alone. A null id is
 * allowed, and two holders whose ids are both null are equal.
 */
package transport.model;

public final class EventProductData {
    public final Integer productId;

    public EventProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof EventProductData && java.util.Objects.equals(this.productId, ((EventProductData) obj).productId);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hashCode(this.productId);
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
