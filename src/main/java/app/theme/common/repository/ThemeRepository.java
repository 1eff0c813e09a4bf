/*
 * Fetches theme lists by category from the theme server and hands each response to the caller's
 * callback on the main thread. The Retrofit service is built with Gson parsing on first use, then
 * shared by every later call.
 */
package app.theme.common.repository;

import android.os.Handler;
import android.os.Looper;

import app.theme.common.network.request.ThemeRequest;

import com.bralerix.data.model.ThemeData;
import com.bralerix.plugin.manager.App;
import com.bralerix.plugin.request.model.ResultData;
import com.ikeyboard.theme.metal_3d.laser.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ThemeRepository {
    /**
     * The category names that can be passed to fetch as the path segment.
     */
    public static final String STICKERS = "stickers";
    public static final String CUSTOMIZE = "customize";
    public static final String FEATURED = "featured";

    private static ThemeRequest request;

    private ThemeRepository() {
    }

    /**
     * Synchronized so that two first calls made at the same time build only one service. The base
     * url comes from a string resource read through the app instance.
     */
    private static synchronized ThemeRequest getRequest() {
        if (request == null) {
            request = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.theme_server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ThemeRequest.class);
        }
        return request;
    }

    // Delivers the result on the main thread; a failed request is not delivered (the caller keeps its loading state)
    public static void fetch(String category, final ThemeRequest.Callback<ResultData<ThemeData>> callback) {
        getRequest().themes(category).enqueue(new Callback<ResultData<ThemeData>>() {
            @Override
            public void onResponse(Call<ResultData<ThemeData>> call, final Response<ResultData<ThemeData>> response) {
                // Posting to the main looper makes the callback run on the UI thread, where it can
                // touch views. For a response with a non-success HTTP status, body() is null, so
                // result can be null.
                new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(response, response.body()));
            }

            @Override
            public void onFailure(Call<ResultData<ThemeData>> call, Throwable t) {
            }
        });
    }
}
