package pluginsupport;

/** Receives the outcome of a plug-in task: its result or its failure. */
public interface TaskResultListener {
    void success(Object result);

    /**
     * Takes any Throwable, including unchecked exceptions.
     */
    void error(Throwable error);
}
