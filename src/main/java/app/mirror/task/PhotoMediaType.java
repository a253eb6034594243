/*
 * Singleton photo media kind carrying its drawable resource; every PhotoMediaType compares equal
 * to every other one, and all of them share one fixed hash code.
 */
package app.mirror.task;

import com.ellerix.mirrorto.R;

public final class PhotoMediaType extends MediaType2 {
    public static final PhotoMediaType instance = new PhotoMediaType(R.drawable.img_media_photo);

    @Override
    public final boolean equals(Object obj) {
        return this == obj || obj instanceof PhotoMediaType;
    }

    @Override
    public final int hashCode() {
        return 1517644922;
    }

    @Override
    public final String toString() {
        return "Photo";
    }

    public PhotoMediaType(int i) {
        super(i);
    }
}
