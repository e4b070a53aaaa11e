package endpoints;

// A server choice: lower priority values are tried first, weight shares picks within a priority.
public final class WeightedConfig {
    public final String location;
    public final int priority;
    public final int weight;

    public WeightedConfig(String location, int priority, int weight) {
        this.location = location;
        this.priority = priority;
        this.weight = weight;
    }
}
