/*
 * Retrofit interface for the chord service. It has three GET calls, for search, detail and
 * recommendations, that each send a "lang" query parameter, and two form-encoded POSTs that
 * request or report a chord. Every call returns an RxJava Observable, and callers choose the
 * schedulers when they subscribe.
 */
package app.api;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ChordApi {

    int defaultValue = 0;

    @GET("chord/search/")
    Observable<ChordListResponse> searchChords(@Query("q") String query, @Query("lang") String lang);

    @GET("chord/detail/{id}/")
    Observable<ChordDetailResponse> getChordDetail(@Path("id") String id, @Query("lang") String lang);

    @GET("chord/recommendation/")
    Observable<ChordSearchResponse> getRecommendations(@Query("lang") String lang);

    @FormUrlEncoded
    @POST("chord/request/")
    Observable<ChordActionResponse> requestChord(@Field("song") String song);

    @FormUrlEncoded
    @POST("chord/report/{id}/")
    Observable<ChordActionResponse> reportChord(@Path("id") String id, @Field("reason") String reason);
}
