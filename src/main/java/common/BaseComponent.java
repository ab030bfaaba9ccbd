package common;

/**
 * Base of app.base.AbstractBaseA and AbstractBaseB, which hand it null.
 */
public abstract class BaseComponent {
    protected BaseComponent(Object owner) {
    }
}
