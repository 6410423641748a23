package subtitles;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * OpenSubtitles search: the query and language are parts of the URL path.
 */
public interface SubtitleApi {
    /**
     * Each call passes the whole URL; a relative one resolves against the Retrofit base URL.
     */
    @GET
    Call<List<Subtitle>> fetchSubtitles(@Url String url);
}
