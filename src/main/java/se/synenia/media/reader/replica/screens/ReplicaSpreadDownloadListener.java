/*
 * Forwards a downloaded media item to one of two ReplicaSpreadFragment handlers, chosen by the
 * mode given at construction.
 */
package se.synenia.media.reader.replica.screens;

import se.synenia.media.reader.databinding.FragmentReplicaSpreadBinding;
import se.synenia.media.reader.service.issuedownloadservice.IssueDownloadService;
import se.synenia.prenly.domain.model.Media;

public final class ReplicaSpreadDownloadListener implements IssueDownloadService.MediaDownloadedListener {
    public final int mode;
    public final FragmentReplicaSpreadBinding binding;

    public ReplicaSpreadDownloadListener(FragmentReplicaSpreadBinding binding, int mode) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onMediaDownloaded(Media contextMedia) {
        // The mode selects which handler receives the downloaded media
        switch (mode) {
            // Only mode 0 reaches the first handler; every other value goes to the second.
            case 0 -> ReplicaSpreadFragment.handleFirstMediaDownloaded(binding, contextMedia);
            default -> ReplicaSpreadFragment.handleSecondMediaDownloaded(binding, contextMedia);
        }
    }
}
