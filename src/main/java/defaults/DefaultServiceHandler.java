package defaults;

import handlers.ServiceHandler;

/** The one ServiceHandler implementation the app ships. */
public final class DefaultServiceHandler implements ServiceHandler {
}
