package datastore;

/** Handles each message the datastore actor takes from its queue. */
public interface MessageConsumer {
}
