// Stands in for the R8-merged class of this name: the (int) kinds BufferPools creates, and the
// app's merchant request building (buildRequest) and response decryption (decryptResponse) that were merged into it.
package androidx.datastore.preferences.protobuf;

import helpers.RequestEncryptor;
import payment.PaymentRequest;

public final class h_2 {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    /**
     * Builds "mid|orderId|amount|currency|requestType|remarks|responseUrl|addField1|...|addField10",
     * encrypts it with the request's key into requestMessage and sets status "Success"; a blank
     * merchant id, order id, amount, currency or key sets status "Failed" instead.
     */
    public static void buildRequest(PaymentRequest request) throws Exception {
        String[] mandatory = {request.merchantId, request.orderId, request.amount, request.currency, request.encryptionKey};
        for (String value : mandatory) {
            if (value == null || value.trim().isEmpty()) {
                request.status = "Failed";
                return;
            }
        }
        String message = request.merchantId + "|" + request.orderId + "|" + request.amount + "|" + request.currency
                + "|" + request.requestType + "|" + request.remarks + "|" + request.responseUrl + "|" + String.join("|", request.addFields);
        RequestEncryptor encryptor = new RequestEncryptor(29);
        encryptor.setKey(request.encryptionKey);
        request.requestMessage = encryptor.encrypt(message);
        request.status = "Success";
    }

    /** Decrypts a response message that was encrypted with the same key and scheme. */
    public static String decryptResponse(String responseMessage, String key) throws Exception {
        RequestEncryptor encryptor = new RequestEncryptor(29);
        encryptor.setKey(key);
        return encryptor.decrypt(responseMessage);
    }
}
