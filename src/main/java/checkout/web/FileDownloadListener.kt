/*
 * Hands WebView downloads to the system DownloadManager, carrying over the page's cookies and user
 * agent. The file name comes from the Content-Disposition header when it mentions filename,
 * otherwise from URLUtil's guess. The file lands in the app's external Downloads folder.
 */
package checkout.web

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import com.weipl.checkout.WLCheckoutActivity

class FileDownloadListener : DownloadListener {
    override fun onDownloadStart(
        url: String?, userAgent: String?, contentDisposition: String?,
        mimetype: String?, contentLength: Long
    ) {
        if (WLCheckoutActivity.isDebug) {
            Log.d(
                "In download()",
                "url = $url userAgent = $userAgent contentDisposition = $contentDisposition mimetype = $mimetype contentLength = $contentLength"
            )
        }
        var request = DownloadManager.Request(Uri.parse(url))
        request.setMimeType(mimetype)
        //------------------------COOKIE!!------------------------
        val cookies = CookieManager.getInstance().getCookie(url)
        // DownloadManager makes its own HTTP request, so the WebView's cookies must be passed
        // explicitly to reach the server.
        request.addRequestHeader("cookie", cookies)
        //------------------------COOKIE!!------------------------
        request.addRequestHeader("User-Agent", userAgent)
        request.setDescription("Downloading file...")
        request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

        // See if the content disposition header has the string "filename", indicating there is a file name to extract.
        var fileName: String
        if (contentDisposition != null && contentDisposition.contains("filename")) {
            // For attachment; filename="a.pdf"; size=1 this yields a.pdf; a header holding
            // filename but no filename= makes substringAfter return the whole header.
            val subString: String = contentDisposition.substringAfter("filename=").substringBefore(';').trim('"')
            // Keep only the last path segment so the file stays inside the downloads folder.
            val baseName: String = subString.substringAfterLast('/').substringAfterLast('\\')

            // Nothing after "filename=" leaves the file name empty.
            fileName = if (baseName.length > 0 && baseName != "." && baseName != "..") baseName else ""
        } else {
            fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)
        }

        request.setDestinationInExternalFilesDir(WLCheckoutActivity.contextWrapper?.baseContext,
            Environment.DIRECTORY_DOWNLOADS,
            fileName)
        // contextWrapper and its base context must be set; a null here makes the cast throw.
        val downloadManager = WLCheckoutActivity.contextWrapper?.baseContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadManager.enqueue(request)
    }
}
