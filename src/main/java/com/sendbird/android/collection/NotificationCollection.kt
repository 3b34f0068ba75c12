/*
 * A message collection bound to a feed channel, built on BaseMessageCollection. Construction
 * registers event handlers: the base registration plus an internal channel-manager subscription
 * under an id derived from this instance. The handler property refuses a new handler once the
 * collection is disposed. refreshChannel refetches the feed channel from the API on a background
 * thread and upserts it into the channel cache under the manager's lock. On success it invokes
 * refreshChannelCallback, and on two specific error codes it notifies that the channel was
 * deleted.
 */
package com.sendbird.android.collection

import com.sendbird.android.channel.BaseChannel
import com.sendbird.android.channel.ChannelType
import com.sendbird.android.channel.FeedChannel
import com.sendbird.android.channel.eitherGroupOrFeed
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.exception.SendbirdInvalidArgumentsException
import com.sendbird.android.handler.NotificationCollectionHandler
import com.sendbird.android.internal.channel.ChannelManager
import com.sendbird.android.internal.log.Logger
import com.sendbird.android.internal.main.SendbirdContext
import com.sendbird.android.internal.message.MessageManager
import com.sendbird.android.internal.network.commands.GetRequest
import com.sendbird.android.internal.network.commands.api.channel.feed.GetFeedChannelRequest
import com.sendbird.android.internal.network.commands.api.channel.group.GetGroupChannelRequest
import com.sendbird.android.internal.network.commands.api.channel.open.GetOpenChannelRequest
import com.sendbird.android.internal.stats.StatCollector
import com.sendbird.android.internal.utils.Response
import com.sendbird.android.params.MessageListParams
import java.util.concurrent.locks.Lock
import kotlin.concurrent.thread

/**
 * A collection that loads and maintains notification messages of a feed channel.
 */

class NotificationCollection internal constructor(
    context: SendbirdContext,
    channelManager: ChannelManager,
    messageManager: MessageManager,
    userId: String,
    channel: FeedChannel,
    params: MessageListParams,
    startingPoint: Long,
    statCollector: StatCollector
) : BaseMessageCollection<FeedChannel>(
    context, channelManager, messageManager,
    userId, channel, params, startingPoint, statCollector, null
) {
    /**
     * Keyed by this object's identity hash, so each collection subscribes and unsubscribes under
     * its own id; it is declared above init because Kotlin runs initializers in declaration order,
     * so the id is set before registration uses it.
     */
    internal val notificationCollectionGroupChannelHandlerId: String =
        "NOTIFICATION_COLLECTION_GROUP_CHANNEL_HANDLER_ID_" + System.identityHashCode(this)

    init {
        registerEventHandler()
    }

    val feedChannel: FeedChannel
        get() = _channel

    var notificationCollectionHandler: NotificationCollectionHandler?
        get() = _baseChannelMessageCollectionHandler as? NotificationCollectionHandler
        set(handler) {
            // Clearing the handler with null is still allowed after disposal; only setting a new
            // one is blocked.
            if (handler != null && isDisposed) {
                Logger.w("MessageCollectionHandler is not set because collection has been disposed")
                return
            }
            _baseChannelMessageCollectionHandler = handler
        }

    override fun registerEventHandler() {
        super.registerEventHandler()
        channelManager.subscribeInternal(
            notificationCollectionGroupChannelHandlerId,
            registerEventHandlerChannelHandler1(registerEventHandlerCallback2(this))
        )
    }

    override fun unregisterEventHandler() {
        super.unregisterEventHandler()
        Logger.dev("unregister")
        channelManager.unsubscribe(true, notificationCollectionGroupChannelHandlerId)
    }

    override fun refreshChannel() {
        // Runs on the background thread for fetch results, or on the caller's thread for the
        // empty-URL case; it ignores the channel argument.
        val completion: (Any?, SendbirdException?) -> Unit = { _, e ->
            if (e != null) {
                Logger.dev(">> NotificationCollection::refreshChannel(). e: ${e.code}")

                when (e.code) {
                    // Only these two codes are treated as channel deletion; any other error is
                    // just logged.
                    400108, 400201 -> notifyChannelDeleted(
                        CollectionEventSource.CHANNEL_CHANGELOG,
                        feedChannel.url
                    )
                }

            } else {
                eitherGroupOrFeed(feedChannel) { refreshChannelCallback(this) }
            }
        }

        // Fixed inputs: the request type is always FEED, and with allowCache false the cache entry
        // is never returned instead of a network fetch.
        val manager = channelManager
        val type = ChannelType.FEED
        val isInternal = true
        val allowCache = false
        val url = feedChannel.url
        // An empty URL is reported synchronously, without starting a thread.
        if (url.isEmpty()) {
            val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger.w(e.message)
            completion(null, e)
        } else {
            // fetches the channel from the cache or the API on a background thread
            thread {
                var channelFromCache: BaseChannel? = null
                try {
                    if (url.isEmpty()) {
                        val e = SendbirdInvalidArgumentsException("channelUrl shouldn't be empty.")
                        Logger.w(e.message)
                        throw e
                    }
                    // Looked up even though allowCache is false; with that setting a failed
                    // request still throws rather than returning this cached value.
                    channelFromCache = manager.channelCacheManager.getChannelFromCache(url)
                    if (allowCache && channelFromCache is FeedChannel && !channelFromCache.isDirty) {
                        Logger.dev("fetching channel from cache: ${channelFromCache.url}")
                    } else {
                        val request: GetRequest = when (type) {
                            ChannelType.OPEN -> GetOpenChannelRequest(url, isInternal)
                            ChannelType.GROUP -> GetGroupChannelRequest(url, isInternal)
                            ChannelType.FEED -> GetFeedChannelRequest(url, isInternal)
                        }
                        Logger.dev("fetching channel from api: $url")
                        // get() blocks this background thread until the request completes.
                        when (val response = manager.requestQueue.send(request).get()) {
                            is Response.Success -> {
                                Logger.dev("return from remote")
                                // The manager's channel lock is held while the channel is built
                                // and upserted, and it is released in finally, even if the cast
                                // fails.
                                val lock: Lock = manager.channelLock
                                lock.lock()
                                try {
                                    val channel = manager.createOrUpdateChannel(type, response.value, false)
                                    channelFromCache =
                                        manager.channelCacheManager.upsertChannel(channel, true) as FeedChannel
                                } catch (e: Exception) {
                                    // Any failure, including a failed cast to FeedChannel, is
                                    // wrapped as a SendbirdException, so the catch below reports
                                    // it.
                                    throw SendbirdException(e)
                                } finally {
                                    lock.unlock()
                                }
                            }
                            is Response.Failure -> {
                                if (!allowCache || channelFromCache !is FeedChannel) {
                                    throw response.e
                                }
                                Logger.dev("remote failed. return dirty cache ${channelFromCache.url}")
                            }
                        }
                    }
                } catch (e: SendbirdException) {
                    // Only SendbirdException is caught; the error goes to completion, and the
                    // success call below is skipped.
                    completion(null, e)
                    return@thread
                }
                completion(channelFromCache, null)
            }
        }
    }
}
