/*
 * Subclasses FileProvider without overriding anything, so all content-URI sharing behavior comes
 * from FileProvider itself.
 */
package com.ellerix.mirrorto.filetran

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
