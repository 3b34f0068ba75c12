/*
 * Shows one gallery photo in a zoomable PhotoView and loads it through Coil with a bearer token
 * header. setPhotoElement stores the photo and token. If it runs before the view exists, loading
 * waits for onViewCreated; if the view already exists, loading starts at once.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.swipeable.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.activities.main.MainActivityFragment
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.databinding.FragmentGallerySinglePhotoBinding

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.github.chrisbanes.photoview.PhotoView

class PhotoFragment: MainActivityFragment() {
    /**
     * Set only between onCreateView and onDestroyView, so the view hierarchy is not held after it
     * is destroyed.
     */
    private var binding: FragmentGallerySinglePhotoBinding? = null
    private var photo: GalleryPhotoElement? = null
    private var accessToken: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentGallerySinglePhotoBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no binding there is nothing to draw into, and with no photo setPhotoElement has not
        // run yet, so no request is made.
        val binding = binding ?: return
        val photo = photo ?: return
        val imageView = binding.gallerySinglePhotoPhotoView
        initiateLoadingPhoto(imageView, photo, accessToken)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    fun setPhotoElement(photo: GalleryPhotoElement, accessToken: String) {
        this.photo = photo
        this.accessToken = accessToken
        // This is skipped while the view is absent; onViewCreated later picks up the stored photo
        // and token.
        binding?.gallerySinglePhotoPhotoView?.let { imageView ->
            initiateLoadingPhoto(imageView, photo, accessToken)
        }
    }

    private fun initiateLoadingPhoto(imageView: PhotoView, photo: GalleryPhotoElement, accessToken: String) {
        // The preview key appends a size query to the full URL, for example ".../p/1" becomes
        // ".../p/1?size=400x400". If nothing is cached under that key, the drawable placeholder is
        // shown instead.
        val squarePreviewImagePath = "${photo.fullUrl}?size=400x400"
        val imageLoader: ImageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(photo.fullUrl)
            .target(imageView)
            // show the cached square preview while the full image loads
            .placeholderMemoryCacheKey(squarePreviewImagePath)
            .placeholder(R.drawable.placeholder_image)
            .fallback(R.drawable.icon_error)
            .error(R.drawable.icon_error)
            .setHeader("Authorization", "Bearer $accessToken")
            .build()
        // The load runs asynchronously, and Coil sets the result on the target view.
        imageLoader.enqueue(request)
    }
}
