/*
 * Immutable snapshot of five request fields copied from a RequestBuilder. It has value equality
 * and a matching hash, so equal settings compare and hash alike.
 */
package app.core;

import java.util.Arrays;

import request.RequestBuilder;
import util.ObjectUtils;

public final class RequestSettings {
    public final ModeInfo mode;
    public final Boolean enabled;
    public final FormatInfo format;
    public final Integer primaryValue;
    public final Integer secondaryValue;

    /**
     * Each field is cast from the builder: a value of another type throws ClassCastException, and
     * null fields stay null.
     */
    public RequestSettings(RequestBuilder requestBuilder) {
        this.mode = (ModeInfo) requestBuilder.mode;
        this.enabled = (Boolean) requestBuilder.enabled;
        this.format = (FormatInfo) requestBuilder.format;
        this.primaryValue = (Integer) requestBuilder.primaryValue;
        this.secondaryValue = (Integer) requestBuilder.secondaryValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RequestSettings)) {
            return false;
        }
        RequestSettings requestSettings = (RequestSettings) obj;
        return ObjectUtils.equal(this.mode, requestSettings.mode) && ObjectUtils.equal(this.enabled, requestSettings.enabled) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.format, requestSettings.format) && ObjectUtils.equal(this.primaryValue, requestSettings.primaryValue) && ObjectUtils.equal(this.secondaryValue, requestSettings.secondaryValue);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode weighs each slot by its position, so this order must follow equals. With
        // every field null, the result is 31 to the sixth power, 887503681.
        return Arrays.hashCode(new Object[]{this.mode, this.enabled, null, this.format, this.primaryValue, this.secondaryValue});
    }
}
