package video;

/** Where decoded video is rendered. */
public interface VideoOutput {
}
