/*
 * Binder interface for media session updates: queue, queue title, extras, volume, metadata and
 * playback state changes.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.List;

public interface IMediaControllerCallback extends IInterface {
    void onQueueChanged(List list);
    void onQueueTitleChanged(CharSequence title);
    void onExtrasChanged(Bundle extras);
    void onVolumeInfoChanged(ParcelableVolumeInfo info);
    /**
     * Only the last three methods declare RemoteException, so calls to the first four need no
     * handling for it.
     */
    void h0() throws RemoteException;
    void onMetadataChanged(MediaMetadataCompat metadata) throws RemoteException;
    void onPlaybackStateChanged(PlaybackStateCompat state) throws RemoteException;
}
