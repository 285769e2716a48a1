package com.valrilio.az.utils.image.okhttp2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.valrilio.az.utils.image.fetcher.OkHttpStreamFetcher;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * A simple model loader for loading data for {@link GlideUrl}s using {@link okhttp3.Call Calls}.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  /**
   * Factory that builds {@link CustomCallUrlLoader}s.
   */
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * Shared by every Factory made with the no-arg constructor. It is created lazily on first use,
     * so one OkHttpClient serves them all.
     */
    private static volatile Call.Factory internalClient;
    private final Call.Factory client;

    private static Call.Factory getInternalClient() {
      if (internalClient == null) {
        synchronized (Factory.class) {
          if (internalClient == null) {
            internalClient = new OkHttpClient();
          }
        }
      }
      return internalClient;
    }

    /**
     * Constructor for a new Factory that runs requests using a static singleton client.
     */
    public Factory() {
      this(getInternalClient());
    }

    /**
     * Constructor for a new Factory that runs requests using given {@link okhttp3.Call.Factory}.
     */
    public Factory(Call.Factory client) {
      this.client = client;
    }

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      // Builds a CustomCallUrlLoader rather than this class, so per-url call factories on
      // OkHttpGlideUrl are honoured here too.
      return new CustomCallUrlLoader(client);
    }

    @Override
    public void teardown() {
      // Do nothing, this instance doesn't own the client.
    }
  }

  private final Call.Factory client;

  public OkHttpUrlLoader(Call.Factory client) {
    this.client = client;
  }

  @Override
  public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height,
                                             Options options) {
    // Always uses the constructor's client, with no per-url override.
    return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
  }

  @Override
  public boolean handles(GlideUrl model) {
    return true;
  }
}
