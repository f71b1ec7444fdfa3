/*
 * Wraps a Glide cache key with an int signature, so one source with different signatures gets
 * separate memory and disk cache entries.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

public final class CacheKeyWithSignature implements Key {
    public final Key wrappedKey;
    public final int signature;

    public CacheKeyWithSignature(int signature, Key wrappedKey) {
        this.signature = signature;
        this.wrappedKey = wrappedKey;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CacheKeyWithSignature) {
            CacheKeyWithSignature otherKey = (CacheKeyWithSignature) other;
            return this.signature == otherKey.signature && wrappedKey.equals(otherKey.wrappedKey);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return Util.hashCode(this.wrappedKey, this.signature);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.wrappedKey.updateDiskCacheKey(messageDigest);
        // Appends the signature as four big-endian bytes after the wrapped key's own bytes; for
        // example, signature 1 adds 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.signature).array());
    }
}
