/*
 * A Retrofit service that declares the theme list request, plus the callback through which its
 * results are handed back.
 */
package app.theme.common.network.request;

import com.bralerix.data.model.ThemeData;
import com.bralerix.plugin.request.model.ResultData;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ThemeRequest {

    /**
     * The category fills the path segment; for example "featured" requests themes/featured.
     */
    @GET("themes/{category}")
    Call<ResultData<ThemeData>> themes(@Path("category") String category);

    interface Callback<T> {
        void onResponse(Response<T> response, T result);
    }
}
