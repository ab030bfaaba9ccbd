package app.ads;

/**
 * Stands in for the ad service's helper of a screen; no ads are shown here.
 */
public class AdHelper {
}
