// Stand-in for ijkplayer's IMediaPlayer type (tv.danmaku.ijk.media:ijkplayer-java), which the
// project names only as a type. Its native player is not here.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
}
