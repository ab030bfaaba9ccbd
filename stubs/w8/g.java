package w8;

/**
 * Stand-in for a Google Play services internal callback (the services are a host): runs a call on
 * a connected client, completing the given task source.
 */
public interface g {
    void s(Object client, Object taskSource);
}
