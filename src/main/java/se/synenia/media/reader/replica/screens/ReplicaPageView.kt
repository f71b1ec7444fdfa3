/*
 * Draws one PDF page, fitted and centred in the view, tile by tile. render() runs on a background
 * thread: it opens a PdfTileJobFactory on the page's file, lays out the tile grid at the fitting
 * scale and posts the factory and the page rectangle to the main thread. It then renders every
 * tile low-res, then every tile full-res, and redraws after each pass. onDraw draws whatever
 * bitmaps the tiles hold, and a tap is matched against the page's article boxes.
 */
package se.synenia.media.reader.replica.screens

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.util.concurrent.Executors
import se.synenia.media.reader.replica.renderer.Tile
import se.synenia.media.reader.replica.renderer.TileGrid
import se.synenia.media.reader.replica.renderer.TileJobFactory
import se.synenia.media.reader.replica.renderer.pdf.PdfTileJobFactory
import se.synenia.media.reader.utils.StorageUtils
import se.synenia.media.reader.utils.convertToReplicaPageBox
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import se.synenia.prenly.domain.model.ReplicaPage
import se.synenia.prenly.domain.model.archive.ReplicaPageBoxType

/**
 * One printed page, fitted into the view and rendered from its PDF in tiles: low-res tiles first,
 * then full-res ones. A tap on an article box of the page opens the article.
 */
class ReplicaPageView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private var publicationId: IssueIdentifier? = null
    private var page: ReplicaPage? = null
    private var factory: TileJobFactory? = null
    private val tileGrid = TileGrid(TILE_SIZE)
    private val pageRect = RectF()

    var onArticleClick: (Int) -> Unit = {}

    fun showPage(publicationId: IssueIdentifier, page: ReplicaPage) {
        this.publicationId = publicationId
        this.page = page
        render()
    }

    fun onMediaDownloaded(media: Media) {
        // Renders again only for this page's own PDF, and only while no factory is in place, as
        // when the file was still missing at the last try.
        if (media == page?.pdf && factory == null) render()
    }

    /**
     * Every size change lays the grid out again for the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) = render()

    private fun render() {
        val page = page ?: return
        val file = File(StorageUtils.getMediaPath(publicationId!!, page.pdf))
        // Nothing happens until the file exists and the view has been measured; onMediaDownloaded
        // and onSizeChanged trigger render() again later.
        if (!file.exists() || width == 0 || height == 0) return
        // The size is read here on the main thread, because the job below runs elsewhere.
        val viewWidth = width
        val viewHeight = height
        renderer.execute {
            val factory = PdfTileJobFactory(page.pageNumber, tileGrid, true, 1.0, 4.0, file)
            // With a page width of 0 the factory is closed at once, and nothing is laid out or
            // drawn.
            if (factory.pageWidth == 0) return@execute factory.close()
            // Fits the whole page. For example, a 600x800 pt page in a 1080x1920 view gives
            // min(1.8, 2.4) = 1.8, so the page is 1080x1440 px, with top = (1920 - 1440) / 2 = 240
            // and left = 0.
            val scale = minOf(viewWidth.toFloat() / factory.pageWidth, viewHeight.toFloat() / factory.pageHeight)
            tileGrid.layout(factory.pageWidth, factory.pageHeight, scale)
            val left = (viewWidth - factory.pageWidth * scale) / 2
            val top = (viewHeight - factory.pageHeight * scale) / 2
            // The factory swap and the rectangle update happen on the main thread, where onDraw
            // and onTouchEvent read pageRect; the factory being replaced is closed there.
            post {
                this.factory?.close()
                this.factory = factory
                pageRect.set(left, top, left + factory.pageWidth * scale, top + factory.pageHeight * scale)
                invalidate()
            }
            // Every tile gets its low-res job before any tile gets its full-res job, and the view
            // is redrawn after each pass.
            for (lowRes in listOf(true, false)) {
                for (index in 0 until tileGrid.tileCount) {
                    // Jobs run inline on the render thread, one after another.
                    factory.createTileJob(tileGrid.getTile(index), lowRes).run()
                }
                postInvalidate()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.translate(pageRect.left, pageRect.top)
        for (index in 0 until tileGrid.tileCount) {
            val tile = tileGrid.getTile(index)
            // The canvas is already shifted to the page's top-left, so each bitmap is scaled into
            // its tile's view rectangle. Tiles without a bitmap, or with a recycled one, are
            // skipped.
            tile.bitmap?.takeUnless { it.isRecycled }?.let { canvas.drawBitmap(it, null, tile.getRect(Tile.VIEW), null) }
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true for ACTION_DOWN so the view receives the rest of the gesture; only
        // ACTION_UP is tested for a hit, and not before the page has been laid out.
        if (event.actionMasked != MotionEvent.ACTION_UP || pageRect.isEmpty) return event.actionMasked == MotionEvent.ACTION_DOWN
        // Converts the tap to fractions of the page, from 0 to 1, the space the article boxes are
        // compared in. For example, x = 540 on a page running from 0 to 1080 gives 0.5.
        val x = (event.x - pageRect.left) / pageRect.width()
        val y = (event.y - pageRect.top) / pageRect.height()
        // The first article box that contains the point wins, edges included; when no box matches,
        // false lets the event pass on.
        val articleId = page?.boxes.orEmpty().map { it.convertToReplicaPageBox() }.firstOrNull {
            it.type is ReplicaPageBoxType.Article && x >= it.left && x <= it.left + it.width && y >= it.top && y <= it.top + it.height
        }?.let { (it.type as ReplicaPageBoxType.Article).articleId } ?: return false
        onArticleClick(articleId)
        return true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the page source the current factory holds.
        factory?.close()
        factory = null
    }

    companion object {
        /**
         * Tiles are at most 256 view pixels a side. For example, a 1080x1440 page gives 5 columns
         * and 6 rows, 30 tiles in all.
         */
        private const val TILE_SIZE = 256
        /**
         * One thread is shared by every page view, so renders run one at a time, in the order they
         * were requested.
         */
        private val renderer = Executors.newSingleThreadExecutor()
    }
}
