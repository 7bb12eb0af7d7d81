// Stands in for com.github.leonardoxh:retrofit2-livedata-adapter LiveDataCallAdapterFactory,
// which is not served. A working Retrofit call adapter for LiveData<Resource<T>> return types.
package com.github.leonardoxh.livedatacalladapter;

import androidx.lifecycle.LiveData;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets Retrofit service methods return LiveData<Resource<T>>: the call is enqueued when the
 * LiveData first gets an active observer, and posts Resource.success(body) for a 2xx answer, or
 * Resource.error(...) with an HttpException for any other status or with the failure (e.g. an
 * IOException) when the call could not complete.
 */
public final class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    private LiveDataCallAdapterFactory() {
    }

    public static LiveDataCallAdapterFactory create() {
        return new LiveDataCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData return type must be parameterized as LiveData<Resource<T>>");
        }
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(observableType) != Resource.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData must hold Resource<T>");
        }
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    private static final class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {

        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<Resource<R>> adapt(final Call<R> call) {
            return new LiveData<Resource<R>>() {
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> c, Response<R> response) {
                                if (response.isSuccessful()) {
                                    postValue(Resource.success(response.body()));
                                } else {
                                    postValue(Resource.<R>error(new HttpException(response)));
                                }
                            }

                            @Override
                            public void onFailure(Call<R> c, Throwable t) {
                                postValue(Resource.<R>error(t));
                            }
                        });
                    }
                }
            };
        }
    }
}
