/*
 * Base for the media kinds; it holds the drawable resource id each subclass passes up.
 */
package app.mirror.task;

public abstract class MediaType2 {
    public final int resId;

    public MediaType2(int i) {
        this.resId = i;
    }
}
