package plugincommon;

import channel.IncomingHandler;

/** The message handler under the name CallbackHandler implements (one thing with IncomingHandler). */
public interface MessageHandler extends IncomingHandler {
}
