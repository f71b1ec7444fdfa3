/*
 * Shows an issue's media full screen, one SlideshowFragment per media id, in a ViewPager2 with a
 * close button on top. The whole view is built in code on a black FrameLayout. The intent must
 * come from intent(), which carries the issue, the ordered media ids and the start position.
 */
package se.synenia.media.reader.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import se.synenia.media.reader.R
import se.synenia.media.reader.fragment.SlideshowFragment
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.Media
import unnamed.ClickDispatcher

/**
 * The images of an article one at a time, full screen, starting at the one tapped.
 */
class SlideshowActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The issue is required; the !! throws if the extra is missing.
        val issueIdentifier = IntentCompat.getParcelableExtra(intent, EXTRA_ISSUE, IssueIdentifier::class.java)!!
        // A missing array gives an empty pager.
        val mediaIds = intent.getStringArrayExtra(EXTRA_MEDIA).orEmpty()
        val pager = ViewPager2(this).apply {
            adapter = object : FragmentStateAdapter(this@SlideshowActivity) {
                override fun getItemCount() = mediaIds.size
                override fun createFragment(position: Int) = SlideshowFragment.newInstance(issueIdentifier, mediaIds[position])
            }
            // Set after the adapter so the position is checked against the item count. ViewPager2
            // clamps it, so position 5 with 3 images shows index 2.
            setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0), false)
        }
        val close = Button(this).apply {
            setText(R.string.reader_close)
            setOnClickListener(ClickDispatcher(this@SlideshowActivity, 1))
        }
        setContentView(FrameLayout(this).apply {
            setBackgroundColor(Color.BLACK)
            addView(pager)
            // Added after the pager, so the button draws above it, at the top end corner.
            addView(close, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END))
        })
    }

    companion object {
        private const val EXTRA_ISSUE = "issue"
        private const val EXTRA_MEDIA = "media"
        private const val EXTRA_POSITION = "position"

        /**
         * Only the media ids travel, in list order, so the position indexes the same sequence.
         */
        fun intent(context: Context, issueIdentifier: IssueIdentifier, media: List<Media>, position: Int): Intent =
            Intent(context, SlideshowActivity::class.java).putExtra(EXTRA_ISSUE, issueIdentifier)
                .putExtra(EXTRA_MEDIA, media.map { it.id }.toTypedArray()).putExtra(EXTRA_POSITION, position)

        /**
         * Closes the slideshow; the view argument is unused.
         */
        @JvmStatic
        fun handleClick(activity: SlideshowActivity, view: View) = activity.finish()
    }
}
