/*
 * Filter predicate that decides, one File at a time, whether a file is accepted.
 */
package app.io;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File file);
}
