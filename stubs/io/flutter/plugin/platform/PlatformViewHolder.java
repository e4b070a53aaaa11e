// Stands in for the engine's holder of the platform plugin that system UI listeners report to.
package io.flutter.plugin.platform;

public class PlatformViewHolder {
    public final PlatformPlugin plugin;

    public PlatformViewHolder(PlatformPlugin plugin) {
        this.plugin = plugin;
    }
}
