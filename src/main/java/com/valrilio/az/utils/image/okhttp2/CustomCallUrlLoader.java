/*
 * Glide model loader that fetches GlideUrl models as InputStreams through OkHttpStreamFetcher,
 * using an OkHttp Call.Factory. The Factory supplies the client, by default a process-wide one
 * obtained once from HttpClientProvider, and every loader it builds shares that client. A single
 * request may override the client when its model is an OkHttpGlideUrl that carries its own call
 * factory.
 */
package com.valrilio.az.utils.image.okhttp2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.valrilio.az.utils.image.fetcher.OkHttpStreamFetcher;
import com.valrilio.az.utils.image.okhttp.OkHttpGlideUrl;

import java.io.InputStream;

import okhttp3.Call;

public class CustomCallUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    static public class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Lazily set once by getDefaultClient; volatile makes the double-checked locking there
         * publish a fully built client to other threads.
         */
        private static volatile Call.Factory defaultClient;

        /**
         * The default factory for {@link CustomCallUrlLoader}s.
         */
        public Factory() {
            this(getDefaultClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given {@link okhttp3.Call.Factory}.
         */
        public Factory(Call.Factory client) {
            this.client = client;
        }

        private static Call.Factory getDefaultClient() {
            // The second null check inside the lock stops two threads that both saw null from
            // calling HttpClientProvider twice.
            if (defaultClient == null) {
                synchronized (Factory.class) {
                    if (defaultClient == null) {
                        defaultClient = com.valrilio.az.utils.http.client.HttpClientProvider.getClient();
                    }
                }
            }
            return defaultClient;
        }

        private Call.Factory client;

        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory factories) {
            return new CustomCallUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing, this instance doesn't own the client.
        }
    }

    private final Call.Factory client;

    public CustomCallUrlLoader(Call.Factory client) {
        this.client = client;
    }

    public Call.Factory getClient() {
        return client;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl model, int width, int height, @NonNull Options options) {
        Call.Factory client = this.client;
        // A url may carry its own call factory, which then takes precedence.
        if (model instanceof OkHttpGlideUrl) {
            Call.Factory tmpClient = ((OkHttpGlideUrl) model).getCallFactory();
            if (tmpClient != null) {
                client = tmpClient;
            }
        }
        // The model also serves as the source key of the LoadData, so the choice of client does
        // not affect caching.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(@NonNull GlideUrl model) {
        // Every GlideUrl is accepted, including an OkHttpGlideUrl without a call factory, which
        // then uses this loader's client.
        return true;
    }
}
