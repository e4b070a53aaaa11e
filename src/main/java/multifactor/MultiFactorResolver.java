package multifactor;

/** What a sign-in that needs a second factor leaves behind, to be resolved with an assertion. */
public abstract class MultiFactorResolver {
}
