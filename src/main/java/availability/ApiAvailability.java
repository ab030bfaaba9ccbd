package availability;

/**
 * The one instance that answers whether the platform's API services are available.
 */
public final class ApiAvailability {
    public static final ApiAvailability instance = new ApiAvailability();

    private ApiAvailability() {
    }
}
