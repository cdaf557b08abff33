// Stand-in for the app's HTTP backend (api.taskshop.example): not the real server.
package stubserver;

/**
 * A refused request: becomes an envelope with resBusCode = code and resultMessage = message.
 * The special codes ("2222" account not verified, "6100" no bank card, "6110" no delivery
 * address) carry the code itself as the message, because some screens compare the text they
 * receive with the code.
 */
public class BizException extends RuntimeException {
    public static final String FAIL = "0002";
    public static final String NOT_VERIFIED = "2222";
    public static final String NO_BANK_CARD = "6100";
    public static final String NO_ADDRESS = "6110";

    public final String code;

    public BizException(String code, String message) {
        super(message);
        this.code = code;
    }

    /** Ordinary business error, code "0002", with a message the screen toasts. */
    public static BizException fail(String message) {
        return new BizException(FAIL, message);
    }

    /** One of the special codes: the code is also the message. */
    public static BizException special(String code) {
        return new BizException(code, code);
    }
}
