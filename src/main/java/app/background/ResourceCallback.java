/*
 * Three no-argument notifications, start, error and finish, that a resource operation can send to
 * its caller.
 */
package app.background;

public interface ResourceCallback {

    void onStart();

    void onError();

    void onFinish();

}
