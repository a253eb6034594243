package app.adapter2

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import app.common.EventReporter
import app.config.constants.EventKeys
import app.util.FileUtil
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ixdelin.scrcpy.util.LogUtil
import java.io.File
import java.util.Locale

/**
 * Opens a received file in a viewer (kind 7 of the merged DispatchClickListener): a file in the
 * app's folder through the FileProvider, a file in a picked folder by its own Uri, with the MIME
 * type of its suffix.
 */
class OpenReceivedFileListener(
    private val bean: ReceiveFileBean,
    private val adapter: ReceiveFileAdapter
) : View.OnClickListener {
    override fun onClick(v: View) {
        Log.d("App_Track", "onBindViewHolder: bean path = " + bean.path)
        val uri = Uri.parse(bean.path)
        val fileUri = if (uri.scheme == "file") {
            require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
            val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
            val file = File(path)
            Log.d("App_Track", "onBindViewHolder: file absolute path = " + file.absolutePath)
            LogUtil.d("App_Track", file.name + " exist = " + file.exists())
            FileProvider.getUriForFile(adapter.activity, "com.ellerix.mirrorto.fileprovider", file)
        } else {
            val documentFile = DocumentFile.fromSingleUri(adapter.activity, uri)!!
            LogUtil.d("App_Track", documentFile.name + " exist = " + documentFile.exists())
            LogUtil.d("App_Track", "fileUri = $uri")
            uri
        }
        EventReporter.reportEvent(adapter.activity, EventKeys.EVENT_OPEN_RECEIVED_FILE, mapOf(EventKeys.PARAM_FILE_NAME to bean.fileName))
        val fileName = bean.fileName
        val parts = fileName.split(".")
        val suffix = parts[parts.lastIndex].lowercase(Locale.ROOT)
        Log.d("FileUtil", "clickCB: suffix = $suffix")
        val intent = Intent("android.intent.action.VIEW")
        intent.addCategory("android.intent.category.DEFAULT")
        intent.addFlags(3)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (suffix in FileUtil.excelSuffixes) {
            intent.setDataAndType(fileUri, "application/vnd.ms-excel")
        } else if (suffix in FileUtil.pptSuffixes) {
            intent.setDataAndType(fileUri, "application/vnd.ms-powerpoint")
        } else if (suffix in FileUtil.pdfSuffixes) {
            intent.setDataAndType(fileUri, "application/pdf")
        } else if (suffix in FileUtil.wordSuffixes) {
            intent.setDataAndType(fileUri, "application/msword")
        } else if (suffix in FileUtil.zipSuffixes) {
            intent.setDataAndType(fileUri, "application/zip")
        } else if (suffix in FileUtil.rarSuffixes) {
            intent.setDataAndType(fileUri, "application/rar")
        } else {
            intent.setDataAndType(fileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix))
        }
        adapter.activity.startActivity(intent)
    }
}
