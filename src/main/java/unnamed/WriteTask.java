package unnamed;

import java.io.IOException;
import okhttp3.internal.concurrent.Task;

/**
 * Task that sends one window update for a stream. The name and true are passed to the base task.
 */
public final class WriteTask extends Task {
   public final Http2Connection owner;
   public final int streamId;
   public final long offset;

   public WriteTask(String name, Http2Connection owner, int id, long offset) {
      super(name, true);
      this.owner = owner;
      this.streamId = id;
      this.offset = offset;
   }

   // Writes a window update for the stream; an I/O failure is passed to the owner.
   @Override
   public final long runOnce() {
      Http2Connection owner = this.owner;
      try {
         int id = this.streamId;
         long offset = this.offset;

         owner.writer.windowUpdate(id, offset);
      } catch (IOException e) {
         owner.failConnection(e);
      }

      // Returns -1 whether or not the write failed.
      return -1;
   }
}
