// Stands in for com.github.leonardoxh:retrofit2-livedata-adapter Resource, which is not served.
// Written from this project's callers only.
package com.github.leonardoxh.livedatacalladapter;

/**
 * Outcome of one call: either the response body (resource) or the error that ended it.
 */
public final class Resource<T> {

    private final T resource;
    private final Throwable error;

    private Resource(T resource, Throwable error) {
        this.resource = resource;
        this.error = error;
    }

    public static <T> Resource<T> success(T resource) {
        return new Resource<>(resource, null);
    }

    public static <T> Resource<T> error(Throwable error) {
        return new Resource<>(null, error);
    }

    public T getResource() {
        return resource;
    }

    public Throwable getError() {
        return error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
