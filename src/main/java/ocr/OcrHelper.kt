package ocr

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.luck.picture.lib.engine.ImageEngine

object OcrHelper {

    /**
     * PictureSelector's image engine: loads each content URI or file path into the ImageView
     * directly, on the calling thread.
     */
    private val engine = object : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            imageView.setImageURI(Uri.parse(url))
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            imageView.setImageURI(Uri.parse(url))
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            imageView.setImageURI(Uri.parse(url))
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            imageView.setImageURI(Uri.parse(url))
        }

        // Loads are synchronous, so there are no queued requests to pause or resume.
        override fun pauseRequests(context: Context) {}

        override fun resumeRequests(context: Context) {}
    }

    fun imageEngine(): ImageEngine = engine
}
