package authplugin;

import java.util.HashMap;

/**
 * The sign-in plug-in. Resolvers and assertions made by earlier calls are kept by id so that a
 * later call from Dart can name them.
 */
public final class AuthPlugin implements AuthApi {
    /**
     * Static, so every plug-in instance shares the same id-to-object entries.
     */
    public static final HashMap multiFactorResolvers = new HashMap();
    public static final HashMap multiFactorAssertions = new HashMap();
}
