/*
 * Routes clicks from floating keyboard views, received-file, video and album lists, website items
 * and a success dialog to one handler, chosen by the integer kind fixed at construction. The
 * primary and secondary objects are cast to whatever that handler expects, so pairing a kind with
 * the wrong object types throws ClassCastException on click rather than at construction. Kind 0
 * builds a non-focusable overlay help dialog and gives its close button a second instance from the
 * two-argument constructor, which later restores the help icon and dismisses that dialog. Kind 2
 * builds a similar overlay settings dialog filled from stored preferences, and the remaining kinds
 * forward to adapter callbacks or start activities.
 */
package app.suspension

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.ixdelin.scrcpy.util.LogUtil
import com.ixdelin.scrcpy.util.SPUtil
import com.google.gson.Gson
import com.ellerix.mirrorto.R
import com.ellerix.mirrorto.activity.WebActivity
import com.ellerix.mirrorto.bean.CenterAccountBean
import com.ellerix.mirrorto.bean.DeviceInfoBean
import com.ellerix.mirrorto.bean.MediaBean
import com.ellerix.mirrorto.bean.ReceiveFileBean
import com.ellerix.mirrorto.bean.WebsiteBean
import com.ellerix.mirrorto.databinding.DialogButtonHelpBinding
import com.ellerix.mirrorto.databinding.DialogSetupBinding
import com.ellerix.mirrorto.suspensionViews.CrossDirectView
import com.ellerix.mirrorto.suspensionViews.SuspensionDirect
import com.ellerix.mirrorto.suspensionViews.SuspensionKeyboardView
import com.ellerix.mirrorto.suspensionViews.SuspensionVirtualKeyboardView
import java.io.File
import java.util.Locale
import app.adapter2.AlbumAdapter
import app.adapter2.DeviceAdapter
import app.adapter2.ReceiveFileAdapter
import app.adapter2.VideoAdapter
import app.adapter2.WebsiteViewHolder
import app.callback.HelpDismissCallback
import app.callback.SetupDismissCallback
import app.common.EventReporter
import app.common.XorEncrypter
import app.config.constants.EventKeys
import app.dialog.ConfirmClickListener
import app.dialog.DialogDismissHandler
import app.dialog.DialogOwner
import app.dialog.ProgressChangeListener
import app.dialog.SetupDialog
import app.dialog.SuccessDialog
import app.session.UserSession
import app.util.FileUtil
import analytics.AnalyticsUtil
import androidx.documentfile.provider.DocumentFile

/** One click listener shared by several views; [kind] selects the handler that runs. */
class DispatchClickListener(@JvmField val kind: Int, @JvmField val primary: Any, @JvmField val secondary: Any) : View.OnClickListener {
    /**
     * Produces kind 12, which no named branch matches, so a click runs the final else branch: the
     * keyboard's help icon is reset through the owner's dismiss callback and alertDialog is
     * dismissed.
     */
    constructor(owner: DialogOwner, alertDialog: AlertDialog) : this(12, alertDialog, owner)

    /**
     * Branches are tested in order; any kind without its own branch, 12 included, reaches the
     * final dismiss branch.
     */
    override fun onClick(v: View) {
        if (kind == 0) {
            val keyboardView = primary as SuspensionKeyboardView
            // The pressed help image stays until the close button's kind 12 listener puts back the
            // normal selector.
            keyboardView.mIvHelp.setImageResource(R.mipmap.icon_keyboard_help_click)
            val callback = HelpDismissCallback(keyboardView)
            val helpDialog = secondary as DialogOwner
            // Set before the dialog exists so the kind 12 close listener can later reach this
            // keyboard view through the owner's dismissCallback.
            helpDialog.dismissCallback = callback
            val dialog = AlertDialog.Builder(helpDialog.context).create()
            val binding = DialogButtonHelpBinding.inflate(LayoutInflater.from(helpDialog.context))
            dialog.setView(binding.root)
            dialog.setCancelable(false)
            binding.ivClose.setOnHoverListener(HoverListener(binding, 4))
            // The close listener is kind 12 bound to this same dialog, which is how the help
            // dialog gets dismissed.
            binding.ivClose.setOnClickListener(DispatchClickListener(helpDialog, dialog))
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(ColorDrawable(0))
            }
            // From API 26 an app overlay window must use TYPE_APPLICATION_OVERLAY; older releases
            // get TYPE_SYSTEM_ERROR so the dialog can still appear above other apps.
            if (Build.VERSION.SDK_INT >= 26) {
                val window = dialog.window
                if (window != null) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                }
            } else {
                val window = dialog.window
                if (window != null) {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                }
            }
            // Not focusable, so key and input focus stay with the window under the overlay.
            dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val decorWindow = dialog.window
            if (decorWindow != null) {
                val decorView = decorWindow.decorView
                if (decorView != null) {
                    decorView.systemUiVisibility = 5122
                }
            }
            dialog.show()
            // Registered after show(), so it covers later dismissals, including the one from the
            // close button.
            dialog.setOnDismissListener(DialogDismissHandler(helpDialog, 0))
        } else {
            if (kind == 1) {
                val keyboardView = primary as SuspensionKeyboardView
                // Each click adds a new direction view to the float manager and to the static
                // directViews list, so repeated clicks stack several views.
                val direct = SuspensionDirect(keyboardView.mContext)
                FloatViewManager.addFloatView(direct)
                direct.addCallback(secondary as CrossDirectView)
                direct.addCallback(ViewCallbacks(0))
                SuspensionKeyboardView.directViews.add(direct)
                direct.show()
            } else if (kind == 2) {
                val virtualKeyboardView = primary as SuspensionVirtualKeyboardView
                virtualKeyboardView.mIvSetup.setBackgroundResource(R.drawable.layer_setup_click)
                val callback = SetupDismissCallback(virtualKeyboardView)
                val setupDialog = secondary as SetupDialog
                setupDialog.listener = callback
                val dialog = AlertDialog.Builder(setupDialog.context).create()
                val binding = DialogSetupBinding.inflate(LayoutInflater.from(setupDialog.context))
                dialog.setView(binding.root)
                dialog.setCancelable(false)
                val seekTransparency = binding.seekTransparency
                // Both seek bars are stored on setupDialog before any listener is attached, so the
                // listeners built with setupDialog below can reach them.
                setupDialog.mTransparentProgressBar = seekTransparency
                setupDialog.mSensitivityProgressBar = binding.seekSensitivity
                val percentScale = 100f
                // Stored fractions become percentages: with nothing stored the default 0.5 times
                // 100 gives progress 50 and the label "50%"; 0.37 gives 37, since toInt()
                // truncates.
                seekTransparency.progress = (SPUtil.getInstance().getFloat("transparent", 0.5f) * percentScale).toInt()
                binding.tvTransparencyProgress.text = (SPUtil.getInstance().getFloat("transparent", 0.5f) * percentScale).toInt().toString() + "%"
                setupDialog.mSensitivityProgressBar.progress = (SPUtil.getInstance().getFloat("sensitivity", 0.5f) * percentScale).toInt()
                binding.tvSensitivityProgress.text = (SPUtil.getInstance().getFloat("sensitivity", 0.5f) * percentScale).toInt().toString() + "%"
                binding.tvConfirm.text = setupDialog.context.resources.getString(R.string.save)
                binding.tvCancel.text = setupDialog.context.resources.getString(R.string.cancel)
                binding.seekTransparency.setOnSeekBarChangeListener(ProgressChangeListener(binding, setupDialog, 0))
                binding.seekSensitivity.setOnSeekBarChangeListener(ProgressChangeListener(binding, setupDialog, 1))
                // Save and cancel share one listener class, told apart by the last argument, 0 or
                // 1.
                binding.tvConfirm.setOnClickListener(ConfirmClickListener(setupDialog, dialog, 0))
                binding.tvCancel.setOnClickListener(ConfirmClickListener(setupDialog, dialog, 1))
                val dialogWindow = dialog.window
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawable(ColorDrawable(0))
                }
                if (Build.VERSION.SDK_INT >= 26) {
                    val window = dialog.window
                    if (window != null) {
                        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                    }
                } else {
                    val window = dialog.window
                    if (window != null) {
                        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR)
                    }
                }
                dialog.window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                dialog.show()
                // The dismiss handler gets index 3, unlike the help dialog's 0.
                dialog.setOnDismissListener(DialogDismissHandler(setupDialog, 3))
            // Kinds 3 to 5 were library click lambdas (JZVideo, Snackbar, Banner) merged in by R8; no app code makes them.
            } else if (kind == 6) {
                (primary as DeviceAdapter).clickCallback.invoke(secondary as DeviceInfoBean)
            } else if (kind == 7) {
                // Opens a received file in another app, choosing the content URI and MIME type
                // from the stored path and file name.
                val bean = primary as ReceiveFileBean
                Log.d("App_Track", "onBindViewHolder: bean path = " + bean.path)
                val uri = Uri.parse(bean.path)
                val adapter = secondary as ReceiveFileAdapter
                // A file-scheme path is turned into a content URI through the FileProvider
                // authority, since a bare file URI is not handed to other apps here.
                val fileUri = if (uri.scheme == "file") {
                    require(uri.scheme == "file") { "Uri lacks 'file' scheme: $uri" }
                    val path = requireNotNull(uri.path) { "Uri path is null: $uri" }
                    val file = File(path)
                    Log.d("App_Track", "onBindViewHolder: file absolute path = " + file.absolutePath)
                    LogUtil.d("App_Track", file.name + " exist = " + file.exists())
                    FileProvider.getUriForFile(adapter.activity, "com.ellerix.mirrorto.fileprovider", file)
                } else {
                    // Any other scheme is passed on unchanged; the DocumentFile is built only to
                    // log its name and existence.
                    val documentFile = DocumentFile.fromSingleUri(adapter.activity, uri)!!
                    LogUtil.d("App_Track", documentFile.name + " exist = " + documentFile.exists())
                    LogUtil.d("App_Track", "fileUri = $uri")
                    uri
                }
                // Reported before the open attempt, so it is counted even when no app can open the
                // file.
                EventReporter.reportEvent(adapter.activity, EventKeys.EVENT_OPEN_RECEIVED_FILE, mapOf(EventKeys.PARAM_FILE_NAME to bean.fileName))
                val fileName = bean.fileName
                // Suffix is the text after the last dot, lowercased: "Report.Q1.XLSX" gives
                // "xlsx"; a name with no dot yields the whole name lowercased.
                val parts = fileName.split(".")
                val suffix = parts[parts.lastIndex].lowercase(Locale.ROOT)
                Log.d("FileUtil", "clickCB: suffix = $suffix")
                val intent = Intent("android.intent.action.VIEW")
                intent.addCategory("android.intent.category.DEFAULT")
                intent.addFlags(3)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The first matching list wins; a suffix in none of the FileUtil lists falls back
                // to the platform MIME map.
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
                    // getMimeTypeFromExtension returns null for an unknown extension, leaving the
                    // intent with a URI and no type.
                    intent.setDataAndType(fileUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix))
                }
                // With no app to handle the intent, the exception is only logged and the click has
                // no visible effect.
                try {
                    adapter.activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.d("FileUtil", "clickCB: no activity to open suffix = $suffix", e)
                }
            } else if (kind == 8) {
                // Kind 8: a video with a null path is ignored, as is a null onItemClick.
                val path = (primary as MediaBean).path
                if (path != null) {
                    (secondary as VideoAdapter).onItemClick?.invoke(path)
                }
            } else if (kind == 9) {
                // Kind 9 mirrors kind 8 for album items.
                val path = (primary as MediaBean).path
                if (path != null) {
                    val onItemClick = (secondary as AlbumAdapter).onItemClick
                    if (onItemClick != null) {
                        onItemClick.invoke(path)
                    }
                }
            } else if (kind == 10) {
                // Kind 10 reports the website choice to analytics and then opens the site's URL.
                val holder = primary as WebsiteViewHolder
                val context = holder.binding.root.context
                val website = secondary as WebsiteBean
                AnalyticsUtil.report(context, "website", website.eventParam, "apps_browser_choose_click")
                val context2 = holder.binding.root.context
                WebActivity.openUrl(context2, website.url)
            } else if (kind == 11) {
                // Kind 11 opens an account page carrying the signed-in user's email and token,
                // then closes the success dialog.
                val dialog = primary as SuccessDialog
                val context = dialog.context
                val email = UserSession.getEmail()
                val token = UserSession.getToken()
                Log.d("GetSuccessDialog", "dealUrl: email = $email")
                val json = Gson().toJson(CenterAccountBean(email, token))
                // The email and token JSON is encrypted with the dialog's own key before being
                // placed in the URL.
                val signal: String = XorEncrypter(dialog.encryptKey).strEncrypt(json)
                // The "&" join expects the base URL in secondary to already hold a query string.
                val url = (secondary as String) + "&signal=" + signal + "&origin=1"
                Log.d("GetSuccessDialog", "跳转icart链接：$url")
                WebActivity.openUrl(context, url)
                // Dismissed only after openUrl returns.
                dialog.dismiss()
            } else {
                // The cast allows a null callback, in which case only the dialog is dismissed.
                val callback = (secondary as DialogOwner).dismissCallback as HelpDismissCallback?
                if (callback != null) {
                    (callback.view as SuspensionKeyboardView).mIvHelp.setImageResource(R.drawable.selector_help)
                }
                (primary as AlertDialog).dismiss()
            }
        }
    }
}
