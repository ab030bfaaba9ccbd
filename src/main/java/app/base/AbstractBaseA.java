/*
 * Abstract component base that passes null to the BaseComponent constructor.
 */
package app.base;

import common.BaseComponent;

public abstract class AbstractBaseA extends BaseComponent {
    protected AbstractBaseA() { super(null); }
}
