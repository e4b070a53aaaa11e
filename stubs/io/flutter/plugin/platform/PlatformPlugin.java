// Stands in for the engine's platform plugin: it holds the platform channel the system UI
// changes are reported on.
package io.flutter.plugin.platform;

import channel.MethodChannel;

public class PlatformPlugin {
    public final PlatformChannel platformChannel;

    public PlatformPlugin(MethodChannel channel) {
        platformChannel = new PlatformChannel(channel);
    }

    public static final class PlatformChannel {
        public final MethodChannel channel;

        public PlatformChannel(MethodChannel channel) {
            this.channel = channel;
        }
    }
}
