/*
 * Singleton audio media kind carrying its drawable resource; every AudioMediaType compares equal
 * to every other one, and all of them share one fixed hash code.
 */
package app.mirror.task;

import com.ellerix.mirrorto.R;

public final class AudioMediaType extends MediaType2 {
    public static final AudioMediaType instance = new AudioMediaType(R.drawable.img_media_audio);

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof AudioMediaType;
    }

    @Override
    public final int hashCode() {
        return 1504168478;
    }

    @Override
    public final String toString() {
        return "Audio";
    }

    public AudioMediaType(int i) {
        super(i);
    }
}
