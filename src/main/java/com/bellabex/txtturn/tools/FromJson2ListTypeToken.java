/*
 * Carries the List<Object> type for Gson to read JSON arrays.
 */
package com.bellabex.txtturn.tools;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class FromJson2ListTypeToken extends TypeToken<List<Object>> {
    public FromJson2ListTypeToken() {
    }
}
