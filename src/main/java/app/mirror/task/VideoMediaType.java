/*
 * Singleton video media kind carrying its drawable resource; every VideoMediaType compares equal
 * to every other one, and all of them share one fixed hash code.
 */
package app.mirror.task;

import com.ellerix.mirrorto.R;

public final class VideoMediaType extends MediaType2 {
    public static final VideoMediaType instance = new VideoMediaType(R.drawable.img_media_video);

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof VideoMediaType);
    }

    @Override
    public final int hashCode() {
        return 1523204803;
    }

    @Override
    public final String toString() {
        return "Video";
    }

    public VideoMediaType(int i) {
        super(i);
    }
}
