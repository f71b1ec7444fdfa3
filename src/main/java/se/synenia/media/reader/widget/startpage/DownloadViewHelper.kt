/*
 * Drives the download, delete and spinner views for one start-page issue from cached issue state.
 * updateViews binds an issue identifier, and each refresh looks it up in IssueInfoCache, asks the
 * issue manager whether a download is running, and passes the resulting flags to the three-flag
 * updateDownloadButton, which shows at most one of the three controls. A click on the download
 * button starts a download whose callbacks refresh the views only while that same issue is still
 * bound. A click on delete posts a StartPageAskRemoveIssueEvent and removes nothing here.
 */
package se.synenia.media.reader.widget.startpage

import android.view.View
import se.synenia.media.reader.database.IssueInfoCache
import se.synenia.media.reader.event.StartPageAskRemoveIssueEvent
import se.synenia.media.reader.issuemanager.IssueManager
import se.synenia.media.reader.issuemanager.PrenlyIssueManager
import se.synenia.media.reader.thread.Dispatch
import se.synenia.media.reader.thread.EventBus
import se.synenia.prenly.domain.model.IssueIdentifier
import se.synenia.prenly.domain.model.IssueInfo

/**
 * When showDownloadButton is false, every download control stays hidden whatever the issue state,
 * including after a failed download.
 */
class DownloadViewHelper(
    private val downloadIssueButton: View,
    private val deleteIssueButton: View,
    private val downloadIssueSpinner: View,
    private val cornerDownloadComponents: View,
    private val showDownloadButton: Boolean
) {
    private val issueManager: IssueManager
    /**
     * The issue bound through updateViews; the click listeners and download callbacks read it when
     * they run, not when they are created.
     */
    private var issueIdentifier: IssueIdentifier? = null

    init {
        issueManager = PrenlyIssueManager.getInstance()
        downloadIssueButton.isFocusable = true
        deleteIssueButton.isFocusable = true
        downloadIssueSpinner.isFocusable = true
        setupDownloadComponents()
    }

    fun updateViews(issueIdentifier: IssueIdentifier?) {
        this.issueIdentifier = issueIdentifier
        updateDownloadButton(IssueInfoCache[issueIdentifier])
    }

    private fun downloadIssue(identifier: IssueIdentifier?) {
        val issueInfo: IssueInfo? = IssueInfoCache[identifier]
        // Without cached info no download is started and the views are left unchanged.
        if (issueInfo == null) return

        issueManager.downloadIssue(
            identifier!!,
            object : IssueManager.DownloadIssueCallback {
                override fun onAccessDenied() {
                }

                override fun onDownloadStarted() {
                    val issueInfo: IssueInfo? = IssueInfoCache[identifier]
                    if (issueInfo != null) {
                        // Comparing against the currently bound identifier keeps a late callback
                        // for an earlier issue from changing views that now show a different one.
                        Dispatch.async.main { if (identifier == issueIdentifier) updateDownloadButton(issueInfo) }
                    }
                }

                override fun onDownloaded(issueIdentifiers: Array<IssueIdentifier>) {
                    val info: IssueInfo? = IssueInfoCache[identifier]
                    if (info != null) {
                        val issueInfo: IssueInfo = info
                        Dispatch.async.main { if (identifier == issueIdentifier) updateDownloadButton(issueInfo) }
                    }
                }

                override fun onDownloadProgress(progress: Int) {
                }

                // Both offline and downloading are passed as false, so the download button
                // reappears unless download controls are disabled.
                override fun onFail(throwable: Throwable) {
                    Dispatch.async.main {
                        if (identifier == issueIdentifier) updateDownloadButton(
                            !showDownloadButton,
                            false,
                            false
                        )
                    }
                }
            }
        )

        // Refreshes straight after requesting the download, so the spinner shows if the manager
        // already reports this issue as downloading.
        updateDownloadButton(issueInfo)
    }

    private fun setupDownloadComponents() {
        deleteIssueButton.setOnClickListener { view: View? ->
            val issueInfo: IssueInfo? =
                IssueInfoCache[issueIdentifier]
            if (issueInfo != null) {
                // Removal is left to whatever handles this event.
                EventBus.getDefault().post(StartPageAskRemoveIssueEvent(issueInfo))
            }
        }
        downloadIssueButton.setOnClickListener { view: View? ->
            downloadIssue(
                issueIdentifier
            )
        }
    }

    private fun updateDownloadButton(issueInfo: IssueInfo?) {
        val issueAvailableOffline = issueInfo != null && issueInfo.isAvailableOffline
        val isDownloadingIssue = issueInfo != null && issueManager.isDownloadingIssue(issueInfo)
        // Example: with showDownloadButton true and cached info that is not offline but is
        // downloading, the flags are (false, false, true) and only the spinner shows; a null
        // issueInfo hides everything.
        updateDownloadButton(
            !showDownloadButton || issueInfo == null,
            issueAvailableOffline,
            isDownloadingIssue
        )
    }

    private fun updateDownloadButton(
        hideDownloadButton: Boolean,
        availableOffline: Boolean,
        isDownloadingIssue: Boolean
    ) {
        if (hideDownloadButton) {
            downloadIssueSpinner.visibility = View.GONE
            downloadIssueButton.visibility = View.GONE
            deleteIssueButton.visibility = View.GONE
            cornerDownloadComponents.visibility = View.GONE

            return
        }

        cornerDownloadComponents.visibility = View.VISIBLE
        // availableOffline is checked first, so an offline issue shows delete even if a download
        // is also reported.
        if (availableOffline) {
            deleteIssueButton.visibility = View.VISIBLE
            // Focus moves to the control being shown before the focused one is hidden, so focus
            // stays on a visible control.
            if (downloadIssueSpinner.hasFocus() || downloadIssueButton.hasFocus()) {
                deleteIssueButton.requestFocus()
            }
            downloadIssueSpinner.visibility = View.GONE
            downloadIssueButton.visibility = View.GONE
        } else if (isDownloadingIssue) {
            downloadIssueSpinner.visibility = View.VISIBLE
            if (downloadIssueButton.hasFocus() || deleteIssueButton.hasFocus()) {
                downloadIssueSpinner.requestFocus()
            }
            downloadIssueButton.visibility = View.GONE
            deleteIssueButton.visibility = View.GONE
        } else {
            downloadIssueButton.visibility = View.VISIBLE
            if (downloadIssueSpinner.hasFocus() || deleteIssueButton.hasFocus()) {
                downloadIssueButton.requestFocus()
            }
            downloadIssueSpinner.visibility = View.GONE
            deleteIssueButton.visibility = View.GONE
        }
    }

}
