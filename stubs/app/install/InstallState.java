package app.install;

/**
 * Stand-in for a library's install state (outside code); DEFAULT is the state before anything is
 * installed.
 */
public final class InstallState {
    public static final InstallState DEFAULT = new InstallState();
}
