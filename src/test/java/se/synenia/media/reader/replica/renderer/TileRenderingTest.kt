/*
 * Renders page tiles from a small PDF through PdfTileJobFactory and checks the TileGrid layout,
 * the tile bitmaps and the render cache. setUp starts Firebase, builds a RenderCache and writes a
 * one-page PDF whose MediaBox is 300 by 400. A factory reads the page size from that file, the
 * grid is laid out from that size and a scale, and each job made for a tile renders into that
 * tile's bitmap. The cache test and the closed-page test rely on a closed factory rendering
 * nothing.
 */
package se.synenia.media.reader.replica.renderer

import android.app.Application
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.synenia.media.reader.replica.renderer.cache.RenderCache
import se.synenia.media.reader.replica.renderer.pdf.PdfTileJobFactory
import se.synenia.media.reader.replica.startFirebase
import stubs.pdf.ShadowPdfRenderer

/**
 * J14: page tiles rendered from a PDF through the tile jobs, and the rules of the grid, the tiles
 * and the render cache they rest on.
 */
@RunWith(RobolectricTestRunner::class)
class TileRenderingTest {

    /**
     * The PDF is written again in each setUp, under the app's files directory.
     */
    private lateinit var pdf: File

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        startFirebase()
        // The new cache is not kept. The tests rely only on what building it sets up, and the
        // cache test needs that to carry a bitmap from one factory to the next.
        RenderCache(app)
        pdf = File(app.filesDir, "page.pdf")
        // The MediaBox here is what gives the factory its page size of 300 by 400.
        pdf.writeText("%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 300 400] >> endobj\n%%EOF\n")
    }

    @Test
    fun rendersEachTileOfThePageAtItsViewSize() {
        // The argument is the tile edge in pixels, 256.
        val grid = TileGrid(256)
        val factory = PdfTileJobFactory(1, grid, true, 1.0, 4.0, pdf)
        assertEquals(300, factory.pageWidth)
        assertEquals(400, factory.pageHeight)
        // At scale 2 the page becomes 600 by 800. That is ceil(600/256) = 3 columns and
        // ceil(800/256) = 4 rows, so 12 tiles.
        grid.layout(factory.pageWidth, factory.pageHeight, 2f)
        assertEquals(12, grid.tileCount)

        val first = grid.getTile(0)
        factory.createTileJob(first, false).run()
        // The first tile is a full one, 256 wide.
        assertEquals(256, first.bitmap.width)
        assertEquals(ShadowPdfRenderer.LIGHT, first.bitmap.getPixel(10, 10))
        val topRight = grid.getTile(2)
        // Tile 2 is the last column of the first row. Its width is 600 - 2 * 256 = 88.
        assertEquals(88, factory.getTargetBitmapWidth(topRight))
        factory.createTileJob(topRight, false).run()
        // This pixel differs from the one checked in the first tile, so each job renders its own
        // part of the page.
        assertEquals(ShadowPdfRenderer.DARK, topRight.bitmap.getPixel(40, 10))
        factory.close()
    }

    @Test
    fun aLowResTileIsRenderedOnceAndThenTakenFromTheCache() {
        // At scale 1 the 300 by 400 page gives 2 columns and 2 rows.
        val grid = TileGrid(256).apply { layout(300, 400, 1f) }
        val factory = PdfTileJobFactory(1, grid, true, 1.0, 4.0, pdf)
        // The second argument asks for a low-res render, and that render is what goes into the
        // cache.
        factory.createTileJob(grid.getTile(0), true).run()
        val rendered = grid.getTile(0).bitmap
        factory.close()

        // A closed page renders nothing, so the tile can only get its bitmap from the cache.
        val grid2 = TileGrid(256).apply { layout(300, 400, 1f) }
        // The factory is closed before its job is even made.
        val closed = PdfTileJobFactory(1, grid2, true, 1.0, 4.0, pdf).apply { close() }
        closed.createTileJob(grid2.getTile(0), true).run()
        // assertSame proves that the very Bitmap object rendered before came back, not an equal
        // new render.
        assertSame(rendered, grid2.getTile(0).bitmap)
    }

    @Test
    fun aClosedPageRendersNothingAndAnUnreadableFileHasNoSize() {
        val grid = TileGrid(256).apply { layout(300, 400, 1f) }
        val factory = PdfTileJobFactory(1, grid, true, 1.0, 4.0, pdf)
        // Here the job is made while the factory is open and run only after close, so close also
        // stops jobs that already exist.
        val job = factory.createTileJob(grid.getTile(0), false)
        factory.close()
        job.run()
        assertNull(grid.getTile(0).bitmap)

        val broken = File(pdf.parentFile, "broken.pdf").apply { writeText("not a pdf") }
        val unreadable = PdfTileJobFactory(1, grid, true, 1.0, 4.0, broken)
        // A file that cannot be read as a PDF gives a size of 0 by 0, not an exception.
        assertEquals(0, unreadable.pageWidth)
        assertEquals(0, unreadable.pageHeight)
        unreadable.close()
    }

    @Test
    fun aLowResBitmapDoesNotReplaceAFullResOneAndAReplacedOwnBitmapIsRecycled() {
        // A 100 by 100 page at scale 1 fits in one 256 tile.
        val tile = TileGrid(256).apply { layout(100, 100, 1f) }.getTile(0)
        val lowRes = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        val fullRes = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        tile.setBitmap(lowRes, true, true)
        // A full-res bitmap replaces the low-res one, and the replaced bitmap is recycled. The
        // third argument true marks the bitmap as the tile's own, and only such a replaced bitmap
        // is checked for recycling.
        tile.setBitmap(fullRes, false, true)
        assertSame(fullRes, tile.bitmap)
        assertEquals(true, lowRes.isRecycled)
        // A low-res bitmap set over a full-res one is dropped. The tile keeps its bitmap and stays
        // marked as not low-res.
        tile.setBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), true)
        assertSame(fullRes, tile.bitmap)
        assertFalse(tile.isLowRes)
    }
}
