package payment;

/** A merchant payment request; the request builder sets status and requestMessage. */
public final class PaymentRequest {
    public String orderId;
    public String merchantId;
    public String amount;
    public String currency;
    public String requestType;
    public String encryptionKey;
    public String responseUrl;
    public String remarks;
    public String[] addFields;
    /**
     * Both fields stay null until the request builder sets them.
     */
    public String status;
    public String requestMessage;
}
