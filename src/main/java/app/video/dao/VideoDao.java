package app.video.dao;

/**
 * Marker type for the video store; VideoDaoImpl is the only implementation here.
 */
public interface VideoDao
{
}
