package unnamed;

import java.util.ArrayList;

/**
 * Receives single messages, or a batch together with a list.
 */
public interface MessageSink {
    IntFactory DEFAULT_INSTANCE = new IntFactory(17);

    void onMessage(Message message);

    void onBatch(MessageBatch messageBatch, ArrayList arrayList);
}
