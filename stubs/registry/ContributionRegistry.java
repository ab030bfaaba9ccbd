package registry;

import java.util.Set;

/**
 * Stand-in for the component runtime's registry of the contributions found (outside code).
 */
public final class ContributionRegistry {
    public final Set contributions;

    public ContributionRegistry(Set contributions) {
        this.contributions = contributions;
    }
}
