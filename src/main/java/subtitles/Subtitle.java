package subtitles;

import com.google.gson.annotations.SerializedName;

/**
 * One subtitle file found by the OpenSubtitles search.
 */
public class Subtitle {

    /**
     * Gson maps these OpenSubtitles JSON keys onto the fields.
     */
    @SerializedName("SubFileName")
    public String subFileName;

    /** Link to the gzip-compressed file. */
    @SerializedName("SubDownloadLink")
    public String downloadLink;

    @SerializedName("MovieName")
    public String movieName;

    /** Whether the user picked this one in the list. */
    public transient boolean isDefault;
}
