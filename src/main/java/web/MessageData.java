package web;

/** A web message's text. */
public final class MessageData {
    /**
     * Only the text is carried, and it may be null.
     */
    public final String data;

    public MessageData(String data) {
        this.data = data;
    }
}
