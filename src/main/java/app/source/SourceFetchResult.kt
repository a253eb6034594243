/*
 * Bundles a fetched source with its optional MIME type and origin.
 */
package app.source

import image.data.DataSource
import image.data.FetchSource

data class SourceFetchResult(
    val source: FetchSource,
    val mimeType: String?,
    val dataSource: DataSource,
) : ExceptionHandler
