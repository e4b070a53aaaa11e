/*
 * Tests the "payment" and "scanner" method channels of a freshly set-up MainActivity by sending
 * calls through Launcher.send and checking the single string reply to each. Encryption is checked
 * as a round trip: getHash and getStatus produce encrypted text, and parseStatus decrypts it again
 * under the same KEY, so the two sides are tested as a pair. Failures are expected as reply
 * strings, either "error " plus the exception name and message or a fixed message, rather than as
 * thrown exceptions.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meshilogic.online_tcs.Launcher;
import com.meshilogic.online_tcs.MainActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scanner.ScanCamera;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Passed as "enckey" to every encrypting and decrypting call; a round trip only gives back the
     * plain text when both sides use this same key.
     */
    private static final String KEY = "merchant-k3y";
    private MainActivity app;

    @Before
    public void start() {
        // Runs before each test, so every test talks to a newly created and started activity.
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String call(String channel, String method, Map<String, Object> args) {
        List<String> replies = Launcher.send(app, channel, method, args);
        // Each call must be answered exactly once; a method that replied twice or not at all fails
        // here instead of in the test's own assertion.
        assertEquals(1, replies.size());
        return replies.get(0);
    }

    /**
     * Takes alternating name and value arguments, so pay("parseStatus", "resMsg", m, "enckey",
     * KEY) builds {resMsg=m, enckey=KEY}; an odd count would index past the end of pairs.
     */
    private String pay(String method, Object... pairs) {
        Map<String, Object> args = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            args.put((String) pairs[i], pairs[i + 1]);
        }
        return call("payment", method, args);
    }

    private Map<String, Object> hashArgs(String mid) {
        Map<String, Object> args = new HashMap<>(Map.of("orderId", "O1", "mid", mid, "trnAmt", "10.00", "trnCurrency", "INR",
                "meTransReqType", "S", "enckey", KEY, "responseUrl", "http://localhost/return", "trnRemarks", "books"));
        // Fills addField1 to addField10 with f1 to f10, which show up at the end of the decrypted
        // request in the same order.
        for (int i = 1; i <= 10; i++) {
            args.put("addField" + i, "f" + i);
        }
        return args;
    }

    /**
     * A non-null blank names one argument that is overwritten with a single space; null leaves
     * every argument set.
     */
    private String status(String blank) {
        Map<String, Object> args = new HashMap<>(Map.of("orderId", "O9", "mid", "M1", "url", "http://localhost/status", "pgMeTrnRefNo", "R5", "enckey", KEY));
        if (blank != null) {
            args.put(blank, " ");
        }
        return call("payment", "getStatus", args);
    }

    @Test
    public void getHashAnswersTheRequestEncryptedUnderTheMerchantKey() {
        String message = call("payment", "getHash", hashArgs("M1"));
        // The decrypted request joins, with "|", the mid, order id, amount, currency, request
        // type, remarks and return URL, then the ten extra fields.
        assertEquals("M1|O1|10.00|INR|S|books|http://localhost/return|f1|f2|f3|f4|f5|f6|f7|f8|f9|f10", pay("parseStatus", "resMsg", message, "enckey", KEY));
    }

    @Test
    public void getHashFailures() {
        // A blank mid yields this fixed message, while a missing field yields an "error" string,
        // so the two failure paths answer differently.
        assertEquals("Error in generating request message", call("payment", "getHash", hashArgs(" ")));
        Map<String, Object> missing = hashArgs("M1");
        missing.remove("addField7");
        assertTrue(call("payment", "getHash", missing).startsWith("error NullPointerException"));
    }

    @Test
    public void getStatusAnswersTheEncryptedStatusRequest() {
        // matches() needs the whole reply to fit, so the encrypted part in group 1 is exactly the
        // non-space text between "merchantReqStrT=" and "&mid=M1".
        Matcher reply = Pattern.compile("merchantReqStrT=(\\S+)&mid=M1").matcher(status(null));
        assertTrue(reply.matches());
        // The status request carries only mid, order id and the gateway reference; the trailing
        // fields are empty but still separated by "|".
        assertEquals("M1|O9|R5|||||||||||", pay("parseStatus", "resMsg", reply.group(1), "enckey", KEY));
    }

    @Test
    public void getStatusRejectsBlankArguments() {
        // Each argument is replaced by a space in turn, and each gives its own message; the key is
        // reported as "encKey" although it is sent as "enckey".
        assertEquals("error IllegalArgumentException: mid is mandatory", status("mid"));
        assertEquals("error IllegalArgumentException: encKey is mandatory", status("enckey"));
        assertEquals("error IllegalArgumentException: orderId is mandatory", status("orderId"));
        assertEquals("error IllegalArgumentException: url is mandatory", status("url"));
    }

    @Test
    public void parseStatusAnswersEmptyForWhatItCannotDecrypt() {
        // Text that cannot be decrypted answers an empty string rather than an error.
        assertEquals("", pay("parseStatus", "resMsg", "no message %%", "enckey", KEY));
        String other = call("payment", "getHash", hashArgs("M1"));
        // A real message decrypted under a different key also gives an empty string.
        assertEquals("", pay("parseStatus", "resMsg", other, "enckey", "another key"));
    }

    @Test
    public void otherMethodsAndTheScannerChannel() {
        assertEquals("not implemented", pay("refund", "orderId", "O1"));
        // A null argument map is accepted, and the call stringifies its null result as "null".
        assertEquals("null", call("scanner", "pauseScanning", null));
        // The pause reaches ScanCamera.current, whose scanning flag is then false.
        assertFalse(ScanCamera.current.scanning);
    }
}
