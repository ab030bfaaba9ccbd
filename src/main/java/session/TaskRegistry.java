package session;

import java.util.ArrayList;
import java.util.List;

/**
 * The download tasks that one handler looks up by session id.
 */
public final class TaskRegistry {
    public final List tasks = new ArrayList();
}
