package defaults;

import factories.ServiceFactory;

/** The one ServiceFactory implementation the app ships. */
public final class DefaultServiceFactory implements ServiceFactory {
}
