package callbacks;

import channel.ResultSink;

/** The callback a task is created with; BaseTask delivers to it as a ResultSink. */
public interface ResultCallback extends ResultSink {
}
