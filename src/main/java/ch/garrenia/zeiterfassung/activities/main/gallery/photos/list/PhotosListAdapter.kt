/*
 * Shows each gallery photo in a RecyclerView row as a 400x400 thumbnail loaded with Coil, sending
 * the access token as a bearer Authorization header. The adapter asks the supplied function for
 * the token on every bind, so rows bound after a token change use the new one. Row clicks are
 * passed back to the caller as adapter positions.
 */
package ch.garrenia.zeiterfassung.activities.main.gallery.photos.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.garrenia.zeiterfassung.data.gallery.GalleryPhotoElement
import ch.garrenia.zeiterfassung.databinding.ElementGalleryPhotosListBinding
import ch.garrenia.zeiterfassung.R
import coil.Coil
import coil.request.ImageRequest

/**
 * The list is kept as the given reference, so changes the caller makes to it show only after the
 * caller calls a notify method.
 */
class PhotosListAdapter(
    private val elements: List<GalleryPhotoElement>,
    private val getAccessToken: () -> String,
    private val photoClicked: (position: Int) -> Unit
) :
    RecyclerView.Adapter<PhotosListAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return elements.size
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The token read here is only the holder's initial one; each bind reads the current token
        // again.
        val accessToken = getAccessToken()
        return ViewHolder(
            ElementGalleryPhotosListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false),
            accessToken,
            photoClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The token must be set before bind, because bind reads it into the request header. In the
        // reverse order the row would load with the previous token.
        holder.accessToken = getAccessToken()
        holder.bind(elements[position])
    }

    class ViewHolder(
        private val binding: ElementGalleryPhotosListBinding,
        var accessToken: String,
        photoClicked: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        private var element: GalleryPhotoElement? = null

        init {
            binding.root.setOnClickListener {
                // This is NO_POSITION while the holder is being removed or waiting for a rebind
                // after a data change. Such clicks are dropped instead of reporting a stale index.
                val adapterPosition = bindingAdapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                photoClicked(adapterPosition)
            }
        }



        fun bind(element: GalleryPhotoElement) {
            this.element = element

            val view = binding.galleryPhotosListElementImageView
            val loader = Coil.imageLoader(view.context)
            // The size query is appended to the element's URL as is, so a fullUrl of "a/b.jpg"
            // requests "a/b.jpg?size=400x400".
            val url = "${element.fullUrl}?size=400x400"
            val request = ImageRequest.Builder(view.context)
                .data(url)
                .target(view)
                .placeholder(R.drawable.placeholder_image)
                .fallback(R.drawable.placeholder_image)
                .error(R.drawable.placeholder_image)
                .setHeader("Authorization", "Bearer $accessToken")
                .build()
            // The request is enqueued and loads asynchronously. The placeholder drawable stays in
            // the view until the image arrives, and it is also shown if loading fails.
            loader.enqueue(request)
        }
    }
}
