/*
 * Carries the plain Object type as a Gson TypeToken.
 */
package com.bellabex.txtturn.tools;

import com.google.gson.reflect.TypeToken;

public final class FromJsonTypeToken extends TypeToken<Object> {
    public FromJsonTypeToken() {
    }
}
