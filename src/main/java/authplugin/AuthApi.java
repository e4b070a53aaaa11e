package authplugin;

/** The sign-in plug-in's host API, the target the multi-factor channel handler is given. */
public interface AuthApi {
}
