/*
 * Shows the NewsElement list given at construction in a RecyclerView, with one row layout for
 * every position. getLayoutIdForPosition returns the same layout id for each position, and
 * onCreateViewHolder accepts only that id as viewType, inflating ElementNewsListBinding for it.
 * Binding a holder passes the item to the base bind, clips the row to its rounded background and
 * starts an asynchronous Coil load of the thumbnail. Row clicks reach newsClicked through the
 * callback the holder hands to BaseViewHolder.
 */
package ch.garrenia.zeiterfassung.activities.main.news.newsList

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import ch.garrenia.zeiterfassung.BaseRecyclerViewAdapter
import ch.garrenia.zeiterfassung.R
import ch.garrenia.zeiterfassung.databinding.ElementNewsListBinding
import coil.Coil
import coil.request.ImageRequest

class NewsListAdapter(
    private val newsElements: List<NewsElement>,
    internal val newsClicked: (newsId: Int) -> Unit
) : BaseRecyclerViewAdapter() {
    private val newsListElementLayoutRes = R.layout.element_news_list

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            newsListElementLayoutRes -> {
                val binding = ElementNewsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NewsListViewHolder(binding)
            }
            else -> {
                // Any other viewType throws, for example if getLayoutIdForPosition started
                // returning a second layout id without a matching branch here.
                throw IllegalArgumentException("received unexpected viewType for news element. expected: " +
                        "$newsListElementLayoutRes, actual: $viewType")
            }
        }
    }

    override fun getItemCount(): Int = newsElements.size

    override fun getItemForPosition(position: Int): Any {
        return newsElements[position]
    }

    override fun getLayoutIdForPosition(position: Int): Int  = newsListElementLayoutRes

    /**
     * The base holder's callback gets two values; the first is ignored and the second is forwarded
     * to newsClicked as the news id, which an inner class can reach.
     */
    inner class NewsListViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding, { _, i -> run { newsClicked(i) } }) {
        override fun bind(item: Any) {
            super.bind(item)

            // check correct types
            if(binding !is ElementNewsListBinding) throw IllegalArgumentException("incorrect ViewDataBinding set. expected: ${ElementNewsListBinding::class.qualifiedName}, actual: ${binding::class.qualifiedName}")
            if(item !is NewsElement) throw IllegalArgumentException("expected item of type ${NewsElement::class.qualifiedName} but got type ${item::class.qualifiedName}")

            // clip the contents to the (rounded) outline of the background
            binding.newsListElementBackground.clipToOutline = true

            val imageView = binding.newsListElementImageView

            // load thumbnail with Coil
            val thumbnailUrl = item.thumbnailUrl
            // Coil.imageLoader returns the shared app-wide loader, so all rows use one memory and
            // disk cache.
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(thumbnailUrl)
                .target(imageView)
                .placeholder(R.drawable.placeholder_image)
                .build()
            // enqueue returns at once and sets the image later on the main thread, so the
            // placeholder shows until then.
            imageLoader.enqueue(request)
        }
    }
}
