/*
 * Carries what a pending multi-factor sign-in needs in order to go on: the app name, the user who
 * passed the first factor, and the backend's pending-credential token.
 */
package resolvers;

import multifactor.MultiFactorResolver;

public final class ResolverImpl extends MultiFactorResolver {
    public final String appName;
    public final MultiFactorSession session;
    public final SessionInfo sessionInfo;

    public ResolverImpl(String appName, MultiFactorSession session, SessionInfo sessionInfo) {
        this.appName = appName;
        this.session = session;
        this.sessionInfo = sessionInfo;
    }
}
